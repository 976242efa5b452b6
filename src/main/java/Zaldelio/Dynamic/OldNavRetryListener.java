package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and then asks the activity to retry.
 */
class OldNavRetryListener implements DialogInterface.OnClickListener {
        final OldBaseNavigationActivity activity;

        OldNavRetryListener(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            activity.retry();
        }
    }
