/*
 * Signs a subscriber in from LoginActivity's VC number and password fields in the background,
 * using a DownloadTarget whose url and hash are set to empty strings. On success, the subscriber's
 * details are copied into AppConfig and saved through saveSubscriberPrefs, and LoginActivity is
 * replaced by MyacInfoActivity. A service error shows a dialog, and a null result shows an input
 * message.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.DownloadTarget;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;

class LoginTask extends AsyncTask {
    final LoginActivity activity;
    private String errorMessage;
    private boolean failed;

    LoginTask(LoginActivity activity) {
        this.activity = activity;
    }

    protected Subscriber requestLogin(Void... nothing) {
        ZaldelioAccountService accountService = new ZaldelioAccountService();
        try {
            DownloadTarget target = new DownloadTarget();
            target.setUrl("");
            target.setHash("");
            // The input fields are read on the background thread, and both values are trimmed
            // before they are sent.
            return accountService.loginV3(this.activity.vcNumberInput.getText().toString().trim(), this.activity.passwordInput.getText().toString().trim(), this.activity.getDeviceInfo(), target, this.activity.context);
        } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
            return null;
        }
    }

    protected void handleLogin(Subscriber subscriber) {
        if (this.failed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(this.errorMessage).setCancelable(false).setPositiveButton("Ok", new LoginDialogCancelListener(this));
            AlertDialog alert = builder.create();
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (subscriber != null) {
            this.activity.loginButton.setEnabled(true);
            this.activity.loadProgressBox.setVisibility(View.GONE);
            // Mapping as the code stands: getMobileNo feeds vcNo, getEmail feeds subscriberName
            // and getStatus feeds mobileNo. Any of these getters returning null makes trim throw.
            AppConfig.vcNo = subscriber.getMobileNo().trim();
            AppConfig.subscriberName = subscriber.getEmail().trim();
            AppConfig.mobileNo = subscriber.getStatus().trim();
            AppConfig.smsId = subscriber.getStateId();
            this.activity.saveSubscriberPrefs();
            // Navigation happens only after the preferences are saved, and finish removes
            // LoginActivity from the back stack.
            this.activity.navigateTo(this.activity, MyacInfoActivity.class);
            this.activity.finish();
        } else {
            this.activity.showMessage("Please enter proper VC No. or Mobile no.");
        }
        // This runs on every outcome, so the button and progress box are reset even after the
        // error dialog.
        this.activity.loginButton.setEnabled(true);
        this.activity.loadProgressBox.setVisibility(View.GONE);
    }

    protected Object doInBackground(Object... args) {
        return requestLogin();
    }

    protected void onPostExecute(Object result) {
        handleLogin((Subscriber) result);
    }
}
