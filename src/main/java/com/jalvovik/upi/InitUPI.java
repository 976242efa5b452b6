/*
 * Holds process-wide state for a UPI payment SDK, plus the steps that set it up and build the data
 * each request needs. initService compares the requested app id with the stored one. On a change
 * it clears the token store and passes an init callback to h.a; otherwise it either reports
 * success at once or passes a retry callback. integrateLibrary obtains a challenge and passes it
 * to fetchToken, which posts a token request through WebServiceTask; fetchListKeys posts a
 * list-keys request after minting a new txnId. The static fields are shared: the salt, trust,
 * payInfo and parseResult builders read txnId, flowType, appContext and accountNumber, so
 * setFlowType and fetchListKeys must run before them.
 */
package com.jalvovik.upi;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.MerchantData;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PasswordCallback;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;
import com.fenvenex.isdk.ui.ErrorResponse;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.PreferenceStore;
import com.fenvenex.isdk.ui.RequestParam;
import com.fenvenex.isdk.ui.SdkUtils;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.WebServiceClient;
import com.fenvenex.isdk.ui.WebServiceTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.npci.upi.security.services.h;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * A class that contains methods to initialize security module of UPI.
 * <p>
 */

public class InitUPI{

    /**
     * initService tests this for null to choose between reporting success and starting a new init,
     * and releaseService resets it to null after calling its a().
     */
    static h upiService;
    /**
     * Set by initService and integrateLibrary; createTrust, createTrustForCreateNewVPA and
     * parseResult read it, so one of those two must have run first.
     */
    public static Context appContext;

    public static String credAllowedJson;

    /**
     * Stays "-" until fetchListKeys replaces it with generateTxnId. The salt, trust and payInfo
     * builders embed whatever value is current, so they agree with the SEQ_NO sent to the server
     * only if they run after the matching fetchListKeys call.
     */
    public static String txnId = "-";
    public static String payerName = "-";
    public static String txnAmount = "0";
    public static String payerVpa = "";
    public static String mobileNumber = "-";
    public static String payeeVpa = "-";
    public static String deviceId = "-";
    public static String accountNumber = "-";
    public static String userHandle = "-";

    /**
     * A value of 3 selects the OrderSession path in parseResult, getPayInfo, createSalt and
     * createTrust; any other value selects the PaymentState path.
     */
    public static int flowType = 1;
    public static boolean trustVerified = false;

    /**
     * Holds the last value from getChallenge inside integrateLibrary; null there means the
     * challenge step failed.
     */
    static String challenge = "";

    public static String listKeys = "";

    /**
     * Method to get call challengeAPI to get String challenge.
     *
     * @param bankingName - challenge type, "initial" or "rotate"
     * @param message     - device id
     * @return String
     */

    public static String getChallenge(String bankingName, String message) {
        String res = null;

        try {
            // Any exception from this call is turned into a null return, which integrateLibrary
            // treats as failure and reports through onFailure.
            res = upiService.a(message,bankingName);
            Logger.logWarning("challenge", res);
        } catch (Exception e) {
            res = null;
            Logger.logError("Error Occured in InitUPI::getChallenge : ", e.toString());
        }
        return res;
    }

    public static JSONObject createConfiguration(String appId) {
        JSONObject configuration = new JSONObject();

        try {
            configuration = new JSONObject();
            // A null appId falls back to AppConstants.BANK_NAME, so the payerBankName key is set
            // whenever put succeeds.
            configuration.put("payerBankName", appId == null ? AppConstants.BANK_NAME : appId);
            configuration.put("backgroundColor", "#ffffff");
            configuration.put("color", "#FF9933");
            Logger.logDebug("configuration", configuration.toString());
        } catch (JSONException e) {
            Logger.logError("InitUPI::createConfiguration", e.toString());
        }
        return configuration;
    }

    /**
     * The amount is fixed at "0", the payee at "NA", and appId is the TokenStore hash of the
     * account name found in payerVpa. It reuses the shared txnId instead of minting one.
     * createTrustForCreateNewVPA hashes the same fixed values, so the two methods must change
     * together.
     */
    public static JSONObject createSaltForCreateNewVPA(String payerVpa, String mobileNumber, String deviceId){
        JSONObject salt = new JSONObject();
        try{
            salt.put("txnId", txnId);
            salt.put("txnAmount", "0");
            salt.put("deviceId", deviceId);
            salt.put("appId", TokenStore.getAppIdHash(SdkUtils.findAccountName(payerVpa)));
            salt.put("mobileNumber", mobileNumber);
            salt.put("payerAddr", payerVpa);
            salt.put("payeeAddr", "NA");
        }catch (JSONException e){
            // On a JSONException the partly filled salt is still returned, not null.
            Logger.logError("InitUPI::createSaltForCreateNewVPA", e.toString());
        }
        return salt;
    }

    /**
     * Exceptions are swallowed so callers can always invoke this. upiService is set to null only
     * if a() returns normally, so a throwing a() leaves the field as it was.
     */
    public static void releaseService() {
        try {
            if (upiService != null) {
                upiService.a();
                upiService = null;
            }
        } catch (Exception e) {
        }
    }

    public static void setFlowType(int flow){
        flowType = flow;
    }

    /**
     * Method to initialize service.
     *
     * @param ctx         - application context
     * @param bankingName - mobile banking application name
     * @param mobileNo    - mobile number of the payer
     * @param message     - device id
     * @param listener    - Callback listener to receive success/failure of initialization
     */

    public static void initService(Context ctx, String bankingName, String mobileNo, String message, InitListener listener)
    {
        try
        {
            appContext = ctx;
            String appId;

            // A null bankingName selects the fixed id "POCKETS"; otherwise
            // SdkUtils.findAccountName derives the id from the name passed in.
            if (bankingName == null) {
                appId = "POCKETS";
            } else {
                appId = SdkUtils.findAccountName(bankingName);
            }

            // The comparison ignores case. When the app id differs from the stored one, the
            // service is released and the token store cleared before a new init, so a token kept
            // for one app id is not reused for another.
            if (!appId.equalsIgnoreCase(TokenStore.getStoredAppId(ctx))) {
                releaseService();
                TokenStore.clear(ctx);
                if (upiService != null)
                {
                    InitUPI.integrateLibrary("initial", ctx, mobileNo, message, appId, listener);
                }
                else
                {
                    // InitServiceCallback is given the mobile number, device id, app id and
                    // listener so it can continue the setup when the call completes.
                    h.a(ctx, new InitServiceCallback(ctx, mobileNo, message, appId, listener)); //Implemented the service initialisation callback
                }
            }
            else
            {
                if (upiService != null)
                {
                    // The app id is unchanged and the service is live, so success is reported
                    // synchronously and no network call is made.
                    listener.onSuccess();
                }
                else
                {
                    Logger.logWarning("Packagename : ", ctx.getPackageName());
                    // RetryServiceCallback gets the same arguments as InitServiceCallback; this
                    // branch runs when the app id is unchanged but the service reference is null.
                    h.a(ctx, new RetryServiceCallback(ctx, mobileNo, message, appId, listener)); //Implemented the service initialisation callback
                }
            }

        }
        catch (Exception e)
        {
            // Exceptions are only logged here, so the listener gets neither onSuccess nor
            // onFailure on this path.
            Logger.logError("InitUPI::initService : ", e.toString());
        }
    }

    /**
     * Method to call getTokenAPI.
     *
     * @param ctx        - application context
     * @param challenge  - challenge String, received from challengeAPI
     * @param mobile     - mobile number of the payer
     * @param message    - device id
     * @param hmac       - AppId Hash String
     * @param appId      - app id
     * @param listener   - Callback listener to receive success/failure
     */
    public static void fetchToken(final Context ctx, String challenge, String mobile, String message, String hmac, String appId, final InitListener listener) {
        final WebServiceCallback callback;
        WebServiceTask task;
        List<RequestParam> params = new ArrayList<>();

        String baseUrl = AppConstants.GATEWAY_URL;
        params.add(new ErrorResponse("IMEI", DeviceInfo.getAndroidId()));
        params.add(new ErrorResponse("IMEI01", DeviceInfo.getImei()));
        params.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        params.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        params.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        params.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        params.add(new ErrorResponse("CHALLENGE", challenge));
        params.add(new ErrorResponse("APP_ID", hmac));
        params.add(new ErrorResponse("MobileNo", mobile));
        params.add(new ErrorResponse("channel", appId));

        try{
            // An empty order id adds OrderValidation=false. If getOrderId returns null, isEmpty
            // throws; the catch only logs it and the request is still sent.
            if(OrderData.getOrderId().isEmpty()){
                params.add(new ErrorResponse("OrderValidation", "false"));
            }
        }catch (Exception e){
            Logger.logError("MakePaymentSDKFlow::fetchAcountDetails", e.toString());
        }

        // prepareRequest receives a null app-id hash here, unlike fetchListKeys. CHALLENGE is
        // appended again after the prepared list, so it appears both inside params and at the end.
        List<RequestParam> getTokenApiRequestParam = WebServiceClient.prepareRequest("POCUPIGETTKN01", null, params);
        getTokenApiRequestParam.add(new ErrorResponse("CHALLENGE", challenge));
        // TokenCallback carries hmac, mobile, device id and appId so it can finish initialisation
        // and notify the listener once the response arrives.
        callback = new TokenCallback(ctx,listener,hmac,mobile,message,appId);
        task = new WebServiceTask(ctx, baseUrl, null, callback);
        task.execute(getTokenApiRequestParam);
    }

    /**
     * Calls challengeAPI and getTokenAPI when no token is stored or the token has to be rotated
     *
     * @param action  - Not in use
     * @param ctx     - application context
     * @param mobile  - mobile number of the payer
     * @param message - device id
     * @param appId   - app id
     * @param listener - Callback listener to receive success/failure of initialization
     */

    public static void integrateLibrary(String action, Context ctx, String mobile, String message, String appId, InitListener listener) {
        try {
            appContext = ctx;
            // There are three outcomes. With no stored token the "initial" challenge is used; with
            // a token that needs rotation the "rotate" challenge is used; a token that needs no
            // rotation reaches onFailure.
            if (!TokenStore.hasToken(ctx)) {
                challenge = getChallenge(message, "initial");
                if (challenge == null) {
                    // Error while Getting Challenge
                    Logger.logWarning(ctx.getClass().getName(), "Error while getting challenge.");
                    listener.onFailure();
                } else {
                    Logger.logWarning("challenge Received", challenge);
                    // The hmac argument is the TokenStore hash of appId, which fetchToken sends as
                    // APP_ID.
                    fetchToken(ctx, challenge, mobile, message, TokenStore.getAppIdHash(appId), appId, listener);
                }
            } else {
                if (TokenStore.needsRotation(ctx)) {
                    // Rotate the token
                    challenge = getChallenge(message, "rotate");
                    if (challenge == null) {
                        // Error while Getting Challenge
                        Logger.logWarning(ctx.getClass().getName(), "Error while getting challenge.");
                        listener.onFailure();
                    } else {
                        Logger.logWarning("challenge Received", challenge);
                        fetchToken(ctx, challenge, mobile, message, TokenStore.getAppIdHash(appId), appId, listener);
                    }
                }
                else
                {
                    // A stored token that needs no rotation reports failure from this method.
                    listener.onFailure();
                }
            }
        } catch (Exception e) {
            Logger.logError("Error Occured in InitUPI::integrateLibrary : ", e.toString());
            // Any exception reports failure, so the synchronous paths always end in a listener
            // call; the fetchToken paths report later through TokenCallback.
            listener.onFailure();
        }
    }

    public static String generateTxnId() {
        // For example, UUID 123e4567-e89b-12d3-a456-426614174000 becomes
        // ICI123e4567e89b12d3a456426614174000, which is 35 characters: "ICI" plus 32 hex digits.
        // The regex also removes whitespace and parentheses, which a UUID string never contains.
        return "ICI" + String.valueOf(UUID.randomUUID()).replaceAll("[\\s\\-()]", "");
    }

    public static void fetchListKeys(Context context, String appIdHash, String mobileNumber, String deviceId, String appId, String pinLength, String mCredAllowedJson, PasswordCallback callbackListener) {
        final WebServiceCallback callback;
        WebServiceTask task;
        List<RequestParam> params = new ArrayList<RequestParam>();
        String baseUrl = AppConstants.GATEWAY_URL;

        // Each call mints a fresh txnId and sends it as SEQ_NO. Later salt and trust strings pick
        // up this value, so a second call changes the id they use.
        txnId = generateTxnId();
        params.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
        params.add(new ErrorResponse("SEQ_NO", txnId));
        params.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getAndroidId()));
        params.add(new ErrorResponse("OrderId", OrderData.getOrderId()));
        params.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
        params.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
        params.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
        // The channel field carries mCredAllowedJson here, whereas fetchToken sends appId under
        // the same name.
        params.add(new ErrorResponse("channel", mCredAllowedJson));

        try{
            if(OrderData.getOrderId().isEmpty()){
                params.add(new ErrorResponse("OrderValidation", "false"));
            }
        }catch (Exception e){
            Logger.logError("MakePaymentSDKFlow::fetchAcountDetails", e.toString());
        }

        // appIdHash is passed both to prepareRequest and to WebServiceTask for this request.
        List<RequestParam> getListTokenRequestParam = WebServiceClient.prepareRequest("POCUPILSTK01", appIdHash, params);
        callback = new ListKeysCallback(context, callbackListener, pinLength, mobileNumber, deviceId, appId);
        task = new WebServiceTask(context, baseUrl, appIdHash, callback);
        task.execute(getListTokenRequestParam);
    }

    // Builds the credential blocks returned by the CL service and continues the payment
    static void parseResult(Bundle resultData, PasswordCallback passwordCallback) {
        // A missing or empty error string selects the success path; anything else is treated as an
        // error payload.
        String error = resultData.getString("error");
        if (error == null || error.isEmpty()) {
            // Each value is a JSON string with a type and a data object holding code, ki and
            // encryptedBase64String.
            HashMap<String, String> credBlocks = (HashMap<String, String>) resultData.getSerializable("credBlocks");

            JSONObject credJsonObj = new JSONObject();

            for (String key : credBlocks.keySet()) {
                try {
                    JSONObject pathJson = new JSONObject(credBlocks.get(key));
                    String pinValue = pathJson.getJSONObject("data").getString("encryptedBase64String");
                    String pinLen = "";

                    try {
                        // With code "C", ki "K1" and encrypted value "2.0|ab+/=", the result is
                        // "C,K1,2.0|ab%2B%2F%3D": the part after the first bar is URL-encoded and
                        // any later parts are dropped.
                        String[] secValues = pinValue.split("\\|");
                        pinLen = pathJson.getJSONObject("data").getString("code") + "," + pathJson.getJSONObject("data").getString("ki") + "," +
                                secValues[0] + "|" + URLEncoder.encode(secValues[1], "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        Logger.logError("Error InitUPI::parseResult:buildString : ", e.toString());
                    }
                    String type = pathJson.getString("type");
                    // A type of PIN, in any case, is stored under MPIN and every other type under
                    // OTP. A later block of the same kind overwrites an earlier one.
                    if (type.equalsIgnoreCase("PIN")) {
                        credJsonObj.put("MPIN", pinLen);
                    } else {
                        credJsonObj.put("OTP", pinLen);
                    }
                } catch (JSONException e) {
                    Logger.logError("Error InitUPI::parseResult", e.toString());
                }
            }

            // Flow 3 pays with only the MPIN value. If no PIN block was present, getString throws,
            // the exception is logged and no payment call is made. Other flows pass the whole JSON
            // to storeVpa.
            if(flowType == 3){
                try {
                    UpiRequestFlow.makeUpiPayment(appContext, credJsonObj.getString("MPIN"), OrderSession.getRemarks(), NoAuthSessionData.getNoAuthSession(), passwordCallback);
                } catch (JSONException e) {
                    Logger.logError("Error InitUPI::parseResult:makeVPAPayRequest ", e.toString());
                }
            }else{
                UpiRequestFlow.storeVpa(appContext, credJsonObj.toString(), PaymentState.getMerchantId(), PaymentState.getRemarks(), PaymentState.getSelectedAccount(), new UiCallback());
            }
        } else {
            Logger.logWarning("Error:", error);

            try {
                // The error is expected to be JSON. getString("errorCode") throws if that key is
                // absent, which skips onError; non-JSON input is only logged.
                JSONObject jsonObject = new JSONObject(error);

                jsonObject.getString("errorCode");
                passwordCallback.onError(jsonObject.getString("errorText"));
            } catch (JSONException e) {
                Logger.logError("Error InitUPI::parseResult : ", e.toString());
            }
        }
    }

    /**
     * Flow 3 yields a single account entry. Other flows yield six entries in this order:
     * payeeName, txnAmount, note, refId (the current txnId), an empty refUrl and accountNumber.
     */
    public static JSONArray getPayInfo(){
        JSONArray payInfoJsonArray = new JSONArray();
        try{
            if(flowType == 3){
                payInfoJsonArray.put(createNameValueJson("account", OrderSession.getSelectedAccount().getAccountName()));
                Logger.logDebug("payInfo", payInfoJsonArray.toString());
            }else{
                payInfoJsonArray.put(createNameValueJson("payeeName", CustomerSession.getCustomerCity()));
                payInfoJsonArray.put(createNameValueJson("txnAmount", OrderData.getFormattedAmount()));
                payInfoJsonArray.put(createNameValueJson("note", OrderSession.getRemarks()));
                payInfoJsonArray.put(createNameValueJson("refId", txnId));
                payInfoJsonArray.put(createNameValueJson("refUrl", ""));
                payInfoJsonArray.put(createNameValueJson("account", accountNumber));
                Logger.logDebug("payInfo", payInfoJsonArray.toString());
            }
        }catch (Exception e){
            Logger.logError("InitUPI::getPayInfo", e.toString());
        }
        return payInfoJsonArray;
    }

    /**
     * The payer address is the merchant id from OrderSession when flowType is 3, otherwise from
     * PaymentState. The payee is the merchant return URL. These fields match the ones createTrust
     * hashes.
     */
    public static JSONObject createSalt(String mobile, String deviceId) {
        JSONObject salt = new JSONObject();
        try {
            String payerAddress;
            if(flowType == 3){
                payerAddress = OrderSession.getMerchantId();
            }else{
                payerAddress = PaymentState.getMerchantId();
            }

            salt.put("txnId", txnId);
            salt.put("txnAmount", OrderData.getFormattedAmount());
            salt.put("deviceId", deviceId);
            salt.put("appId", TokenStore.getAppIdHash(SdkUtils.findAccountName(payerAddress)));
            salt.put("mobileNumber", mobile);
            salt.put("payerAddr", payerAddress);
            salt.put("payeeAddr", MerchantData.getReturnUrl());

        } catch (JSONException e) {
            Logger.logError("InitUPI::createSalt", e.toString());
        }
        return salt;
    }

    public static String createTrust(String mobile, String deviceId) {
        StringBuilder sb = new StringBuilder(100);
        String merchantId = null;
        // The message is amount|txnId|merchantId|returnUrl|appIdHash|mobile|deviceId. For example:
        // 10.00|ICIabc|m@x|R|H|M|D.
        sb.append(OrderData.getFormattedAmount()).append("|").append(txnId).append("|");
        if(flowType == 3){
            merchantId = OrderSession.getMerchantId();
        }else{
            merchantId = PaymentState.getMerchantId();
        }

        sb.append(merchantId).append("|").append(MerchantData.getReturnUrl()).append("|").append(TokenStore.getAppIdHash(SdkUtils.findAccountName(merchantId))).
                append("|").append(mobile).append("|").append(deviceId);

        String hexData = null;
        byte[] enc = null;
        // The key is the stored upi_token preference, URL-decoded and then Base64-decoded.
        byte[] key = Base64.decode(URLDecoder.decode(PreferenceStore.getString(appContext, "upi_token")), Base64.DEFAULT);

        hexData = CryptoUtils.toHex(key);
        key = CryptoUtils.fromHex(hexData);

        try {
            // The SHA-256 digest of the message is AES-encrypted with that key. The result is
            // returned as Base64 without line breaks.
            enc = CryptoUtils.aesEncrypt(CryptoUtils.sha256(sb.toString()), key);
        } catch (Exception e) {
            Logger.logError("InitUPI::createTrust", e.toString());
        }
        return Base64.encodeToString(enc, Base64.NO_WRAP);
    }

    public static String createTrustForCreateNewVPA(String payerVpa, String mobileNumber, String deviceId)
    {
        StringBuilder sb = new StringBuilder(100);
        // The message uses the same field order as createTrust, with amount "0" and payee "NA",
        // matching createSaltForCreateNewVPA: 0|txnId|payerVpa|NA|appIdHash|mobile|deviceId.
        sb.append("0").append("|").append(txnId).append("|").append(payerVpa).append("|").append("NA").append("|").
                append(TokenStore.getAppIdHash(SdkUtils.findAccountName(payerVpa))).append("|").append(mobileNumber).append("|").
                append(deviceId);

        String hexData = null;
        byte[] enc = null;
        byte[] key = Base64.decode(URLDecoder.decode(PreferenceStore.getString(appContext, "upi_token")), Base64.DEFAULT);

        hexData = CryptoUtils.toHex(key);
        key = CryptoUtils.fromHex(hexData);

        try {
            enc = CryptoUtils.aesEncrypt(CryptoUtils.sha256(sb.toString()), key);
        } catch (Exception e) {
            Logger.logError("InitUPI::createTrustForCreateNewVPA", e.toString());
        }
        return Base64.encodeToString(enc, Base64.NO_WRAP);
    }

    /**
     * Unlike the trust builders, this takes the key as an argument instead of reading upi_token.
     * It signs payerVpa|mobile|deviceId and returns null if any step throws.
     */
    static String populateHmac(String payerVpa, String mobileNumber, String keyValue, String deviceId)
    {
        String hmac = null;
        try
        {
            String data = payerVpa + "|" + mobileNumber + "|" + deviceId;

            Logger.logWarning("PSP Hmac Msg", data);

            //Decode the secret key received from the token API
            byte[] key = Base64.decode(URLDecoder.decode(keyValue), Base64.DEFAULT);

            String hexData = CryptoUtils.toHex(key);
            key = CryptoUtils.fromHex(hexData);

            //AES-encrypt the SHA-256 digest of the message
            byte[] enc = CryptoUtils.aesEncrypt(CryptoUtils.sha256(data), key);
            hmac = Base64.encodeToString(enc, Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            Logger.logError("Error InitUPI::populateHMAC : ", e.toString());
        }
        return hmac;
    }

    /**
     * The result has the form {"name": name, "value": value}. With a null value, org.json's put
     * leaves the value key out.
     */
    public static JSONObject createNameValueJson(String name, String value) {
        JSONObject obj = new JSONObject();

        try {
            obj.put("name", name);
            obj.put("value", value);
        } catch (JSONException e) {
            Logger.logError("Error InitUPI::getJSON : ", e.toString());
        }
        return obj;
    }
}
