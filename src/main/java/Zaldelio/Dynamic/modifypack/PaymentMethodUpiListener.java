/*
 * Checking this radio selects type UPI with USRPWD auth and its own gateway name. This is the only
 * choice that does not use the gateway shared by the card, NB and PPI options. It unchecks all
 * payment radios except the icici one, hides the wallet panel and shows the button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodUpiListener implements CompoundButton.OnCheckedChangeListener {
    private final Button button;
    final InstantRechargePaymentFragment fragment;

    PaymentMethodUpiListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The three fields are written before the other radios are cleared, and the false events
        // those radios fire change nothing.
        if (b) {
            fragment.paymentType = "UPI";
            fragment.paymentAuth = "USRPWD";
            fragment.paymentGatewayName = "ICICI_UPI";

            fragment.debitRadio.setChecked(false);
            fragment.creditRadio.setChecked(false);
            fragment.netbankingRadio.setChecked(false);
            fragment.walletRadio.setChecked(false);
            fragment.dishWalletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.GONE);

            button.setVisibility(View.VISIBLE);
        }
    }
}
