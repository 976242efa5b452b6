/*
 * Selects the PPI payment method and submits it at once. It sets the category, period and gateway
 * fields, then unchecks the four card and bank radio buttons. Unlike the other wallet listeners,
 * it leaves the recharge button's visibility as it was.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyPackPpiClickListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    ModifyPackPpiClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paymentCategory = "PPI";
        owner.paymentPeriod = "USRPWD";
        owner.paymentGateway = "ONE97";

        owner.debitRadio.setChecked(false);
        owner.creditRadio.setChecked(false);
        owner.netBankingRadio.setChecked(false);
        owner.iciciRadio.setChecked(false);

        owner.submitPayment();

    }
}
