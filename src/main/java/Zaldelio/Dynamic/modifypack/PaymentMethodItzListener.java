/*
 * Selecting this radio sets the fragment's payment type and auth for this choice and unchecks
 * every payment radio but the dish wallet one. It then shows the wallet panel and hides the given
 * button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodItzListener implements CompoundButton.OnCheckedChangeListener {
    private final Button button;
    final InstantRechargePaymentFragment fragment;

    PaymentMethodItzListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // No gateway name is set here, so paymentGatewayName keeps the value from the last choice
        // that set one.
        if (b) {
            fragment.paymentType = "ITZ";
            fragment.paymentAuth = "USRPWD";

            fragment.debitRadio.setChecked(false);
            fragment.creditRadio.setChecked(false);
            fragment.netbankingRadio.setChecked(false);
            fragment.iciciRadio.setChecked(false);
            fragment.walletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.VISIBLE);

            // With the wallet panel shown, the given button is hidden; every other payment choice
            // does the reverse.
            button.setVisibility(View.GONE);

        }
    }
}
