/*
 * Forwards the InitUPI result on the Other VPA path. Success calls the payment listener held by
 * OtherVpaAccountsCallback; failure shows the service-unavailable toast in the submit listener's
 * context.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.jalvovik.upi.InitListener;

class OtherVpaUpiInitCallback implements InitListener {
	final OtherVpaAccountsCallback owner;

	OtherVpaUpiInitCallback(OtherVpaAccountsCallback accountsCallback) {
		this.owner = accountsCallback;
	}

	@Override
	public void onSuccess() {
		owner.callback.onSuccess();
	}

	@Override
	public void onFailure() {
		try {
			Toast.makeText(this.owner.owner.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Logger.logError("UPIPay::InitUPIService", e.toString());
		}
	}
}
