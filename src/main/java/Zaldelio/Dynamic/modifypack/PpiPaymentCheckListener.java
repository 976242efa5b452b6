/*
 * When its button becomes checked, sets the owner's payment category, period and gateway to fixed
 * PPI values, unchecks the four other payment radio buttons, hides the wallet layout and shows the
 * recharge button. Unchecking changes nothing, so the three fields keep whatever values they last
 * held.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class PpiPaymentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPackFragment owner;

    PpiPaymentCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        if (isChecked) {
            owner.paymentCategory = "PPI";
            owner.paymentPeriod = "USRPWD";
            owner.paymentGateway = "ONE97";

            owner.debitRadio.setChecked(false);
            owner.creditRadio.setChecked(false);
            owner.netBankingRadio.setChecked(false);
            owner.iciciRadio.setChecked(false);
            owner.walletLayout.setVisibility(View.GONE);
            owner.rechargeButton.setVisibility(View.VISIBLE);
        }
    }
}
