/*
 * Activity that serves both as an invisible permission prompt and as the host for payment screens,
 * chosen by intent extras. With requestPermissions set, it shows an empty transparent layout and
 * checks the phone-state and SMS permissions, asking if needed. It then finishes and reports
 * onAccept or onReject on the static callback. Otherwise it sets ISDKScreens flags from the extras
 * and shows payment options; those flags later decide which UpiRequestFlow listener hears a back
 * press. It can also launch another app for a URI and, on any activity result, retries the
 * registration status check.
 */
package com.fenvenex.isdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;

import com.fenvenex.isdk.callback.LoadCallback;
import com.fenvenex.isdk.ui.ActionListener;
import com.fenvenex.isdk.ui.ISDKScreens;
import com.fenvenex.isdk.ui.Logger;

import java.util.List;

// public
public class LoginActivity extends Activity {
	/** Call back instance from SDK INIT flow. */
	protected static ActionListener callback = null;

	// private
	/**
	 * Make the activity invisible with a transparent, full-screen empty layout.
	 */
	private void hideActivity() {
		try {
			LinearLayout contentView = new LinearLayout(this);
			contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// Zero alpha and a transparent background leave the screen underneath visible while
			// the permission prompt is shown.
			contentView.setAlpha(0.0f);
			contentView.setBackgroundColor(Color.TRANSPARENT);
			this.setContentView(contentView);
		} catch (Exception e) {
			Logger.logError("Error LoginActivity::hideActivity : ", e.toString());
		}
	}

	/**
	 * This method will return true if the user has granted SMS and Phone State
	 * Access
	 */
	private boolean hasPermissions() {
		try {
			// Both permissions must be granted; one missing is enough to return false. If a check
			// throws, the method falls through to true.
			int innerHasPermissionCount = 0;
			if (checkSelfPermission("android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
				innerHasPermissionCount++;
			}
			if (checkSelfPermission("android.permission.SEND_SMS") != PackageManager.PERMISSION_GRANTED) {
				innerHasPermissionCount++;
			}
			if (innerHasPermissionCount != 0) {
				return false;
			}
		} catch (Exception e) {
			Logger.logError("Error ISDKMMPermissionManager::checkIfUserGrantedReadPhoneStatePermission : ", e.toString());
		}
		return true;
	}

	/**
	 * This method will check for permission, and decide the next action if any
	 */
	private void checkPermissions() {
		try {
			// With no callback to report to, the activity simply closes.
			if (callback == null) {
				finish();
				return;
			}

			if (!hasPermissions()) {
				// The preference defaults to true, so the system prompt is shown unless the stored
				// value is false; when it is false, onReject is reported without asking.
				if (shouldAskPermissionDialog()) {
					String[] permissions = new String[] { "android.permission.READ_PHONE_STATE", "android.permission.SEND_SMS" };
					// Request code 4879 is matched in onRequestPermissionsResult; results with any
					// other code are ignored there.
					requestPermissions(permissions, 4879);
				} else {
					finish();
					callback.onReject();
				}
			} else {
				finish();
				callback.onAccept();
			}
		} catch (Exception e) {
			Logger.logError("Error ISDKMMPermissionManager::checkIfUserGrantedReadPhoneStatePermission : ", e.toString());
			finish();
			callback.onReject();
		}

	}

	/**
	 * This method will return true if the app should show permission window
	 */
	private boolean shouldAskPermissionDialog() {
		boolean result = true;
		try {
			SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			result = appPreferences.getBoolean("shouldAskPermissionDialog", true);
		} catch (Exception e) {
			Logger.logError("Error LoginActivity::shouldAskPermissionDialogStatus : ", e.toString());
		}
		return result;
	}

	/**
	 * Launches a PSP app intent for the given URI if any activity can handle it.
	 */
	public void launchPspIntent(String uri, LoadCallback callback) {
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(uri));
			PackageManager packageManager = getPackageManager();
			List<ResolveInfo> activities = packageManager.queryIntentActivities(i, 0);

			// The launch happens only when at least one activity resolves the intent. A launch is
			// reported with onClose, and a missing handler or an exception with onOpen.
			boolean isIntentSafe = activities != null && activities.size() > 0;
			if (isIntentSafe) {
				startActivityForResult(i, 100);
				callback.onClose();
			} else {
				Logger.logWarning("SHOWFILE", "no intents available");
				callback.onOpen();
			}
		} catch (Exception e) {
			callback.onOpen();
			Logger.logError("Error LoginActivity::launchPSPIntent : ", e.toString());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Any returning activity, whatever its request or result code, triggers one
			// registration status retry handled by LoginCallbackHandler.
			UpiRequestFlow.retryRegistrationStatus(this, 1, new LoginCallbackHandler(this));
		} catch (Exception e) {
			Logger.logError("Error Occured in LoginActivity::onActivityResult : ", e.toString());
		}
	}

	@Override
	public void onBackPressed() {
		try {
			super.onBackPressed();
			// The flags are checked in a fixed order, so when several are set only the first in
			// this chain is notified; isDcValidation has no branch of its own and falls through to
			// the primary listener's onDismiss.
			if (ISDKScreens.isIMobileSession) {
				UpiRequestFlow.getSecondaryListener().onCancel();
			} else if (ISDKScreens.isCcValidation) {
				UpiRequestFlow.getConfigHolder().onBegin();
			} else if (ISDKScreens.isOnboardingFlow){
				UpiRequestFlow.getStoredState().onDone();
			} else if (ISDKScreens.isVpaFlow) {
				UpiRequestFlow.getFlowListener().retry();
			} else if (ISDKScreens.isDeregisterFlow){
				UpiRequestFlow.getPendingState().onStart();
			} else {
				UpiRequestFlow.getPrimaryListener().onDismiss();
			}
			finish();
		} catch (Exception e) {
			Logger.logError("Error onBackPressed : ", e.toString());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			// resetScreensUI runs before any extra is applied; each extra below only sets its flag
			// to true, never to false.
			ISDKScreens.resetScreensUI();
			Bundle bundle = getIntent().getExtras();
			if (bundle != null) {
				if (bundle.getBoolean("requestPermissions")) {
					// The permission path returns before any screen flag is set or payment screen
					// is shown.
					hideActivity();
					checkPermissions();
					return;
				}
				if (bundle.getBoolean("isIMPSPayment")) {
					ISDKScreens.isIMobileSession = true;
				}

				if (bundle.getBoolean("isCCDetailsValidation")) {
					ISDKScreens.isCcValidation = true;
				}

				if (bundle.getBoolean("isDCDetailsValidation")) {
					ISDKScreens.isDcValidation = true;
				}
                if (bundle.getBoolean("isUPIPayment")) {
                    ISDKScreens.isVpaFlow = true;
                }
                
                if (bundle.getBoolean("isCreateVPAFlow")) {
                    ISDKScreens.isOnboardingFlow = true;
                }

                if (bundle.getBoolean("isDeRegisterVPAFlow")) {
                    ISDKScreens.isDeregisterFlow = true;
                }
			}
			ISDKScreens.showPaymentOptions(this, this, false, bundle.getString("ifscCode"), bundle.getString("accountNo"), bundle.getString("customerVPA"));
		} catch (Exception e) {
			Logger.logError("Error Occured in LoginActivity::onCreate : ", e.toString());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results with another request code, or arriving when no callback is set, are ignored.
		if (requestCode != 4879 || callback == null) {
			return;
		}
		try {
			finish();
			// The grantResults array is not read; the permissions are checked again directly, so
			// both must be granted for onAccept.
			if (hasPermissions()) {
				callback.onAccept();
			} else {
				callback.onReject();
			}
		} catch (Exception e) {
			Logger.logError("Error LoginActivity::onRequestPermissionsResult : ", e.toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
