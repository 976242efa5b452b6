/*
 * Loads the paid add-on offers off the UI thread and hands them to the owning
 * AddGenreChannelFragment. onPreExecute shows the fragment's progress view, doInBackground
 * delegates to fetchOffers, and onPostExecute delegates to showOffers on the UI thread. Failures
 * are not thrown: fetchOffers records them in hasError and errorMessage, which showOffers reads
 * later to choose between a message and the channel list.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class OfferPackageLoader extends AsyncTask<Void, Void, List<OfferPackageDetail>> {

    private boolean hasError = false;
    private String errorMessage;
    final AddGenreChannelFragment owner;

    OfferPackageLoader(AddGenreChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressBarBox.setVisibility(View.VISIBLE);
    }

    protected List<OfferPackageDetail> fetchOffers(Void... params) {
        ApiService dishService = new ApiService();
        // Starts as an empty list, so the result is an empty list, not null, when the server is
        // unreachable or the service call throws before assigning.
        List<OfferPackageDetail> responseList = new ArrayList<OfferPackageDetail>();
        if(!owner.activity.isServerReachable()) {
            errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
            hasError = true;
        } else {
            try {
                // Joins the fragment's pack list and optional selection with a comma, e.g. "A,B"
                // and "C" give "A,B,C".
                String alacartePacks = owner.alacartePackList + "," + owner.selectedOptionalAlacarte;
                // Case-insensitive match; this branch sends the fragment's own scheme, zone and
                // joined packs with "SR", while the other uses app-wide config values, no packs
                // and "ADDONS".
                if (owner.fromScreen.equalsIgnoreCase("MERAAPNAPACK"))
                    responseList = dishService.getPaidAddOnChannelList(AppConfig.smsId, owner.subscriberSchemeId,
                            owner.langZoneId, AppConfig.stateCounter4, alacartePacks, 1,
                            1, AppConfig.smsId, AppConfig.stateCounter3, "SR", "");
                else
                    responseList = dishService.getPaidAddOnChannelList(AppConfig.smsId, AppConfig.stateCode3,
                            AppConfig.zoneId, AppConfig.stateCounter4,
                            "", 1, 1, AppConfig.smsId, AppConfig.stateCounter3, "ADDONS", "");
            } catch (ServiceException se) {
                hasError = true;
                errorMessage = se.getMessage();
            } catch (Exception ex) {
                hasError = true;
                errorMessage = ex.getMessage();
            }
        }
        return responseList;
    }

    protected void showOffers(List<OfferPackageDetail> allOffers) {
        // Assigned even on error, so the fragment then holds the empty list.
        owner.allOffers = allOffers;
        if (owner.progressBarBox != null) owner.progressBarBox.setVisibility(View.GONE);
        if (hasError) owner.activity.showMessage(errorMessage);
        else {
            // A null or empty result without an error shows the blank add-on message instead of
            // building the list.
            if (allOffers != null && allOffers.size() > 0) {
                owner.setupChannelList(allOffers);
            } else owner.activity.showMessage(owner.activity.getResources().getString(R.string.blank_addon_msg));
        }
    }

    @Override
    protected List<OfferPackageDetail> doInBackground(Void... params) {
        return fetchOffers(params);
    }

    @Override
    protected void onPostExecute(List<OfferPackageDetail> ref) {
        showOffers(ref);
    }
}
