/*
 * On check, records type NB with USRPWD auth and the same gateway name as the card choices. It
 * clears the other payment radios, hides the wallet panel and shows the button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

class PaymentMethodNbListener implements CompoundButton.OnCheckedChangeListener {
    private final Button button;
    final InstantRechargePaymentFragment fragment;

    PaymentMethodNbListener(InstantRechargePaymentFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // setChecked(false) on the other radios triggers their listeners with false, which they
        // ignore, so no loop forms.
        if (b) {
            fragment.paymentType = "NB";
            fragment.paymentAuth = "USRPWD";
            fragment.paymentGatewayName = "ONE97";

            fragment.debitRadio.setChecked(false);
            fragment.creditRadio.setChecked(false);
            fragment.iciciRadio.setChecked(false);
            fragment.walletRadio.setChecked(false);
            fragment.dishWalletRadio.setChecked(false);
            fragment.walletLayout.setVisibility(View.GONE);

            button.setVisibility(View.VISIBLE);
        }
    }
}
