/*
 * Selecting this radio records the DC payment type with 3D auth and the gateway name. It clears
 * the other five radios (all but debit), hides the wallet panel and shows the button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodDcListener implements CompoundButton.OnCheckedChangeListener {
    private final Button button;
    final InstantRechargePaymentFragment fragment;

    PaymentMethodDcListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only a checked event acts; an uncheck from another listener arrives here with false and
        // is skipped.
        if (b) {
            fragment.paymentType = "DC";
            fragment.paymentAuth = "3D";
            fragment.paymentGatewayName = "ONE97";

            fragment.creditRadio.setChecked(false);
            fragment.netbankingRadio.setChecked(false);
            fragment.iciciRadio.setChecked(false);
            fragment.walletRadio.setChecked(false);
            fragment.dishWalletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.GONE);

            button.setVisibility(View.VISIBLE);
        }
    }
}
