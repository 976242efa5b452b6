/*
 * Validates the pack codes and amount with the server in the background, then either asks the user
 * to approve the returned summary or goes straight to the fragment's recharge confirmation.
 * doInBackground hands off to fetchPackageSwap, which records failures in hasError and
 * errorMessage instead of throwing. onPostExecute passes the result to showSwapDialog, which reads
 * those flags on the UI thread.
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

class PackageSwapTask extends AsyncTask<Void, Void, PackageSwap> {
    /**
     * Written only in the background step and read in onPostExecute; AsyncTask makes those writes
     * visible to the UI thread.
     */
    private boolean hasError;
    private String errorMessage;
    final PaymentFragment fragment;

    PackageSwapTask(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.progressBox.setVisibility(View.VISIBLE);
    }

    protected PackageSwap fetchPackageSwap(Void... params) {
        int amount = 0;
        ApiService dishService = new ApiService();
        PackageSwap result = null;
        if (!fragment.activity.isServerReachable()) {
            hasError = true;
            errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
        } else {

            try {
                // Totals of zero or below leave amount at 0; otherwise the total is rounded to
                // whole units, e.g. 249.5 becomes 250.
                if (fragment.totalAmount > 0) {
                    amount = (int) Math.round(fragment.totalAmount);
                }
                result = dishService.validateFixedPayterm(fragment.packId, AppConfig.zoneId,
                        fragment.packNames, amount, "A", amount, AppConfig.stateCode3,0);
            } catch (ServiceException ex) {
                hasError = true;
                errorMessage = ex.getMessage();
            }
        }
        return result;
    }

    protected void showSwapDialog(PackageSwap result) {
        // The fragment may have been detached while the request ran, so no views or dialogs are
        // touched in that case.
        if (fragment.isAdded()) {
            fragment.progressBox.setVisibility(View.GONE);
            if (hasError) {
                fragment.activity.showAlert(errorMessage);
            } else {
                if (result != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            fragment.activity);
                    // Not cancelable, so the user must answer Yes, which opens the recharge
                    // confirmation, or No, which only closes the dialog.
                    builder.setMessage(result.getSummary())
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new SwapRequestYesListener(this))
                            .setNegativeButton("No",
                                    new SwapRequestNoListener(this));

                    AlertDialog alert = builder.create();
                    try {
                        alert.show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    // With no error and no swap result there is nothing to approve, so the
                    // recharge confirmation opens at once.
                    fragment.showConfirmDialog();
                }
            }
        }
    }

    @Override
    protected PackageSwap doInBackground(Void...params) {
        return fetchPackageSwap(params);
    }

    @Override
    protected void onPostExecute(PackageSwap result) {
        showSwapDialog(result);
    }
}
