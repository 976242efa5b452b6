/*
 * Builds and sends the SDK's backend requests for the UPI, VPA, card, OTP and login steps, and
 * holds the callbacks that the started flows report back to. Each request method collects
 * name–value pairs from shared static stores such as MerchantData, OrderData, DeviceInfo,
 * CustomerSession, NoAuthSessionData and OrderSession. It wraps them with
 * WebServiceClient.prepareRequest under a request code and a session value, then runs them on a
 * WebServiceTask whose response handler receives the caller's listener. The start methods launch
 * LoginActivity with a mode extra, clear the stored callbacks with resetFlowState, then store the
 * new one, which later screens fetch through the getters. One static ProgressDialog is shared by
 * the show and dismiss helpers, and two polling helpers re-post work on a Handler with an attempt
 * count.
 */
package com.fenvenex.isdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.fenvenex.isdk.callback.AuthCallback;
import com.fenvenex.isdk.callback.DataCallback;
import com.fenvenex.isdk.callback.DismissCallback;
import com.fenvenex.isdk.callback.ProgressCallback;
import com.fenvenex.isdk.callback.RequestCallback;
import com.fenvenex.isdk.callback.StatusCallback;
import com.fenvenex.isdk.callback.UpdateCallback;
import com.fenvenex.isdk.ui.ErrorResponse;
import com.fenvenex.isdk.ui.ISDKScreens;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.RequestParam;
import com.fenvenex.isdk.ui.SdkUtils;
import com.fenvenex.isdk.ui.WebServiceClient;
import com.fenvenex.isdk.ui.WebServiceTask;
import com.jalvovik.upi.InitUPI;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so this state lasts for the process and is shared by all flows. Each
 * start method clears the five callbacks that resetFlowState covers before storing its own, so
 * right after a start only that flow's callback among those five is set.
 */
public class UpiRequestFlow
{
    /**
     * Callback of the UPI payment flow. It is set by startUpiPaymentFlow and read through
     * getFlowListener by the success and failure methods that close the payment screen.
     */
    private static UpdateCallback flowListener;
    /**
     * Callback of the create-VPA flow, set by startVpaCreationFlow and returned by getStoredState.
     */
    private static StatusCallback storedState;
    /**
     * The single dialog shared by showProgressDialog, showLoadingDialog, showServiceError and
     * dismissProgressDialog. Null means no dialog is held; the show methods create it lazily and
     * dismissProgressDialog sets it back to null.
     */
    private static ProgressDialog progressDialog = null;
    /**
     * Callback of the wallet checkout, set by startWalletPaymentFlow and returned by
     * getPrimaryListener.
     */
    private static DataCallback primaryListener;
    /**
     * Cleared by resetFlowState and returned by getSecondaryListener.
     */
    private static AuthCallback secondaryListener;
    /**
     * Not touched by resetFlowState, so its value survives a flow start; returned by
     * getConfigHolder.
     */
    private static RequestCallback configHolder;
    /**
     * Also left alone by resetFlowState and returned by getSessionHolder.
     */
    private static DismissCallback sessionHolder;

    /**
     * Callback of the VPA deregistration flow, set by startVpaDeRegistrationFlow and returned by
     * getPendingState.
     */
    private static ProgressCallback pendingState;


    /**
     * Clears the five flow callbacks. configHolder, sessionHolder and the progress dialog are left
     * as they are. Each start method calls this after startActivity and before assigning its own
     * callback; reversing those two steps would wipe the callback just stored.
     */
    public static void resetFlowState() {
        primaryListener = null;
        secondaryListener = null;
        flowListener = null;
        storedState = null;
        pendingState = null;
    }

    /**
     * Reports a failed UPI app payment to the flow callback with AppConstants.STEP_CONFIRM_CODE,
     * then closes the screen. The context must be an Activity. If no flow callback is stored, the
     * call on null throws inside the try, the error is only logged, and finish is skipped as well.
     */
    public static void failUpiPaymentFromApp(Context business) {
        try {
            // The callback is told before finish so it runs while the screen still exists.
            getFlowListener().onSelect(AppConstants.STEP_CONFIRM_CODE);
            ((Activity) business).finish();
        }catch (Exception ex){Logger.logError("Error Occured in MakePaymentSDKFlow::upiPaymentFailedFromPSPApp : ", ex.toString());}
    }

    // Gives up on the third attempt, otherwise checks the registration again after ten seconds.
    public static void retryRegistrationStatus(final Context business, final int attempt, final PromptCallback listener) {
        try {
            // The count is compared by equality, so callers must start below 3 and pass each next
            // attempt up by one; a count that starts above 3 would never reach this stop.
            if(attempt == 3) {
                // On the stop the listener is told and no new wait is scheduled.
                listener.onDismiss();
                return;
            }
            // The shared dialog is shown, or reused if one already exists, so the user sees
            // progress during the wait.
            showLoadingDialog(business);
            // A Handler built without a looper binds to the calling thread's looper, so this must
            // run on a thread that has one, such as the main thread; otherwise the constructor
            // throws and the error is only logged.
            Handler handler = new Handler();
            // The runnable receives the context, listener and current attempt, so the next check
            // carries the count forward.
            Runnable runnable = new RetryRunnable(business,listener,attempt);
            // 10 * 1000 milliseconds gives the ten-second delay.
            handler.postDelayed(runnable,10 * 1000);
        } catch (Exception ex) {
            Logger.logError("Error Occured in MakePaymentSDKFlow::checkAndRetryUserRegistrationStatus : ", ex.toString());
        }
    }

    /**
     * Sends the logged-in customer's account and the current order under ICGRIDVAL01, keyed by the
     * customer id. GcaResponseHandler receives the reply and the caller's listener, the same
     * handler used by generateGcaForVpa.
     */
    public static void generateGcaRequest(final Context business, final PaymentDetailsListener callback) {
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("FromAccount", CustomerSession.getAccountNumber()));
            // The account branch is URL-encoded as UTF-8 before being sent as Remarks. A null
            // branch makes encode throw, which skips the whole request; the catch below only logs
            // it.
            data.add(new ErrorResponse("Remarks", URLEncoder.encode(CustomerSession.getAccountBranch(), "utf-8")));
            data.add(new ErrorResponse("AccountType", CustomerSession.getAccountType()));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("SDKKey", MerchantData.getMerchantName()));
            // prepareRequest takes the request code, the customer id as the session value and the
            // field list; the list it returns is what the task executes.
            List<RequestParam> params = WebServiceClient.prepareRequest("ICGRIDVAL01", CustomerSession.getCustomerId(), data);
            // The task posts to the gateway URL from DeviceInfo; the reply goes to
            // GcaResponseHandler together with the caller's callback.
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new GcaResponseHandler(business, callback)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeGenerateGCARequest : ", ex.toString());
        }
    }

    /**
     * Same fields as generateGcaRequest plus MobileNo from CustomerSession.getCustomerSession(),
     * sent under ICIGENOTP01. PaymentOtpGenerateCallback handles the reply for the caller's
     * LoginCallback.
     */
    public static void generateOtpRequest(final Context business, final LoginCallback callback) {
        try{
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("FromAccount", CustomerSession.getAccountNumber()));
            // The same UTF-8 encoding as in generateGcaRequest; a null branch aborts the request
            // through the catch.
            data.add(new ErrorResponse("Remarks", URLEncoder.encode(CustomerSession.getAccountBranch(),"utf-8")));
            data.add(new ErrorResponse("AccountType", CustomerSession.getAccountType()));
            data.add(new ErrorResponse("MobileNo", CustomerSession.getCustomerSession()));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("SDKKey", MerchantData.getMerchantName()));
            // Keyed by the customer id like the other logged-in requests; the no-auth requests
            // further down use NoAuthSessionData instead.
            List<RequestParam> params = WebServiceClient.prepareRequest("ICIGENOTP01", CustomerSession.getCustomerId(), data);
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new PaymentOtpGenerateCallback(business, callback)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeGenerateOTPRequest : ", ex.toString());
        }
    }


    /**
     * Asks for the list of UPI providers with the no-auth session. Only the order-id check has a
     * try around it, so an exception while building the other fields reaches the caller.
     */
    public static void fetchUpiProviders(final Context business, final ItemsCallback listener) {
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        try {
            // An empty order id adds OrderValidation=false; several methods below repeat this
            // check. A null order id makes isEmpty throw; the catch logs it and the request still
            // goes out without the flag.
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::fetchAccounProvidersList",ex.toString());}
        // The no-auth session value is used both as the prepareRequest session and as the task's
        // session, as in the other no-auth requests.
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPILSTA01", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl() , NoAuthSessionData.getNoAuthSession(), new AccountProviderFetchCallback(business, listener)).execute(params);
    }

    /**
     * Reports the intent transaction for the current order. The no-auth session is sent twice, as
     * the sessionKey field and as the request session, and OrderUpdateCallback hands the reply to
     * the listener.
     */
    public static void updateIntentTransaction(final Context business, final PromptCallback listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        // The field name uses lower-case sessionKey, unlike the SESSIONKEY used by other requests.
        data.add(new ErrorResponse("sessionKey",NoAuthSessionData.getNoAuthSession()));
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKUPDINTENTTRAN", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(), NoAuthSessionData.getNoAuthSession(), new OrderUpdateCallback(business, listener)).execute(params);
    }

    /**
     * Reports a successful UPI app payment. onFormResult receives the order id, an empty string,
     * the data returned by the app and the literal "PSP", then the screen is closed. A missing
     * flow callback ends in the catch with only a log, as in failUpiPaymentFromApp.
     */
    public static void succeedUpiPaymentFromApp(Context business, String data) {
        try {
            getFlowListener().onFormResult(OrderData.getOrderId(),"",data,"PSP");
            ((Activity) business).finish();
        }catch (Exception ex){Logger.logError("Error Occured in MakePaymentSDKFlow::upiPaymentSuccessFromPSPApp : ", ex.toString());}
    }

    /**
     * Looks up details for a card number under ICIGETCARDDTLS, keyed by the customer id. cardNo is
     * also passed to CcdcDetailsCallback, so the handler has the number the reply belongs to.
     */
    public static void fetchCardDetails(final Context business, final String cardNo, final ConfirmCallback callback){
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("CardNo", cardNo));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            // Card requests use the key ISDKKEY, while generateGcaRequest and generateOtpRequest
            // use SDKKey for the same merchant name.
            data.add(new ErrorResponse("ISDKKEY", MerchantData.getMerchantName()));
            List<RequestParam> params = WebServiceClient.prepareRequest("ICIGETCARDDTLS", CustomerSession.getCustomerId(), data);
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new CcdcDetailsCallback(business, callback, cardNo)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeCCDCDetailsRequest : ", ex.toString());
        }
    }

    /**
     * Fetches the accounts linked to a virtual address. A null address falls back to
     * OrderSession.getMerchantId(). Without a try, exceptions reach the caller.
     */
    public static void fetchVirtualAddress(final Context business, String virtualAddress, final VpaAccountsCallback listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        // The chosen address, whether given or fallback, is held here under the name orderId. It
        // is sent as VIRTUALADDRESS and also handed to AccountsFetchCallback.
        String orderId =  virtualAddress == null ? OrderSession.getMerchantId() : virtualAddress;
        data.add(new ErrorResponse("VIRTUALADDRESS", orderId));
        // The channel is derived from the same fallback expression, so field and channel always
        // describe one address.
        data.add(new ErrorResponse("channel",SdkUtils.findAccountName(virtualAddress == null ? OrderSession.getMerchantId() : virtualAddress)));
        // A null session is passed here and to the task, so this request carries no session value.
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPICSTACT01", null, data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),null,new AccountsFetchCallback(business,listener,orderId)).execute(params);
    }

    /**
     * Checks a VPA the user typed. WLDEVICEID here comes from
     * NoAuthSessionData.getTransactionId(), while most other requests send the IMEI there. No
     * session is sent.
     */
    public static void lookupVpaAddress(final Context business, final String vpa, final SessionCallback callback) {
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MobileNo", NoAuthSessionData.getMobileNo()));
        data.add(new ErrorResponse("WLDEVICEID", NoAuthSessionData.getTransactionId()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("VIRTUALADDRESS", vpa));
        // The channel is derived from the typed address with SdkUtils.findAccountName.
        data.add(new ErrorResponse("channel",SdkUtils.findAccountName(vpa)));
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIADDRVAL01", null, data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(), null, new ValidateVpaCallback(business, callback)).execute(params);
    }

    /**
     * Requests an OTP for a bank account chosen under a provider, using the no-auth session.
     * account must be non-null, since its IFSC and number are read without a check.
     */
    public static void fetchAccountDetails(final Context business, String accountProvider, BankAccount account, final GenerateOtpListener listener){

        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI",DeviceInfo.getImei()));
        // Both IMEI and WLDEVICEID carry DeviceInfo.getImei() in this request.
        data.add(new ErrorResponse("WLDEVICEID",DeviceInfo.getImei()));
        data.add(new ErrorResponse("IFSC",account.getIfsc()));
        data.add(new ErrorResponse("ACCOUNT_NUMBER",account.getAccountNumber()));
        data.add(new ErrorResponse("ACCOUNT_PROVIDER",accountProvider));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        // USERNAME is the customer id kept by NoAuthSessionData.
        data.add(new ErrorResponse("USERNAME", NoAuthSessionData.getCustomerId()));

        try {
            // A blank order id marks the request with OrderValidation=false, as in
            // fetchUpiProviders.
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::fetchAcountDetails",ex.toString());}

        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIGNOTP01", NoAuthSessionData.getNoAuthSession(), data);
        // Unlike most requests, this task is built with the extra arguments false, 35000 and
        // 35000; requestCollectPayment uses true, 150000 and 150000 in the same places.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new GenerateOtpCallback(business,listener),false,35000,35000).execute(params);
    }

    /**
     * Asks whether a chosen VPA is free, using the no-auth session, with AvailabilityCheckCallback
     * handling the reply.
     */
    public static void checkVpaAvailability(final Context business, final String vpa, final String provider, final PaymentActionListener listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID",DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        // vpa and provider are joined with nothing between them: "abc" and "xyz" give "abcxyz", so
        // provider must already carry any separator.
        data.add(new ErrorResponse("VIRTUAL_ADDR",vpa + provider));
        // The channel is derived from the same joined address that is sent as VIRTUAL_ADDR.
        data.add(new ErrorResponse("channel",SdkUtils.findAccountName(vpa + provider)));
        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::checkVPAAvlbl",ex.toString());}
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIVADD01", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new AvailabilityCheckCallback(business,listener)).execute(params);
    }

    /**
     * Checks the customer's bank status for a mobile number. The given sessionKey is sent as the
     * SESSIONKEY field, while the request itself is keyed by the no-auth session.
     */
    public static void checkIciciCustomer(final Context business, final String mobile, final String sessionKey,final PaymentStatusListener listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID",DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("MobileNo", mobile));
        data.add(new ErrorResponse("SESSIONKEY", sessionKey));
        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::checkIsCustomerICICIBankCustomer",ex.toString());}
        // The reply goes to CustomerCheckCallback with the caller's listener.
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKCHKICICCUST", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new CustomerCheckCallback(business,listener)).execute(params);
    }

    /**
     * Lists the accounts a provider holds for the device, using the no-auth session.
     */
    public static void fetchAccountList(final Context business, final String  provider, String user, final CustomerListCallback listener){
        List<RequestParam> data = new ArrayList<>();

        data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("ACCOUNT_PROVIDER", provider));
        // UserId is added only when user is non-null and non-empty; for null or "" the field is
        // absent rather than empty.
        if(user != null && user.length() > 0) data.add(new ErrorResponse("UserId",user));

        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::fetchAcountDetails",ex.toString());}

        // AccountsCallback receives the reply.
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIALST01", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(), NoAuthSessionData.getNoAuthSession(), new AccountsCallback(business,listener)).execute(params);
    }

    /**
     * Sends a collect request from the payer VPA to the payee address. No session is sent, and
     * VpaPayFlowCallback handles the reply.
     */
    public static void requestCollectPayment(final Context business, String vpa, String remark, final OtpCallback listener){

        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID",DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("AMOUNT", OrderData.getFormattedAmount()));
        // PAYEEVA is read from MerchantData.getReturnUrl().
        data.add(new ErrorResponse("PAYEEVA",MerchantData.getReturnUrl()));
        data.add(new ErrorResponse("PAYERVA",vpa));
        // Null or blank remarks become "NA". For example, "  " trims to length 0 and sends "NA",
        // while " hi " is sent untrimmed.
        data.add(new ErrorResponse("REMARKS",remark != null && remark.trim().length() > 0 ? remark : "NA"));
        // EXPIRYAFTER is sent as the fixed value "120".
        data.add(new ErrorResponse("EXPIRYAFTER","120"));
        // ACCOUNT_PROVIDER and ACCOUNTTYPE are sent present but empty.
        data.add(new ErrorResponse("ACCOUNT_PROVIDER",""));
        data.add(new ErrorResponse("ACCOUNTTYPE",""));
        data.add(new ErrorResponse("channel","pockets"));
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPICLREQ01", null, data);
        // The extra task arguments true, 150000 and 150000 differ from the default constructor
        // used by most requests.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),null, new VpaPayFlowCallback(business,listener),true,150000,150000).execute(params);
    }

    /**
     * Saves the selected card type and number under ICISAVECRDPMTDTLS, keyed by the customer id.
     * Any exception is only logged, so the callback is not told when building fails.
     */
    public static void saveCardDetails(final Context business, final String cardType, final String cardNo, final ConfirmationCallback callback) {
        try {
            List<RequestParam> data = new ArrayList<>();
            // This request spells the merchant key MerchantId, while fetchCardDetails uses
            // MERCHANTID.
            data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("CardType", cardType));
            data.add(new ErrorResponse("CardNo", cardNo));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("ISDKKEY", MerchantData.getMerchantName()));
            List<RequestParam> params = WebServiceClient.prepareRequest("ICISAVECRDPMTDTLS", CustomerSession.getCustomerId(), data);
            // CcdcUpdateCallback gets the reply and the caller's ConfirmationCallback.
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new CcdcUpdateCallback(business, callback)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::updateSelectedCCDCOnServer : ", ex.toString());
        }
    }

    /**
     * Fetches grid values with the no-auth session. The deviceId argument is sent as MobileNo and
     * session as SESSIONKEY.
     */
    public static void fetchGridValues(final Context business,final String deviceId,final String session,final DetailsCallback listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("WLDEVICEID",DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("MobileNo", deviceId));
        data.add(new ErrorResponse("SESSIONKEY",session));
        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::checkIsCustomerICICIBankCustomer",ex.toString());}
        // Sent under ISDKISDKGRIDVAL; UserDetailsCallback handles the reply.
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKISDKGRIDVAL", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new UserDetailsCallback(business,listener)).execute(params);
    }

    /**
     * Activates the user with no session. The sdkVersion argument is sent as WLDeviceId01.
     */
    public static void activateUser(final Context business,final String sdkVersion,final String regNo,final GridCallback listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
        data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("WLDeviceId01",sdkVersion));
        // REGISTRATIONNO is skipped only for null; an empty regNo is still sent.
        if(regNo != null) data.add(new ErrorResponse("REGISTRATIONNO",regNo));
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKUSERACT01", null, data);
        // RegistrationStatusResponseHandler receives the reply and the GridCallback.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),null, new RegistrationStatusResponseHandler(business,listener)).execute(params);
    }


    /**
     * Reopens the payment options in VPA mode. The context must be a LoginActivity, or the cast
     * throws and the error is only logged.
     */
    public static void restartUpiPaymentFlow(final Context business, final String customerId, final String accessCode, final String remarks) {
        try{
            // The flag is set before showPaymentOptions so the screens it builds already see VPA
            // mode.
            ISDKScreens.isVpaFlow = true;
            ISDKScreens.showPaymentOptions((LoginActivity)business, business, true, customerId, accessCode, remarks);
        } catch (Exception ex) {Logger.logError("Error Occured in MakePaymentSDKFlow::restartUPIMakePaymentFlow : ", ex.toString());}
    }

    /**
     * Sends the grid request used while creating a VPA. actNo goes as FromAccount, regNo as
     * MobileNo and deviceId as SESSIONKEY, keyed by the customer id.
     */
    public static void generateGcaForVpa(final Context business,final String actNo,final String deviceId,final String regNo, final PaymentDetailsListener listener) {
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("FromAccount", actNo));
            data.add(new ErrorResponse("MobileNo", regNo));
            data.add(new ErrorResponse("SESSIONKEY", deviceId));
            // This inner try lets a failed order-id check keep the request; only the outer catch
            // abandons it.
            try {
                if(OrderData.getOrderId().isEmpty())
                    data.add(new ErrorResponse("OrderValidation", "false"));
            }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::makeGenerateGCARequestForCreateVPA",ex.toString());}
            List<RequestParam> params = WebServiceClient.prepareRequest("ICGRIDVAL01VPA", CustomerSession.getCustomerId(), data);
            // The reply goes to GcaResponseHandler, the same handler as generateGcaRequest.
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new GcaResponseHandler(business, listener)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeGenerateGCARequest : ", ex.toString());
        }
    }


    /**
     * Fetches customer status with no session. regNo is sent as WLDEVICEID, devId as USERNAME and
     * sessionId as MobileNo.
     */
    public static void fetchCustomerStatus(final Context business,String regNo,String devId,String sessionId,final PinCallback listener){

        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI",DeviceInfo.getImei()));
        data.add(new ErrorResponse("WLDEVICEID",regNo));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("USERNAME", devId));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("MobileNo", sessionId));
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKCS01", null, data);
        // GcaRegisterCallback receives the reply and the PinCallback.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),null, new GcaRegisterCallback(business,listener)).execute(params);
    }

    /**
     * Sends the UPI payment from the selected account, keyed by the sessionData argument. A null
     * pin marks the payment pre-approved; a given pin marks it manual.
     */
    public static void makeUpiPayment(final Context business,final String pin,final String remark,final String sessionData,final PasswordCallback callback){

        List<RequestParam> data = new ArrayList<>();
        // Here WLDEVICEID carries the Android id and IMEI the IMEI, swapped relative to several
        // other requests.
        data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        // A null pin takes a fresh id from InitUPI.generateTxnId(); otherwise the current
        // InitUPI.txnId is sent.
        data.add(new ErrorResponse("SEQ_NO", pin == null ? InitUPI.generateTxnId() : InitUPI.txnId));
        // OrderSession.getSelectedAccount() must be non-null; nothing guards these reads.
        data.add(new ErrorResponse("IFSC", OrderSession.getSelectedAccount().getIfsc()));
        data.add(new ErrorResponse("ACCOUNT_NUMBER", OrderSession.getSelectedAccount().getAccountNumber()));
        // A null pin is sent as an empty MPIN field.
        data.add(new ErrorResponse("MPIN",pin==null?"":pin));
        data.add(new ErrorResponse("VIRTUALADDRESS",OrderSession.getSelectedAccount().getVirtualAddress()));
        data.add(new ErrorResponse("AMOUNT",OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DEFAULTDEBIT",OrderSession.getSelectedAccount().getDefaultDebit()));
        data.add(new ErrorResponse("DEFAULTCREDIT",OrderSession.getSelectedAccount().getDefaultCredit()));
        data.add(new ErrorResponse("PAYEEVA",MerchantData.getReturnUrl()));
        // PAYERVA is read from OrderSession.getMerchantId(), and PAYEEVA above from
        // MerchantData.getReturnUrl().
        data.add(new ErrorResponse("PAYERVA", OrderSession.getMerchantId()));
        data.add(new ErrorResponse("REMARKS",remark));
        // USEDEFAULTACC repeats the account's default-debit value.
        data.add(new ErrorResponse("USEDEFAULTACC",OrderSession.getSelectedAccount().getDefaultDebit()));
        // PREAPPROVED is "A" without a pin and "M" with one.
        data.add(new ErrorResponse("PREAPPROVED",pin ==null?"A":"M"));
        data.add(new ErrorResponse("channel",SdkUtils.findAccountName(OrderSession.getSelectedAccount().getVirtualAddress())));
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIPYREQ01", sessionData, data);

        // A non-null pin is also appended to the prepared list, outside the fields passed to
        // prepareRequest.
        if (pin!= null) {
            params.add(new ErrorResponse("MPIN", pin));
        }

        // UpiPaymentCallback receives the reply and the PasswordCallback.
        WebServiceTask task = new WebServiceTask(business, DeviceInfo.getGatewayUrl(),sessionData,new UpiPaymentCallback(business,callback));
        task.execute(params);
    }

    /**
     * Deletes a VPA. regStatus is sent as REASON, and exeKey serves as the session for both the
     * request and the task. No OrderId or Amount field is sent, only the OrderValidation flag.
     */
    public static void deleteVpa(final Context business,final String vpa,final String regStatus,final String exeKey,final ErrorMessageCallback listener){

        List<RequestParam> data = new ArrayList<>();

        data.add(new ErrorResponse("IMEI",DeviceInfo.getImei()));
        data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("REASON",regStatus));
        data.add(new ErrorResponse("VIRTUALADDRESS",vpa));
        // The channel is derived from the address being deleted.
        data.add(new ErrorResponse("channel",SdkUtils.findAccountName(vpa)));
        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::deleteVPA",ex.toString());}
        List<RequestParam> params = WebServiceClient.prepareRequest("POCUPIDELVPA01", exeKey, data);
        // DeleteVpaCallback receives the reply.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(), exeKey, new DeleteVpaCallback(business, listener)).execute(params);
    }

    /**
     * Stores a VPA against a bank account. pin is read as a JSON object with OTP and MPIN keys,
     * for example {"OTP":"…","MPIN":"…"}. If it parses and both keys are present, the
     * mobile-registration request is sent; otherwise the save-account one is.
     */
    public static void storeVpa(final Context business,String pin,String vpa,String bankName,BankAccount account,final ErrorCallback listener){
        // A raw List is used here, so the later adds to the prepared list compile without a type
        // check.
        List list    = new ArrayList();

        list.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
        list.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        list.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        list.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        list.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        list.add(new ErrorResponse("IFSC",account.getIfsc()));
        list.add(new ErrorResponse("ACCOUNT_NUMBER",account.getAccountNumber()));
        list.add(new ErrorResponse("MMID", ""));
        list.add(new ErrorResponse("VIRTUALADDRESS", vpa));
        list.add(new ErrorResponse("ACCOUNT_PROVIDER", bankName));
        // DEFAULTDEBIT "D", DEFAULTCREDIT "N" and ACCOUNTTYPE "Saving" are fixed values.
        list.add(new ErrorResponse("DEFAULTDEBIT", "D"));
        list.add(new ErrorResponse("DEFAULTCREDIT", "N"));
        list.add(new ErrorResponse("PAYEEVA",MerchantData.getReturnUrl()));
        // PAYERVA comes from PaymentState.getMerchantId().
        list.add(new ErrorResponse("PAYERVA",PaymentState.getMerchantId()));
        list.add(new ErrorResponse("ACCOUNTTYPE", "Saving"));
        list.add(new ErrorResponse("channel",SdkUtils.findAccountName(vpa)));

        org.json.JSONObject object;
        boolean code = false;
        try{
            // A null pin, text that is not JSON, or a missing key throws here or below, and the
            // catch only logs it.
            object = new org.json.JSONObject(pin);
            // If OTP is present but MPIN is missing, OTP is already in the list when the next line
            // throws, yet code stays false.
            list.add(new ErrorResponse("OTP", object.getString("OTP")));
            list.add(new ErrorResponse("MPIN", object.getString("MPIN")));
            // Reaching this line means pin parsed as JSON, so it is non-empty and InitUPI.txnId is
            // the value sent.
            list.add(new ErrorResponse("SEQ_NO", pin !=null && pin.trim().length() > 0 ? InitUPI.txnId : InitUPI.generateTxnId()));
            // code becomes true only after all three fields were added.
            code = true;
        } catch (Exception ex) {Logger.logError("MakePaymentSDKFlow::OTP,MPIN : ", ex.toString());}
        // Concatenating with "" turns the value into text, so a null from PaymentState is sent as
        // "null". The same holds for EXPIRY_DATE below.
        list.add(new ErrorResponse("CARD_DIGITS",PaymentState.getOrderId() + ""));
        list.add(new ErrorResponse("PROFILEID",""));
        list.add(new ErrorResponse("EXPIRY_DATE",PaymentState.getAmount() + ""));
        // USERNAME is the customer id from NoAuthSessionData.
        list.add(new ErrorResponse("USERNAME",NoAuthSessionData.getCustomerId()));
        try {
            if(OrderData.getOrderId().isEmpty())
                list.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::storeVPARequest",ex.toString());}
        // An unreadable OTP/MPIN payload falls back to the save-account request.
        List params = WebServiceClient.prepareRequest(code?"POCUPIREGMOB01":"POCUPISAVEAC01", NoAuthSessionData.getNoAuthSession(), list);
        // OTP and MPIN are parsed again and appended to the prepared list. On failure the request
        // still goes out without them.
        try{
            object = new org.json.JSONObject(pin);
            params.add(new ErrorResponse("OTP", object.getString("OTP")));
            params.add(new ErrorResponse("MPIN", object.getString("MPIN")));
        } catch (Exception ex) {Logger.logError("MakePaymentSDKFlow::OTP,MPIN : ", ex.toString());}
        // VpaPayCallback receives the reply, keyed by the no-auth session.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(), NoAuthSessionData.getNoAuthSession(), new VpaPayCallback(business,listener)).execute(params);

    }

    /**
     * Sets a new MPIN with the no-auth session. mpin goes as NewMpin, fpin as ConfirmPin,
     * userState as UserID, code as MobileNo and session as SESSIONKEY. The two pins are not
     * compared here.
     */
    public static void setUserMpin(final Context business,String mpin,String fpin,String userState,String code,String session,final MessageCallback listener){
        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DeviceId", DeviceInfo.getAndroidId()));
        data.add(new ErrorResponse("SESSIONKEY",session));
        data.add(new ErrorResponse("NewMpin",mpin));
        // OldMpin is empty and IsMpinUser is "Y" in every call.
        data.add(new ErrorResponse("OldMpin",""));
        data.add(new ErrorResponse("ConfirmPin",fpin));
        data.add(new ErrorResponse("IsMpinUser","Y"));
        data.add(new ErrorResponse("UserID",userState));
        data.add(new ErrorResponse("MobileNo",code));

        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::setUserMPIN",ex.toString());}
        List<RequestParam> params = WebServiceClient.prepareRequest("ISDKSAVEMPIN",NoAuthSessionData.getNoAuthSession(), data);
        // MpinSetCallback receives the reply.
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new MpinSetCallback(business,listener)).execute(params);
    }

    /**
     * Opens LoginActivity in UPI payment mode and stores the callback returned later by
     * getFlowListener. Only business and callback are read from the arguments.
     */
    public static void startUpiPaymentFlow(final Context business, final String customerId, final String accessCode, final String deviceId, String isNew, String packageName, String remarks, final UpdateCallback callback) {
        try{
            Intent i = new Intent(business, LoginActivity.class);
            // LoginActivity reads the isUPIPayment extra to pick this mode.
            i.putExtra("isUPIPayment", true);
            business.startActivity(i);
            // The reset comes before the assignment, so the new callback is not cleared. Any
            // failure before this line leaves the previous callbacks in place.
            resetFlowState();
            flowListener = callback;
        } catch (Exception ex) {Logger.logError("Error Occured in MakePaymentSDKFlow::startUPIMakePaymentFlow : ", ex.toString());}
    }


    /**
     * Opens the deregistration screen outside any order; its outcome goes to the callback
     * (getPendingState), set after the reset as in startUpiPaymentFlow.
     */
    public static void startVpaDeRegistrationFlow(final Context business, final ProgressCallback callback) {
        try{
            Intent i = new Intent(business, LoginActivity.class);
            // The mode extra for LoginActivity; this flow also clears order data before the
            // launch.
            i.putExtra("isDeRegisterVPAFlow", true);
            // No order: the requests then carry OrderValidation=false.
            OrderData.initialize("", "", "", "", "", "");
            // The screen is launched before the reset and store, as in startUpiPaymentFlow.
            business.startActivity(i);
            resetFlowState();
            pendingState = callback;
        } catch (Exception ex) {Logger.logError("Error Occured in MakePaymentSDKFlow::startVPADeRegistrationFlow : ", ex.toString());}
    }

    /**
     * Opens the create-VPA (onboarding) screen outside any order; its outcome goes to the callback
     * (getStoredState), set after the reset as in startUpiPaymentFlow.
     */
    public static void startVpaCreationFlow(final Context business, final StatusCallback callback) {
        try{
            Intent i = new Intent(business, LoginActivity.class);
            // The create-VPA mode extra.
            i.putExtra("isCreateVPAFlow", true);
            // Order data is blanked the same way as in startVpaDeRegistrationFlow.
            OrderData.initialize("", "", "", "", "", "");
            business.startActivity(i);
            resetFlowState();
            storedState = callback;
        } catch (Exception ex) {Logger.logError("Error Occured in MakePaymentSDKFlow::startVPACreationFlow : ", ex.toString());}
    }

    /**
     * Opens the wallet checkout for the current order; its outcome goes to the callback
     * (getPrimaryListener), set after the reset as in startUpiPaymentFlow.
     */
    public static void startWalletPaymentFlow(final Context business, final DataCallback callback) {
        try{
            Intent i = new Intent(business, LoginActivity.class);
            // The wallet mode passes isIMPSPayment as false.
            i.putExtra("isIMPSPayment", false);
            business.startActivity(i);
            resetFlowState();
            primaryListener = callback;
        } catch (Exception ex) {Logger.logError("Error Occured in MakePaymentSDKFlow::startWalletPaymentFlow : ", ex.toString());}
    }

    /**
     * Validates the grid answers while creating a VPA, keyed by the customer id. actNo goes as
     * MobileNo, deviceId as SESSIONKEY, c1–c3 as AuthChar1–3, t1, t2 and w1 as AuthCode1–3, and
     * regNo as CardNo.
     */
    public static void validateGcaForVpa(final Context business,final String actNo,final String deviceId,String c1,String c2,String c3,String t1,String t2,String w1,final String regNo,final FundTransferCallback listener) {
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("DEVICE_ID", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("MobileNo", actNo));
            data.add(new ErrorResponse("SESSIONKEY", deviceId));
            data.add(new ErrorResponse("AuthChar1", c1));
            data.add(new ErrorResponse("AuthChar2", c2));
            data.add(new ErrorResponse("AuthChar3", c3));
            data.add(new ErrorResponse("AuthCode1", t1));
            data.add(new ErrorResponse("AuthCode2", t2));
            data.add(new ErrorResponse("AuthCode3", w1));
            data.add(new ErrorResponse("CardNo", regNo));
            // An order-id check that throws is logged here without stopping the request.
            try {
                if(OrderData.getOrderId().isEmpty())
                    data.add(new ErrorResponse("OrderValidation", "false"));
            }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::makeValidateGCARequestForCreateNewVPA",ex.toString());}
            List<RequestParam> params = WebServiceClient.prepareRequest("ICGRIDVAL03VPA", CustomerSession.getCustomerId(), data);
            // GcaValidateCallback receives the reply and the FundTransferCallback.
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new GcaValidateCallback(business, listener)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeValidateGCARequest : ", ex.toString());
        }
    }

    /**
     * Registers a user with the no-auth session. status selects the request code and the MobileNo
     * source: true sends regNo2, false sends NoAuthSessionData.getMobileNo().
     */
    public static void registerUser(final Context business,String fName,String lName,String eMail,String date,String gender,String regNo,String state,String regNo2,String mpin,boolean status,final DetailsErrorCallback listener){

        List<RequestParam> data = new ArrayList<>();
        data.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        data.add(new ErrorResponse("DeviceId", DeviceInfo.getAndroidId()));
        // The mpin argument is sent as SESSIONKEY.
        data.add(new ErrorResponse("SESSIONKEY",mpin));
        data.add(new ErrorResponse("FirstName",fName));
        data.add(new ErrorResponse("LastName",lName));
        data.add(new ErrorResponse("Email",eMail));
        data.add(new ErrorResponse("Gender",gender));
        // A null regNo becomes an empty UserID.
        data.add(new ErrorResponse("UserID", regNo == null ? "" : regNo));
        data.add(new ErrorResponse("DOB",date));
        data.add(new ErrorResponse("STATECODE",state));
        data.add(new ErrorResponse("MobileNo",status ? regNo2 : NoAuthSessionData.getMobileNo()));
        try {
            if(OrderData.getOrderId().isEmpty())
                data.add(new ErrorResponse("OrderValidation", "false"));
        }catch (Exception ex){Logger.logError("MakePaymentSDKFlow::checkIsCustomerICICIBankCustomer",ex.toString());}
        // status true selects ISDKCRFSSCARDS; false selects the other code. WalletCreateCallback
        // handles either reply.
        List<RequestParam> params = WebServiceClient.prepareRequest(status ? "ISDKCRFSSCARDS" : "ICICUNONICICI", NoAuthSessionData.getNoAuthSession(), data);
        new WebServiceTask(business, DeviceInfo.getGatewayUrl(),NoAuthSessionData.getNoAuthSession(), new WalletCreateCallback(business,listener)).execute(params);
    }

    /**
     * Pays straight from the customer's account without a grid step, keyed by the customer id.
     * flag picks the request code, adds the auth fields and is handed to DirectPaymentCallback.
     */
    public static void directPaymentWithoutGca(final Context business,final boolean flag, final RegistrationCallback listener) {
        try {
            List data = new ArrayList();
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("FromAccount", CustomerSession.getAccountNumber()));
            data.add(new ErrorResponse("Remarks", URLEncoder.encode(CustomerSession.getAccountBranch(),"utf-8")));
            data.add(new ErrorResponse("AccountType", CustomerSession.getAccountType()));
            data.add(new ErrorResponse("MobileNo", CustomerSession.getCustomerSession()));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("ISDKKEY", MerchantData.getMerchantName()));

            if (flag){
                data.add(new ErrorResponse("IFSC", AuthSession.getAuthToken()));
                // consumerDetails joins key and token with one space: key "K" and token "T" give
                // "K T". IFSC above carries the token alone.
                data.add(new ErrorResponse("consumerDetails", AuthSession.getAuthKey() + " " + AuthSession.getAuthToken()));
            }
            // Both codes share the same field list; only the two auth fields differ with flag.
            List params = WebServiceClient.prepareRequest(flag? "ICIIMPSAC02" : "ICCTWICI02", CustomerSession.getCustomerId(), data);
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new DirectPaymentCallback(business, listener,flag)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeDirectPaymentWithoutGCA : ", ex.toString());
        }
    }

    /**
     * Verifies an OTP under ICIVEROTP01, keyed by the customer id. flag chooses the merchant-key
     * spelling and the TRANSID value, adds the auth fields and is handed to
     * PaymentOtpValidateCallback.
     */
    public static void validateOtp(final Context business, final boolean flag, final String  otp,final String validity, final OtpValidationCallback callback) {
        try {
            List list = new ArrayList();
            if (flag) {
                list.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
                // The TRANSID values for true and false match the request codes
                // validateGcaWithCard uses for the same flag.
                list.add(new ErrorResponse("TRANSID", "ICIIMPSAC"));
            } else {
                list.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
                list.add(new ErrorResponse("TRANSID", "ICCTWICI"));
            }
            list.add(new ErrorResponse("OTP", otp));
            // validity is sent as given in VALIDITY_GIVEN.
            list.add(new ErrorResponse("VALIDITY_GIVEN", validity));
            list.add(new ErrorResponse("MobileNo", CustomerSession.getCustomerSession()));
            list.add(new ErrorResponse("FromAccount", CustomerSession.getAccountNumber()));
            // A null branch aborts the request through the catch, as in generateGcaRequest.
            list.add(new ErrorResponse("Remarks", URLEncoder.encode(CustomerSession.getAccountBranch(),"utf-8")));
            list.add(new ErrorResponse("AccountType", CustomerSession.getAccountType()));
            list.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            list.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            list.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            list.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            list.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            list.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            list.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            list.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            list.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            list.add(new ErrorResponse("ISDKKEY", MerchantData.getMerchantName()));
            // The auth fields are added under the same rule as in directPaymentWithoutGca.
            if (flag){
                list.add(new ErrorResponse("IFSC", AuthSession.getAuthToken()));
                list.add(new ErrorResponse("consumerDetails", AuthSession.getAuthKey() + " " + AuthSession.getAuthToken()));
            }
            List params = WebServiceClient.prepareRequest("ICIVEROTP01", CustomerSession.getCustomerId(), list);
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new PaymentOtpValidateCallback(business, callback,flag)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeValidateOTPRequest : ", ex.toString());
        }
    }

    /**
     * Sends grid answers for the payment, keyed by the customer id. flag picks the request code,
     * adds the auth fields and is handed to GcaPaymentCallback.
     */
    public static void validateGcaWithCard(final Context business, final boolean flag, final String cardNo, final String fromAcc, final String toAcc, final String orderId, final String amount, final String currency, final String val, final BalanceCallback callback) {
        try {
            List data = new ArrayList();
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            // The arguments are sent by position, not by their names: cardNo, fromAcc and toAcc
            // fill AuthChar1–3, orderId, amount and currency fill AuthCode1–3, and val fills
            // CardNo.
            data.add(new ErrorResponse("AuthChar1", cardNo));
            data.add(new ErrorResponse("AuthChar2", fromAcc));
            data.add(new ErrorResponse("AuthChar3", toAcc));
            data.add(new ErrorResponse("AuthCode1", orderId));
            data.add(new ErrorResponse("AuthCode2", amount));
            data.add(new ErrorResponse("AuthCode3", currency));
            data.add(new ErrorResponse("CardNo", val));
            data.add(new ErrorResponse("FromAccount", CustomerSession.getAccountNumber()));
            data.add(new ErrorResponse("Remarks", URLEncoder.encode(CustomerSession.getAccountBranch(),"utf-8")));
            data.add(new ErrorResponse("AccountType", CustomerSession.getAccountType()));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            // The real order fields come from OrderData, separate from the orderId, amount and
            // currency arguments above.
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("ISDKKEY", MerchantData.getMerchantName()));
            if (flag){
                data.add(new ErrorResponse("IFSC",AuthSession.getAuthToken()));
                data.add(new ErrorResponse("consumerDetails", AuthSession.getAuthKey() + " " + AuthSession.getAuthToken()));
            }
            // The code chosen by flag matches the TRANSID that validateOtp sends for the same
            // flag.
            List params = WebServiceClient.prepareRequest(flag ? "ICIIMPSAC" : "ICCTWICI", CustomerSession.getCustomerId(), data);
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), CustomerSession.getCustomerId(), new GcaPaymentCallback(business, callback,flag)).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeValidateGCARequest : ", ex.toString());
        }
    }

    /**
     * Logs the end user in under ICLGN01 with no session. dereg and temp are not sent; they are
     * handed to EndUserAuthResponseHandler.
     */
    public static void endUserAuthentication(Context business, boolean dereg,boolean temp,String regNo,String pass,String pin,String loginType, final PaymentEventListener listener) {
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("USERNAME", regNo));
            // The password is URL-encoded as UTF-8. A null pass throws here and nothing is sent.
            data.add(new ErrorResponse("PASSWORD", URLEncoder.encode(pass, "utf-8")));
            data.add(new ErrorResponse("MPinNumber", pin));
            // CredType is "1" when pin has non-blank text and "2" otherwise. For example, null or
            // " " gives "2", and "1234" gives "1".
            data.add(new ErrorResponse("CredType", pin != null && pin.trim().length() > 0 ? "1" : "2"));
            data.add(new ErrorResponse("LoginType", loginType));
            data.add(new ErrorResponse("MERCHANTID", MerchantData.getMerchantId()));
            data.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
            data.add(new ErrorResponse("WLDeviceId", DeviceInfo.getAndroidId()));
            data.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("Currency", OrderData.getCurrency()));
            data.add(new ErrorResponse("CustomField1", OrderData.getDescription()));
            data.add(new ErrorResponse("CustomField2", OrderData.getCustomerEmail()));
            data.add(new ErrorResponse("CustomField3", OrderData.getCustomerMobile()));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("SDKKey", MerchantData.getMerchantName()));
            // Only this request sends SDKVersion.
            data.add(new ErrorResponse("SDKVersion", DeviceInfo.getSdkVersion()));
            List<RequestParam> params = WebServiceClient.prepareRequest("ICLGN01", null, data);
            // The extra task argument true differs from the default constructor used by most
            // requests.
            new WebServiceTask(business, DeviceInfo.getGatewayUrl(), null, new EndUserAuthResponseHandler(business, listener,dereg,temp), true).execute(params);
        } catch (Exception ex) {
            Logger.logError("ISDKInitializationListner::makeEndUserAuthenticationRequest : ", ex.toString());
        }
    }

    /**
     * Shows the shared dialog with the given text. The context is used only when no dialog exists,
     * so a later call from another screen reuses the dialog built with the first context.
     */
    public static void showProgressDialog(String message, Context context) {
        try {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(context);
                // The dialog is created non-cancelable, so only dismissProgressDialog closes it.
                progressDialog.setCancelable(false);
            }
            // On an already open dialog, the message is replaced and show is called again.
            progressDialog.setMessage(message);
            progressDialog.show();
        } catch (Exception ex) {
                               // Any exception is dropped without a log, so callers get no signal
                               // that nothing was shown.
                               ;
        }
    }

    /**
     * Returns the create-VPA callback; null before startVpaCreationFlow or after a reset.
     */
    public static StatusCallback getStoredState() {
        return storedState;
    }

    /**
     * Same as showProgressDialog with the fixed text "Loading...", used by both polling helpers.
     */
    public static void showLoadingDialog(Context business) {
        try {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(business);
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage("Loading...");
            progressDialog.show();
        } catch (Exception ex) {
                               ;
        }
    }

    // Gives up on the fifth attempt, otherwise polls the collect request again after thirty seconds.
    static void checkCollectPaymentStatus(Context context,String id,String order,int attempt,OtpCallback listener){
        try{
            // On the fifth attempt the dialog is closed and the listener gets onError with an
            // empty message, and no new poll is posted.
            if(attempt == 5){
                dismissProgressDialog();
                listener.onError("");
            }else {
                // The dialog stays up during the wait; if one is already open, it is reused.
                showLoadingDialog(context);
                // The Handler is bound to the context's main looper, so this works from any
                // thread, unlike the plain new Handler() in retryRegistrationStatus.
                Handler handler = new Handler(context.getMainLooper());
                Runnable runnable = new CollectPayStatusTask(id,context,listener,order,attempt);
                // 30 * 1000 ms is thirty seconds. If the caller starts at 0 and each poll passes
                // attempt + 1, that is five waits, 150 seconds in all, before the error.
                handler.postDelayed(runnable,30 * 1000);
            }
        } catch (Exception ex){Logger.logError("MakePaymentSDKFlow::checkCollectPayRequestStatus : ", ex.toString());}
    }

    /**
     * Returns the deregistration callback; null before startVpaDeRegistrationFlow or after a
     * reset.
     */
    public static ProgressCallback getPendingState() {
        return pendingState;
    }

    /**
     * Shows a short generic failure toast, then closes the shared dialog. Any exception is
     * swallowed, so the dialog may stay open if the toast fails first.
     */
    public static void showServiceError(Context context) {
        try {
            Toast.makeText(context, "Sorry!We are unable to service your request at this moment.Please try again after some time.", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        } catch(Exception ex) {
        }
    }

    /**
     * Read by the UPI success and failure methods; null until startUpiPaymentFlow stores a
     * callback.
     */
    public static UpdateCallback getFlowListener() {
        return flowListener;
    }

    /**
     * The wallet checkout callback stored by startWalletPaymentFlow; null otherwise.
     */
    public static DataCallback getPrimaryListener() {
        return primaryListener;
    }

    /**
     * Returns whatever secondaryListener holds; resetFlowState sets it to null.
     */
    public static AuthCallback getSecondaryListener() {
        return secondaryListener;
    }

    /**
     * Returns configHolder, which resetFlowState never clears.
     */
    public static RequestCallback getConfigHolder() {
        return configHolder;
    }

    /**
     * Returns sessionHolder, which resetFlowState never clears.
     */
    public static DismissCallback getSessionHolder() {
        return sessionHolder;
    }

    /**
     * Hides and dismisses the shared dialog, then forgets it. With no dialog, hide throws on null
     * and the catch still sets the field to null, so extra calls only leave it null.
     */
    public static void dismissProgressDialog() {
        try {
            progressDialog.hide();
            progressDialog.dismiss();
            // Clearing the field makes the next show call build a new dialog with the context it
            // is given then.
            progressDialog = null;
        } catch (Exception ex) {
            // The field is cleared on failure as well, so a dialog that could not be dismissed is
            // not reused.
            progressDialog = null;
                               ;
        }
    }


}
