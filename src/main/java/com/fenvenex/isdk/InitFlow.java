/*
 * Starts the SDK initialization handshake with the payment gateway. startInitFlow wraps the
 * caller's ActionCallback in an InitFlowCallback and either calls its onSuccess at once, when
 * extra parameters are already available, or first sends a sandbox request coded ISDK0001 whose
 * response handler receives that callback. InitFlowCallback.onSuccess then calls
 * makeDeviceAuthRequest, which sends the ISDK0002 request carrying device identifiers, and
 * FlowAuthCallback handles the result. Both requests read DeviceInfo, so DeviceInfo.initialize
 * must have run before startInitFlow.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.callback.ActionCallback;
import com.fenvenex.isdk.ui.ErrorResponse;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.RequestParam;
import com.fenvenex.isdk.ui.WebServiceClient;
import com.fenvenex.isdk.ui.WebServiceTask;

import java.util.ArrayList;
import java.util.List;

public class InitFlow {
    private static final String logTag = InitFlow.class.getSimpleName();

    /**
     * Sends key, merchant, SDK version and package name as named parameters, each wrapped as an
     * ErrorResponse, through a WebServiceTask. Errors while building or starting the request are
     * only logged, and the listener is not called from here.
     */
    private static void makeSdkAndMerchantAuthRequest(Context context, String url,
                                                      String ISDKKey, String MerchantId, String AppKey, SandboxCallback listener) {
        try {
            List<RequestParam> extraParams = new ArrayList<>();
            extraParams.add(new ErrorResponse("APPKEY", AppKey));
            extraParams.add(new ErrorResponse("SDKVersion", DeviceInfo.getSdkVersion()));
            extraParams.add(new ErrorResponse("ISDKKEY", ISDKKey));
            extraParams.add(new ErrorResponse("MERCHANTID", MerchantId));
            extraParams.add(new ErrorResponse("Package", DeviceInfo.getPackageName()));

            List<RequestParam> requestParams = WebServiceClient.prepareRequest(
                    "ISDK0001", null, extraParams);

            new WebServiceTask(context, url, null,
                    new SandboxResponseHandler(listener)
            ).execute(requestParams);
        } catch (Exception e) {
            Logger.logError("ISDKInitializationListner::makeSDKAndMerchantAuthenticationRequest : ", e.toString());
        }
    }

    /**
     * Adds the IMEI (null when the permission was missing), ANDROID_ID as WLDeviceID and a fixed
     * IsUPICheckout value of Y to the key, merchant, version and package fields.
     * isExtraParamsAvail and context go to DeviceAuthResponseHandler, and, unlike the sandbox
     * request, the task also receives a true flag.
     */
    public static void makeDeviceAuthRequest(Context context, String url,
                                             String ISDKKey, String MerchantId, String AppKey, boolean isExtraParamsAvail,
                                             DeviceAuthCallback listener) {
        try {
            List<RequestParam> addParams = new ArrayList<>();
            addParams.add(new ErrorResponse("IMEI", DeviceInfo.getImei()));
            addParams.add(new ErrorResponse("WLDeviceID", DeviceInfo.getAndroidId()));
            addParams.add(new ErrorResponse("APPKEY", AppKey));
            addParams.add(new ErrorResponse("MERCHANTID", MerchantId));
            addParams.add(new ErrorResponse("SDKVersion", DeviceInfo.getSdkVersion()));
            addParams.add(new ErrorResponse("ISDKKEY", ISDKKey));
            addParams.add(new ErrorResponse("Package", DeviceInfo.getPackageName()));
            addParams.add(new ErrorResponse("IsUPICheckout", "Y"));

            List<RequestParam> requestParams = WebServiceClient.prepareRequest(
                    "ISDK0002", null, addParams
            );

            new WebServiceTask(context, url, null,
                    new DeviceAuthResponseHandler(listener, isExtraParamsAvail, context),
                    true
            ).execute(requestParams);
        } catch (Exception e) {
            Logger.logError("ISDKInitializationListner::makeDeviceAuthenticationRequest : ", e.toString());
        }
    }

    public static void startInitFlow(Context context, boolean isExtraParamsAvail,
                                     String ISDKKEY, String AppKey, String MerchantID,
                                     ActionCallback listener) {
        try {
            SandboxCallback flow = new InitFlowCallback(listener, context,
                    ISDKKEY, AppKey, MerchantID, isExtraParamsAvail);

            // Condition for direct Authentication
            if (isExtraParamsAvail)
                flow.onSuccess();
            else { //For Sandbox Authentication
                // flow is passed as the sandbox handler's listener; device authentication starts
                // only when its no-argument onSuccess is called.
                makeSdkAndMerchantAuthRequest(context, AppConstants.GATEWAY_URL,
                        ISDKKEY, AppKey, MerchantID, flow);
            }
        } catch (Exception e) {
            Logger.logError("ISDKInitializationListner::startInitFlow : ", e.toString());
        }

    }
}
