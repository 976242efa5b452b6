/*
 * Sets the static isVpaCreated flag, hides one layout and shows the other. It is the counterpart
 * of ModeOffClickListener, which clears the flag instead.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.RelativeLayout;

final class ModeOnClickListener implements View.OnClickListener {
    final RelativeLayout hiddenLayout;
    final RelativeLayout shownLayout;

    ModeOnClickListener(RelativeLayout hiddenLayout, RelativeLayout shownLayout) {
        this.hiddenLayout = hiddenLayout;
        this.shownLayout = shownLayout;
    }

    @Override
    public void onClick(View v) {
        ISDKScreens.isVpaCreated = true;
        hiddenLayout.setVisibility(View.GONE);
        shownLayout.setVisibility(View.VISIBLE);
    }
}
