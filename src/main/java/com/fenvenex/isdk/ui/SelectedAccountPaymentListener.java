package com.fenvenex.isdk.ui;

import android.content.Context;
import android.widget.Toast;

import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PasswordCallback;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;
import com.jalvovik.upi.InitUPI;

/**
 * Pays from OrderSession's VPA and selected account once the payer is ready: outcome() reports
 * the result. VpaPaymentListener and SavedVpaPaymentListener differ only in the screen they serve.
 */
abstract class SelectedAccountPaymentListener implements PaymentEventListener {
	final Context context;

	SelectedAccountPaymentListener(Context context) {
		this.context = context;
	}

	/** A new callback that reports the payment's result and closes the screen. */
	abstract PasswordCallback outcome();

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
		// A null, empty or whitespace-only message shows nothing. The code is never used.
		if (message != null && message.trim().length() > 0) {
			Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * An account at the SDK's own bank is paid pre-approved (no UPI PIN) in the wallet session the
	 * login just opened. Any other account asks the UPI library for the PIN first (flow 3).
	 */
	@Override
	public void onSuccess() {
		try {
			// The IFSC prefix is matched ignoring case. A missing selected account or IFSC throws,
			// is only logged below, and no payment starts.
			if (OrderSession.getSelectedAccount().getIfsc().toLowerCase().startsWith("icic0")) {
				UpiRequestFlow.makeUpiPayment(this.context, null, OrderSession.getRemarks(), CustomerSession.getCustomerId(), outcome());
			} else {
				// Flow 3 is set first, before the keys are fetched for the selected account.
				InitUPI.setFlowType(3);
				InitUPI.fetchListKeys(this.context, NoAuthSessionData.getNoAuthSession(), NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), null, OrderSession.getSelectedAccount().getAccountId(), SdkUtils.findAccountName(OrderSession.getMerchantId()), outcome());
			}
		} catch (Exception e) {
			// Any failure is only logged; nothing here reports it to the payer.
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
