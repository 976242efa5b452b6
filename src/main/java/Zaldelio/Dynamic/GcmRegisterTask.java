/*
 * Registers the device with Google Cloud Messaging and then reports the device to the backend.
 * doInBackground calls registerWithGcm, which creates the activity's GCM client on first use and
 * stores the registration ID in activity.gcmRegId. onPostExecute calls sendRegistrationDetails,
 * which hands that ID to NotificationTokenStore. When that call returns true, it sends the saved
 * device details through DeviceRegistrar. The two steps share data through fields on the activity
 * rather than through the task result.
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

    class GcmRegisterTask extends AsyncTask<Void, Void, String> {
        final BaseNavigationActivity activity;

        GcmRegisterTask(BaseNavigationActivity activity) {
            this.activity = activity;
        }

        /**
         * Runs on the background thread. On an IOException, gcmRegId keeps its previous value
         * and only the returned message reports the error.
         */
        protected String registerWithGcm(final Void... params) {
            String msg = "";
            try {
                final BaseNavigationActivity activity = this.activity;
                // The client is created once and kept on the activity, so later runs of the task
                // reuse it.
                if (activity.gcmClient == null) {
                    activity.gcmClient = GoogleCloudMessaging.getInstance(this.activity.getApplicationContext());
                }

                // AppConfig.gcmSenderId is passed as the GCM sender ID.
                final String SENDER_ID = AppConfig.gcmSenderId;
                activity.gcmRegId = activity.gcmClient.register(SENDER_ID);
                msg = "Device registered, registration ID=" + activity.gcmRegId;
                Log.i("GCM", msg);
            } catch (IOException ex) {
                msg = "Error :" + ex.getMessage();
            }
            return msg;
        }

        /**
         * The result string is ignored; the token used is the one stored in activity.gcmRegId.
         */
        protected void sendRegistrationDetails(final String result) {
            final BaseNavigationActivity actvity = this.activity;
            // The boolean returned here decides whether the backend call happens; on false nothing
            // is sent.
            boolean tokenFlag = NotificationTokenStore.updateRegistrationToken(actvity
                    ,actvity.gcmRegId);

            Log.i("GCM", "GCM tokenFlag flag is-->" + tokenFlag +
                    "smsID is-->" + AppConfig.smsId);
            if (tokenFlag) {
                final SharedPreferences prefs = this.activity
                        .getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
                // The ID sent comes from the DeviceRegistrationID preference, not from
                // activity.gcmRegId. Each value falls back to an empty string when its key is
                // absent, and registerDevice is still called with those values.
                final String regId = prefs.getString("DeviceRegistrationID", "");
                final String strCellIMEINo = prefs.getString("CellIMEINo", "");
                final String strCellMODELNo = prefs.getString("CellMODELNo", "");
                final String strCellMFRName = prefs.getString("CellMFRName", "");

                Log.i("GCM", "GCM API called home activtry strCellIMEINo is-->" +
                        strCellIMEINo + "and strCellMODELNo is-->" + strCellMODELNo +
                        "and strCellMFRName is-->" + strCellMFRName);
                final DeviceRegistrar objDeviceRegistrar = new
                        DeviceRegistrar(this.activity, null);
                objDeviceRegistrar.registerDevice(regId, strCellIMEINo, strCellMODELNo, strCellMFRName);
            }
        }

        @Override
        protected String doInBackground(final Void... params) {
            return registerWithGcm(params);
        }

        @Override
        protected void onPostExecute(final String result) {
            sendRegistrationDetails(result);
        }
}
