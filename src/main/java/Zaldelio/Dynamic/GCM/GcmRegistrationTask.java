/*
 * Registers the device with GCM off the UI thread using AppConfig.gcmSenderId and stores the
 * client and registration id on the activity. It then shows the outcome text in the activity's
 * regIdField.
 */
package Zaldelio.Dynamic.GCM;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

/**
 * Registers this device for GCM messages and shows the result.
 */
class GcmRegistrationTask extends AsyncTask<Void, Void, String> {

	final GCMMainActivity activity;

	GcmRegistrationTask(GCMMainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... nothing) {
		String msg = "";
			try {
				// Created lazily and kept on the activity, so later tasks reuse the same client.
				if (activity.gcm == null) {
					activity.gcm = GoogleCloudMessaging.getInstance(activity.getApplicationContext());
				}
				activity.regId = activity.gcm.register(AppConfig.gcmSenderId);
				msg = "Device registered, registration ID=" + activity.regId;
				Log.i("GCM", msg);
			} catch (IOException ex) {
				// An IOException becomes the displayed text, and regId keeps its earlier value.
				msg = "Error :" + ex.getMessage();
			}
		return msg;
	}

	@Override
	protected void onPostExecute(String msg) {
		activity.regIdField.setText(msg + "\n");
	}

}
