/*
 * Asks the server how the selected offer packs are swapped and applies the answer to the owning
 * fragment. onPreExecute shows the progress box. The worker thread checks reachability, joins the
 * selected offer ids and calls the API. onPostExecute hides the progress box, then either alerts
 * on failure or rewrites the fragment's a-la-carte list text and emiRate. When the first swap has
 * a summary, it also asks the user Yes or No.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class OfferSwapTask extends AsyncTask {
    final ModifyPackFragment owner;
    private boolean failed;
    private String errorMessage;

    OfferSwapTask(ModifyPackFragment modifyPackFragment) {
        owner = modifyPackFragment;
    }

    protected ArrayList<PackageSwap> fetchOfferSwaps(Void... params) {
        ArrayList<PackageSwap> swaps = null;

        ApiService service = new ApiService();
        // Reachability is checked on the worker thread, and when it fails the network problem text
        // is used as the alert message.
        if (!owner.activity.isServerReachable()) {
            failed = true;
            errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                String packString = "";
                // Offer ids are joined with a trailing comma: ids 11 and 12 give "11,12,". An
                // empty selection sends "".
                for (int index = 0; index < owner.selectedPacks.size(); index++) {
                    packString += owner.selectedPacks.get(index).offerId
                            + ",";
                }

                swaps = service.getPackageSwaps(owner.subscriberSchemeId,
                        owner.langZoneId, packString, "", owner.optionalFlag);
            } catch (ServiceException ex) {
                failed = true;
                errorMessage = ex.getMessage();

            }
        }
        return swaps;
    }

    protected void applyOfferSwaps(ArrayList<PackageSwap> swaps) {
        // The UI is not touched once the fragment is detached.
        if (owner.isAdded()) {
            owner.loadProgressBox.setVisibility(View.GONE);
            if (failed) {
                owner.activity.showAlert(errorMessage);
            } else {
                if (swaps != null && swaps.size() > 0) {
                    // Each swap replaces every occurrence of its label with its description, in
                    // list order. For example, "A,B," with label "A" and description "C" becomes
                    // "C,B,".
                    for (int i = 0; i < swaps.size(); i++) {
                        owner.alaCartePackList = owner.alaCartePackList.replace(
                                swaps.get(i).getLabel(),
                                swaps.get(i).getDescription());
                    }
                    owner.emiRate = 0;
                    // Only the first swap's total is used as the EMI rate.
                    owner.emiRate = swaps.get(0).getTotal();
                    // An empty summary skips the prompt, leaving the rewritten list in place.
                    if (!swaps.get(0).getSummary().equalsIgnoreCase("")) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(
                                owner.activity);
                        builder.setMessage(swaps.get(0).getSummary())
                                .setCancelable(true)
                                .setPositiveButton(
                                        "Yes",
                                        new OfferSwapPositiveListener(this))
                                .setNegativeButton(
                                        "No",
                                        new OfferSwapNegativeListener(this));
                        final AlertDialog alert = builder.create();
                        try {
                            // A failure while showing the dialog is printed instead of propagated.
                            alert.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchOfferSwaps((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyOfferSwaps((ArrayList<PackageSwap>) result);
    }

    @Override
    protected void onPreExecute() {
        owner.loadProgressBox.setVisibility(View.VISIBLE);
    }
}
