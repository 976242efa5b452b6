/*
 * Item click handler that dismisses the given dialog whenever any row is tapped, whatever the
 * position. The fragment reference is kept but not used.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class DismissOnItemClickListener implements AdapterView.OnItemClickListener {
    private final Dialog dialog;
    final ModifyPackFragment owner;

    DismissOnItemClickListener(ModifyPackFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        this.dialog.dismiss();

    }
}
