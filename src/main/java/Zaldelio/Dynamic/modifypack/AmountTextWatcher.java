/*
 * Shows the monthly-price label only while the amount field holds the subscriber's existing amount
 * rounded to a whole number, and hides it otherwise. The reference value is rebuilt just before
 * each edit of the fragment's amount field, and the field's text is compared with it after the
 * edit.
 */
package Zaldelio.Dynamic.modifypack;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class AmountTextWatcher implements TextWatcher {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;
	String previousText = "";
	String currentText = "";
	
	AmountTextWatcher(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Math.round on a double yields a long, so an existingAmount of 299.6 becomes "300" with
		// no decimal part and matches a whole-number entry.
		previousText = "" + Math.round(Double.parseDouble("" + instantRechargePaymentFragment.existingAmount));
	}

	@Override
	public void afterTextChanged(Editable s) {
		currentText = instantRechargePaymentFragment.amountInput.getText().toString();
		System.out.println("##Total Price: " + previousText + "& Price:" + currentText);
		// Exact string match: with the reference "300", typing "300" shows the label, while
		// "300.0" or "30" hides it.
		if (currentText.equals(previousText)) {
			instantRechargePaymentFragment.monthlyPrice.setVisibility(View.VISIBLE);
		} else {
			instantRechargePaymentFragment.monthlyPrice.setVisibility(View.GONE);
		}

	}
}
