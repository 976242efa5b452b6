/*
 * Selects a wallet as the payment method. It sets the fragment's payment category, gateway and
 * period, unchecks the four card and bank radio buttons, shows the recharge button, and submits
 * the payment at once without waiting for a recharge click.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyPackOxigenClickListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    ModifyPackOxigenClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paymentCategory = "OXIGEN";
        owner.paymentGateway = "OXIGEN";
        owner.paymentPeriod = "USRPWD";

        owner.debitRadio.setChecked(false);
        owner.creditRadio.setChecked(false);
        owner.netBankingRadio.setChecked(false);
        owner.iciciRadio.setChecked(false);
        owner.rechargeButton.setVisibility(View.VISIBLE);


        System.out.println("## oxigen wallet click!!-->");
        owner.submitPayment();
    }
}
