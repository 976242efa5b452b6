/*
 * Reacts to a subscriber scheme being picked in the spinner that RechargeBasePackListTask fills.
 * It stores the scheme's id and display name on the fragment and resets the regional add-on count.
 * When the network is available, it disables the form and starts RechargeOfferPackageDetailTask.
 * The schemes list must be in the same order as the spinner adapter, because the position indexes
 * straight into it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.Scheme;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SchemeSelectedListener
    implements android.widget.AdapterView.OnItemSelectedListener
{

    final RechargeBasePackListTask task;
    private final ArrayList schemes;

    SchemeSelectedListener(RechargeBasePackListTask schemeloadtask2, ArrayList arraylist)
    {
        super();
        task = schemeloadtask2;
        schemes = arraylist;
    }

    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // The cast expects every element in the list to be a Scheme.
        task.fragment.subscriberSchemeId = ((Scheme)schemes.get(i)).getSchemeId();
        task.fragment.subscriberSchemeName = ((Scheme)schemes.get(i)).getDisplayName();
        // Restarts the add-on count for the new scheme.
        task.fragment.selectedRegionalCount = Integer.valueOf(0);
        if(task.fragment.navActivity.isNetworkAvailable())
        {
            // The form stays disabled until RechargeOfferPackageDetailTask, or a later load, enables it
            // again.
            task.fragment.navActivity.setViewsEnabled(task.fragment.mainBlock, false);
            (new RechargeOfferPackageDetailTask(task.fragment)).execute(new Void[0]);
        } else
        {
            // Without a network the chosen scheme is still stored, but nothing is loaded.
            task.fragment.navActivity.showMessage(task.fragment.getResources().getString(R.string.net_prob_msg));
        }
    }

    /**
     * Clearing the selection leaves the stored scheme as it was.
     */
    public void onNothingSelected(AdapterView adapterview)
    {
    }
}
