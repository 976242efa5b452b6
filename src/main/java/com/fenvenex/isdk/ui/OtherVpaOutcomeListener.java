/*
 * Handles the outcome of the collect request started by OtherVpaCheckCallback. Success reports the
 * order id, reference, status and active wallet to the flow listener. An error shows a toast and
 * selects the confirm-code step. Both paths finish the SavedVpaPayment context two owners up,
 * which must be an Activity.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OtpCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class OtherVpaOutcomeListener implements OtpCallback {
	final OtherVpaCheckCallback owner;

	OtherVpaOutcomeListener(OtherVpaCheckCallback ctx) {
		this.owner = ctx;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String message) {

	}

	@Override
	public void onSuccess(String status, String reference) {
		UpiRequestFlow.getFlowListener().onFormResult(
				OrderData.getOrderId(), reference, status, ISDKScreens.activeWallet);
		((Activity) this.owner.owner.context).finish();
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onError(String str) {
		// Null and empty messages both fall back to the service-unavailable text.
		if (str == null || str.length() <= 0) {
			str = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
		}
		Toast.makeText(this.owner.owner.context, str, Toast.LENGTH_LONG).show();
		UpiRequestFlow.getFlowListener().onSelect(
				AppConstants.STEP_CONFIRM_CODE);
		((Activity) this.owner.owner.context).finish();
	}

	@Override
	public void onCompromised() {

	}
}
