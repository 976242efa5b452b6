/*
 * Handles a tap on a tab inside ActiveServicesFragment. It sets that fragment's
 * skipModifyBackStack flag, highlights adChannelLayout and gives it the apna pack selected
 * drawable, and dims the other four tabs. It then calls navigateToCheckout with a new
 * AddChannelFragment tagged "ModifyAddChannel".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class BaseTabClickListener implements View.OnClickListener {
    final ActiveServicesFragment host;

    BaseTabClickListener(ActiveServicesFragment activeServicesFragment) {
        this.host = activeServicesFragment;
    }

    @Override
    public void onClick(View view) {
        // Set first, so the flag is already true when navigateToCheckout runs at the end of this
        // method.
        this.host.skipModifyBackStack = true;
        this.host.hdLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        this.host.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        this.host.adChannelButton.setBackground(this.host.getResources().getDrawable(R.drawable.sel_apna_pack));
        this.host.basePackButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_base_pack));
        this.host.addOnButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_add_on));
        this.host.hdButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_get_hd));
        this.host.activeServiceButton.setBackground(this.host.getResources().getDrawable(R.drawable.dis_active_service));
        // This host's method is navigateToCheckout, while the handlers whose host is
        // AddChannelFragment call navigateTo instead.
        this.host.navigateToCheckout(new AddChannelFragment(), "ModifyAddChannel");
    }
}
