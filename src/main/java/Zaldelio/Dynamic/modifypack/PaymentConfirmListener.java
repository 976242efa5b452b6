/*
 * Positive button of the payment confirmation dialog. After closing the dialog it checks that the
 * server is reachable, then asks the host activity to validate the payment for AppConfig.vcNo with
 * the pack ids, amounts and payment codes held on the fragment, plus the validation object given
 * at construction.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.DialogInterface;

class PaymentConfirmListener implements DialogInterface.OnClickListener
{
	final ModifySelPackDetailsFragment activity;
	private final SubscriberAppPaymentValidation validation;

	PaymentConfirmListener(ModifySelPackDetailsFragment modifyPackDetailsFragment, SubscriberAppPaymentValidation strValidation)
	{
		activity = modifyPackDetailsFragment;
		validation = strValidation;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		dialog.dismiss();

		// When the server cannot be reached, only a network message is shown and no validation
		// starts.
		if (!this.activity.activity.isServerReachable()) {
			this.activity.activity.showMessage(
                    this.activity.activity.getResources().getString(R.string.net_prob_msg));
		} else {
			// buildPackIdList is rebuilt here, so the request carries the packs selected at the
			// moment of the click.
			this.activity.activity.validatePayment(
					AppConfig.smsId,
					AppConfig.vcNo,
					this.activity.langZoneId,
					this.activity.subscriberSchemeId,
					this.activity.buildPackIdList(),
					this.activity.rechargeOfferType,
					this.activity.enteredAmount,
					AppConfig.smsId,
					Integer.toString(AppConfig.smsId),
					0,
					this.activity.paymentCodeTwo,
					this.activity.rechargeType,
					"",
					0,
					this.activity.oneNinetySevenPaymentType,
					this.activity.paymentReference,
					0,
					"",
					"SR",
					this.activity.defaultPaymentType
					,
					validation,
					this.activity.threeDPaymentType, AppConfig.mobileNo);
		}
	}
}
