/*
 * Opens a screen when a drawer group expands. The group position goes to showFragment when the
 * subscriber's package price is 1, and to showSubFragment otherwise.
 */
package Zaldelio.Dynamic;

import android.widget.ExpandableListView;

class ExpandGroupListener
        implements ExpandableListView.OnGroupExpandListener {

    final BaseNavigationActivity_ITZ activity;

    ExpandGroupListener(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupExpand(int paramInt) {
        if (this.activity.subscriber.getPackagePrice() == 1) {
            activity.showFragment(paramInt);
        } else {
            activity.showSubFragment(paramInt);
        }
    }
}
