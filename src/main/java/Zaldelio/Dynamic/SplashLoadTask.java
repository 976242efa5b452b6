/*
 * Splash-screen task that checks the app version with the account service and routes the user by
 * the result. onPreExecute cancels the task when the server is unreachable and shows the
 * activity's progress box. doInBackground passes params[0] to verifyAppVersion, catching only
 * ServiceException. onPostExecute shows an error dialog whose Ok button finishes the activity, or
 * acts on the returned item's id. Id 0 opens the update dialog with the item's name and code. Id 1
 * opens BaseNavigationActivity when saved subscriber preferences load and LoginActivity2
 * otherwise, finishing the splash in both cases.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.CommonItem;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class SplashLoadTask extends AsyncTask<String, Void, CommonItem> {

	private boolean hasError;
	private String errorMessage;
	private String itemId;
	final SplashActivity activity;

	SplashLoadTask(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected CommonItem doInBackground(String... params) {
		CommonItem result = null;
		itemId = params[0];
		ZaldelioAccountService accountService = new ZaldelioAccountService();
		try {
			result = accountService.verifyAppVersion(itemId);
		} catch (ServiceException se) {
			hasError = true;
			errorMessage = se.getMessage();
		}
		// result stays null when the service throws, and hasError tells onPostExecute which case
		// applies.
		return result;
	}

	@Override
	protected void onPostExecute(CommonItem result) {

		if (hasError) {
			Log.d("Error", errorMessage);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					activity);
			alertDialog
					.setMessage(errorMessage)
					.setCancelable(true)
					.setPositiveButton("Ok",
							new ErrorDialogClickListener(SplashLoadTask.this));
			AlertDialog alert = alertDialog.create();
			// A failure while showing the dialog is printed rather than thrown.
			try {
				alert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			if (result != null) {
				// Ids other than 0 and 1 lead to no navigation; only the progress box is hidden.
				if (result.getId() == 0) {
					activity.showUpdateDialog(result.getName(), result.getCode());
				} else if (result.getId() == 1) {
					if (activity.loadSubscriberPrefs()) {
						Intent i = new Intent(activity,
								BaseNavigationActivity.class);
						i.putExtra("isLaunch", 1);
						activity.startActivity(i);
						activity.overridePendingTransition(R.anim.nav_anim_next,
								R.anim.nav_anim_exit);
						activity.finish();
					} else {
						Intent i = new Intent(activity, LoginActivity2.class);
						activity.startActivity(i);
						activity.finish();
					}
				}
			} else {
				activity.showMessage(result.getName());
			}
		}
		Animation animFadeOut = AnimationUtils.loadAnimation(activity,
				R.anim.fadeout);
		activity.progressBox.startAnimation(animFadeOut);
		activity.progressBox.setVisibility(LinearLayout.GONE);
	}

	@Override
	protected void onPreExecute() {
		if (!activity.isServerReachable()) {
			activity.showSuccessMessage("Communication Failure!! Please check your internet connection and try again.");
			// Once cancelled, AsyncTask delivers to onCancelled instead of onPostExecute, yet the
			// progress box is still made visible on the next line.
			cancel(true);
		}
		activity.progressBox.setVisibility(LinearLayout.VISIBLE);
	}

}
