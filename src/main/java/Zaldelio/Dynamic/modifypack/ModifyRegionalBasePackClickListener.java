/*
 * Marks the base-pack tab as selected on the regional screen. It gives that tab's layout the
 * #ed4524 colour and its button the selected drawable. It resets the other four tab layouts to
 * #333436 and their buttons to disabled drawables. Unlike the HD regional base-pack listener, it
 * only restyles the tabs and opens no fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ModifyRegionalBasePackClickListener implements View.OnClickListener {
    final ModifyRegionalFragment screen;

    ModifyRegionalBasePackClickListener(final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(final View v) {
        screen.hdLayout.setBackgroundColor(Color.parseColor("#333436"));
        screen.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        screen.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        screen.addChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        screen.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

        screen.basePackButton.setBackground(screen.getResources().getDrawable(R.drawable.sel_base_pack));
        screen.hdButton.setBackground(screen.getResources().getDrawable(R.drawable.dis_get_hd));
        screen.addOnButton.setBackground(screen.getResources().getDrawable(R.drawable.dis_add_on));
        screen.addChannelButton.setBackground(screen.getResources().getDrawable(R.drawable.dis_apna_pack));
        screen.activeServiceButton.setBackground(screen.getResources().getDrawable(R.drawable.dis_active_service));
    }
}
