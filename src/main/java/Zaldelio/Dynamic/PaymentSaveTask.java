/*
 * Background task that sends a payment gateway response to the server through
 * ApiService.processPayment and then tells the user the outcome. onPreExecute shows the loading
 * box and disables the payment layout. doInBackground runs savePaymentDetails off the UI thread,
 * and onPostExecute passes its result to handleSaveResult, which re-enables the layout and hides
 * the box. The status, order id, message and amount read from the response in the background step
 * are kept in fields for the UI-thread step.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.PaymentResponse;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class PaymentSaveTask extends AsyncTask {
    private boolean hasError;
    private String errorMessage;
    private LinearLayout loadingBox;
    private ViewGroup paymentLayout;
    private String requestId;
    private String status;
    private String transactionId;
    private String failureReason;
    private String wishToPay="";
    final GenActionBarActivity activity;

    public PaymentSaveTask(GenActionBarActivity context, String inRequestId) {
        this.activity = context;
        this.requestId = inRequestId;
    }

    @Override
    protected void onPreExecute() {
        loadingBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
        paymentLayout = (ViewGroup) activity.findViewById(R.id.layoutPayment);
        loadingBox.setVisibility(View.VISIBLE);
        activity.setViewsEnabled(paymentLayout, false);

    }

    /**
     * Only the first PaymentResponse is used. If processPayment throws ServiceException, hasError
     * is set and the status, order id, message and amount fields are left unset.
     */
    protected String savePaymentDetails(PaymentResponse... inParam) {
        String result = null;
        ApiService zaldelioService = new ApiService();
        try {
            result = zaldelioService.processPayment(inParam[0], requestId);
            status = inParam[0].getStatus();
            transactionId = inParam[0].getOrderId();
            this.failureReason = inParam[0].getRespMsg();
            wishToPay= inParam[0].getTxnAmount();
        } catch (ServiceException servExcep) {
            hasError = true;
            errorMessage = servExcep.getMessage();
        }
        return result;
    }

    protected void handleSaveResult(String result) {
        if (hasError) {
            activity.showAlert(errorMessage);
            activity.setViewsEnabled(paymentLayout, true);
        } else {
            System.out.println("### responce in savePaymentDetails activity responceCode if api called--?" +result+"and status is-->"+status);
            activity.setViewsEnabled(paymentLayout, true);
            String message = "Payment Successful. Your Transaction ID is " + transactionId;
            // A TXN_FAILURE status, compared without case, shows a failure popup. Otherwise, a
            // CURRENT recharge type recorded on the activity opens RechargeRatingActivity with the
            // order id and amount, and any other case shows the success popup.
            if(status.equalsIgnoreCase("TXN_FAILURE")) {
                String desc="";
                // The bracketed reason is added only when the message is non-empty, e.g. "Payment
                // failed.[Insufficient balance] Please try again after 5 minutes.".
                desc = "Payment failed."+(!failureReason.equalsIgnoreCase("")?"["+failureReason+"]":"")+" Please try again after 5 minutes.";
                activity.showPopupWithHeader("Transaction failed!",desc);
            }else if(activity.lastRechargeType!=null&& activity.lastRechargeType.equalsIgnoreCase("CURRENT")){
                Intent ainIntent = new Intent(activity, RechargeRatingActivity.class);
                ainIntent.putExtra("OrderID", transactionId);
                ainIntent.putExtra("wishToPay", wishToPay);
                activity.startActivity(ainIntent);
            } else{
                activity.showInfoPopup("Payment Successful", message);
               
            }
        }
        // This runs on both the error path and the normal path, so the loading box shown in
        // onPreExecute gets hidden either way.
        loadingBox.setVisibility(View.GONE);

    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return savePaymentDetails((PaymentResponse [])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSaveResult((String)o);
    }
}
