package com.fenvenex.isdk;

/**
 * Ends a payment made in another UPI app: paid reports success with the reference, anything else
 * reports failure; both close LoginActivity.
 */
final class LoginCallbackHandler implements PromptCallback {
    final LoginActivity activity;

    LoginCallbackHandler(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Lifecycle calls and onPending do nothing. Only a final answer closes LoginActivity.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onCompromised() {
        // A compromised call ends the payment as failed, the same as a decline.
        UpiRequestFlow.failUpiPaymentFromApp(activity);
    }

    @Override
    public void onApproved(String reference) {
        UpiRequestFlow.succeedUpiPaymentFromApp(activity, reference);
    }

    @Override
    public void onDeclined(String message) {
        UpiRequestFlow.failUpiPaymentFromApp(activity);
    }

    @Override
    public void onPending() {
    }

    @Override
    public void onDismiss() {
        // Only this path closes the progress dialog before failing.
        UpiRequestFlow.dismissProgressDialog();
        UpiRequestFlow.failUpiPaymentFromApp(activity);
    }
}
