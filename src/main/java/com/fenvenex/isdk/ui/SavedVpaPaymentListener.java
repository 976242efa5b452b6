package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.PasswordCallback;

/**
 * Pays from the saved VPA the payment was started with, and its default account, once the payer
 * is ready: PaymentOutcomeListener reports the result.
 */
class SavedVpaPaymentListener extends SelectedAccountPaymentListener {
	final SavedVpaPayment owner;

	SavedVpaPaymentListener(SavedVpaPayment savedVpaPayment) {
		super(savedVpaPayment.context);
		this.owner = savedVpaPayment;
	}

	@Override
	PasswordCallback outcome() {
		return new PaymentOutcomeListener(this);
	}
}
