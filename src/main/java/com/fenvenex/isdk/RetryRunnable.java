package com.fenvenex.isdk;

import android.content.Context;

/**
 * One check of a payment made in another UPI app (ISDKUPDINTENTTRAN). A payment that is not
 * settled yet, or a check that did not get through, is checked again with the next attempt number
 * through UpiRequestFlow.retryRegistrationStatus; every other outcome goes to the listener.
 */
final class RetryRunnable implements Runnable, PromptCallback {
    final Context context;
    final PromptCallback listener;
    final int attempt;

    RetryRunnable(Context context, PromptCallback listener, int attempt) {
        this.context = context;
        this.listener = listener;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        // Passes itself as the callback, so replies come back here before reaching the listener.
        UpiRequestFlow.updateIntentTransaction(context, this);
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }

    @Override
    public void onFailure() {
        // A check that did not get through is retried like a pending one, and the app's onFailure
        // is not called.
        UpiRequestFlow.retryRegistrationStatus(context, attempt + 1, listener);
    }

    @Override
    public void onCompromised() {
        listener.onCompromised();
    }

    @Override
    public void onApproved(String reference) {
        listener.onApproved(reference);
    }

    @Override
    public void onDeclined(String message) {
        listener.onDeclined(message);
    }

    @Override
    public void onPending() {
        // Pending is not passed on; the next check gets the original listener, not this wrapper.
        UpiRequestFlow.retryRegistrationStatus(context, attempt + 1, listener);
    }

    @Override
    public void onDismiss() {
        listener.onDismiss();
    }
}
