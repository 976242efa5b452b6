/*
 * When its radio becomes checked, sets the fragment's payment type, auth mode and gateway for the
 * CC choice. It unchecks every other payment radio except credit, hides the wallet panel and shows
 * the given button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodCcListener implements CompoundButton.OnCheckedChangeListener {
    final InstantRechargePaymentFragment fragment;
    private final Button button;

    PaymentMethodCcListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecked events are ignored. The setChecked(false) calls below fire the other radios'
        // listeners with false, so they do nothing there.
        if (b) {
            fragment.paymentType = "CC";
            fragment.paymentAuth = "3D";
            fragment.paymentGatewayName = "ONE97";

            fragment.debitRadio.setChecked(false);
            fragment.netbankingRadio.setChecked(false);
            fragment.iciciRadio.setChecked(false);
            fragment.walletRadio.setChecked(false);
            fragment.dishWalletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.GONE);

            button.setVisibility(View.VISIBLE);
        }
    }
}
