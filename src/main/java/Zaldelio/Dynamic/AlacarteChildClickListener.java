package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.view.View;
import android.widget.ExpandableListView;

    /**
     * Drawer child click: looks up the child list by the group's label, then shows the view for
     * that child's code.
     */
    class AlacarteChildClickListener implements ExpandableListView.OnChildClickListener {
        final BaseNavigationActivity activity;

        AlacarteChildClickListener(BaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onChildClick(final ExpandableListView parent,
                                    final View v, final int groupPosition,
                                    final int childPosition, final long id) {

            activity.displayView(activity.drawerChildItems.get(
                    activity.drawerItems.get(groupPosition).getLabel())
                    .get(childPosition)
                    .getCode());

            // Returning false tells the list the click was not consumed, so default handling still
            // runs.
            return false;
        }
}
