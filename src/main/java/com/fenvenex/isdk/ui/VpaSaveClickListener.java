/*
 * Click handler that submits the text in ISDKScreens.firstInput as the user's PIN. It copies the
 * text to ISDKScreens.enteredPin and hides the keyboard. It then calls endUserAuthentication with
 * the screen's card-validation flags and the active wallet.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;

final class VpaSaveClickListener implements View.OnClickListener {
	final Context context;
	final PaymentEventListener callback;

	VpaSaveClickListener(Context ctx, PaymentEventListener eventCallback) {
		this.context = ctx;
		this.callback = eventCallback;
	}

	@Override
	public void onClick(View view) {
		// Blank input is ignored without feedback; the untrimmed text is what gets stored.
		if (ISDKScreens.firstInput.getText().toString().trim().length() != 0) {
			ISDKScreens.enteredPin = ISDKScreens.firstInput.getText().toString();
			((InputMethodManager) ((Activity) this.context).getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(((Activity) this.context).getCurrentFocus().getWindowToken(), 0);

			// Authentication runs only when an Android id is available. A ScreenCallback stands in
			// when no listener was passed.
			if (DeviceInfo.getAndroidId().length() > 0) {
				UpiRequestFlow.endUserAuthentication(this.context,
						ISDKScreens.isCcValidation, ISDKScreens.isDcValidation, "",
						"", ISDKScreens.enteredPin, ISDKScreens.activeWallet,
						this.callback == null ? new ScreenCallback(this) : this.callback);
			}
		}
	}

}
