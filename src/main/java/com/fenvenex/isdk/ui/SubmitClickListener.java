/*
 * Handles the login submit button. When the first input is not blank, it copies both inputs into
 * ISDKScreens and hides the keyboard. If a device id is known, it then starts end-user
 * authentication with the screen's validation flags and active wallet.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.PaymentEventListener;
import com.fenvenex.isdk.UpiRequestFlow;

final class SubmitClickListener implements View.OnClickListener {

    final Context context;

    /**
     * When null, a SubmitCallback built on this listener handles the outcome instead.
     */
    final PaymentEventListener listener;

    SubmitClickListener(Context context, PaymentEventListener paymentEventListener) {
        this.context = context;
        this.listener = paymentEventListener;
    }

    @Override
    public final void onClick(View view) {
        if (ISDKScreens.firstInput.getText().toString().trim().length() != 0) {
            // The trim only gates the call; the user id and password are stored exactly as typed.
            ISDKScreens.enteredUserId = ISDKScreens.firstInput.getText().toString();
            ISDKScreens.enteredPassword = ISDKScreens.secondInput.getText().toString();
            ((InputMethodManager) ((Activity) this.context).getSystemService("input_method")).hideSoftInputFromWindow(((Activity) this.context).getCurrentFocus().getWindowToken(), 0);
            // With an empty Android id nothing more happens after the keyboard is hidden, and no
            // message is shown.
            if (DeviceInfo.getAndroidId().length() > 0) {
                UpiRequestFlow.endUserAuthentication(this.context, ISDKScreens.isCcValidation, ISDKScreens.isDcValidation, ISDKScreens.enteredUserId, ISDKScreens.enteredPassword, "", ISDKScreens.activeWallet, this.listener == null ? new SubmitCallback(this) : this.listener);
            }
        }
    }
}
