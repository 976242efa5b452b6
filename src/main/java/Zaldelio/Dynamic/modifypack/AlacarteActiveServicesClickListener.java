/*
 * Makes active services the chosen section of the a la carte screen. It sets sectionChosen, paints
 * this tab's layout in the highlight color and the other four in the dim color, gives each tab
 * icon its selected or dimmed drawable, and then navigates to a new ActiveServicesFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AlacarteActiveServicesClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteActiveServicesClickListener(final AlacarteFragment fragment) {

        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        fragment.sectionChosen = true;
        fragment.getHdLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.addOnLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.adChannelLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color
                .parseColor("#ed4524"));

        // Each of the five icons gets exactly one drawable, so a new tab needs a line here and in
        // every sibling tab listener.
        fragment.activeServiceView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.sel_active_service));
        fragment.adChannelView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_apna_pack));
        fragment.basePackView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_base_pack));
        fragment.addOnView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_add_on));
        fragment.getHdView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_get_hd));

        ActiveServicesFragment activeServicesFragment = new ActiveServicesFragment();
        fragment.navigateTo(activeServicesFragment, "ActiveServices");
    }
}
