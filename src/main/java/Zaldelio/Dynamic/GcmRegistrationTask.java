/*
 * Registers the device with Google Cloud Messaging in the background, then passes the token on for
 * device registration. registerGcm creates the GoogleCloudMessaging instance on the activity if
 * needed and stores the returned token in activity.registrationId. onGcmRegistered then runs on
 * the UI thread: it hands that token to NotificationTokenStore and copies the login SMS id and VC
 * number into AppConfig. When the store returns true, it reads the device details that Login2Task
 * saved in the DeviceRegistration preferences and calls DeviceRegistrar. onGcmRegistered does not
 * use the string that registerGcm returns.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.Notification.NotificationTokenStore;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegistrationTask extends AsyncTask {
    final LoginActivity2 activity;

    GcmRegistrationTask(LoginActivity2 activity) {
        this.activity = activity;
    }

    protected String registerGcm(Void... nothing) {
        try {
            // The instance is created once and kept on the activity, so later runs reuse it.
            if (this.activity.gcmHelper == null) {
                this.activity.gcmHelper = GoogleCloudMessaging.getInstance(this.activity.getApplicationContext());
            }
            // Blocking network call, allowed here only because this runs on the background thread;
            // the token is kept in activity.registrationId.
            this.activity.registrationId = this.activity.gcmHelper.register(AppConfig.gcmSenderId);
            String info = "Device registered, registration ID=" + this.activity.registrationId;
            Log.i("GCM", info);
            return info;
        } catch (IOException ex) {
            // On failure activity.registrationId keeps its old value, which onGcmRegistered still passes
            // to the token store.
            return "Error :" + ex.getMessage();
        }
    }

    protected void onGcmRegistered(String regInfo) {
        // The boolean returned here decides whether the DeviceRegistrar call below happens.
        boolean tokenFlag = NotificationTokenStore.updateRegistrationToken(this.activity, this.activity.registrationId);
        Log.i("GCM", "GCM tokenFlag flag is-->" + tokenFlag + "smsID is-->" + this.activity.loginSmsId);
        // These globals are set whether or not the token store accepted the token.
        AppConfig.smsId = this.activity.loginSmsId;
        AppConfig.vcNo = this.activity.loginVcNo;
        if (tokenFlag) {
            Log.i("GCM", "GCM API called tokenFlag flag is-->" + tokenFlag);
            SharedPreferences prefs = this.activity.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
            // A key that was never written reads as an empty string. CellIMEINo, CellMODELNo and
            // CellMFRName are written by Login2Task.handleSubscriber.
            String regId = prefs.getString("DeviceRegistrationID", "");
            String strCellIMEINo = prefs.getString("CellIMEINo", "");
            String strCellMODELNo = prefs.getString("CellMODELNo", "");
            String strCellMFRName = prefs.getString("CellMFRName", "");
            AppConfig.imeiNo = strCellIMEINo;
            Log.i("GCM", "GCM API called loginActivity strCellIMEINo is-->" + strCellIMEINo + "and strCellMODELNo is-->" + strCellMODELNo + "and strCellMFRName is-->" + strCellMFRName);
            // The registration id sent here comes from the preferences, not from
            // activity.registrationId, and DeviceRegistrar gets null as its second argument.
            new DeviceRegistrar(this.activity, null).registerDevice(regId, strCellIMEINo, strCellMODELNo, strCellMFRName);
        }
    }

    protected Object doInBackground(Object... args) {
        return registerGcm();
    }

    protected void onPostExecute(Object result) {
        onGcmRegistered((String) result);
    }
}
