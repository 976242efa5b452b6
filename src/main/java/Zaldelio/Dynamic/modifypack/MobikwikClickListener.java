/*
 * Fills the fragment's payment fields for a Mobikwik payment when its icon is clicked, looking the
 * subscriber up again for AppConfig.vcNo on each click. Because the fields are written before the
 * offer check, choosing to continue in the offer prompt later recharges with these Mobikwik
 * settings.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

/**
 * Sets Mobikwik payment and stores the subscriber's email in AppConfig.subscriberEmail, then recharges
 * or shows the offer prompt. If no subscriber is found, nothing happens.
 */
class MobikwikClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	MobikwikClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onClick(View v) {
		instantRechargePaymentFragment.subscriber = new Subscriber_ORM();
		instantRechargePaymentFragment.subscriber = instantRechargePaymentFragment.activity.getSubscriber(AppConfig.vcNo);
		if (instantRechargePaymentFragment.subscriber != null) {
			instantRechargePaymentFragment.subscriberId = instantRechargePaymentFragment.subscriber.getMobileNo();
			// AppConfig.subscriberEmail is static, so the stored email stays visible to any other
			// code that reads AppConfig.
			AppConfig.subscriberEmail = instantRechargePaymentFragment.subscriber.getEmail();
			instantRechargePaymentFragment.paymentType = "MOBIKWIK";
			instantRechargePaymentFragment.paymentAuth = "USRPWD";
			instantRechargePaymentFragment.paymentGatewayName = "Mobikwik";
			// The prompt appears only when neither offer flag is set and the offers panel is
			// visible; once an offer is picked or the panel is hidden, the click goes straight to
			// startRecharge. Unlike the radio listeners, this click clears no payment radio.
			if (instantRechargePaymentFragment.selectedFirstOffer == 0 && instantRechargePaymentFragment.selectedSecondOffer == 0 && instantRechargePaymentFragment.onlyForYouLayout.getVisibility() == View.VISIBLE) {
				instantRechargePaymentFragment.showAlertDialog(instantRechargePaymentFragment.firstOfferText, instantRechargePaymentFragment.secondOfferText);
				return;
			}
			instantRechargePaymentFragment.startRecharge();
		}
	}
}
