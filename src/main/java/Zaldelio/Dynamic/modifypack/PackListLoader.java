/*
 * Loads the paid a-la-carte packs for AddAlacarteFragment in the background and decides, on the
 * main thread, what the screen does next. fetchPacks reads the scheme, zone, pack list and
 * optional a-la-carte values straight from the host fragment, so these must already be bound. It
 * records an unreachable server or a ServiceException in hasError and errorMessage. showPacks then
 * shows an error alert, displays the list, or skips ahead when nothing came back.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class PackListLoader extends AsyncTask {
    final AddAlacarteFragment host;
    private boolean hasError = false;
    private String errorMessage;

    protected ArrayList<OfferPackageDetail> fetchPacks(Integer... params) {
        ArrayList<OfferPackageDetail> packageDetails = null;
        ApiService api = new ApiService();

        // The reachability check runs inside doInBackground, off the main thread; if it fails, the
        // result is null plus the network message.
        if (host.activity.isServerReachable()) {
            try {
                packageDetails = api.getUpgradePaidAlaCartePackages(
                        host.subscriberSchemeId, host.langZoneId, host.zonalPackId,
                        host.alacartePackList, host.optionalAlacarte);
            } catch (ServiceException e) {
                hasError = true;
                errorMessage = e.getMessage();
            }
        } else {
            hasError = true;
            errorMessage = host.activity.getResources().getString(R.string.net_prob_msg);
        }

        return packageDetails;
    }

    protected void showPacks(ArrayList<OfferPackageDetail> packList) {
        // Check if Fragment is currently added to Activity
        if (host.isAdded()) {
            if (hasError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(host.activity);
                DialogInterface.OnClickListener dismissClickListener = new DismissClickListener(this);
                builder.setMessage(errorMessage)
                        .setCancelable(false)
                        .setPositiveButton("Ok", dismissClickListener);
                AlertDialog alert = builder.create();
                // Showing a dialog can throw when the activity window is no longer valid, so the
                // exception is caught and only logged.
                try {
                    alert.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (packList != null && packList.size() > 0) {
                // A retryLimit of 0 selects the no-tax layout and any other value the tax layout;
                // either way, the list shown is filtered to "NP" entries.
                if(AppConfig.retryLimit==0)
                {
                   host.taxLayout.setVisibility(View.GONE);
                   host.noTaxLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    host.taxLayout.setVisibility(View.VISIBLE);
                    host.noTaxLayout.setVisibility(View.GONE);
                }
                host.showPackList(packList);
            } else {

                // With no error and no packs, this screen is skipped and the flow moves on with
                // the incoming amount unchanged, because no adapter exists yet.
                host.openRechargeFragment(true);
            }
        }
    }


    PackListLoader(AddAlacarteFragment addAlacarteFragment) {

        host = addAlacarteFragment;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPacks((Integer[]) params);
    }

    protected void onPostExecute(Object packList) {
        showPacks((ArrayList<OfferPackageDetail>) packList);
    }
}
