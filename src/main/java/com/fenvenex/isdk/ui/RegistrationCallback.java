/*
 * Handles the reply to the registration request sent by RegistrationClickListener. onError carries
 * a customer id, and a non-null id is stored in NoAuthSessionData. It then shows "Details saved
 * successfully" and opens the set-MPIN screen when saveAfter and navigateAfter are both set, or
 * account registration otherwise. onWarning shows its message, or the service-unavailable text
 * when the message is null.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.DetailsErrorCallback;
import com.fenvenex.isdk.NoAuthSessionData;

class RegistrationCallback implements DetailsErrorCallback {

    final RegistrationClickListener parent;

    RegistrationCallback(RegistrationClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onCompromised() {

    }

    @Override
    public void onError(String customerId) {
        if(customerId != null) {
            try{
                // A failure while storing the id is only logged; the toast and navigation below
                // still run.
                NoAuthSessionData.setCustomerId(customerId);
            } catch (Exception e) {
                Logger.logError("userName set failed", e.toString());
            }
        }
        Toast.makeText(this.parent.context, "Details saved successfully", Toast.LENGTH_LONG).show();
        if (parent.saveAfter && parent.navigateAfter) {
            // The set-MPIN screen receives the amount carried in the form data that the click
            // listener held.
            ISDKScreens.showSetMpinScreen(this.parent.context, parent.userId, parent.formData.getAmount());
        } else {
            ISDKScreens.showRegisterAccount(this.parent.context);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onWarning(String s) {
        Toast.makeText(this.parent.context, s == null ? AppConstants.SERVICE_UNAVAILABLE_MESSAGE : s, Toast.LENGTH_LONG).show();

    }
}
