/*
 * Handles a click on the base-pack tab of the HD regional screen. It marks that tab as selected by
 * giving its layout the #ed4524 colour and its button the selected drawable. It resets the other
 * four tab layouts to #333436 and their buttons to disabled drawables. It then asks the fragment
 * to open a new ModifyBasePackFragment under the tag Recharge/Upgrade.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ModifyHdRegionalBasePackClickListener implements View.OnClickListener {
    /**
     * The fragment whose tab views are restyled; its view fields are read at click time, not when
     * the listener is built.
     */
    final ModifyHdRegionalFragment fragment;

    ModifyHdRegionalBasePackClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.apnaPackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_base_pack));
        fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
        fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
        fragment.apnaPackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_active_service));

            // A fresh fragment is built on every click, so nothing from an earlier base-pack
            // screen is reused.
            ModifyBasePackFragment nextFrag = new ModifyBasePackFragment();
            fragment.openFragment(nextFrag, "Recharge/Upgrade");
        
    }
}
