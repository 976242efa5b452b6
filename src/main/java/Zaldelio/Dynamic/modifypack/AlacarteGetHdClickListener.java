/*
 * Every tap restyles all five section tabs of AlacarteFragment before any navigation happens, so
 * the tab state is set even if navigateTo does nothing visible.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

/**
 * Opens the HD section (ModifyOptionalAlacarteFragment). It highlights the HD tab, greys out the rest and
 * calls navigateTo.
 */
class AlacarteGetHdClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteGetHdClickListener(final AlacarteFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onClick(final View v) {
        // Marks on the fragment that a section has been picked; nothing here ever resets it.
        fragment.sectionChosen = true;
        // The HD layout gets the highlight color #ed4524 and the four others #333436, the same
        // pair the section listeners in this package use.
        fragment.getHdLayout.setBackgroundColor(Color
                .parseColor("#ed4524"));
        fragment.basePackLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.addOnLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.adChannelLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color
                .parseColor("#333436"));

        // Icons follow the colors: the sel_ drawable for the chosen tab, the dis_ drawable for
        // each of the other four.
        fragment.getHdView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.sel_get_hd));
        fragment.basePackView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_base_pack));
        fragment.addOnView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_add_on));
        fragment.adChannelView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_active_service));
        // A new fragment is built on each tap and navigated to under the tag ModifyOptPack.
        final ModifyOptionalAlacarteFragment modifyOptPackFragment = new ModifyOptionalAlacarteFragment();
        fragment.navigateTo(modifyOptPackFragment, "ModifyOptPack");
    }
}
