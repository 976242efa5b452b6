/*
 * Fetches the subscriber's current add-on packs with price details for AccountFragment, stores
 * them locally through the activity, and refreshes the subscriber card. execute must receive the
 * Subscriber_ORM as its first parameter. fetchPacks keeps it in the subscriber field so showPacks
 * can use its VC number and package name. Errors from an unreachable server or a ServiceException
 * are recorded in hasError and errorMessage and shown as a message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class SubscribedPackLoader extends AsyncTask {
    ProgressDialog progressDialog;
    private boolean hasError;
    private String errorMessage;
    final AccountFragment host;
    private Subscriber_ORM subscriber = new Subscriber_ORM();

    SubscribedPackLoader(AccountFragment accountFragment) {
        host = accountFragment;
    }

    protected ArrayList<OfferPackageDetail_ORM> fetchPacks(Subscriber_ORM... params) {
        ArrayList<OfferPackageDetail_ORM> packList = null;
        subscriber = params[0];
        ApiService api = new ApiService();

        if (host.activity.isServerReachable()) {
            try {
                packList = api.getPackPriceDetailsWithCategory(host.activity, subscriber);
            } catch (ServiceException e) {
                hasError = true;
                errorMessage = e.getMessage();
            }
        } else {
            hasError = true;
            errorMessage = host.activity.getResources().getString(R.string.net_prob_msg);
        }

        return packList;
    }

    @Override
    protected void onPreExecute() {
        // The dialog object is always created so that showPacks can cancel it, but it is shown
        // only while the host has no subscriber loaded yet.
        progressDialog = new ProgressDialog(host.activity);
        if(host.subscriber==null)
        {
            host.activity.showProgress("Getting subscribed Add-On Packs..", progressDialog);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPacks((Subscriber_ORM[]) params);
    }

    protected void showPacks(ArrayList<OfferPackageDetail_ORM> packList) {
        // Check if Fragment is currently added to Activity
        if (host.isAdded()) {
            progressDialog.cancel();

            if (host.isAdded()) {
                if (hasError) {
                    host.activity.showMessage(errorMessage);
                } else {
                    if (packList != null && packList.size() > 0) {
                        host.alacarteList = packList;

                        // Old entries for the subscriber's VC number are cleared before the new
                        // ones are saved, and only when the fetch returned packs, so an empty
                        // result leaves the stored packs in place.
                        host.activity.deleteOfferPackages(subscriber.getVcNo(),0);
                        int totalPrice=0;

                        for (int i=0;i<host.alacarteList.size();i++) {

                            totalPrice=totalPrice+host.alacarteList.get(i).getPrice();

                            // Each pack is saved under AppConfig.vcNo rather than the VC
                            // number of the subscriber passed in.
                            host.alacarteList.get(i).setVcNo(AppConfig.vcNo);
                            host.activity.saveOfferPackage(host.alacarteList.get(i));
                        }
                    }

                    // The current pack name is updated even when the list is empty.
                    AppConfig.currentPackName=subscriber.getPackageName();

                    try {
                        // The card prefers the stored subscriber for AppConfig.vcNo; if that
                        // lookup throws, the subscriber passed to execute is shown instead.
                        host.showSubscriber(host.activity.getSubscriber(AppConfig.vcNo));
                    } catch (Exception e) {
                        host.showSubscriber(subscriber);
                    }
                }
                // The scroll view is re-enabled on both the error and the success path.
                host.activity.setViewsEnabled(host.scrollView,true);
            }

        }
    }


    protected void onPostExecute(Object packList) {
        showPacks((ArrayList<OfferPackageDetail_ORM>) packList);
    }
}
