/*
 * Restyles the tab strip so the HD tab is highlighted and the other four are dimmed, matching the
 * styling onResume applies. Unlike the other tab listeners, it does not navigate anywhere.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class GetHdClickListener implements View.OnClickListener {
    /**
     * The fragment whose tab views are restyled. Its view fields must already be set by initViews.
     */
    final ModifyHdRegionalFragment fragment;

    GetHdClickListener(ModifyHdRegionalFragment mHdRegFragment) {
        this.fragment = mHdRegFragment;
    }

    @Override
    public void onClick(View v) {
        // getHdLayout gets the highlight colour, and every other layout gets the inactive one.
        fragment.getHdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        fragment.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.apnaPackLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        fragment.getHdButton.setBackground(fragment.getResources().getDrawable(R.drawable.sel_get_hd));
        fragment.basePackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_base_pack));
        fragment.addOnButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_add_on));
        fragment.apnaPackButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceButton.setBackground(fragment.getResources().getDrawable(R.drawable.dis_active_service));

    }
}
