/*
 * Task that, when run, sets the activity's backPressedOnce flag back to false.
 */
package Zaldelio.Dynamic;

class ItzClearFlagRunnable
        implements Runnable {

    final BaseNavigationActivity_ITZ activity;

    ItzClearFlagRunnable(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}
