/*
 * Handles a tap on the apna pack tab of the host fragment. It sets keepSelPackDetails, gives
 * adChannelLayout the highlight colour and the other four layouts the dimmed one, and swaps the
 * tab buttons so only adChannelButton carries its selected drawable.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ApnaPackTabClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    ApnaPackTabClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.keepSelPackDetails = true;
        this.host.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_apna_pack));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_base_pack));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_add_on));
        this.host.getHdButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_get_hd));
        // No navigateTo call follows, unlike the other tab handlers of this host, so the fragment
        // already shown stays in place and only the tab styling changes.
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_active_service));
    }
}
