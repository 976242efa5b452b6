/*
 * When UPI is checked, stores UPI payment codes and the ICICI_UPI gateway on the owning fragment,
 * unchecks the other payment options, hides the wallet panel and shows the recharge button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class UpiCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPackFragment owner;

    UpiCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Unchecking does nothing, so the codes from the last checked option remain.
        if (isChecked) {
            owner.paymentCategory = "UPI";
            owner.paymentPeriod = "USRPWD";
            owner.paymentGateway = "ICICI_UPI";

            owner.debitRadio.setChecked(false);
            owner.creditRadio.setChecked(false);
            owner.netBankingRadio.setChecked(false);
            owner.walletRadio.setChecked(false);
            owner.dishWalletRadio.setChecked(false);
            owner.walletLayout.setVisibility(View.GONE);
            owner.rechargeButton.setVisibility(View.VISIBLE);
        }
    }
}
