/*
 * Logs in through LoginActivity2 in the background and, on success, routes the user onward and
 * records device details. requestSubscriber builds a DownloadTarget from the activity's pfx file,
 * pfxPassword and CA certificate, then calls loginV3 with the two string arguments. Service errors
 * set failed and errorMessage. handleSubscriber, on the UI thread, either shows an error dialog or
 * stores the subscriber on the activity. For a valid VC number it starts VcListTask; otherwise it
 * saves the subscriber and goes home. It then saves model, manufacturer and device id to the
 * DeviceRegistration preferences and calls fetchSubscriber.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppPreferences;
import Zaldelio.Dynamic.utilies.DownloadTarget;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

class Login2Task extends AsyncTask {
    final LoginActivity2 activity;
    /**
     * Kept from args[0] so that handleSubscriber can decide whether to take the VcListTask path.
     */
    private String vcNumber = "";
    private String errorMessage;
    private boolean failed;

    Login2Task(LoginActivity2 activity) {
        this.activity = activity;
    }

    protected Subscriber requestSubscriber(String... args) {
        ZaldelioAccountService accountService;
        // args[0] and args[1] are forwarded unchanged to loginV3; args[0] is also kept for the
        // format check later.
        this.vcNumber = args[0];
        accountService = new ZaldelioAccountService();

        try {
            DownloadTarget target = new DownloadTarget();
            target.setFile(activity.getPfxFile());
            System.out.println("alex test client crt path is-->" + target.getFile());
            target.setUrl(activity.pfxPassword);
            // A failure reading the CA certificate is only logged, and login continues with the
            // hash left unset.
            try {
                target.setHash(this.activity.readCaCert());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return accountService.loginV3(args[0], args[1], this.activity.getDeviceInfo(), target, this.activity.context);
        } catch (ServiceException e1) {
            this.failed = true;
            this.errorMessage = e1.getMessage();
            return null;
        }
    }

    protected void handleSubscriber(Subscriber subscriber) {
        if (this.failed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(this.errorMessage).setCancelable(false).setPositiveButton("Ok", new Login2DialogCancelListener(this));
            AlertDialog alert = builder.create();
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (subscriber != null) {
            this.activity.subscriber = null;
            this.activity.subscriber = subscriber;
            this.activity.rememberPasswordCheckBox.setEnabled(true);
            this.activity.loginButton.setEnabled(true);
            this.activity.progressBox.setVisibility(View.GONE);
            // These two fields are read later by GcmRegistrationTask.onGcmRegistered, which copies
            // them into AppConfig.
            this.activity.loginSmsId = this.activity.subscriber.getStateId();
            this.activity.loginVcNo = this.activity.subscriber.getMobileNo();
            Log.i("GCM", "GCM API called  smsID is-->" + this.activity.loginSmsId);
            AppPreferences.getInstance(this.activity.getApplicationContext()).setUserLogin(AppConfig.startTimeSeconds);
            // A VC number in valid format goes through VcListTask, which may find child cards; any
            // other input saves the subscriber directly.
            if (this.activity.isValidFormat(this.vcNumber)) {
                new VcListTask( this.activity, this.activity).execute(new String[]{this.vcNumber, subscriber.getMobileNo()});
            } else {
                this.activity.saveSubscriberAndGoHome(this.activity.subscriber);
            }
            TelephonyManager tm = (TelephonyManager) this.activity.getSystemService("phone");
            // getDeviceId needs the phone-state permission, and is refused to ordinary apps on
            // Android 10 and later (null then); the result is stored for the GCM device
            // registration.
            String strCellIMEINo = null;
            try {
                strCellIMEINo = tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            String strCellMODELNo = Build.MODEL;
            String strCellMFRName = Build.MANUFACTURER;
            // commit writes synchronously before fetchSubscriber runs; GcmRegistrationTask reads
            // these keys back.
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE).edit();
            editor.putString("CellIMEINo", strCellIMEINo);
            editor.putString("CellMODELNo", strCellMODELNo);
            editor.putString("CellMFRName", strCellMFRName);
            editor.commit();
            this.activity.fetchSubscriber();
        } else {
            this.activity.showMessage("Please enter proper VC No. or Mobile no.");
            this.activity.rememberPasswordCheckBox.setEnabled(false);
        }
        // This repeats after every branch, including the error dialog and the invalid-input
        // message, so the button and progress box are reset on each outcome.
        this.activity.loginButton.setEnabled(true);
        this.activity.progressBox.setVisibility(View.GONE);
    }

    protected Object doInBackground(Object... args) {
        // Expects at least two String arguments; fewer throw ArrayIndexOutOfBoundsException on the
        // background thread.
        return requestSubscriber((String) args[0], (String) args[1]);
    }

    protected void onPostExecute(Object result) {
        handleSubscriber((Subscriber) result);
    }
}
