/*
 * Handles the web-service reply to a list-keys request and, on a "0" status, prepares and hands
 * off the PIN-entry request. The reply's LISTKEYS text goes into shared InitUPI state.
 * InitUPI.flowType picks which credentials are allowed and how salt and trust are built. A result
 * receiver routes the outcome to InitUPI.parseResult with the same PasswordCallback. Every failure
 * path, including any exception, ends in listener.onError(null).
 */
package com.jalvovik.upi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PasswordCallback;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.json.JSONArray;
import org.npci.upi.security.services.CLRemoteResultReceiver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class ListKeysCallback implements WebServiceCallback{
    final Context context;
    final PasswordCallback listener;
    /**
     * Null or empty means the default length of 6 digits.
     */
    final String pinLength;
    final String mobileNumber;
    final String deviceId;
    final String appId;

    ListKeysCallback(Context context, PasswordCallback listener, String pinLength, String mobileNumber, String deviceId, String appId){
        this.context = context;
        this.listener = listener;
        this.pinLength = pinLength;
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.appId = appId;
    }

    @Override
    public void onStart(){
        // Loading dialog appears before the listener hears onStart; onSuccess and onCompromised
        // dismiss it.
        UpiRequestFlow.showLoadingDialog(context);
        listener.onStart();
    }

    @Override
    public void onSuccess(String result){
        try{

            UpiRequestFlow.dismissProgressDialog();
            // A null reply gives only onError; any non-null reply, even an empty one, first
            // reaches listener.onSuccess with the raw text, so an empty or non-zero-status reply
            // produces onSuccess followed by onError.
            if(result == null){
                listener.onError(null);
            }else{
                listener.onSuccess(result);
                if(result.length() > 0){
                    XmlParser xmlParser = new XmlParser();
                    Document doc = xmlParser.parseXml(result);
                    Logger.logWarning("#### getListKeyAPI",result);
                    NodeList nodeList = null;
                    if (doc != null)
                        nodeList = doc.getElementsByTagName(AppConstants.RS_PREFIX);
                    Element element = (Element) nodeList.item(0);
                    String statusCodeKey = xmlParser.getElementText(element, AppConstants.STATUS_CODE_KEY);
                    // Only status "0" continues; any other status code reports an error.
                    if(statusCodeKey.equals("0")){
                        // Kept in shared InitUPI state because the call at the end passes
                        // InitUPI.listKeys rather than a local copy.
                        InitUPI.listKeys =  xmlParser.getElementText(element, "LISTKEYS");
                        Element element1 = (Element) xmlParser.parseXml(InitUPI.listKeys).getElementsByTagName("Txn").item(0);
                        Logger.logWarning("getListKeyAdapter"," ** "+InitUPI.listKeys);

                        // new Handler() binds to the calling thread's Looper, so onReceiveResult
                        // runs on that thread and forwards the bundle to InitUPI.parseResult.
                        CLRemoteResultReceiver mCLRemoteResultReceiver = new CLRemoteResultReceiver(new ResultReceiver(new Handler()){
                            @Override
                            protected void onReceiveResult(int resultCode, Bundle resultData){
                                super.onReceiveResult(resultCode, resultData);
                                InitUPI.parseResult(resultData, listener);
                            }
                        });

                        // js stays empty in flow type 1; salt and trust are filled by whichever
                        // branch runs.
                        String js = "";
                        String salt = "";
                        String trust = "";

                        String mpinLength = "";
                        // For example, pinLength "4" gives an MPIN dLength of 4, while null gives
                        // 6.
                        if (pinLength == null || pinLength.isEmpty())
                            mpinLength = "6";
                        else
                            mpinLength = pinLength;

                        // Flow type 1 allows both a 6-digit OTP and the MPIN, blanks the shared
                        // mobile number and payee VPA to "NA", and derives salt and trust from the
                        // merchant id with the mobile number and device id.
                        if(InitUPI.flowType == 1){

                            InitUPI.mobileNumber = "NA";
                            InitUPI.payeeVpa = "NA";

                            InitUPI.credAllowedJson =
                                    "{\n" +
                                            "\t\"CredAllowed\": [{\n" +
                                            "\t\t\"type\": \"OTP\",\n" +
                                            "\t\t\"subtype\": \"OTP\",\n" +
                                            "\t\t\"dType\": \"NUM\",\n" +
                                            "\t\t\"dLength\": 6\n" +
                                            "\t}, {\n" +
                                            "\t\t\"type\": \"PIN\",\n" +
                                            "\t\t\"subtype\": \"MPIN\",\n" +
                                            "\t\t\"dType\": \"NUM\",\n" +
                                            "\t\t\"dLength\": "+mpinLength+"\n" +
                                            "\t}]\n" +
                                            "}";

                            InitUPI.txnId = InitUPI.generateTxnId();
                            String payerVpa = PaymentState.getMerchantId();

                            salt = InitUPI.createSaltForCreateNewVPA(payerVpa, mobileNumber, deviceId).toString();
                            trust = InitUPI.createTrustForCreateNewVPA(payerVpa, mobileNumber, deviceId);

                        }else{
                            // Other flow types allow only the MPIN and pass the pay-info array as
                            // JSON text.
                            JSONArray payInfoJsonObj = InitUPI.getPayInfo();
                            js = payInfoJsonObj.toString();

                            InitUPI.credAllowedJson = "{\"CredAllowed\": [{\"type\": \"PIN\",\"subtype\": \"MPIN\",\"dType\": \"NUM\",\t\t\"dLength\": "+mpinLength+"\n" +
                                    "}]}";

                            // Both branches replace the shared InitUPI.txnId with a fresh value
                            // before salt and trust are built.
                            InitUPI.txnId = InitUPI.generateTxnId();

                            salt = InitUPI.createSalt(mobileNumber, deviceId).toString();
                            trust = InitUPI.createTrust(mobileNumber, deviceId);
                        }

                        Logger.logWarning("salt and payInfo", " ** "+salt +","+js);
                        // Arguments in order: the literal "NPCI", the list keys, the
                        // allowed-credentials JSON, the configuration for appId, salt, pay info,
                        // trust, locale "en_US" and the receiver.
                        InitUPI.upiService.a("NPCI", InitUPI.listKeys, InitUPI.credAllowedJson, InitUPI.createConfiguration(appId).toString(), salt, js, trust, "en_US", mCLRemoteResultReceiver);
                    }else{
                        listener.onError(null);
                    }
                }else{
                    listener.onError(null);
                }
            }
        }catch (Exception e){
            // Parse errors, a missing element or a null service all land here; the dialog was
            // already dismissed above.
            Logger.logError("Error Occured in ISDK::InitSDKFlow::makeValidateGCARequest : ", e.toString());
            listener.onError(null);
        }
    }

    @Override
    public void onCompromised(){
        UpiRequestFlow.dismissProgressDialog();
        listener.onCompromised();
    }

    @Override
    public void onFailure(){
        // Shows the service error but does not dismiss the loading dialog.
        UpiRequestFlow.showServiceError(context);
        listener.onError(null);
    }
}
