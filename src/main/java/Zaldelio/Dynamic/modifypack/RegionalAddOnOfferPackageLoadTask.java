/*
 * Loads the paid à-la-carte upgrade packages for RegionalAddOnFragment from its scheme, zone,
 * zonal pack and already selected packages. onPreExecute disables the channel list and the
 * continue button so the selection cannot change during the request. If the fragment is still
 * attached, onPostExecute re-enables both after showing the error, listing the packages or moving
 * straight on. The Integer parameters are never read.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class RegionalAddOnOfferPackageLoadTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {
    final RegionalAddOnFragment fragment;

    private String errorMessage;

    private boolean loadFailed = false;

    RegionalAddOnOfferPackageLoadTask(RegionalAddOnFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
        /**
         * Loads the list of offer packages for the particular subscriber.
         */
        ApiService service = new ApiService();

        // With no network the service is skipped, and null comes back with loadFailed set, which
        // onPostExecute turns into a message.
        if (!fragment.activity.isNetworkAvailable()) {
            this.loadFailed = true;
            this.errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                return service.getUpgradePaidAlaCartePackages(fragment.subscriberSchemeId, fragment.langZoneId, fragment.zonalPackId, fragment.selectedAdditionalPackages,
                        fragment.selectedOptionalAlacarte);
            } catch (ServiceException e) {
                this.loadFailed = true;
                this.errorMessage = e.getMessage();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList<OfferPackageDetail> offerPackageDetails) {
        /**
         * Processes the list of offer packages returned from the service.
         */

        if (fragment.isAdded()) {
            if (loadFailed)
                fragment.activity.showMessage(errorMessage);
            else if (offerPackageDetails != null && offerPackageDetails.size() > 0) {

                // AppConfig.retryLimit acts as the tax switch here: 0 shows the no-tax layout, and
                // any other value shows the tax layout.
                if (AppConfig.retryLimit == 0) {
                    fragment.taxLayout.setVisibility(View.GONE);
                    fragment.noTaxLayout.setVisibility(View.VISIBLE);
                } else {
                    fragment.taxLayout.setVisibility(View.VISIBLE);
                    fragment.noTaxLayout.setVisibility(View.GONE);
                }
                fragment.showOfferPackages(offerPackageDetails);

            } else {
                // A null or empty list with no error means there is nothing to offer, so the
                // fragment goes on with navigateNext(true) instead of showing an empty list.
                fragment.navigateNext(true);
            }
            // Runs on every attached path, undoing the disable calls in onPreExecute.
            fragment.activity.setViewsEnabled(fragment.channelList, true);
            fragment.activity.setViewsEnabled(fragment.continueButton, true);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.activity.setViewsEnabled(fragment.channelList, false);
        fragment.activity.setViewsEnabled(fragment.continueButton, false);
    }
}
