/*
 * Handles a payment outcome for SavedVpaPaymentListener and reaches the context through that
 * listener's own owner. Success reports the order id, reference, status and active wallet. An
 * error shows a toast and selects the confirm-code step. Both paths call finish(), so the context
 * must be an Activity.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.PasswordCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class PaymentOutcomeListener implements PasswordCallback {
	final SavedVpaPaymentListener owner;

	PaymentOutcomeListener(SavedVpaPaymentListener listener) {
		this.owner = listener;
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
		// Only null is replaced; unlike the OtherVpa listeners, an empty message is kept.
		if (str == null) {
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
