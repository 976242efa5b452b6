package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * Outcome of the mobile registration check after the registration SMS (ISDKUSERACT01).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface GridCallback extends WebServiceCallback {
    /** Registered: the mobile number. */
    void onError(String mobileNumber);

    /** Not registered yet: the registration number to check again with. */
    void onWarning(String registrationNumber);

    /** Gave up. */
    void onDismiss();
}
