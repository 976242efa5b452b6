/*
 * Sends the old and new passwords to the account service in the background while the activity's
 * loading box is shown. On success the server's reply appears in a dialog whose Ok button logs the
 * user out through ReloginOnClickListener. On failure the error message is shown instead. The box
 * is hidden in both cases.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

class PasswordChangeTask
        extends AsyncTask<String, Void, String> {

    final ChangePasswordActivity activity;
    private boolean hasError;
    private String errorMessage;
    private LinearLayout loadingBox;

    PasswordChangeTask(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    private void onPasswordChanged(String paramString) {
        if (this.hasError) {
            this.activity.showMessage(errorMessage);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // The dialog is cancelable, so closing it with Back skips the relogin step; only Ok
            // clears the session.
            builder.setMessage(paramString).setCancelable(true).setPositiveButton("Ok", new ReloginOnClickListener(this));
            AlertDialog localAlertDialog = builder.create();
            try {
                localAlertDialog.show();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
        this.loadingBox.setVisibility(View.GONE);
    }

    protected String changePassword(String... paramVarArgs) {
        String str = null;
        ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
        try {
            // Index 0 is the old password and index 1 the new one, in the order
            // ChangePasswordClickListener builds the array.
            str = localZaldelioAccountService.changePassword(paramVarArgs[0], paramVarArgs[1]);
        } catch (ServiceException localServiceException) {
            this.hasError = true;
            this.errorMessage = localServiceException.getMessage();
        } catch (Exception localException) {
            this.hasError = true;
            this.errorMessage = localException.getMessage();
        }
        return str;
    }

    @Override
    protected String doInBackground(String... params) {
        return changePassword(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onPasswordChanged(result);
    }

    @Override
    protected void onPreExecute() {
        this.loadingBox = ((LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox));
        this.loadingBox.setVisibility(View.VISIBLE);
    }
}
