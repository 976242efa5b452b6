package Zaldelio.Dynamic;

import android.widget.ExpandableListView;

    /**
     * When the subscriber's account balance equals exactly 1, the group shows its view directly;
     * any other value goes to handleGroupExpand.
     */
    class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        final BaseNavigationActivity activity;

        GroupExpandListener(final BaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGroupExpand(final int groupPosition) {
            if (activity.subscriber.getAccountbalance() == 1) {
                activity.displayView(groupPosition);
            } else {
                activity.handleGroupExpand(groupPosition);
            }
        }
    }
