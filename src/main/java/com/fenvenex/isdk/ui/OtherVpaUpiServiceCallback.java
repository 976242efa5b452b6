/*
 * Receives the InitUPI result when VpaSubmitClickListener pays from the account picked in the
 * spinner. Success goes straight to the payment listener. Failure shows the service-unavailable
 * toast, and an exception while showing it is only logged.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentEventListener;
import com.jalvovik.upi.InitListener;

class OtherVpaUpiServiceCallback implements InitListener {
	final VpaSubmitClickListener owner;
	final PaymentEventListener callback;

	OtherVpaUpiServiceCallback(VpaSubmitClickListener current, PaymentEventListener listener) {
		this.owner = current;
		this.callback = listener;
	}

	@Override
	public void onSuccess() {
		callback.onSuccess();
	}

	@Override
	public void onFailure() {
		try {
			Toast.makeText(this.owner.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Logger.logError("UPIPay::InitUPIService", e.toString());
		}
	}
}
