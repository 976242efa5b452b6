/*
 * Decides what the submit button does from the recharge type, the subscriber scheme and whether
 * the wish-to-pay box is showing. With the box hidden, a downgrade goes to confirmRecharge, a
 * scheme equal to AppConfig.stateCode3 with no pack ids goes to validateAndRecharge or a no-change
 * toast, and everything else goes to submitRecharge. With the box showing, a-la-carte goes to
 * validateAndRecharge and the rest to confirmRecharge.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	SubmitClickListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(View v)
	{
		activity.buildPackIdList();
		// Pack names are built first because their length decides both the switch to ALACARTE and
		// the no-change toast.
		activity.rechargeOfferType = activity.buildSelectedPackNames();
		// For that scheme, any selected pack names turn the recharge into ALACARTE, replacing the
		// type set earlier.
		if ((activity.subscriberSchemeId == AppConfig.stateCode3) && (activity.rechargeOfferType.length() > 0) && (activity.buildPackIdList().length() >= 0))
			activity.rechargeType = "ALACARTE";

		if (activity.wishToPayLayout.getVisibility() == View.GONE)
		{
			if (activity.rechargeType.equalsIgnoreCase("DOWNGRADE"))
			{
				activity.confirmRecharge(activity.paymentValidation);
			}
			else if ((!activity.rechargeType.equalsIgnoreCase("UPGRADE"))
					&& (activity.subscriberSchemeId == AppConfig.stateCode3) && (activity.buildPackIdList().length() <= 0))
			{
				// Reached only for non-upgrades in that scheme with an empty pack-id list; an
				// UPGRADE falls through to submitRecharge instead.
				if (activity.rechargeOfferType.length() > 0)
				{
					activity.validateAndRecharge(activity.oneNinetySevenPaymentType, activity.threeDPaymentType,
							activity.defaultPaymentType, activity.paymentValidation, activity.rechargeType);
				}
				else
				{
					Toast.makeText(activity.activity, "No changes were made to your pack", Toast.LENGTH_LONG).show();
				}
			}
			else
			{
				activity.submitRecharge(AppConfig.mobileNo, activity.rechargeType, activity.optionalFlagCode, activity.chargedAmount,
						activity.subscriberSchemeId, activity.langZoneId, activity.zonalPackId + "", activity.selectedAdditionalPackageList,
						activity.selectedOptionalAlacarte, activity.alacartePackList, activity.currentBalance, activity.threeDPaymentType, 
						activity.defaultPaymentType, activity.offerId, activity.offerPackageId, activity.paymentCodeOne, 
						activity.paymentCodeTwo, activity.paymentCodeThree, activity.paymentReference, activity.paymentExtraOne, 
						activity.paymentExtraTwo, activity.freedomPackFlag, activity.basePackPriceValue, activity.firstInstallmentAdjust, 
						activity.selectedPackagesText,
						activity.packagePriceDetails.getPriority(), null, activity.oneNinetySevenPaymentType, 0);
			}
		}
		else if (activity.wishToPayLayout.getVisibility() == View.VISIBLE)
		{
			// PaymentValidationTask shows this box when an amount is required, so this branch
			// reuses the stored paymentValidation instead of calling submitRecharge.
			if (activity.rechargeType.equalsIgnoreCase("ALACARTE"))
			{
				activity.validateAndRecharge(activity.oneNinetySevenPaymentType, activity.threeDPaymentType,
						activity.defaultPaymentType, activity.paymentValidation, activity.rechargeType);
			}
			else
			{
				activity.confirmRecharge(activity.paymentValidation);
			}
		}
	}
}
