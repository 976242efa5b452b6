/*
 * Starts an Oxigen wallet payment directly from the icon click. It re-reads the subscriber for
 * AppConfig.vcNo and, only if one is found, stores the mobile number, sets the payment fields to
 * "OXIGEN" and "USRPWD" and clears the card, net-banking and ICICI radios. It then hides the go
 * button and calls startRecharge. Unlike the PPI and Mobikwik clicks, it raises no offer prompt.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;
import android.widget.Button;

class OxigenClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;
	private final Button goButton;

	OxigenClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment, Button goButton) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
		this.goButton = goButton;
	}

	@Override
	public void onClick(View v) {
		instantRechargePaymentFragment.subscriber = new Subscriber_ORM();
		instantRechargePaymentFragment.subscriber = instantRechargePaymentFragment.activity.getSubscriber(AppConfig.vcNo);
		if (instantRechargePaymentFragment.subscriber != null) {
			instantRechargePaymentFragment.subscriberId = instantRechargePaymentFragment.subscriber.getMobileNo();
			instantRechargePaymentFragment.paymentType = "OXIGEN";
			instantRechargePaymentFragment.paymentGatewayName = "OXIGEN";
			instantRechargePaymentFragment.paymentAuth = "USRPWD";
			instantRechargePaymentFragment.debitRadio.setChecked(false);
			instantRechargePaymentFragment.creditRadio.setChecked(false);
			instantRechargePaymentFragment.netbankingRadio.setChecked(false);
			instantRechargePaymentFragment.iciciRadio.setChecked(false);
			// The go button stays hidden until a card or net-banking radio is checked, since their
			// listeners show it again.
			goButton.setVisibility(View.GONE);
			System.out.println("## oxigen wallet click!!-->");
			instantRechargePaymentFragment.startRecharge();
		}
	}
}
