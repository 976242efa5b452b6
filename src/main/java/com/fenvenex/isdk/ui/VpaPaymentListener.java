package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.PasswordCallback;

/**
 * Pays from the VPA and account chosen on the UPI checkout form once the payer is ready:
 * PaymentOutcomeHandler reports the result.
 */
class VpaPaymentListener extends SelectedAccountPaymentListener {
	final VpaSubmitClickListener owner;

	VpaPaymentListener(VpaSubmitClickListener submitClickListener) {
		super(submitClickListener.context);
		this.owner = submitClickListener;
	}

	@Override
	PasswordCallback outcome() {
		// Builds a new PaymentOutcomeHandler per call. SavedVpaPaymentListener uses
		// PaymentOutcomeListener instead.
		return new PaymentOutcomeHandler(this);
	}
}
