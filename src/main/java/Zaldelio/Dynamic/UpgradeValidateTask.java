/*
 * Runs a downgrade check for AppConfig.smsId behind a progress dialog and, when the check passes,
 * opens RechargeSelPackFragment in downgrade mode. onPreExecute creates and shows the dialog, and
 * doInBackground calls ZaldelioAccountService.checkVcForDowngrade. onPostExecute cancels the
 * dialog before reacting. Failures surface through hasError and errorMessage as an alert from
 * OldBaseNavigationActivity.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

/**
 * Asks the server whether the VC in smsId may be downgraded, behind a spinner dialog.
 */
class UpgradeValidateTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Created in onPreExecute and cancelled in onPostExecute; AsyncTask's call order means it
         * exists by then.
         */
        private ProgressDialog progressDialog;
        private boolean hasError = false;
        private String errorMessage;

         final OldBaseNavigationActivity activity;

        UpgradeValidateTask(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Starts at 0 so the error paths still return a value; onPostExecute checks hasError
            // before comparing it.
            Integer result = 0;

            // No request is made when the server is unreachable, and the net_prob_msg string is
            // then shown as an alert.
            if (!activity.isServerReachable()) {
                hasError = true;
                errorMessage = activity.getResources().getString(R.string.net_prob_msg);
            } else {
                ZaldelioAccountService service = new ZaldelioAccountService();
                try {
                    // The result is compared with smsId afterwards; equality means the
                    // downgrade is allowed.
                    result =  service.checkVcForDowngrade(AppConfig.smsId);
                    return result;
                } catch (ServiceException ex) {
                    hasError = true;
                    errorMessage = ex.getMessage();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            progressDialog.cancel();
            if(hasError){
                activity.showAlert(errorMessage);
            }else{
                // Example: smsId of 12 and a result of 12 opens the downgrade screen; any
                // other value shows the refusal message.
                if (AppConfig.smsId == result) {
                    // The bundle tells RechargeSelPackFragment that the recharge type is UPGRADE
                    // with optionalFlag D.
                    Bundle bundle = new Bundle();
                    bundle.putString("rechargeType", "UPGRADE");
                    bundle.putString("optionalFlag", "D");   //D- downgrade

                    Fragment fragment = new RechargeSelPackFragment();
                    fragment.setArguments(bundle);
                    // Replacing the fragment in frame_container swaps the current screen. The
                    // drawer list, title and drawer are then synced to position 5 and
                    // sectionTitles[5] so the navigation state matches.
                    activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commit();

                    activity.navList.setItemChecked(5, true);
                    activity.navList.setSelection(5);
                    activity.setTitle(activity.sectionTitles[5]);
                    activity.drawerLayout.closeDrawer(activity.navList);

                } else {
                    activity.showMessage("This VC is not allowed for downgrade.");
                }
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Validating....");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
        }
    }
