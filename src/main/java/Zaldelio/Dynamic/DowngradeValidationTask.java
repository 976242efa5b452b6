/*
 * Runs the downgrade eligibility check in the background behind a progress dialog owned by the
 * task. It then opens the downgrade pack fragment, shows the ineligibility message, or shows the
 * recorded error. Failures are kept in hasError and errorMessage, and only onPostExecute reads
 * them.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Asks the server whether the current VC may downgrade its pack, and opens the downgrade pack
 * screen only when the reply equals AppConfig.smsId.
 */
class DowngradeValidationTask
        extends AsyncTask<Void, Void, Integer> {
    final BaseNavigationActivity_CR6744 activity;
    private boolean hasError = false;
    private String errorMessage;
    private ProgressDialog progressDialog;

    DowngradeValidationTask(BaseNavigationActivity_CR6744 paramBaseNavigationActivity_CR6744) {
        this.activity = paramBaseNavigationActivity_CR6744;
    }

    private void showValidationResult(Integer stateCode) {
        // Cancelled first in every outcome so the spinner never stays over a message or over the
        // new fragment.
        this.progressDialog.cancel();
        // Tested before the comparison because a failed check still returns 0, which must not be
        // taken as the server's answer.
        if (this.hasError) {
            this.activity.showMessage(this.errorMessage);
        } else if (AppConfig.smsId == stateCode) {
            Bundle localBundle = new Bundle();
            // These arguments tell RechargeSelPackFragment to run as a downgrade with flag D.
            localBundle.putString("rechargeType", "DOWNGRADE");
            localBundle.putString("optionalFlag", "D");
            RechargeSelPackFragment localRechargeSelPackFragment = new RechargeSelPackFragment();
            localRechargeSelPackFragment.setArguments(localBundle);
            FragmentTransaction localFragmentTransaction = this.activity.getFragmentManager().beginTransaction();
            localFragmentTransaction.replace(R.id.frame_container, localRechargeSelPackFragment, "Downgrade");
            // Adding the transaction to the back stack lets Back return to the previous screen.
            localFragmentTransaction.addToBackStack("Downgrade");
            // commitAllowingStateLoss lets the change go through even if the activity saved its
            // state while the check was running. The cost is that the transaction can be lost when
            // the activity is restored.
            localFragmentTransaction.commitAllowingStateLoss();
        } else {
            this.activity.showMessage("Your VC number is not eligible for pack downgrade. Please call 0100-5550100 for more info.");
        }
    }


    protected Integer validateDowngrade(Void...paramVarArgs) {
        // Stays 0 when the server is unreachable or the service throws.
        Integer stateCode = 0;
        if (!this.activity.isServerReachable()) {
            hasError = true;
            errorMessage = activity.getResources().getString(R.string.net_prob_msg);
        }
        else {
            ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
            try {
                stateCode = Integer.valueOf(localZaldelioAccountService.checkVcForDowngrade(AppConfig.smsId));
            }
            catch (ServiceException localServiceException) {
                this.hasError = true;
                errorMessage = (localServiceException.getMessage());
            }
        }
        return stateCode;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return validateDowngrade(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showValidationResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Validating....");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.show();
    }
}
