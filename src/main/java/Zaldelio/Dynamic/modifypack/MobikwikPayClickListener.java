/*
 * Before paying, copies the subscriber's mobile number and email into the shared AppConfig fields
 * and sets the fragment's three payment-type codes for this wallet. A-la-carte recharges then go
 * through validateAndRecharge with those codes; every other type goes to confirmRecharge with the
 * stored payment validation.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

/**
 * Pays through the wallet for the subscriber looked up by AppConfig.vcNo.
 */
class MobikwikPayClickListener implements View.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	MobikwikPayClickListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(View v)
	{
		this.activity.subscriber = new Subscriber_ORM();
		// The lookup result replaces the freshly created object, so a failed lookup leaves null
		// and the click does nothing.
		this.activity.subscriber = this.activity.activity.getSubscriber(AppConfig.vcNo);
		if (this.activity.subscriber != null)
		{
			AppConfig.mobileNo = this.activity.subscriber.getMobileNo();
			AppConfig.subscriberEmail = this.activity.subscriber.getEmail();

			this.activity.defaultPaymentType = "MOBIKWIK";
			this.activity.threeDPaymentType = "USRPWD";
			this.activity.oneNinetySevenPaymentType = "Mobikwik";

			if (this.activity.rechargeType.equalsIgnoreCase("ALACARTE"))
			{
				this.activity.validateAndRecharge(this.activity.oneNinetySevenPaymentType, 
						this.activity.threeDPaymentType, this.activity.defaultPaymentType, 
						this.activity.paymentValidation, this.activity.rechargeType);
			}
			else
			{
				this.activity.confirmRecharge(this.activity.paymentValidation);
			}
		}
	}
}
