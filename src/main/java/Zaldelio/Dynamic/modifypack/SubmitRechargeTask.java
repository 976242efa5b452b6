/*
 * Runs the recharge transaction off the UI thread and routes the reply in onPostExecute.
 * doInBackground reads the app's version name, takes fields from the string array and calls
 * makeRechargeTransaction. Four of those fields are kept in instance fields because onPostExecute
 * needs them. The reply ends either in a thank-you dialog or in starting a payment gateway.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.RechargePaymentRequest;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.View;

/**
 * Sends the recharge built by ModifySelPackDetailsFragment.submitRecharge (V4MakeTransaction) and
 * hands the order on to the payment gateway. The 27 strings are in the order the activity's
 * RechargeTask reads them.
 */
class SubmitRechargeTask extends AsyncTask<String, Void, RechargePaymentRequest> {
	final ModifySelPackDetailsFragment fragment;
	private boolean failed;
	private String errorMessage;
	private String rechargeType = "";
	private String wishToPay = "";
	private String paymentMode = "";
	private String paymentWallet = "";

	SubmitRechargeTask(ModifySelPackDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		fragment.loadProgressBox.setVisibility(View.VISIBLE);
	}

	@Override
	protected RechargePaymentRequest doInBackground(String... params) {
		// Fallback sent as the version when the package lookup fails.
		String version = "1.0.0";
		try {
			PackageInfo pInfo = fragment.activity.getPackageManager().getPackageInfo(
					fragment.activity.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		RechargePaymentRequest result = null;
		ApiService service = new ApiService();
		try {
			rechargeType = params[0];
			wishToPay = params[2];
			paymentMode = params[10];
			paymentWallet = params[11];
			// Fields 21 and 22 are parsed as doubles and field 24 as an int; a bad number or a
			// short array lands in the generic catch, and its message is shown.
			result = service.makeRechargeTransaction(AppConfig.vcNo, rechargeType, params[1], wishToPay,
					params[3], params[4], params[5], params[6], params[7], params[8], version,
					Double.parseDouble(params[21]), Double.parseDouble(params[22]), params[23],
					Integer.parseInt(params[24]), params[26]);
		} catch (ServiceException e) {
			failed = true;
			// Markup is stripped from service errors, so "<b>Invalid</b> pack" becomes "Invalid
			// pack".
			errorMessage = e.getMessage().replaceAll("\\<.*?>", "");
		} catch (Exception e) {
			failed = true;
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(RechargePaymentRequest result) {
		fragment.loadProgressBox.setVisibility(View.GONE);
		if (failed) {
			fragment.activity.showAlert(errorMessage);
		} else if (rechargeType.equalsIgnoreCase("ALACARTE") || rechargeType.equalsIgnoreCase("DOWNGRADE")) {
			// These two types only confirm receipt, whatever the responseId is.
			fragment.activity.showDialogOk("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details."
					+ "Your Transaction ID is :" + result.getResponse());
		} else if (result.getResponseId() == 1) {
			// An amount is due: the order goes on to the chosen gateway.
			if (paymentWallet.equalsIgnoreCase("UPI")) {
				// UPI goes to startPaytm, and its exceptions are only printed. Any other wallet
				// goes through startChecksumRequest with the chosen mode and wallet.
				try {
					fragment.activity.startPaytm(result.getResponse(), wishToPay);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				fragment.activity.startChecksumRequest(result.getResponse(), wishToPay, paymentMode, paymentWallet);
			}
		} else {
			// Any responseId other than 1 ends with this receipt message and no gateway.
			fragment.activity.showDialogOk("Thank you, We have received your request and it will be processed soon."
					+ " Your Transaction ID is :" + result.getResponse());
		}
	}
}
