/*
 * Lets the user switch the host fragment to its base pack view. Along with the styling, it sets
 * keepSelPackDetails on the host before navigating and registers the new fragment under the tag
 * "Recharge/Upgrade".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

/**
 * Click handler for the base pack tab; it highlights that tab, dims the other four, then shows
 * ModifyBasePackFragment.
 */
class RechargeTabClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    RechargeTabClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        // Set before navigateTo runs, so the host already sees true while the base pack fragment
        // is being shown.
        this.host.keepSelPackDetails = true;
        this.host.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        // Only this handler gives basePackLayout the highlight colour; the other tab handlers of
        // this host set it to #333436.
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_base_pack));
        this.host.getHdButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_get_hd));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_add_on));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_apna_pack));
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_active_service));
        this.host.navigateTo(new ModifyBasePackFragment(), "Recharge/Upgrade");
    }
}
