/*
 * Runnable whose only effect is setting OldBaseNavigationActivity.busy back to false when it runs.
 */
package Zaldelio.Dynamic;

class OldNavResetRunnable implements Runnable {
        final OldBaseNavigationActivity activity;

        OldNavResetRunnable(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.busy = false;
        }
    }
