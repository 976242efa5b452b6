/*
 * Handles a tap on the add-on tab of the pack-modify screen. It marks that tab as selected, dims
 * the other four tabs, and then asks the owning ModifyHdRegionalFragment to move on to an
 * AddAlacarteFragment. The move goes through continueWithFragment, so the fragment's
 * selection-count rules decide whether navigation happens.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AddOnClickListener implements View.OnClickListener {
    /**
     * The fragment whose tab views are restyled and which performs the navigation. Its view fields
     * are set in initViews, which must run before any tap reaches this listener.
     */
    final ModifyHdRegionalFragment fragment;

    AddOnClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        // Only addOnLayout gets the highlight colour. The other four layouts share the inactive
        // colour, so exactly one tab looks selected.
        fragment.addOnLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        fragment.apnaPackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_add_on));
        fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
        fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_get_hd));
        fragment.apnaPackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceButton.setBackground(
                fragment.getResources().getDrawable(R.drawable.dis_active_service));

        // The tabs are restyled before the checks run. If continueWithFragment refuses, or no
        // adapter exists yet, the add-on tab stays highlighted while the current list remains on
        // screen.
        AddAlacarteFragment nextFrag = new AddAlacarteFragment();
        fragment.continueWithFragment(nextFrag, "Add A-La-Carte");
    }
}
