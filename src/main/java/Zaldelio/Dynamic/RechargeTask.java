/*
 * Background task that registers a recharge with the server through
 * ApiService.makeRechargeTransaction and then routes the user to the matching payment step.
 * onPreExecute stores the loading box in activity.layout and disables the payment layout.
 * doInBackground parses the positional string arguments and calls the service off the UI thread,
 * and onPostExecute hands the result to handleRechargeResult. The task writes shared state back to
 * the activity (lastRechargeType, amountWishToPay, mobikwikCellNo, oxigenOrderId, orderId), and
 * other code such as PaymentSaveTask reads some of it later.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.RechargePaymentRequest;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

class RechargeTask extends AsyncTask {
    private boolean hasError;
    private String errorMessage;
    private ViewGroup paymentLayout;
    private String wishToPay = "";
    private String rechargeType = "";
    private String paymentMode;
    private String paymentWallet;
    private float amount = 0;
    private int planId = 0;
    private String paymentType;
    final GenActionBarActivity activity;

    public RechargeTask(GenActionBarActivity context) {
        this.activity = context;
    }

    @Override
    protected void onPreExecute() {
        // activity.layout is replaced here, so later code that hides it, including ChecksumTask,
        // acts on this loading box.
        activity.layout = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
        paymentLayout = (ViewGroup) activity.findViewById(R.id.layoutPayment);
        activity.layout.setVisibility(View.VISIBLE);
        activity.setViewsEnabled(paymentLayout, false);
    }

    /**
     * Expects at least 27 arguments by position: 0 recharge type, 1 count, 2 amount to pay, 3 to 8
     * pack and id lists, 9 amount, 10 payment mode, 11 wallet, 20 plan id, 21 pack price, 22 free
     * credit, 23 process type, 24 source id, 25 cell number and 26 payment type. A short array or
     * an unparseable number is caught below and reported as an error.
     */
    protected RechargePaymentRequest buildRechargeRequest(String... inArgs) {
        PackageInfo pInfo = null;
        // The app's version name is sent to the server. If the package lookup fails, the default
        // 1.0.0 is sent instead.
        String version = "1.0.0";
        try {
            pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RechargePaymentRequest result = null;
        ApiService zaldelioService = new ApiService();
        try {
            rechargeType = inArgs[0];
            // This is written before the service call, so lastRechargeType changes even when the
            // request then fails. PaymentSaveTask reads it to choose the post-payment screen.
            activity.lastRechargeType =rechargeType;
            System.out.println("RechargeTypeOption is here-->"+ activity.lastRechargeType);
            String noOfCountVc = inArgs[1];
            wishToPay=     inArgs[2];
            String isMultiplePack       = inArgs[3];
            String multiPackIds         = inArgs[4];
            String multiPackUnsubIds    = inArgs[5];
            String optionalAlacarteIds  = inArgs[6];
            String alacarteIds          = inArgs[7];
            String additionalIds        = inArgs[8];
            amount                      = Float.parseFloat(inArgs[9]);
            paymentMode                 = inArgs[10];
            paymentWallet               = inArgs[11];

            // Index 2 is kept as the string wishToPay and is also parsed as an int. A decimal such
            // as "199.50" therefore throws NumberFormatException, and the whole request is
            // reported as an error.
            activity.amountWishToPay = Integer.parseInt(inArgs[2]);
            planId = Integer.parseInt(inArgs[20]);
            double packPrice            = Double.parseDouble(inArgs[21]);
            double packFreeCredit       = Double.parseDouble(inArgs[22]);
            String processType          = inArgs[23];
            int sourceId                = Integer.parseInt(inArgs[24]);
            activity.mobikwikCellNo              = inArgs[25];
            this.paymentType            = inArgs[26];

            System.out.println("## payment type is-->" +paymentType+"wishToPay is-->"+ wishToPay);
            result = zaldelioService.makeRechargeTransaction(AppConfig.vcNo,
                    rechargeType, noOfCountVc, wishToPay, isMultiplePack, multiPackIds,
                    multiPackUnsubIds, optionalAlacarteIds, alacarteIds, additionalIds, version,
                    packPrice, packFreeCredit, processType, sourceId,this.paymentType);



        } catch (ServiceException servExcep) {
            hasError = true;
            // Anything that looks like an HTML tag is stripped from the message with a non-greedy
            // match, e.g. "<b>Invalid</b> VC" becomes "Invalid VC".
            errorMessage = servExcep.getMessage().replaceAll("\\<.*?>", "");
        } catch (Exception e) {
            hasError = true;
            errorMessage = e.getMessage().replaceAll("\\<.*?>", "");
        }
        return result;
    }

    /**
     * Runs on the UI thread, and on error only the alert is shown. Otherwise the recharge type
     * chooses the flow: ALACARTE and DOWNGRADE only confirm with the transaction id, CURRENT
     * always goes to payment, and any other type goes to payment only when responseId is 1.
     */
    protected void handleRechargeResult(RechargePaymentRequest result) {
        System.out.println("## payment type id--->" +paymentWallet + "rechargeType is-->"+rechargeType);
        if (hasError) {
            activity.showAlert(errorMessage);
        } else {
            // For offer packages an UppExcludeRechargeTask is started with the sms id, the
            // response and the amount. The flow below still continues for this recharge.
            if(activity.isOfferPackage==1){
                new UppExcludeRechargeTask(activity).execute(new String[]{result.getSmsId() + "",
                        "" + result.getResponse(),
                        "SRM",
                        result.getSmsId() + "",
                        0 + "",
                        "",
                        wishToPay});

            }

            if (rechargeType.equalsIgnoreCase("ALACARTE")) {
                activity.showDialogOk("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details." +
                        "Your Transaction ID is :" + result.getResponse());

            } else if (rechargeType.equalsIgnoreCase("CURRENT")) {

                // Wallet dispatch, compared without case: UPI calls startPaytm, OXIGEN opens
                // RechargeRatingActivity with the order id, and MOBIKWIK stores the order id and
                // opens the payment web dialog. Any other wallet calls startChecksumRequest with
                // the response as order id.
                if(paymentWallet.equalsIgnoreCase("UPI")){
                    try {
                        // Cryptographic exceptions from startPaytm are only printed, and the user
                        // sees no message.
                        activity.startPaytm(result.getResponse(),wishToPay);
                    } catch (IllegalBlockSizeException e) {
                        e.printStackTrace();
                    } catch (BadPaddingException e) {
                        e.printStackTrace();
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                }else if(paymentWallet.equalsIgnoreCase("OXIGEN")){
                    System.out.println("## payment wallet click trpe is OXIGEN!!-->");
                    Log.i("Oxigen","Oxigen");


                    try {
                        // The order id is stored on the activity before the screen starts, so it
                        // stays available after this task ends.
                        activity.oxigenOrderId = result.getResponse();
                        Intent ainIntent = new Intent(activity, RechargeRatingActivity.class);
                        ainIntent.putExtra("OrderID", activity.oxigenOrderId);
                        ainIntent.putExtra("wishToPay", wishToPay);

                        activity.startActivity(ainIntent);
                    } catch (Exception e) {
                    }


                }
                else if(paymentWallet.equalsIgnoreCase("MOBIKWIK")){
                    activity.orderId = result.getResponse();
                    activity.showPaymentWebDialog(wishToPay,activity.mobikwikCellNo);
                }else{
                    activity.startChecksumRequest(result.getResponse(),wishToPay,paymentMode,paymentWallet);
                }

            } else if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
                activity.showDialogOk("Thank you, We have received your request. It may take upto 15 minutes to reflect in account details." +
                        "Your Transaction ID is :" + result.getResponse());

            } else {
                // Only a responseId of 1 leads to the payment step. Any other value shows a
                // confirmation with the transaction id.
                if (result.getResponseId() == 1) {

                    if(paymentWallet.equalsIgnoreCase("UPI")){
                        try {
                            activity.startPaytm(result.getResponse(),wishToPay);

                        } catch (IllegalBlockSizeException e) {
                            e.printStackTrace();
                        } catch (BadPaddingException e) {
                            e.printStackTrace();
                        } catch (NoSuchAlgorithmException e) {
                            e.printStackTrace();
                        }
                    }else if(paymentWallet.equalsIgnoreCase("OXIGEN")){


                        Log.i("Oxigen","Oxigen");
                        try {
                            // Unlike the CURRENT branch, OXIGEN here first checks that the server
                            // is reachable, and shows the network problem message if it is not.
                            if (activity.isServerReachable()) {
                                // The loading box is shown again here, but it is hidden at the end
                                // of this method right after startActivity.
                                activity.layout.setVisibility(View.VISIBLE);
                                activity.oxigenOrderId = result.getResponse();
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
                    else if(paymentWallet.equalsIgnoreCase("MOBIKWIK")){
                        activity.orderId = result.getResponse();
                        activity.showPaymentWebDialog(wishToPay,activity.mobikwikCellNo);
                    }
                    else{
                        activity.startChecksumRequest(result.getResponse(),wishToPay,paymentMode,paymentWallet);
                    }
                } else {
                    activity.showDialogOk("Thank you, We have received your request and it will be processed soon." +
                            " Your Transaction ID is :" + result.getResponse());
                }
            }

        }
        // Both paths end by hiding the loading box and re-enabling the payment layout, even when a
        // payment screen or dialog was just opened.
        activity.layout.setVisibility(View.GONE);
        activity.setViewsEnabled(paymentLayout, true);
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return buildRechargeRequest((String[]) objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleRechargeResult((RechargePaymentRequest) o);
    }

}
