package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An AsyncTask which loads the pack offers from the API
 */
class PackLoadTask extends android.os.AsyncTask<Void, Integer, List<OfferPackageDetail>> {
/**
 * Error message for task execution, if any
 */
private String errorMessage;

/**
 * Indicates whether there has been any error
 */
private boolean hasError = false;

/**
 * The fragment this task reads its inputs from and writes its result back to; all UI work goes
 * through it.
 */
final FreeMeraApnaFragment owner;

PackLoadTask(FreeMeraApnaFragment owner) {
    super();
    this.owner = owner;
}

/**
 * Executes the task, calls the API and returns the pack offer list.
 *
 * @param params ignored
 *
 * @return List of pack offers for subscriber.
 */
protected List<OfferPackageDetail> fetchPacks(Void... params) {
    // Both fetch paths return a non-null list, empty when the server is unreachable or the call
    // throws.
    ApiService apiService = new ApiService();

    ArrayList<OfferPackageDetail> packs = new ArrayList<OfferPackageDetail>();

    //Check if server is reachable
    if (!owner.activity.isServerReachable()) {
        errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
        hasError = true;
    } else {
        try {
            // Runs on the background thread; any failure is turned into hasError and a message
            // rather than escaping the task.
            packs = apiService.getPaidAddOnChannelListV2(AppConfig.smsId, owner.subscriberSchemeId, owner.langZoneId, AppConfig.stateCounter4, "", 1, 1, AppConfig.smsId, AppConfig.stateCounter3, "SR", "");
        } catch (ServiceException e) {
            hasError = true;
            errorMessage = e.getMessage();
        } catch (Exception e) {
            hasError = true;
            errorMessage = e.getMessage();
        }
    }
    return packs;
}

/**
 * Called when packs are loaded. Hides progress bar and calls method to populate views
 *
 * @param packs List of packs returned from server
 */
protected void onPacksLoaded(List<OfferPackageDetail> packs) {
    // Stored even when empty or failed, so the fragment always holds the latest result.
    owner.pendingPacks = packs;

    if (owner.progressBox != null)
        owner.progressBox.setVisibility(View.GONE);

    // An error wins over the list; an empty list with no error shows the blank message instead.
    if (hasError)
        owner.activity.showMessage(errorMessage);
    else if (packs != null && packs.size() > 0) {
        owner.showPacks(packs);
    } else
        owner.activity.showMessage(owner.activity.getResources().getString(R.string.blank_addon_msg));
}

@Override
protected List<OfferPackageDetail> doInBackground(Void... params) {
    return fetchPacks(params);
}

@Override
protected void onPostExecute(List<OfferPackageDetail> packs) {
    onPacksLoaded(packs);
}

@Override
protected void onPreExecute() {
    super.onPreExecute();
    // Called on the UI thread before fetchPacks; unlike onPacksLoaded, this does not check
    // progressBox for null.
    owner.progressBox.setVisibility(View.VISIBLE);
}
}// end PackLoadTask
