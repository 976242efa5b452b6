/*
 * Handles the exit dialog's button. In the onboarding flow it closes the activity and reports a
 * network error code to the stored state; otherwise it does nothing.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.UpiRequestFlow;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final Context context;

    ExitDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (ISDKScreens.isOnboardingFlow) {
            ((Activity) context).finish();
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
        }
    }
}
