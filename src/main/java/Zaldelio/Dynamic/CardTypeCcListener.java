/*
 * When its button becomes checked, selects the "CC" payment code with "3D" mode on the payment
 * screen and unchecks the debit, net-banking and wallet radios. This keeps a single option
 * selected, and unchecking does nothing.
 */
package Zaldelio.Dynamic;

import android.widget.CompoundButton;

class CardTypeCcListener implements CompoundButton.OnCheckedChangeListener {
	
	final RechargePaymentActivity activity;

    CardTypeCcListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.dcPaymentCode = "CC";
			activity.threeDPaymentCode = "3D";
			activity.debitRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
		}
	}
}
