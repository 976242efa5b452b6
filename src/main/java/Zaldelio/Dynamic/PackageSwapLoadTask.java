/*
 * Fetches package swap offers for the add-on categories the user selected, off the UI thread.
 * onPreExecute finds and shows the progress box. doInBackground builds a comma-separated list of
 * the selected category IDs and requests swaps. onPostExecute hides the box and then shows the
 * error, goes straight to checkout when there are no swaps, or passes each swap summary to
 * hashString.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

class PackageSwapLoadTask extends AsyncTask<Void, Void, ArrayList<PackageSwap>> {
    /**
     * Set only in onPreExecute, so showPackageSwaps depends on that step having run first.
     */
    private LinearLayout progressBox;
    private boolean hasError;
    private String errorMessage;
    final AddChannelActivity activity;

    PackageSwapLoadTask (AddChannelActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<PackageSwap> loadPackageSwaps(final Void... params) {
        final ApiService apiService = new ApiService();
        ArrayList<PackageSwap> packageSwaps = null;
        if (!activity.isServerReachable()) {
            hasError = true;
            errorMessage = activity.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                String strAlacarteCatIDs = "";
                // Each ID is followed by a comma, so IDs 4 and 7 give "4,7," with a trailing
                // comma, and no selection gives an empty string.
                for (int i=0; i < activity.getSelectedCategories().size(); ++i) {
                    strAlacarteCatIDs += ((AlacarteCategory) activity.getSelectedCategories().get(i)).getId() + ",";
                }
                // Both state codes are read from AppConfig here, on the background thread.
                packageSwaps = apiService.getPackageSwaps(AppConfig.stateCode3, AppConfig.zoneId, strAlacarteCatIDs, "", "R");
            } catch (ServiceException e) {
                hasError = true;
                errorMessage = e.getMessage();
            }
        }

        return packageSwaps;
    }

    protected void showPackageSwaps(final ArrayList<PackageSwap> result) {
        progressBox.setVisibility(View.GONE);
        // An error takes priority, and the result list is not read in that case.
        if (hasError) {
            activity.showMessage(errorMessage);
        } else {
            if (result.size() == 0) {
                activity.checkout();
            } else {
                for(int i = 0; i<result.size(); i++) {
                    // hashString is called once per swap, each time with that swap's summary plus
                    // a newline.
                    activity.hashString(result.get(i).getSummary() + "\n");
                }
            }
        }
    }

    @Override
    protected ArrayList<PackageSwap> doInBackground(final Void... params) {
        return loadPackageSwaps(params);
    }

    @Override
    protected void onPostExecute(final ArrayList<PackageSwap> result) {
        showPackageSwaps(result);
    }

    @Override
    protected void onPreExecute() {
        progressBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
        progressBox.setVisibility(View.VISIBLE);
    }
}
