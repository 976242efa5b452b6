/*
 * Receives the lookup result that VpaSubmitClickListener requests for a handle outside the three
 * listed suffixes. An error shows a toast, and a timeout shows the service-unavailable toast.
 * onDismiss starts a collect request for the VPA, and OtherVpaResultListener handles its outcome.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PendingValueHolder;
import com.fenvenex.isdk.SessionCallback;
import com.fenvenex.isdk.UpiRequestFlow;

class OtherVpaCheckListener implements SessionCallback {
	final String vpa;
	final VpaSubmitClickListener owner;

	OtherVpaCheckListener(VpaSubmitClickListener submitClickListener, String vpa) {
		this.owner = submitClickListener;
		this.vpa = vpa;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String message) {
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onError(String str) {
		// A null or blank message is replaced by the not-available text.
		Toast.makeText(this.owner.context, (str == null || str.trim().length() <= 0) ? "Entered VPA is not Available" : str, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCompromised() {
	}

	@Override
	public void onDismiss() {
		try {
			// The VPA is stored in PendingValueHolder, which the submit just reset, and the
			// request reads it back from that holder.
			PendingValueHolder.setPendingValue(vpa);
			UpiRequestFlow.requestCollectPayment(
					this.owner.context, PendingValueHolder.getPendingValue(),
					OrderSession.getRemarks(),
					new OtherVpaResultListener(this));
		} catch (Exception e) {
			Logger.logError("OtherVPAPay::submit : ", e.toString());
		}
	}

	@Override
	public void onTimeout() {
		Toast.makeText(this.owner.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
	}
}
