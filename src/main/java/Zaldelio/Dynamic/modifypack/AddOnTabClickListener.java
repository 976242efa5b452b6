/*
 * Handles a tap on the add-on tab of the host fragment. It sets keepSelPackDetails, gives
 * addOnLayout the highlight colour and the other four layouts the dimmed one, and gives the add-on
 * button its selected drawable and the rest disabled ones. It then has the host show a new
 * AddAlacarteFragment tagged "Add A-La-Carte".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AddOnTabClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    AddOnTabClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.keepSelPackDetails = true;
        this.host.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        // Only this handler gives addOnLayout #ed4524; the other tab handlers of this host reset
        // it to #333436.
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_add_on));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_base_pack));
        this.host.getHdButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_get_hd));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_apna_pack));
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_active_service));
        this.host.navigateTo(new AddAlacarteFragment(), "Add A-La-Carte");
    }
}
