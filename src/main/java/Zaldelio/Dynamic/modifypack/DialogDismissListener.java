/*
 * Click handler that closes the dialog belonging to the given AlacarteDetailsFragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
    final AlacarteDetailsFragment fragment;

    DialogDismissListener(AlacarteDetailsFragment alacartedetailsfragment) {
        super();
        fragment = alacartedetailsfragment;
    }

    public void onClick(View view) {
        Dialog dialog = fragment.getDialog();
        dialog.dismiss();
    }
}
