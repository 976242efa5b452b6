/*
 * When its button becomes checked, selects the "DC" payment code with "3D" mode and unchecks the
 * credit, net-banking and wallet radios so that only this option stays selected. Unchecking
 * changes nothing.
 */
package Zaldelio.Dynamic;

import android.widget.CompoundButton;

class CardTypeDcListener implements CompoundButton.OnCheckedChangeListener {
	final RechargePaymentActivity activity;

    CardTypeDcListener(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.dcPaymentCode = "DC";
			activity.threeDPaymentCode = "3D";
			activity.creditRadio.setChecked(false);
			activity.netBankingRadio.setChecked(false);
			activity.walletRadio.setChecked(false);
		}
	}
}
