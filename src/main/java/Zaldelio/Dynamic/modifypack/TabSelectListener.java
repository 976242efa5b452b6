/*
 * Highlights the base pack tab. The click keeps the selected pack details, paints the base pack
 * layout in the accent colour and the four other tab layouts in the dark colour, and gives each
 * tab button its selected or disabled drawable.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class TabSelectListener implements View.OnClickListener {
   final ModifyBasePackFragment owner;

   TabSelectListener(ModifyBasePackFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.keepSelPackDetails = true;
      this.owner.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
      this.owner.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
      this.owner.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
      this.owner.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
      this.owner.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
      // Only basePackButton gets a sel_ drawable; the other four get dis_ drawables, matching the
      // layout colours set above.
      this.owner.basePackButton.setBackground(this.owner.getResources().getDrawable(R.drawable.sel_base_pack));
      this.owner.getHdButton.setBackground(this.owner.getResources().getDrawable(R.drawable.dis_get_hd));
      this.owner.addOnButton.setBackground(this.owner.getResources().getDrawable(R.drawable.dis_add_on));
      this.owner.adChannelButton.setBackground(this.owner.getResources().getDrawable(R.drawable.dis_apna_pack));
      this.owner.activeServiceButton.setBackground(this.owner.getResources().getDrawable(R.drawable.dis_active_service));
   }
}
