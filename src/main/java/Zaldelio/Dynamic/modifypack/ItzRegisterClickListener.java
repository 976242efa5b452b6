/*
 * Requests wallet registration for the current subscriber. Each click re-reads the subscriber for
 * AppConfig.vcNo, stores its mobile number in the fragment and sends it through the fragment's
 * paymentHelper with request code "103". If no subscriber is found, nothing is sent, and a
 * ServiceException is only printed.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.view.View;

class ItzRegisterClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	ItzRegisterClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onClick(View v) {
		instantRechargePaymentFragment.subscriber = new Subscriber_ORM();
		instantRechargePaymentFragment.subscriber = instantRechargePaymentFragment.activity.getSubscriber(AppConfig.vcNo);
		if (instantRechargePaymentFragment.subscriber != null) {
			instantRechargePaymentFragment.subscriberId = instantRechargePaymentFragment.subscriber.getMobileNo();
			try {
				instantRechargePaymentFragment.paymentHelper.sendMobileRequest(instantRechargePaymentFragment.activity, "103", instantRechargePaymentFragment.subscriberId);
			} catch (ServiceException e) {
				e.printStackTrace();
			}
		}
	}
}
