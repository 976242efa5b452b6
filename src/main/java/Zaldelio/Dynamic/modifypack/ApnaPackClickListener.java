/*
 * Handles a tap on the channel tab, whose button is adchannelview. It highlights that tab, dims
 * the other four, and then asks the owning ModifyHdRegionalFragment to continue to an
 * AddChannelFragment tagged ModifyAddChannel. Navigation goes through continueWithFragment, so the
 * minimum-selection and bonus rules can block it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class ApnaPackClickListener implements View.OnClickListener {

    /**
     * The fragment supplying the tab views and the navigation. It must have run initViews, or the
     * first setBackgroundColor call dereferences null.
     */
    final ModifyHdRegionalFragment fragment;

    ApnaPackClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        // apnaPackLayout alone gets the highlight colour, and its button gets the sel_ drawable
        // while the others get dis_ ones.
        fragment.apnaPackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.apnaPackButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_apna_pack));
        fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
        fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
        fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
        fragment.activeServiceButton.setBackground(
                fragment.getResources().getDrawable(R.drawable.dis_active_service));


        // Restyling happens first, so a refused continue leaves this tab highlighted over the
        // unchanged list.
        AddChannelFragment nextFrag = new AddChannelFragment();
        fragment.continueWithFragment(nextFrag, "ModifyAddChannel");
    }
}
