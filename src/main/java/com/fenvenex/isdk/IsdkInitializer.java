/*
 * Public entry point that validates caller input and drives SDK setup and UPI payments through
 * process-wide static state. initSdk reports bad arguments through ActionCallback.selectOption and
 * reports reset when the SDK is already initialized. Otherwise it routes through LoginActivity for
 * runtime permissions on API 23 and up, or calls initSdkInternal directly. makeUpiPayment requires
 * the singleton's isInitialized flag, checks the order input, stores it in OrderData and hands off
 * to UpiRequestFlow. One static ProgressDialog is shown during init and closed by dismissProgress.
 */
package com.fenvenex.isdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.fenvenex.isdk.callback.ActionCallback;
import com.fenvenex.isdk.callback.UpdateCallback;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.SdkUtils;

// public
public class IsdkInitializer {
	// private
	private static IsdkInitializer instance = null;
	public static boolean isFlowActive = false;
	/** Progress dialog shown while the SDK initializes. */
	private static ProgressDialog progressDialog = null;
	/** boolean isInitialized to represent initSDK flow. */
	boolean isInitialized = false;

	/**
	 * The context argument is not used; the instance only carries the isInitialized flag.
	 */
	private IsdkInitializer(Context context) {
	}

	/**
	 * This method will start initialization process of SDK and prompt for
	 * permissions if required as per Android SDK specification.
	 */
	public static void initSdk(Context context, String appKey, String bankCustomerId, String customerMobile, ActionCallback callback) {
		// With no callback there is nowhere to report results, so the call returns without doing
		// anything.
		if (callback == null) {
			return;
		}
		try {
			// Only the first missing value is reported: appKey is checked first, then
			// customerMobile, then bankCustomerId, and a null context with all strings present
			// gives REQ_STATEMENT. For example, an empty appKey together with an empty mobile
			// gives REQ_OTP only.
			if (context == null || SdkUtils.isNullOrEmpty(appKey) || SdkUtils.isNullOrEmpty(bankCustomerId) || SdkUtils.isNullOrEmpty(customerMobile)) {
				if (SdkUtils.isNullOrEmpty(appKey)) {
					callback.selectOption(AppConstants.REQ_OTP);
				} else if (SdkUtils.isNullOrEmpty(customerMobile)) {
					callback.selectOption(AppConstants.REQ_ACCOUNT_LIST);
				} else if (SdkUtils.isNullOrEmpty(bankCustomerId)) {
					callback.selectOption(AppConstants.REQ_FUND_TRANSFER);
				} else {
					callback.selectOption(AppConstants.REQ_STATEMENT);
				}
				return;
			}
			if (getInstance(context).isInitialized) {
				callback.reset();
			} else {
				// The static callback is cleared first, so on older API levels LoginActivity holds
				// no callback from an earlier call.
				LoginActivity.callback = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					// GcaRetryCallback is built with all the arguments and handed to
					// LoginActivity, which calls its onAccept or onReject after the permission
					// check; this path returns without calling initSdkInternal.
					LoginActivity.callback = new GcaRetryCallback(callback, context, appKey, bankCustomerId, customerMobile);
					Intent intent = new Intent(context, LoginActivity.class);
					intent.putExtra("requestPermissions", true);
					context.startActivity(intent);
					return;
				}
				initSdkInternal(context, appKey, bankCustomerId, customerMobile, callback);
			}
		} catch (Exception e) {
			// Exceptions are only logged; the callback receives no outcome in that case.
			Logger.logError("Error Occured in ISDK::initSDK : ", e.toString());
		}
	}

	/**
	 * This method will start make a UPI transaction call to SDK.
	 */
	public static void makeUpiPayment(Context context, String orderId, String amount, String currencyCode, String orderNote, String email, String contact,
			final UpdateCallback callback) {
		if (callback == null) {
			return;
		}
		try {
			// Initialization is checked before the arguments, so an uninitialized SDK reports
			// STEP_LOGIN_CODE even when the arguments are bad; getInstance creates the singleton
			// if needed.
			if (!getInstance(context).isInitialized) {
				callback.onSelect(AppConstants.STEP_LOGIN_CODE);
				return;
			}

			// Missing arguments, an invalid amount, a non-INR currency and a rejected app key all
			// report the same STEP_CONFIRM_CODE.
			if (context == null || SdkUtils.isNullOrEmpty(orderId) || SdkUtils.isNullOrEmpty(amount) || SdkUtils.isNullOrEmpty(currencyCode)) {
				callback.onSelect(AppConstants.STEP_CONFIRM_CODE);
				return;
			}

			if (!SdkUtils.isValidAmount(amount)) {
				callback.onSelect(AppConstants.STEP_CONFIRM_CODE);
				return;
			}

			// The currency is trimmed and compared ignoring case, so " inr " and "INR" both pass.
			if (!currencyCode.trim().equalsIgnoreCase("inr")) {
				callback.onSelect(AppConstants.STEP_CONFIRM_CODE);
				return;
			}

			// A null stored app key passes this check; a non-null one must equal "1", ignoring
			// case.
			if (DeviceInfo.getAppKey() != null && !DeviceInfo.getAppKey().equalsIgnoreCase("1")) {
				callback.onSelect(AppConstants.STEP_CONFIRM_CODE);
				return;
			}

			// OrderData is filled before the flow starts; EndUserAuthResponseHandler later
			// compares the reply's order id and amount with these values.
			OrderData.initialize(orderId, amount, currencyCode, orderNote, email, contact);

			UpiRequestFlow.startUpiPaymentFlow(context, orderId, amount, currencyCode, orderNote, email, contact, new CallbackForwarder(callback));
		} catch (Exception e) {
			Logger.logError("Error Occured in ISDK::makeUPIPayment : ", e.toString());
		}

	}

	// package private
	/**
	 * Singleton template implementation
	 */
	static IsdkInitializer getInstance(Context context) {
		// Created lazily on first use; every later call returns the same instance, whatever
		// context is passed.
		if (instance == null) {
			instance = new IsdkInitializer(context);
		}
		return instance;
	}

	/** Dismiss progress dialog from the screen */
	static void dismissProgress() {
		try {
			// When hide and dismiss succeed, clearing the field makes the next showProgress build
			// a new dialog for its own context.
			progressDialog.hide();
			progressDialog.dismiss();
			progressDialog = null;
		} catch (Exception e) {
			// Ignored, e.g. when no dialog is shown.
		}
	}

	/** Show progress dialog on screen. */
	private static void showProgress(Context context) {
		try {
			// An existing dialog is reused, so a dialog built for one context is shown again even
			// when a different context is passed.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(context);
				progressDialog.setCancelable(false);
				progressDialog.setMessage("Loading...");
			}
			progressDialog.show();
		} catch (Exception e) {
			// Ignoring this error.
		}
	}

	/**
	 * Validates the app key and starts the SDK initialization flow.
	 */
	static void initSdkInternal(Context context, String appKey, String bankCustomerId, String customerMobile, ActionCallback callback) {
		try {
			// DeviceInfo is initialized before the key check, which reads its signature hash.
			DeviceInfo.initialize(context);
			if (SdkUtils.checkIfSdkKeyValid(appKey, DeviceInfo.getSignatureHash())) {
				showProgress(context);
				MerchantData.initialize(context, bankCustomerId, appKey, customerMobile);
				// The progress dialog shown just before stays up until dismissProgress is called;
				// ProgressCallbackWrapper receives the context along with the caller's callback.
				InitFlow.startInitFlow(context, false, appKey, bankCustomerId, customerMobile, new ProgressCallbackWrapper(context, callback));
			} else {
				// An invalid key clears isInitialized and reports REQ_OTP, the same option initSdk
				// uses for an empty appKey.
				getInstance(context).isInitialized = false;
				callback.selectOption(AppConstants.REQ_OTP);
			}
		} catch (Exception exception) {
			Logger.logError("Error ISDK::_initSDK", exception.toString());
		}
	}
}
