/*
 * Makes base pack the chosen tab of the a la carte screen. It sets sectionChosen, highlights the
 * base pack layout and icon, dims the other four tabs, and then navigates to a new
 * ModifyBasePackFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class AlacarteBasePackClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteBasePackClickListener(final AlacarteFragment fragment) {

        this.fragment = fragment;

    }


    @Override
    public void onClick(View v) {
        fragment.sectionChosen = true;
        fragment.getHdLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.basePackLayout.setBackgroundColor(Color
                .parseColor("#ed4524"));
        fragment.addOnLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.adChannelLayout.setBackgroundColor(Color
                .parseColor("#333436"));
        fragment.activeServiceLayout.setBackgroundColor(Color
                .parseColor("#333436"));

        fragment.basePackView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.sel_base_pack));
        fragment.getHdView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_get_hd));
        fragment.addOnView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_add_on));
        fragment.adChannelView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_apna_pack));
        fragment.activeServiceView.setBackground(fragment.getResources()
                .getDrawable(R.drawable.dis_active_service));

        // The fragment is pushed under the tag "Recharge/Upgrade", not under a name matching the
        // tab.
        final ModifyBasePackFragment basePackFragment = new ModifyBasePackFragment();
        fragment.navigateTo(basePackFragment, "Recharge/Upgrade");
    }
}
