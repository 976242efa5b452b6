/*
 * Clears the activity's backPressed flag when run, and does nothing else.
 */
package Zaldelio.Dynamic;

class ClearFlagRunnable implements Runnable {
    final BaseNavigationActivity_CR6744 activity;

    ClearFlagRunnable(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    @Override
    public void run() {
        activity.backPressed=false;
    }
}
