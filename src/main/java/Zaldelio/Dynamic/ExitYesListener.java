package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * "Yes" of the exit dialog: closes the dialog and finishes the navigation screen.
 */
class ExitYesListener implements DialogInterface.OnClickListener {
    final BaseNavigationActivity_CR6744 activity;

    ExitYesListener(BaseNavigationActivity_CR6744 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
