/*
 * Checks with the server whether the current VC may have its pack downgraded, with a spinner shown
 * meanwhile. onPreExecute shows the progress dialog, doInBackground runs validateDowngrade off the
 * UI thread, and onPostExecute passes its code to showValidationResult. That method closes the
 * dialog and then shows an error, opens the downgrade pack screen or says the VC is not eligible.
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

class ItzDowngradeCheckTask
        extends AsyncTask<Void, Void, Integer> {

    final BaseNavigationActivity_ITZ activity;

    /**
     * Set on the background thread by validateDowngrade and read on the UI thread afterwards;
     * AsyncTask makes those writes visible to onPostExecute.
     */
    private boolean hasError = false;
    private String errorMessage;
    private ProgressDialog progressDialog;

    ItzDowngradeCheckTask(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    /**
     * An error takes priority. Only a code equal to AppConfig.smsId opens the downgrade pack
     * screen; anything else gets the ineligible message.
     */
    private void showValidationResult(Integer paramInteger) {
        // The dialog is made in onPreExecute, so this relies on that having run first.
        this.progressDialog.cancel();
        if (this.hasError) {
            this.activity.showMessage(this.errorMessage);
        } else if (AppConfig.smsId == paramInteger) {
            Bundle localBundle = new Bundle();
            localBundle.putString("rechargeType", "DOWNGRADE");
            localBundle.putString("optionalFlag", "D");
            RechargeSelPackFragment localRechargeSelPackFragment = new RechargeSelPackFragment();
            localRechargeSelPackFragment.setArguments(localBundle);
            FragmentTransaction localFragmentTransaction = this.activity.getFragmentManager().beginTransaction();
            // Added to the back stack under "Downgrade", so Back returns to the screen shown
            // before; commitAllowingStateLoss lets the commit go through without throwing even if
            // the activity state was already saved when the task ends.
            localFragmentTransaction.replace(R.id.frame_container, localRechargeSelPackFragment, "Downgrade");
            localFragmentTransaction.addToBackStack("Downgrade");
            localFragmentTransaction.commitAllowingStateLoss();
        } else {
            this.activity.showMessage("Your VC number is not eligible for pack downgrade. Please call 0100-5550100 for more info.");
        }
    }

    protected Integer validateDowngrade(Void... paramVarArgs)
    {
        // Stays 0 when the server is unreachable or the call fails; hasError then decides the
        // outcome before this code is looked at.
        Integer stateCode = 0;
        if (!this.activity.isServerReachable())
        {
            this.hasError = true;
            this.errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
        }
        else {
            ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
            try {
                stateCode = Integer.valueOf(localZaldelioAccountService.checkVcForDowngrade(AppConfig.smsId));
            }
            catch (ServiceException localServiceException)
            {
                this.hasError = true;
                this.errorMessage = localServiceException.getMessage();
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
    protected void onPreExecute()
    {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.activity);
        this.progressDialog.setMessage("Validating....");
        this.progressDialog.setIndeterminate(false);
        // 0 is ProgressDialog.STYLE_SPINNER.
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.show();
    }
}
