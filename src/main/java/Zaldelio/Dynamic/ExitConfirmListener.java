package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: closes the dialog and finishes the navigation screen.
 */
class ExitConfirmListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity_ITZ activity;

    ExitConfirmListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
