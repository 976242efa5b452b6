/*
 * Reacts to a zonal pack being picked. It copies the chosen OfferPackageDetail into the fragment:
 * the regional count goes into zonalPackCode, the offer id into zonalPackId, and the name into
 * zonalPackName. It then resets the add-on count and starts RechargeRegionalPackListTask with
 * false. populateRegionalPacks passes in the same list that backs the spinner, so the position
 * indexes straight into it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class ZonalPackSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final RechargeSelPackFragment fragment;
    private final java.util.ArrayList zonalPacks;

    ZonalPackSelectedListener(RechargeSelPackFragment rechargeselpackfragment, ArrayList arraylist) {
        super();
        fragment = rechargeselpackfragment;
        zonalPacks = arraylist;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        fragment.zonalPackCode = ((OfferPackageDetail) zonalPacks.get(i)).getRegionalCount();
        fragment.zonalPackId = ((OfferPackageDetail) zonalPacks.get(i)).getOfferId();
        // The name must be set before the task runs, because populateAdditionalPacks compares each
        // pack name against it.
        fragment.zonalPackName = ((OfferPackageDetail) zonalPacks.get(i)).getPackageName();
        // The count is reset before the checkboxes are rebuilt, so boxes that start ticked are
        // counted from zero.
        fragment.selectedRegionalCount = Integer.valueOf(0);
        (new RechargeRegionalPackListTask(fragment)).execute(new Boolean[]{
            Boolean.valueOf(false)
        });
        // Logs the id only after the task has been started.
        Log.i("selectedSWPackageCodeZT", (new StringBuilder("zonalPackID==")).append(fragment.zonalPackId).toString());
    }

    /**
     * Clearing the selection keeps the last zonal pack values.
     */
    public void onNothingSelected(AdapterView adapterview) {
    }
}
