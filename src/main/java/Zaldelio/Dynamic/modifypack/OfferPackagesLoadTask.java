/*
 * Loads the paid add-on offer list for the packs chosen in the host fragment. onPreExecute shows
 * loadProgressBox on the UI thread. doInBackground checks the network, calls
 * getPaidAddOnChannelList and records any failure in errorMessage and hasError. onPostExecute
 * hands the list to showResult, which hides the box and then shows a message or passes the list to
 * groupPacks.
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
import java.util.List;

class OfferPackagesLoadTask extends AsyncTask<Void, Integer, List<OfferPackageDetail>> {
    private String errorMessage;
    private boolean hasError = false;
    final AddChannelFragment host;

    OfferPackagesLoadTask(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public List<OfferPackageDetail> doInBackground(Void... voidArr) {
        ApiService dishApiService = new ApiService();
        List<OfferPackageDetail> arrayList = new ArrayList<>();
        // With no network no request is made, and the empty list is returned with hasError set.
        if (!this.host.activity.isNetworkAvailable()) {
            this.errorMessage = this.host.activity.getResources().getString(R.string.net_prob_msg);
            this.hasError = true;
        } else {
            try {
                // The pack argument joins the host's selected pack ids and its optional a-la-carte
                // value with a comma, e.g. "12,34" from "12" and "34".
                arrayList = dishApiService.getPaidAddOnChannelList(AppConfig.smsId, this.host.subscriberSchemeId, this.host.langZoneId, AppConfig.stateCounter4, this.host.getSelectedPackIds() + "," + this.host.selectedOptionalAlacarte, 1, 1, AppConfig.smsId, AppConfig.stateCounter3, "SR", "");
            } catch (ServiceException e) {
                this.hasError = true;
                this.errorMessage = e.getMessage();
            } catch (Exception e2) {
                this.hasError = true;
                this.errorMessage = e2.getMessage();
            }
        }
        return arrayList;
    }

    public void showResult(List<OfferPackageDetail> list) {
        // Stored before any check, so pendingPacks is replaced even when the load failed or came
        // back empty.
        this.host.pendingPacks = list;
        if (this.host.loadProgressBox != null) {
            this.host.loadProgressBox.setVisibility(View.GONE);
        }
        // Checked before emptiness, so a failed load shows its own message and not the blank
        // add-on one, even though its list is empty.
        if (this.hasError) {
            this.host.activity.showMessage(this.errorMessage);
        } else if (list == null || list.size() <= 0) {
            this.host.activity.showMessage(this.host.activity.getResources().getString(R.string.blank_addon_msg));
        } else {
            // The cast succeeds only if the list is an ArrayList at runtime.
            this.host.groupPacks((ArrayList<OfferPackageDetail>) list);
        }
    }

    @Override
    protected void onPostExecute(List<OfferPackageDetail> list) {
        showResult(list);
    }

    @Override
    public void onPreExecute() {

        super.onPreExecute();
        this.host.loadProgressBox.setVisibility(View.VISIBLE);

    }
}
