/*
 * Makes add-on the chosen tab of the a la carte screen by setting sectionChosen, highlighting its
 * layout and icon and dimming the other four. Unlike its sibling tab listeners, it opens no new
 * fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AlacarteAddOnClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteAddOnClickListener(final AlacarteFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sectionChosen = true;
        fragment.getHdLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        // "#ed4524" is the highlight color and "#333436" the dim color, the same pair the other
        // tab listeners use.
        fragment.addOnLayout.setBackgroundColor(Color
                .parseColor("#ed4524"));
        fragment.adChannelLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color
                .parseColor("#333436"));

        fragment.addOnView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.sel_add_on));
        fragment.basePackView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_base_pack));
        fragment.getHdView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_get_hd));
        fragment.adChannelView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_active_service));
    }
}
