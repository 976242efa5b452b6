/*
 * Registers the device with the entered registration code through ZaldelioAccountService. On
 * success it saves the subscriber's details and moves to MyacInfoActivity. The background step
 * sends the activity's device details along with the code, and errors travel through failed and
 * errorMessage. A null subscriber without an error asks for a proper code.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class SubscriberLookupTask extends AsyncTask<String, Void, Subscriber> {

	private boolean failed;
	private String errorMessage;
	final RegisterActivity activity;

	SubscriberLookupTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Subscriber doInBackground(String... params) {
		return this.fetchSubscriber(params);
	}

	// can use UI thread here
	@Override
	protected void onPostExecute(Subscriber subscriber) {
		this.handleSubscriber(subscriber);
	}

	protected Subscriber fetchSubscriber(String... params) {

		Subscriber subscriber = null;
		ZaldelioAccountService accountService = new ZaldelioAccountService();
		try {
			// get the device details
			String[] deviceDetails = this.activity.getDeviceDetails();

			// get the subscriber information
			subscriber = accountService.registerV2(params[0], deviceDetails);

		} catch (ServiceException e) {
			this.failed = true;
			this.errorMessage = e.getMessage();
		}

		return subscriber;
	}

	protected void handleSubscriber(Subscriber subscriber) {
		if (this.failed) {
			this.activity.showMessage(this.errorMessage);
		} else if (subscriber != null) {
			this.activity.registerButton.setEnabled(true);
			this.activity.loadProgressBox.setVisibility(View.GONE);

			// Copies four subscriber fields into AppConfig statics that other tasks read, such as
			// vcNo sent by SchemeListTask and OfferListTask; the three trimmed getters must return
			// non-null.
			AppConfig.vcNo = subscriber.getMobileNo().trim();
			AppConfig.subscriberName = subscriber.getEmail().trim();
			AppConfig.mobileNo = subscriber.getStatus().trim();
			AppConfig.smsId = subscriber.getStateId();

			// save the subscriber prefs
			this.activity.saveSubscriberPrefs();
			this.activity.navigateTo(this.activity, MyacInfoActivity.class);

			// Finishing after the navigation keeps the registration screen off the back stack.
			this.activity.finish();
		} else {
			this.activity.showMessage("Please enter proper Registration code.");
			this.activity.registerButton.setEnabled(true);
		}
		// Hides the box for every branch, including the success branch that already hid it.
		this.activity.loadProgressBox.setVisibility(View.GONE);
	}

}
