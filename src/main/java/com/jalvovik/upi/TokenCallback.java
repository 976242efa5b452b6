/*
 * Handles the web-service reply to a token request. It extracts KEYVALUE, checks it through the
 * shared InitUPI.upiService using an HMAC built by InitUPI.populateHmac, and saves the token only
 * when that check passes. The InitListener receives exactly one of onSuccess or onFailure per
 * reply, while onStart, onCompromised and onFailure here only manage dialogs and never notify it.
 */
package com.jalvovik.upi;

import android.content.Context;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.UpiRequestFlow;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class TokenCallback implements WebServiceCallback{
    final Context context;
    final InitListener listener;
    final String payerAddress;
    final String mobileNumber;
    final String deviceId;
    final String appId;

    TokenCallback(Context context, InitListener listener, String payerAddress, String mobileNumber, String deviceId, String appId){
        this.context = context;
        this.listener = listener;
        this.payerAddress = payerAddress;
        this.mobileNumber = mobileNumber;
        this.deviceId = deviceId;
        this.appId = appId;
    }

    @Override
    public void onStart(){
        UpiRequestFlow.showLoadingDialog(context);
    }

    @Override
    public void onSuccess(String result){
        try{

            UpiRequestFlow.dismissProgressDialog();

            // Null and empty replies both fail, so the else branch always sees a non-empty reply.
            if(result == null || result.length() == 0){
                listener.onFailure();
            }else if(result.length() > 0){
                XmlParser xmlParser = new XmlParser();
                Document doc = xmlParser.parseXml(result);
                NodeList nodeList = null;
                if (doc != null)
                    nodeList = doc.getElementsByTagName(AppConstants.RS_PREFIX);
                Element element = (Element) nodeList.item(0);
                String statusCodeKey = xmlParser.getElementText(element, AppConstants.STATUS_CODE_KEY);
                if (statusCodeKey.equals("0")) {
                    // A "0" status still fails when KEYVALUE is empty.
                    String keyValue = xmlParser.getElementText(element, "KEYVALUE");
                    if (!keyValue.isEmpty()) {
                        String hmacMessage = InitUPI.populateHmac(payerAddress, mobileNumber, keyValue, deviceId);
                        // The boolean is kept in shared InitUPI.trustVerified, so it outlives this
                        // callback.
                        InitUPI.trustVerified = InitUPI.upiService.a(payerAddress, mobileNumber, deviceId, hmacMessage);
                        if (InitUPI.trustVerified) {
                            // Saved before onSuccess, so the listener can rely on the token
                            // already being stored under appId.
                            TokenStore.saveToken(keyValue, appId, InitUPI.appContext);
                            listener.onSuccess();//Callback on success
                        } else {
                            listener.onFailure();
                        }
                    } else {
                        listener.onFailure();
                    }
                }else{
                    listener.onFailure();//Callback on failure
                }
            }
        }catch (Exception e) {
            // Parsing errors and a null service or element end here as a failure.
            Logger.logError("Error Occured in ISDK::InitUPI::getTokenAPI : ", e.toString());
            listener.onFailure();
        }
    }

    @Override
    public void onCompromised(){
        UpiRequestFlow.dismissProgressDialog();
    }

    @Override
    public void onFailure(){
        UpiRequestFlow.showServiceError(context);
    }
}
