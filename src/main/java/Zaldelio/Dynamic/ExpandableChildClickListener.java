/*
 * Opens the screen for a tapped drawer child item, choosing showFragment or showSubFragment by
 * package price in the same way ExpandGroupListener does.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.view.View;
import android.widget.ExpandableListView;

class ExpandableChildClickListener
        implements ExpandableListView.OnChildClickListener {

    final BaseNavigationActivity_ITZ activity;

    ExpandableChildClickListener(BaseNavigationActivity_ITZ paramBaseNavigationActivity_ITZ) {
        this.activity = paramBaseNavigationActivity_ITZ;
    }

    @Override
    public boolean onChildClick(ExpandableListView paramExpandableListView, View paramView, int paramInt1, int paramInt2, long paramLong) {
        MovieOnDemandOffer localMovieOnDemandOffer = this.activity.groupItems.get(paramInt1);
        // The group position picks an offer, and the offer's label is the key into childItemMap.
        // Each label must be a key there and the child position must be in range. The item's code
        // is passed on, not its position.
        Integer itemCode = this.activity.childItemMap.get(localMovieOnDemandOffer.getLabel()).get(paramInt2).getCode();
        if (this.activity.subscriber.getPackagePrice() == 1) {
            activity.showFragment(itemCode);
        } else {
            activity.showSubFragment(itemCode);
        }
        // Returning false leaves the click unconsumed, so the list view's default handling still
        // runs.
        return false;
    }
}
