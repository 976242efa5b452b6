package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.WebServiceCallback;

/**
 * The customer profile that pre-fills the new-user form (ISDKISDKGRIDVAL).
 * onStart, onSuccess(String) (the raw reply), onFailure and onCompromised come from
 * WebServiceCallback and are called by the reply handler as the request goes.
 */
public interface DetailsCallback extends WebServiceCallback {
    /**
     * The profile read from the reply, used to pre-fill the new-user form.
     */
    void onDetailsLoaded(TransactionDetails details);

    /** No profile. */
    void onDismiss();
}
