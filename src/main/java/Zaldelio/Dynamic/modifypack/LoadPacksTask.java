/*
 * Fetches the existing add-on packs for DeleteAddOnFragment on a background thread. A reachability
 * check runs first. Failure of that check, or an exception from the request, sets failed and
 * errorMessage, which showLoadResult turns into a non-cancelable dialog. A non-empty list goes to
 * the fragment's showPacks, and an empty one produces a failure alert.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadPacksTask extends AsyncTask<Integer, Integer, ArrayList<OfferPackageDetail>> {
    private boolean failed = false;
    private String errorMessage;
    final DeleteAddOnFragment fragment;

    LoadPacksTask(DeleteAddOnFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {

        ArrayList<OfferPackageDetail> packages = null;
        ApiService client = new ApiService();

        // Checked first so no request is sent when the server is unreachable; the standard network
        // message is used in that case.
        if (fragment.activity.isServerReachable()) {
            try {

                packages = client.getExistingAlaCartesExcludingAo();
            } catch (ServiceException ex) {
                failed = true;
                errorMessage = ex.getMessage();
            }
        } else {
            failed = true;
            errorMessage = fragment.activity.getResources().getString(
                    R.string.net_prob_msg);
        }

        return packages;
    }

    @Override
    protected void onPostExecute(ArrayList<OfferPackageDetail> result) {
        showLoadResult(result);
    }

    protected void showLoadResult(ArrayList<OfferPackageDetail> result) {
        if (fragment.isAdded()) {
            // On failure or an empty list, the fragment's list and Continue button stay disabled,
            // since only showPacks re-enables them.
            if (failed) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        fragment.activity);
                // Because the dialog is not cancelable, only its Ok button closes it.
                dialogBuilder.setMessage(errorMessage).setCancelable(false)
                        .setPositiveButton("Ok", new DismissDialogListener(this));

                AlertDialog deleteDialog = dialogBuilder.create();
                try {
                    deleteDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (result != null) {
                if (result.size() == 0) {
                    fragment.activity
                            .showFailureAlert("You have not subscribed any Add-On Pack(s).");
                } else {
                    fragment.showPacks(result);
                }
            }

        }
    }
}
