/*
 * Click handler for the HD tab of ModifyRegionalFragment: builds a ModifyOptionalAlacarteFragment
 * and passes it to checkAndShow under "ModifyOptPack", a tag that showFragment pops inclusively
 * before each replace.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class OptPackClickListener
        implements
        View.OnClickListener {
    final ModifyRegionalFragment screen;

    OptPackClickListener(
            final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(
            final View v) {
        ModifyOptionalAlacarteFragment optPackFragment2 = new ModifyOptionalAlacarteFragment();
        screen.checkAndShow(optPackFragment2,
                "ModifyOptPack");
    }
}
