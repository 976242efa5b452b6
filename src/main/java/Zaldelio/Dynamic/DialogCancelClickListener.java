/*
 * View click listener that, on any click, cancels the Dialog given to its constructor. This also
 * fires that dialog's cancel listener if one is set.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final GenActionBarActivity activity;
    private final Dialog dialog;

    DialogCancelClickListener(GenActionBarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
