package Zaldelio.Dynamic;

import android.widget.ExpandableListView;

    /**
     * When the subscriber's package price equals exactly 1 (the seven-group drawer), the group shows
     * its view through displayView; any other value goes to handleGroupExpand.
     */
    class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {
        final BaseNavigationActivity activity;

        GroupExpandListener(final BaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGroupExpand(final int groupPosition) {
            if (activity.subscriber.getPackagePrice() == 1) {
                activity.displayView(groupPosition);
            } else {
                activity.handleGroupExpand(groupPosition);
            }
        }
    }
