/*
 * Checks the scheme list before the package swap lookup on ModifyPackFragment. fetchPrices reads
 * the scheme list in the background and stores any failure in failed and errorMessage.
 * handlePrices then hides the progress box and either alerts the failure or sets
 * emiInstalmentCount to 1 when a scheme's renewal days equal AppConfig.stateCode3. It then starts
 * ModifyPackSwapTask in both cases.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SchemePriceTask extends AsyncTask {
    final ModifyPackFragment owner;
    private Subscriber subscriber;
    private boolean failed = false;
    private String errorMessage;

    SchemePriceTask(ModifyPackFragment modifyPackFragment) {
        owner = modifyPackFragment;
    }

    protected ArrayList<PackagePriceDetails> fetchPrices(Subscriber... params) {
        ArrayList<PackagePriceDetails> packPrices = null;

        try {
            // Because params[0] is read inside the try, an empty argument array is caught by the
            // generic catch and reported like a service error.
            subscriber = params[0];
            ApiService service = new ApiService();

            packPrices = service.getSchemeList();
        } catch (ServiceException ex) {
            failed = true;
            errorMessage = ex.getMessage();
        } catch (Exception e) {
            failed = true;
            errorMessage = e.getMessage();
        }

        return packPrices;
    }

    protected void handlePrices(ArrayList<PackagePriceDetails> packPrices) {
        if (owner.isAdded()) {
            owner.loadProgressBox.setVisibility(View.GONE);
            if (failed) {
                owner.activity.showAlert(errorMessage);
            } else {
                int updateIndex = 0;
                if (packPrices != null && packPrices.size() > 0) {
                    // The renewal days are copied into an array so that one contains check can
                    // search them; for [30, 90, 365] with stateCode3 equal to 90, the count
                    // becomes 1.
                    Integer[] renewalDays = new Integer[packPrices.size()];
                    for (PackagePriceDetails pack : packPrices) {
                        renewalDays[updateIndex] = pack.getRenewalDays();
                        updateIndex++;
                    }

                    List<Integer> packrenewal = Arrays.asList(renewalDays);
                    if (packrenewal.contains(AppConfig.stateCode3)) {
                        // This is the only assignment here, so with no match the count keeps
                        // whatever value the fragment already had.
                        owner.emiInstalmentCount = 1;
                    }

                }
            }

            // The package swap lookup runs whether or not the price lookup succeeded
            ModifyPackSwapTask task2 = new ModifyPackSwapTask(owner);
            task2.execute(new Void[0]);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPrices((Subscriber[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handlePrices((ArrayList<PackagePriceDetails>) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loadProgressBox.setVisibility(View.VISIBLE);
    }
}
