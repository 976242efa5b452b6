/*
 * Checking this radio sets type PPI with USRPWD auth and the shared gateway name. It unchecks all
 * payment radios except the wallet radio, hides the wallet panel and shows the button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodPpiListener implements CompoundButton.OnCheckedChangeListener {
    private final Button button;
    final InstantRechargePaymentFragment fragment;

    PaymentMethodPpiListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // An unchecked event does nothing, so clearing this radio leaves the type, auth and
        // gateway in place until another radio sets them.
        if (b) {
            fragment.paymentType = "PPI";
            fragment.paymentAuth = "USRPWD";
            fragment.paymentGatewayName = "ONE97";

            fragment.debitRadio.setChecked(false);
            fragment.creditRadio.setChecked(false);
            fragment.netbankingRadio.setChecked(false);
            fragment.iciciRadio.setChecked(false);
            fragment.dishWalletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.GONE);

            button.setVisibility(View.VISIBLE);
        }
    }
}
