/*
 * Opens a fresh AddChannelFragment, tagged ModifyAddChannel, through the regional screen's
 * checkAndShow when the add-channel tab is clicked. No tab colours or drawables are changed here.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalAddChannelClickListener
        implements
        View.OnClickListener {
    final ModifyRegionalFragment screen;

    ModifyRegionalAddChannelClickListener(
            final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(
            final View v) {
        AddChannelFragment addChannelFragment = new AddChannelFragment();
        screen.checkAndShow(addChannelFragment,
                "ModifyAddChannel");
    }
}
