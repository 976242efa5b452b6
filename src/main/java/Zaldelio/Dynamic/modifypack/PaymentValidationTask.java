/*
 * Validates a subscriber payment on a background thread and uses the server's answer to choose the
 * next recharge step. validatePayment reads positional String params, stores rechargeType and the
 * payment codes on the fragment, and calls ApiService.validateSubscriberAppPayment with the app
 * version. showValidation then either asks the user for an amount or continues to
 * validateAndRecharge or confirmRecharge. Errors are kept in failed and errorMessage so the UI
 * thread can report them.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

class PaymentValidationTask extends AsyncTask<String, Void, SubscriberAppPaymentValidation>
{
	final ModifySelPackDetailsFragment activity;
	private boolean failed;
	private String errorMessage;

	public PaymentValidationTask(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	protected SubscriberAppPaymentValidation validatePayment(String... params)
	{
		SubscriberAppPaymentValidation appPaymentValidation = null;
		PackageInfo pInfo;
		String version;
		try
		{
			// The installed versionName is sent with the request; if the package cannot be found,
			// 1.0.0 is sent instead.
			pInfo = this.activity.activity.getPackageManager().getPackageInfo(this.activity.activity.getPackageName(), 0);
			version = pInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e1)
		{
			e1.printStackTrace();
			version = "1.0.0";
		}
		ApiService dishApiService = new ApiService();
		try
		{
			this.activity.rechargeType = params[0];
			activity.selectedOptionalValue = this.activity.rechargeType;
			System.out.println("RechargeTypeOption is here-->"
					+ activity.selectedOptionalValue);
			String strSubScriberID = params[1];/* SubscriberId */
			String strRechargeTypeOptions = params[2];/* RechargeTypeOption */
			String strPaymentMode = params[3];
			String strAlacartePackList = params[4];
			String strCurrentBalance = params[5];
			String strSelectedOfferPackNames = params[6];
			String strChannelIdsWithPrice = params[7];
			String strSelectedAdditionalPackage = params[8];
			// Callers must pass at least 26 params, with numbers in slots 2, 9, 20, 22 and 24; a
			// short array or an unparsable number ends in the generic catch below.
			float amountToBeRecharged = Float.parseFloat(params[9]);
			activity.threeDPaymentType = params[10];
			activity.defaultPaymentType = params[11];
			// Slot 2 is parsed here as an int and below as a double, so 12 passes both while 12.5
			// fails the int parse.
			int schemeId = Integer.parseInt(params[2]);
			activity.freedomPackFlag = Integer.parseInt(params[20]);
			double basePackPriceValue = Double.parseDouble(params[22]);
			String firstAdjustmentAmount = params[23];
			int walletPaymentMode = Integer.parseInt(params[24]);
			String extraCode1 = params[25];
			double wishToPay = Double
					.parseDouble(strRechargeTypeOptions);
			System.out.println("## payment type is-->NonewishToPay is-->"
					+ strRechargeTypeOptions);
			appPaymentValidation = dishApiService
					.validateSubscriberAppPayment(
							AppConfig.vcNo,
							this.activity.rechargeType,
							strSubScriberID,
							strRechargeTypeOptions,
							strPaymentMode,
							strAlacartePackList,
							strCurrentBalance,
							strSelectedOfferPackNames,
							strChannelIdsWithPrice,
							strSelectedAdditionalPackage,
							version,
							this.activity.basePackPriceValue,
							basePackPriceValue,
							firstAdjustmentAmount,
							walletPaymentMode,
							"None",
							0,
							0.0D,
							wishToPay,
							0.0,
							0.0,
							"SR");
		}
		catch (ServiceException e)
		{
			failed = true;
			// Markup is stripped with a lazy pattern, so "<b>Low</b> balance" becomes "Low
			// balance".
			errorMessage = e.getMessage().replaceAll("\\<.*?>", "");
		}
		catch (Exception e)
		{
			failed = true;
			errorMessage = e.getMessage().replaceAll("\\<.*?>", "");
		}

		return appPaymentValidation;
	}

	protected void showValidation(SubscriberAppPaymentValidation validation)
	{
		System.out.println("## payment type id--->"
				+ this.activity.defaultPaymentType + "rechargeType is-->"
				+ this.activity.rechargeType);
		this.activity.loadProgressBox.setVisibility(View.GONE);
		// On failure only the message is shown, and paymentValidation keeps its previous value.
		if (failed)
		{
			this.activity.activity.showMessage(errorMessage);
			return;
		}
		// A null result with no failure stops here, after the progress box has been hidden.
		if (validation != null)
		{
			this.activity.paymentValidation = validation;
			// An amount-required flag of 1 opens the wish-to-pay box, prefilled with the minimum
			// rounded to an int (149.6 becomes 150), and the user must submit again. Any other
			// value moves straight on with the FTR code.
			if (validation.getAmountRequired() == 1)
			{
				this.activity.wishToPayLayout.setVisibility(View.VISIBLE);
				int minRecharge = (int) Math.round(validation
						.getMinRechargeAmount());
				this.activity.paymentAmountInput.setText(minRecharge + "");

			}
			else
			{
				this.activity.oneNinetySevenPaymentType = "FTR";
				if (this.activity.rechargeType.equalsIgnoreCase("ALACARTE"))
				{
					this.activity.wishToPayLayout.setVisibility(View.GONE);
					this.activity.validateAndRecharge(
							this.activity.oneNinetySevenPaymentType,
							this.activity.threeDPaymentType,
							this.activity.defaultPaymentType, validation,
							this.activity.rechargeType);
				}
				else
				{
					this.activity.confirmRecharge(validation);
				}
			}
		}
	}

	protected void onPreExecute()
	{
		this.activity.loadProgressBox.setVisibility(View.VISIBLE);
	}

	protected SubscriberAppPaymentValidation doInBackground(String[] params)
	{
		return validatePayment(params);
	}

	protected void onPostExecute(SubscriberAppPaymentValidation result)
	{
		showValidation(result);
	}
}
