/*
 * Caps how many regional add-on checkboxes can be ticked and keeps the fragment's
 * selectedRegionalCount in step with every tick and untick. Each checkbox gets its own instance,
 * but all of them share the counter and the limit stored on the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;

import android.util.Log;
import android.widget.CompoundButton;

class AdditionalPackCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final RechargeSelPackFragment fragment;

    AdditionalPackCheckedListener(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        Log.d("", "Check action");
        // A tick is refused once the count has reached regionalPackCount. For example, with a
        // limit of 2 and two boxes already ticked, a third tick is undone and a message is shown,
        // and the count stays at 2.
        if (compoundbutton.isChecked() && fragment.selectedRegionalCount.intValue() >= fragment.regionalPackCount.intValue()) {
            // uncheck without running this listener again, which would lower the count
            compoundbutton.setOnCheckedChangeListener(null);
            compoundbutton.setChecked(false);
            // Re-attach this listener so later ticks and unticks on this box are still counted.
            compoundbutton.setOnCheckedChangeListener(this);
            BaseNavigationActivity basenavigationactivity = fragment.navActivity;
            StringBuilder stringbuilder = new StringBuilder("You can select only ");
            basenavigationactivity.showMessage(stringbuilder.append(String.valueOf(fragment.regionalPackCount)).append(" item(s) from Regional Pack(s).").toString());
            // Return here so the refused tick never reaches the increment below.
            return;
        }
        if (compoundbutton.isChecked()) {
            RechargeSelPackFragment rechargeselpackfragment1 = fragment;
            int i = rechargeselpackfragment1.selectedRegionalCount.intValue();
            // A tick within the limit adds one to the shared count.
            rechargeselpackfragment1.selectedRegionalCount = Integer.valueOf(i + 1);
            return;
        } else {
            RechargeSelPackFragment rechargeselpackfragment1 = fragment;
            int j = rechargeselpackfragment1.selectedRegionalCount.intValue();
            // An untick takes one off the count, which frees a slot under the limit.
            rechargeselpackfragment1.selectedRegionalCount = Integer.valueOf(j - 1);
            return;
        }
    }
}
