/*
 * Click listener whose click cancels the Dialog handed to its constructor, which also runs any
 * cancel listener set on that dialog.
 */
package Zaldelio.Dynamic;

import android.app.Dialog;
import android.view.View;

class DialogCancelViewListener implements View.OnClickListener {
    final GenActionBarActivity activity;
    private final Dialog dialog;

    DialogCancelViewListener(GenActionBarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
