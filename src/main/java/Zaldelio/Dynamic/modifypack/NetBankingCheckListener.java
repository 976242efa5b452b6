/*
 * When net banking is checked, stores net banking payment codes on the owning fragment, unchecks
 * the other payment options, hides the wallet panel and shows the recharge button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class NetBankingCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPackFragment owner;

    NetBankingCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Unchecking does nothing, so the codes from the last checked option remain.
        if (isChecked) {
            owner.paymentCategory = "NB";
            owner.paymentPeriod = "USRPWD";
            owner.paymentGateway = "ONE97";

            owner.debitRadio.setChecked(false);
            owner.creditRadio.setChecked(false);
            owner.iciciRadio.setChecked(false);
            owner.walletRadio.setChecked(false);
            owner.dishWalletRadio.setChecked(false);
            owner.walletLayout.setVisibility(View.GONE);
            owner.rechargeButton.setVisibility(View.VISIBLE);
        }
    }
}
