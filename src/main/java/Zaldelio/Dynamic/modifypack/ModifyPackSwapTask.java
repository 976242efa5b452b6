/*
 * Asks the service to validate the chosen packs against a fixed pay term, then uses the reply to
 * decide how the modify-pack screen's payment area looks. doInBackground reads the typed payment
 * amount and joins the selected offer ids. It then calls validateFixedPayterm with an amount that
 * depends on the offer type, writing several fragment fields from the background thread.
 * onPostExecute hides the progress box and takes one of three paths. It alerts on failure, or asks
 * the user to confirm a returned summary through SwapConfirmListener and SwapCancelListener.
 * Otherwise it sets emiSelected, the payment layout's visibility and the recharge button text.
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

class ModifyPackSwapTask extends AsyncTask<Void, Void, PackageSwap> {
    final ModifyPackFragment fragment;

    /**
     * Set in doInBackground when the network is absent or the service throws; onPostExecute then
     * shows errorMessage and ignores the result.
     */
    private boolean loadFailed;

    private String errorMessage;

    ModifyPackSwapTask(ModifyPackFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected PackageSwap doInBackground(Void... params) {
        /**
         * Loads the package upgrade and downgrade options.
         */
        ApiService service = new ApiService();

        PackageSwap swap = null;
        if (!fragment.activity.isNetworkAvailable()) {
            this.loadFailed = true;
            this.errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                StringBuilder str = new StringBuilder();
                // get value from payment amount
                // A text that is not a whole number counts as 0, as in the fragment's own checks.
                try {
                    fragment.minPaymentAmount = (Integer.parseInt(fragment.paymentAmountEdit.getText().toString().trim()));
                } catch (NumberFormatException e) {
                    fragment.minPaymentAmount = 0;
                }

                // separate each selected pack by comma
                for (int i = 0; i < fragment.selectedPacks.size(); i++) {
                    // Every offer id is followed by a comma, so ids 12 and 15 give "12,15," and an
                    // empty selection gives an empty string.
                    str.append(fragment.selectedPacks.get(i).offerId).append(",");

                }
                String offertype;
                // Offer type L is sent as AR and any other type as R; the same L test picks the
                // amount sent below.
                if (fragment.rechargeOfferType.equalsIgnoreCase("L")) {
                    offertype = "AR";
                } else {
                    offertype = "R";
                }
                System.out.println("payterm  totalAmnt is-->" + fragment.totalAmount + "and  fixedpayTermamount is-->" + (int) fragment.emiRate);
                // The last argument to both service calls is 18, whatever selectedPackTotal held
                // before this task ran.
                fragment.selectedPackTotal = 18;

                // For L offers, adjustedTotal is sent. Otherwise, totalAmount plus emiRate
                // truncated to int is sent; e.g. 300 and 49.9 give 349.
                if (fragment.rechargeOfferType.equalsIgnoreCase("L")) {
                    swap = service.validateFixedPayterm(fragment.subscriberSchemeId, fragment.langZoneId, str.toString(),
                            fragment.adjustedTotal, offertype, fragment.minPaymentAmount, fragment.subscriberSchemeId, fragment.selectedPackTotal);
                } else {
                    swap = service.validateFixedPayterm(fragment.subscriberSchemeId, fragment.langZoneId, str.toString(),
                            fragment.totalAmount + (int) fragment.emiRate, offertype, fragment.minPaymentAmount, fragment.subscriberSchemeId, fragment.selectedPackTotal);
                }
            }

            catch (ServiceException e) {
                this.loadFailed = true;
                this.errorMessage = e.getMessage();
            }
        }
        return swap;
    }

    @Override
    protected void onPostExecute(PackageSwap swap) {
        /**
         * Processes the result from the package swap service.
         */
        if (fragment.isAdded()) {
            // The progress box is hidden on both success and failure.
            fragment.loadProgressBox.setVisibility(View.GONE);
            if (this.loadFailed) {
                fragment.activity.showAlert(errorMessage);
            } else {
                // On success, the recharge button is shown even when the service returned null.
                fragment.rechargeButton.setVisibility(View.VISIBLE);

                if (swap != null) {
                    // A non-empty summary takes priority over the status checks. The dialog cannot
                    // be dismissed with back, so the user must answer Yes or No.
                    if (swap.getSummary() != null && !swap.getSummary().equalsIgnoreCase("")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
                        builder.setMessage(swap.getSummary()).setCancelable(false)
                                .setPositiveButton("Yes", new SwapConfirmListener(this, swap))
                                .setNegativeButton("No", new SwapCancelListener(this));
                        AlertDialog alert = builder.create();

                        // Any exception from show, such as when the activity's window is no longer
                        // valid, is only printed, and the screen stays as it is.
                        try {
                            alert.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Status 1 with a crCode other than FTR leads to the upgrade or downgrade
                        // handling. A null or different status, or crCode FTR, hides the payment
                        // layout and relabels the button Submit.
                        if (swap.getStatus() != null && swap.getStatus().equalsIgnoreCase("1") && !fragment.crCode.equalsIgnoreCase("FTR")) {
                            // A rechargeType that is neither UPGRADE nor DOWNGRADE leaves the
                            // screen unchanged apart from the visible recharge button.
                            if (fragment.rechargeType.equalsIgnoreCase("UPGRADE")) {

                                fragment.channelListView.setVisibility(View.VISIBLE);
                                // When AppConfig.stateCounter2 is 1, the payment layout is shown
                                // without looking at the offer type or balance.
                                if (AppConfig.stateCounter2 == 1) {
                                    fragment.emiSelected = true;
                                    fragment.paymentLayout.setVisibility(View.VISIBLE);
                                } else {

                                    if (fragment.rechargeOfferType.equalsIgnoreCase("L")) {
                                        fragment.emiSelected = true;
                                        fragment.paymentLayout.setVisibility(View.VISIBLE);
                                    } else if (fragment.basePriceFloat >= 50.0F && fragment.emiInstalmentCount == 0) {
                                        fragment.emiSelected = false;
                                        fragment.paymentLayout.setVisibility(View.GONE);
                                        fragment.rechargeButton.setText("Submit");
                                    } else {
                                        fragment.emiSelected = true;
                                        fragment.paymentLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else if (fragment.rechargeType.equalsIgnoreCase("DOWNGRADE")) {
                                // A downgrade only relabels the button and leaves emiSelected and
                                // the payment layout as they were.
                                fragment.rechargeButton.setText("Downgrade");
                            }
                        } else {
                            fragment.emiSelected = false;
                            fragment.paymentLayout.setVisibility(View.GONE);
                            fragment.rechargeButton.setText("Submit");

                        }
                    }
                }
            }

        }
    }

    @Override
    protected void onPreExecute() {
        // Shown here and hidden first thing in onPostExecute, as long as the fragment is still
        // added.
        fragment.loadProgressBox.setVisibility(View.VISIBLE);
    }
}
