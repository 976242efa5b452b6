package Zaldelio.Dynamic;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the popup shown by GenActionBarActivity.showPopupWithHeader; the screen stays as it is.
 */
class PopupWithHeaderDismissListener implements View.OnClickListener {
    /**
     * The activity is kept but never read; only the dialog is used.
     */
    final GenActionBarActivity activity;
    private final Dialog dialog;

    PopupWithHeaderDismissListener(GenActionBarActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss rather than cancel, so no OnCancelListener on the dialog runs.
        dialog.dismiss();
    }
}
