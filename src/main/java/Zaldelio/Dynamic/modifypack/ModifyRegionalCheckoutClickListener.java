/*
 * On checkout, shows a new ModifySelPackDetailsFragment through the regional screen's checkAndShow
 * with the tag ModifySelPackDetails; the back listener opens the same screen.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalCheckoutClickListener
        implements
        View.OnClickListener {
    final ModifyRegionalFragment screen;

    ModifyRegionalCheckoutClickListener(
            final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(
            final View v) {
        ModifySelPackDetailsFragment newFragment = new ModifySelPackDetailsFragment();
        screen.checkAndShow(newFragment,
                "ModifySelPackDetails");
    }
}
