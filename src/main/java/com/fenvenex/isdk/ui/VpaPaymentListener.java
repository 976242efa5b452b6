package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;
import com.jalvovik.upi.InitUPI;

/**
 * Pays from the VPA and account chosen on the UPI checkout form once the payer is ready:
 * PaymentOutcomeHandler reports the result.
 */
class VpaPaymentListener implements PaymentEventListener {
	final VpaSubmitClickListener owner;

	VpaPaymentListener(VpaSubmitClickListener submitClickListener) {
		this.owner = submitClickListener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String result) {
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onCompromised() {
	}

	@Override
	public void onResult(String code, String message) {
		if (message != null && message.trim().length() > 0) {
			Toast.makeText(this.owner.context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * An account at the SDK's own bank is paid pre-approved (no UPI PIN) in the wallet session the
	 * login just opened. Any other account asks the UPI library for the PIN first (flow 3).
	 */
	@Override
	public void onSuccess() {
		try {
			if (OrderSession.getSelectedAccount().getIfsc().toLowerCase().startsWith("icic0")) {
				UpiRequestFlow.makeUpiPayment(this.owner.context, null, OrderSession.getRemarks(), CustomerSession.getCustomerId(), new PaymentOutcomeHandler(this));
			} else {
				InitUPI.setFlowType(3);
				InitUPI.fetchListKeys(this.owner.context, NoAuthSessionData.getNoAuthSession(), NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), null, OrderSession.getSelectedAccount().getAccountId(), SdkUtils.findAccountName(OrderSession.getMerchantId()), new PaymentOutcomeHandler(this));
			}
		} catch (Exception e) {
			Logger.logError("Error Occured in UPIPay::makePayment : ", e.toString());
		}
	}

	@Override
	public void onAccountMatched() {
	}

	@Override
	public void onPending() {
	}

	@Override
	public void onTimeout() {
	}

	@Override
	public void onRetry() {
	}
}
