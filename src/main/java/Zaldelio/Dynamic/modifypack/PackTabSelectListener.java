/*
 * Handles the tab on the active services screen that opens the optional pack screen. It marks that
 * tab as selected in colour and icon, greys out the other four tabs, and navigates to a new
 * ModifyOptionalAlacarteFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class PackTabSelectListener implements View.OnClickListener {
    final ActiveServicesFragment fragment;

    PackTabSelectListener(ActiveServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.skipModifyBackStack=true;
        // The orange colour and the sel_ drawable mark the chosen tab, while the other layouts
        // take the dark colour and the dis_ drawables. Exactly one tab therefore looks active
        // after the click.
        fragment.hdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

        fragment.hdButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_get_hd));
        fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
        fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
        fragment.adChannelButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_active_service));
        ModifyOptionalAlacarteFragment optionalPackFragment = new ModifyOptionalAlacarteFragment();
        // The target fragment is created fresh on each click and passed with the tag
        // "ModifyOptPack".
        fragment.navigateToCheckout(optionalPackFragment, "ModifyOptPack");
    }
}
