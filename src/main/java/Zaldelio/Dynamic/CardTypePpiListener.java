/*
 * When its button becomes checked, selects the "PPI" code with "USRPWD" mode instead of "3D" and
 * unchecks the debit, credit and net-banking radios. The wallet radio is left alone because this
 * listener stands for that choice.
 */
package Zaldelio.Dynamic;

import android.widget.CompoundButton;

class CardTypePpiListener implements CompoundButton.OnCheckedChangeListener {
	
	final RechargePaymentActivity activity;

    CardTypePpiListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.dcPaymentCode = "PPI";
			activity.threeDPaymentCode = "USRPWD";
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
		}
	}
}
