package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AddChannelClickListener3
        implements
        View.OnClickListener {
    final ModifyRegionalFragment screen;

    AddChannelClickListener3(
            final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(
            final View v) {
        // The move to the add-channel screen is subject to the regional minimum check.
        AddChannelFragment addChannelFragment = new AddChannelFragment();
        screen.checkAndShow(addChannelFragment,
                "ModifyAddChannel");
    }
}
