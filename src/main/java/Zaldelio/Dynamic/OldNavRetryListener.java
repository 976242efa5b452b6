package Zaldelio.Dynamic;

import android.content.DialogInterface;

/**
 * "Yes" of the logout dialog: dismisses the dialog and then logs out.
 */
class OldNavRetryListener implements DialogInterface.OnClickListener {
        final OldBaseNavigationActivity activity;

        OldNavRetryListener(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            activity.logout();
        }
    }
