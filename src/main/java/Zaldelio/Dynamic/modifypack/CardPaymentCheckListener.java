/*
 * When the card option is checked, stores card payment codes on the owning fragment, unchecks the
 * other payment options, hides the wallet panel and shows the recharge button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class CardPaymentCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPackFragment owner;

    CardPaymentCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Unchecking does nothing, so the codes set by whichever option was checked last stay in
        // place.
        if (isChecked) {
            owner.paymentCategory = "CC";
            owner.paymentPeriod = "3D";
            owner.paymentGateway = "ONE97";

            owner.debitRadio.setChecked(false);
            owner.netBankingRadio.setChecked(false);
            owner.iciciRadio.setChecked(false);
            owner.walletRadio.setChecked(false);
            owner.dishWalletRadio.setChecked(false);
            owner.walletLayout.setVisibility(View.GONE);
            owner.rechargeButton.setVisibility(View.VISIBLE);

        }
    }
}
