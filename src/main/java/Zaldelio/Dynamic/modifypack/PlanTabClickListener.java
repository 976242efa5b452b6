/*
 * Tab click handler that marks the add-on tab as selected, greys out the other four tabs, and
 * opens the add a-la-carte screen through the fragment's checkout navigation.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.graphics.Color;
import android.view.View;

class PlanTabClickListener
        implements android.view.View.OnClickListener
{

    public void onClick(View view)
    {
        // The flag is set on the fragment before navigation starts.
        owner.skipModifyBackStack = true;
        // The add-on tab gets the highlight colour #ed4524 and each other tab the dark #333436.
        owner.hdLayout.setBackgroundColor(Color.parseColor("#333436"));
        owner.basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
        owner.addOnLayout.setBackgroundColor(Color.parseColor("#ed4524"));
        owner.adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
        owner.activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
        // Icons follow the same rule: the sel_ drawable for the chosen tab and dis_ drawables for
        // the other four.
        owner.addOnButton.setBackground(owner.getResources().getDrawable(R.drawable.sel_add_on));
        owner.basePackButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_base_pack));
        owner.hdButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_get_hd));
        owner.adChannelButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_apna_pack));
        owner.activeServiceButton.setBackground(owner.getResources().getDrawable(R.drawable.dis_active_service));
        // A new fragment is built on each click and passed with its title.
        AddAlacarteFragment alacarteFragment = new AddAlacarteFragment();
        owner.navigateToCheckout(alacarteFragment, "Add A-La-Carte");
    }

    PlanTabClickListener(ActiveServicesFragment fragment) {
        owner = fragment;
    }

    final ActiveServicesFragment owner;
}
