/*
 * Handles a tap on the base pack tab of ActiveServicesFragment. It marks that tab as selected by
 * painting its layout red and the other four tabs grey, and swaps each tab icon to its selected or
 * disabled drawable. It then opens a new ModifyBasePackFragment through the owner's
 * navigateToCheckout with the title "Recharge/Upgrade".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

/**
 * Listener for the base pack icon click event
 */
class BasePackClickListener implements View.OnClickListener {

final ActiveServicesFragment owner;

BasePackClickListener(ActiveServicesFragment fragment) {
    this.owner = fragment;
}

@Override
public void onClick(View arg0) {
    // Set before navigation so the owner's flag is already in place when navigateToCheckout runs.
    owner.skipModifyBackStack = true;
    //change background color
    owner.hdLayout.setBackgroundColor(Color.parseColor("#333436"));
    owner.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
    owner.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
    owner.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
    owner.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

    //change background image
    owner.basePackButton.setBackground(owner.getResources().getDrawable(R.drawable.sel_base_pack));
    owner.hdButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_get_hd));
    owner.addOnButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_add_on));
    owner.adChannelButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_apna_pack));
    owner.activeServiceButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_active_service));

    ModifyBasePackFragment bff = new ModifyBasePackFragment();
    owner.navigateToCheckout(bff, "Recharge/Upgrade");
}
}// end BasePackClickListener
