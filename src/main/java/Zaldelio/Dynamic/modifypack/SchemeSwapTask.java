/*
 * Asks the service whether the current scheme and selected packs should be swapped, and applies
 * the answer to ModifyPackFragment. When the returned quantity differs from subscriberSchemeId,
 * the fragment's scheme id and offer package id are replaced with the swap's quantity and
 * position, and its summary is shown in a dialog. An equal quantity leaves everything unchanged.
 * onPreExecute is empty, so no progress indicator is shown.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

class SchemeSwapTask extends AsyncTask {
    final ModifyPackFragment owner;
    private boolean failed;
    private String errorMessage;

    SchemeSwapTask(ModifyPackFragment modifyPackFragment) {
        owner = modifyPackFragment;
    }

    protected PackageSwap fetchPackageSwap(Void... params) {
        PackageSwap packageSwap = null;

        ApiService service = new ApiService();
        if (!owner.activity.isServerReachable()) {
            failed = true;
            errorMessage = owner.activity.getResources().getString(R.string.net_prob_msg);
        } else {
            try {
                // offerPackageId is sent as text by appending an empty string, and the last
                // argument is the fixed value "AR".
                packageSwap = service.getSchemePackageSwap(
                        owner.subscriberSchemeId, owner.langZoneId,
                        owner.alaCartePackList,
                        owner.selectedAdditionalPackList, owner.offerPackageId
                                + "", "AR");
            } catch (ServiceException ex) {
                failed = true;
                errorMessage = ex.getMessage();

            }
        }
        return packageSwap;
    }

    protected void applyPackageSwap(PackageSwap packageSwap) {
        if (owner.isAdded()) {
            if (failed) {
                owner.activity.showMessage(errorMessage);
            } else if (packageSwap.getQuantity() != owner.subscriberSchemeId) {
                owner.subscriberSchemeId = packageSwap.getQuantity();
                owner.offerPackageId = packageSwap.getPosition();
                owner.showMessageDialog(packageSwap.getSummary());

            }
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchPackageSwap((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyPackageSwap((PackageSwap) result);
    }

    @Override
    protected void onPreExecute() {
    }
}
