/*
 * Reacts to the results of a request made during onboarding. In the onboarding flow, compromised,
 * failed and error results close the activity and report a network error code to the stored state.
 * Outside that flow, only an error does anything, and it shows a toast. A dismissal restarts the
 * SDK with the last four characters of the selected account and IFSC plus the merchant id, then
 * shows a loading dialog.
 */
package com.fenvenex.isdk.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.ErrorCallback;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;

final class ErrorDialogCallback implements ErrorCallback {
    final Context context;

    ErrorDialogCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onCompromised() {
        // Compromised, failed and error results all end onboarding the same way.
        if (ISDKScreens.isOnboardingFlow) {
            ((Activity) context).finish();
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
        }
    }

    @Override
    public void onError(String errorMessage) {
        String errorMsg = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
        if (ISDKScreens.isOnboardingFlow) {
            ((Activity) context).finish();
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
            // A null message falls back to the service-unavailable text, but an empty string is
            // shown as it is.
            Toast.makeText(context, errorMessage == null ? errorMsg : errorMessage, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, errorMessage == null ? errorMsg : errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure() {
        if (ISDKScreens.isOnboardingFlow) {
            ((Activity) context).finish();
            UpiRequestFlow.getStoredState().onErrorCode(AppConstants.ERROR_NETWORK);
        }
    }

    @Override
    public void onDismiss() {
        // The selected account must be set before a dismissal, since it is dereferenced for both
        // values.
        String accountNo = PaymentState.getSelectedAccount().getAccountNumber();
        String ifsc = PaymentState.getSelectedAccount().getIfsc();
        String merchantID = PaymentState.getMerchantId();
        // Only the last four characters are shown.
        String regName = ifsc!=null&&ifsc.length()>4 ? ifsc.substring(ifsc.length() - 4) : ifsc;
        // For example, account number 123456789 has length 9, so substring(5) gives 6789. Null
        // values, and values of four or fewer characters, pass through unchanged.
        String accountNum = accountNo!=null&&accountNo.length()>4 ? accountNo.substring(accountNo.length() - 4) : accountNo;
        ISDKScreens.restartSdk(context, accountNum, regName, merchantID);
        UpiRequestFlow.showLoadingDialog(context);
    }
}
