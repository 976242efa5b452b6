/*
 * When its button becomes checked, selects the "NB" code with "USRPWD" mode and unchecks the
 * debit, credit and wallet radios so that only net banking stays selected. Unchecking does
 * nothing.
 */
package Zaldelio.Dynamic;

import android.widget.CompoundButton;

class NetBankingListener implements CompoundButton.OnCheckedChangeListener {
	final RechargePaymentActivity activity;

    NetBankingListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.dcPaymentCode = "NB";
			activity.threeDPaymentCode = "USRPWD";
			activity.debitRadio.setChecked(false);
			activity.creditRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
		}
	}
}
