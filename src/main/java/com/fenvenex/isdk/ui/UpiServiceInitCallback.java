/*
 * Receives the InitUPI result when SavedVpaPayment pays from a matched account with a listed
 * suffix. Success goes to the passed-in listener. Failure shows the service-unavailable toast in
 * the owner's context, and an exception while showing it is only logged.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentEventListener;
import com.jalvovik.upi.InitListener;

class UpiServiceInitCallback implements InitListener {
	final SavedVpaPayment owner;
	final PaymentEventListener callback;

	UpiServiceInitCallback(SavedVpaPayment ctx, PaymentEventListener passedInCallback) {
		this.owner = ctx;
		this.callback = passedInCallback;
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
