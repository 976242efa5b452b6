/*
 * Checks in the background whether the subscriber may downgrade their pack and, if so, opens
 * RechargeSelPackFragment in downgrade mode. onPreExecute shows a spinner dialog, doInBackground
 * checks reachability and asks ZaldelioAccountService using AppConfig.smsId, and onPostExecute
 * closes the spinner and shows an error, opens the fragment, or shows a not-eligible message.
 * Errors pass from the background step to the UI step through hasError and errorMessage.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

class DowngradeCheckTask extends AsyncTask<Void, Void, Integer> {
    final BaseNavigationActivity activity;
    private boolean hasError=false;
    private String errorMessage;

    private ProgressDialog progressDialog;

    DowngradeCheckTask(BaseNavigationActivity activity) {
        this.activity=activity;
    }
    @Override
    protected Integer doInBackground(Void... params) {

        // Stays 0 on any failure; the error path never reads it because hasError is checked first.
        Integer result=0;

        if(!activity.isServerReachable()){
            hasError=true;
            errorMessage=activity.getResources().getString(R.string.net_prob_msg);

        }else {
            ZaldelioAccountService accountService = new ZaldelioAccountService();
            try {
                result = accountService.checkVcForDowngrade(AppConfig.smsId);
            } catch (ServiceException se) {
                hasError = true;
                errorMessage = se.getMessage();
            }
        }
        return  result;
    }

    protected void onPostExecute(Integer result) {

        onEligibilityResult(result);

    }

    protected void onEligibilityResult(Integer eligibility){

        // progressDialog is only created in onPreExecute, so this task must be started with
        // execute() for it to be non-null here.
        progressDialog.cancel();
        if (hasError) {
            activity.showMessage(errorMessage);
        }else {
            // Eligible only when the returned value equals smsId, which is also the value
            // sent in the request.
            if(AppConfig.smsId == eligibility) {

                Bundle args = new Bundle();
                args.putString("rechargeType","DOWNGRADE");
                args.putString("optionalFlag","D");
                Fragment instance = new RechargeSelPackFragment();
                instance.setArguments(args);

                FragmentManager fragmentManager = activity.getFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Replaces whatever fills frame_container and records the step under "Downgrade",
                // so Back returns to the previous fragment.
                transaction.replace(R.id.frame_container, instance, "Downgrade");
                transaction.addToBackStack("Downgrade");
                // Unlike commit(), this doesn't throw when the activity state is already saved, as
                // when the check ends after the activity paused; such a transaction may be lost on
                // restore.
                transaction.commitAllowingStateLoss();

            }else{

                activity.showMessage("Your VC number is not eligible for pack downgrade. Please call 0000-0000000 for more info.");

            }
        }
    }

    @Override
    protected void onPreExecute(){

        super.onPreExecute();

        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Validating....");
        progressDialog.setIndeterminate(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

    }

}
