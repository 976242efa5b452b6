/*
 * Opens a fragment when a drawer group expands, passing the group position itself rather than an
 * item code; price flag 1 picks showFragment, others showFragmentAlt.
 */
package Zaldelio.Dynamic;

import android.widget.ExpandableListView;

class MenuGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    final BaseNavigationActivity_CR6744 activity;

    MenuGroupExpandListener(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    public void onGroupExpand(int groupPosition) {
        if(activity.subscriber.getPackagePrice() == 1){
            activity.showFragment(groupPosition);
        }else{
            activity.showFragmentAlt(groupPosition);
        }

    }
}
