/*
 * Continue button handler that copies the adapter's current selection onto RegionalAddOnFragment
 * and then moves on with navigateNext(false).
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RegionalAddOnContinueClickListener implements View.OnClickListener {
    final RegionalAddOnFragment fragment;

    RegionalAddOnContinueClickListener(RegionalAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // [0] is the selected pack list, [1] the selected pack count
        if (fragment.adapter != null) {
        String[] array = fragment.adapter.getSelectedSummary();
        // A count of "2" becomes 2. Without an adapter, both fields keep their earlier values.
        fragment.countEntPack = Integer.parseInt(array[1]);
        fragment.regionalPackList = array[0];
        }

        fragment.navigateNext(false);
    }
}
