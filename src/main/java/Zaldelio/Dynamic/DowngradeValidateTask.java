/*
 * Checks on a worker thread whether the logged-in VC may be downgraded and, if so, opens recharge
 * pack selection in downgrade mode. onPreExecute shows a spinner dialog, and doInBackground passes
 * AppConfig.smsId to ZaldelioAccountService.checkVcForDowngrade. onPostExecute closes the dialog
 * and acts on the returned id. An unreachable server and a thrown ServiceException are both
 * carried to the UI step through hasError and errorMessage, and that text is then shown with
 * showSuccessMessage.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

class DowngradeValidateTask extends AsyncTask<Void, Void, Integer> {
	final DashBoardActivity activity;
	private ProgressDialog progressDialog;
	private boolean hasError = false;
	private String errorMessage;

	DowngradeValidateTask(DashBoardActivity dashBoardActivity) {
		this.activity = dashBoardActivity;
	}

	protected Integer validateSmsId(Void... params) {
		// The response stays 0 when the server is unreachable or the call throws; in those cases
		// hasError decides the outcome, not this value.
		Integer response = 0;
		if (!this.activity.isServerReachable()) {
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		} else {
			ZaldelioAccountService zaldelioAccountService = new ZaldelioAccountService();
			try {
				response = zaldelioAccountService.checkVcForDowngrade(AppConfig.smsId);
			} catch (ServiceException se) {
				hasError = true;
				errorMessage = se.getMessage();
			}
		}
		return response;
	}

	protected void showValidationResult(Integer result) {
		progressDialog.cancel();
		if (hasError) {
			activity.showSuccessMessage(errorMessage);
		} else {
			com.google.analytics.tracking.android.am.b("validated Constant.smsID==" + AppConfig.smsId);
			com.google.analytics.tracking.android.am.b("validated returnedSMSID==" + result);
			activity.loadProgressBox.setVisibility(View.GONE);
			// A downgrade is allowed only when the service returns the same smsId: sending 1234
			// and receiving 1234 opens RechargeSelPackActivity with rechargeType DOWNGRADE and
			// optionalFlag D, and any other value shows the refusal message.
			if (AppConfig.smsId == result.intValue()) {
				Intent intent = new Intent(activity, RechargeSelPackActivity.class);
				intent.putExtra("rechargeType", "DOWNGRADE");
				intent.putExtra("optionalFlag", "D");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
			} else {
				activity.showMessage("This VC is not allowed for downgrade.");
			}
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return validateSmsId(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showValidationResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("Validating....");
		progressDialog.setIndeterminate(false);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();
	}
}
