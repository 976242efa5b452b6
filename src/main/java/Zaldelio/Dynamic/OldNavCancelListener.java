/*
 * Dialog button handler that only dismisses the dialog through cancel(), leaving the
 * OldBaseNavigationActivity's state as it is.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;

class OldNavCancelListener implements DialogInterface.OnClickListener {
        final OldBaseNavigationActivity activity;

        OldNavCancelListener(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
