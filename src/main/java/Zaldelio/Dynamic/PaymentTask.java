/*
 * Sets up a UPI payment with the service in the background and starts it if the service accepts.
 * onPreExecute shows the progress box and disables the payment layout. callPayment keeps args[4]
 * and args[5] as the transaction id and reference and sends args[0] to args[3] to
 * makePaymentInitialization. showPaymentResult re-enables the layout. It then starts the UPI
 * payment only when the response contains operation code 0000; otherwise it shows a
 * connection-failed popup.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

class PaymentTask extends AsyncTask {
    final GenActionBarActivity activity;
    private boolean failed;
    private String errorMessage;
    String transactionId = "";
    String transactionRef = "";
    private ViewGroup paymentLayout;
    private LinearLayout progressBox;

    PaymentTask(GenActionBarActivity activity) {
        this.activity = activity;
    }

    protected String callPayment(String... args) {
        // Needs six strings; the last two are not sent here but are kept for startUpiPayment.
        this.transactionId = args[4];
        this.transactionRef = args[5];

        ApiService apiService = new ApiService();
        String response = null;
        try {
            response = apiService.makePaymentInitialization(args[0], args[1], args[2], args[3]);
        } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
        }

        return response;
    }

    protected void showPaymentResult(String result) {
        this.activity.setViewsEnabled(this.paymentLayout, true);
        if (this.failed) {
            this.activity.showAlert(this.errorMessage);
        } else {
            // A plain substring check on the response text; for example,
            // <OperationCode>0001</OperationCode> leads to the popup instead.
            if (result.contains("<OperationCode>0000</OperationCode>")) {
                this.activity.startUpiPayment(this.transactionId, this.transactionRef);
            } else {
                this.activity.showPopupWithHeader("Connection Failed!", "Couldnot connect to UPI");
            }
        }
        this.progressBox.setVisibility(View.GONE);
    }

    protected void onPreExecute() {
        this.progressBox = (LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox);
        this.paymentLayout = (ViewGroup) this.activity.findViewById(R.id.layoutPayment);
        this.progressBox.setVisibility(View.VISIBLE);
        this.activity.setViewsEnabled(this.paymentLayout, false);
    }

    protected Object doInBackground(Object... args) {
        // The cast needs execute to have been given a real String[] array; separate arguments
        // would arrive as Object[].
        return callPayment((String[]) args);
    }

    protected void onPostExecute(Object result) {
        showPaymentResult((String) result);
    }
}
