/*
 * Routes a tap on a drawer submenu entry to a fragment chosen by that entry's code.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.ExpandableListView;

class MenuChildClickListener implements ExpandableListView.OnChildClickListener {
    final BaseNavigationActivity_CR6744 activity;

    MenuChildClickListener(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    /**
     * A child tap opens a fragment by the child's item code. The price flag picks showFragment or
     * showFragmentAlt.
     */
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        // Lookup: group position, then that main item's label, then its child list in
        // childItemMap, then the entry at childPosition, then its code; e.g. group 1 labeled
        // "Packs" with child 0 gives childItemMap.get("Packs").get(0).getCode().
        if(activity.subscriber.getPackagePrice() ==1){
            activity.showFragment(
                    activity.childItemMap.get(activity.mainItems.get(
                            groupPosition).getLabel()).get(childPosition)
                            .getCode());
        }else{
            activity.showFragmentAlt(
                    activity.childItemMap.get(activity.mainItems.get(
                            groupPosition).getLabel()).get(childPosition)
                            .getCode());
        }

        // Returning false reports the click to the list as not handled.
        return false;
    }
}
