package Zaldelio.Dynamic;

/**
 * Resets the double-back flag, so a second Back press counts only within the delay this is posted
 * with.
 */
class ClearFlagRunnable2
        implements Runnable {

    final BaseNavigationActivity_ITZ activity;

    ClearFlagRunnable2(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.backPressedOnce = false;
    }
}
