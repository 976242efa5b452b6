/*
 * Runnable that, when run, clears the static backPressedOnce flag shared by every
 * BaseNavigationActivity instance.
 */
package Zaldelio.Dynamic;

    class ResetFlagRunnable implements Runnable {
        final BaseNavigationActivity activity;

        ResetFlagRunnable(final BaseNavigationActivity activity) {
            this.activity = activity;
        }

        public void run() {
            BaseNavigationActivity.backPressedOnce = false;
        }
    }
