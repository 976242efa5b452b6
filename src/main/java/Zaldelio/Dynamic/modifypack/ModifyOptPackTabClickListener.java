/*
 * Handles a tap on the get HD tab of the host fragment. It sets keepSelPackDetails and gives
 * getHdLayout the highlight colour and getHdButton its selected drawable, while the other four
 * tabs get the dimmed colour and disabled drawables. It then has the host show a new
 * ModifyOptionalAlacarteFragment tagged "ModifyOptPack".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ModifyOptPackTabClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    ModifyOptPackTabClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        // Set before navigateTo runs, so the host already sees the flag as true while the new
        // fragment is being shown.
        this.host.keepSelPackDetails = true;
        this.host.getHdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.getHdButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_get_hd));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_base_pack));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_add_on));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_apna_pack));
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_active_service));
        this.host.navigateTo(new ModifyOptionalAlacarteFragment(), "ModifyOptPack");
    }
}
