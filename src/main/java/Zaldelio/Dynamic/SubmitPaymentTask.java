/*
 * Background task that submits a request through ApiService.submitAddDelOnRequest and, when the
 * validation object asks for an amount, routes the user to the chosen payment mode. onPreExecute
 * stores the loading box in activity.layout and disables the payment layout. doInBackground parses
 * the positional arguments off the UI thread, and onPostExecute passes the result to
 * handleSubmitResult. Payment mode, redirect URL, recharge type and amount are saved in fields
 * during the background step for the UI step to use.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.SubmitAddDelOnRequestResult;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

class SubmitPaymentTask extends AsyncTask {
    private boolean hasError;
    private String errorMessage;
    private ViewGroup paymentLayout;
    private SubscriberAppPaymentValidation validation;
    private String rechargeType = "";
    private String wishToPay = "";
    private String paymentMode;
    private String redirectUrl;
    private String remark = "";
    private float amount = 0;
    private int planId = 0;
    private String paymentType;
    final GenActionBarActivity activity;

    public SubmitPaymentTask(GenActionBarActivity context, SubscriberAppPaymentValidation inParam) {
        this.activity = context;
        this.validation = inParam;
    }

    /**
     * Expects at least 22 arguments by position. Index 6 is parsed as the int payment flag and
     * also kept as the string wishToPay, so it must be an integer such as "250". A short array or
     * a bad number is caught and reported as an error.
     */
    protected SubmitAddDelOnRequestResult submitRequest(String... inArgs) {
        SubmitAddDelOnRequestResult result = null;
        ApiService zaldelioService = new ApiService();
        try {
            int regionId        = Integer.parseInt(inArgs[0]);
            String filterId     = inArgs[1];
            int schemeId        = Integer.parseInt(inArgs[2]);
            int processId       = Integer.parseInt(inArgs[3]);
            String buRegionId   = inArgs[4];
            String remarkText   = inArgs[5];
            int paymentFlag     = Integer.parseInt(inArgs[6]);
             wishToPay      = inArgs[6];
            int stbTypeId       = Integer.parseInt(inArgs[7]);
            String pckCode      = inArgs[8];
            // This int is a local, so the amount field keeps its default of 0.
            int amount          = Integer.parseInt(inArgs[9]);
            String freeCredit   = inArgs[10];
            String packAmount   = inArgs[11];
            String Scheme = inArgs[12];
            int appVersion      = Integer.parseInt(inArgs[13]);
            String sourceIp     = inArgs[14];
            String sourceId     = inArgs[15];
            int stbSrNo         = Integer.parseInt(inArgs[16]);
            String actionDate   = inArgs[17];
            String extraInfo    = inArgs[18];
            this.paymentMode    = inArgs[19];
            this.redirectUrl    = inArgs[20];
            this.rechargeType        = inArgs[21];
            result = zaldelioService.submitAddDelOnRequest(regionId, filterId, schemeId, processId, buRegionId,
                    remarkText, paymentFlag, stbTypeId, pckCode, amount, freeCredit,
                    packAmount, Scheme, appVersion, sourceIp, "", stbSrNo, actionDate, extraInfo);

        } catch (ServiceException servExcep) {
            hasError = true;
            // Tag-like text is stripped from the message, e.g. "<p>Pack not found</p>" becomes
            // "Pack not found".
            errorMessage = servExcep.getMessage().replaceAll("\\<.*?>", "");
        } catch (Exception e) {
            hasError = true;
            errorMessage = e.getMessage().replaceAll("\\<.*?>", "");
        }
        return result;
    }

    protected void handleSubmitResult(SubmitAddDelOnRequestResult result) {
        if (hasError) {
            activity.showAlert(errorMessage);
        } else {

            // Payment starts only when a validation object was given and its amountRequired is 1.
            // A null validation or any other value only shows the confirmation with the
            // transaction id.
            if (validation != null && validation.getAmountRequired() == 1) {

                // Here the branch is chosen by paymentMode from index 19, compared without case:
                // UPI, OXIGEN, MOBIKWIK, or otherwise a checksum request.
                if(paymentMode.equalsIgnoreCase("UPI")){
                    try {
                        activity.startPaytm(result.getOrderId(),wishToPay);
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                } else if(paymentMode.equalsIgnoreCase("OXIGEN")){


                    Log.i("Oxigen","Oxigen");
                    try {
                        // OXIGEN proceeds only if the server is reachable. Otherwise the network
                        // problem message is shown, and the loading box is hidden again at the end
                        // of this method.
                        if (activity.isServerReachable()) {
                            activity.layout.setVisibility(View.VISIBLE);
                            activity.oxigenOrderId = result.getOrderId();
                            System.out.println("## payment type is-->" +paymentType+"wishToPay is-->"+ wishToPay);
                            Intent ainIntent = new Intent(activity, RechargeRatingActivity.class);
                            ainIntent.putExtra("OrderID", activity.oxigenOrderId);
                            ainIntent.putExtra("wishToPay", wishToPay);
                            activity.startActivity(ainIntent);
                        } else {
                            activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
                        }
                    } catch (Exception e) {
                    }

                }
                else if(paymentMode.equalsIgnoreCase("MOBIKWIK")){
                    activity.orderId = result.getOrderId();
                    // The second argument passed here is rechargeType from index 21.
                    activity.showPaymentWebDialog(wishToPay,rechargeType);
                }else{
                    // The arguments are the order id, the amount, the redirect URL and the payment
                    // mode, in that order.
                    activity.startChecksumRequest(result.getOrderId(),wishToPay,redirectUrl,paymentMode);
                }
            } else {
                activity.showDialogOk("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details." +
                        "Your Transaction ID is :" + result.getTransactionId());

            }
        }
        // Reached on every path, so the loading box is hidden and the layout re-enabled after the
        // alert, the dialog or the started payment.
        activity.layout.setVisibility(View.GONE);
        activity.setViewsEnabled(paymentLayout, true);


    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return submitRequest((String [])objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleSubmitResult((SubmitAddDelOnRequestResult)o);
    }


    /**
     * Declared last but runs first, on the UI thread before doInBackground. It assigns
     * activity.layout, which handleSubmitResult later hides.
     */
    @Override
    protected void onPreExecute() {
        activity.layout = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
        paymentLayout = (ViewGroup) activity.findViewById(R.id.layoutPayment);
        activity.layout.setVisibility(View.VISIBLE);
        activity.setViewsEnabled(paymentLayout, false);
    }


}
