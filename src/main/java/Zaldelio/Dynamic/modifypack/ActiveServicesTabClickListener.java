/*
 * Handles a tap on the active services tab of the host fragment. It sets the host's
 * keepSelPackDetails flag and repaints the five tab layouts and buttons so that only this tab has
 * the highlight colour and selected drawable. It then asks the host to show a new
 * ActiveServicesFragment under the tag "ActiveServices".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ActiveServicesTabClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    ActiveServicesTabClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        // Set before navigateTo runs, so the host already sees true during that call.
        this.host.keepSelPackDetails = true;
        this.host.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_active_service));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_apna_pack));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_base_pack));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_add_on));
        this.host.getHdButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_get_hd));
        this.host.navigateTo(new ActiveServicesFragment(), "ActiveServices");
    }
}
