/*
 * Asks the server which package swaps apply to the current pack codes and applies them to the
 * payment fragment. fetchSwapList runs off the UI thread and stores failures in hasError and
 * errorMessage. handleSwapList runs on the UI thread, substitutes codes in packNames, stores the
 * first swap's total as swapCharge and may ask the user to accept the change. Answering No leaves
 * the payment screen through SwapNoticeNoListener.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class SwapListTask extends AsyncTask<Void, Void, ArrayList<PackageSwap>> {
    private boolean hasError;
    private String errorMessage;
    final PaymentFragment fragment;

    SwapListTask(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBox.setVisibility(View.VISIBLE);
    }

    protected ArrayList<PackageSwap> fetchSwapList(Void... params) {
        ApiService dishService = new ApiService();
        ArrayList<PackageSwap> swapList = null;
        if (!fragment.activity.isServerReachable()) {
            hasError = true;
            errorMessage = fragment.activity.getResources().getString(
                    R.string.net_prob_msg);
        } else {
            try {
                // Uses packNames as it stands at the moment the background step runs.
                swapList = dishService.getPackageSwaps(AppConfig.stateCode3, AppConfig.zoneId, fragment.packNames,"","R");
            } catch (ServiceException ex) {
                hasError = true;
                errorMessage = ex.getMessage();
            }
        }
        return swapList;
    }


    protected void handleSwapList(ArrayList<PackageSwap> result) {
        // Skips all UI work once the fragment is detached, since its views and dialogs can no
        // longer be shown.
        if (fragment.isAdded()) {
            fragment.progressBox.setVisibility(View.GONE);
            if (hasError) {
                fragment.activity.showAlert(errorMessage);
            } else if (result != null && result.size() > 0) {
                for (int i = 0; i < result.size(); i++) {
                    // String.replace swaps every occurrence of each label, e.g. packNames S1,S2
                    // with label S1 and description S9 becomes S9,S2.
                    fragment.packNames = fragment.packNames.replace(result.get(i).getLabel(), result.get(i).getDescription());
                }
                fragment.swapCharge = 0.0;
                // Only the first entry's total counts, however many entries come back.
                fragment.swapCharge = result.get(0).getTotal();

                // check summary msg
                if (!result.get(0).getSummary().equalsIgnoreCase("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            fragment.activity);
                    builder.setMessage(result.get(0).getSummary())
                            .setCancelable(true)
                            .setPositiveButton("Yes",
                                    new SwapNoticeYesListener(this))
                            .setNegativeButton("No",
                                    new SwapNoticeNoListener(this));

                    AlertDialog alert = builder.create();
                    try {
                        alert.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    protected ArrayList<PackageSwap> doInBackground(Void...params) {
        return fetchSwapList(params);
    }

    @Override
    protected void onPostExecute(ArrayList<PackageSwap> result) {
        handleSwapList(result);
    }
}
