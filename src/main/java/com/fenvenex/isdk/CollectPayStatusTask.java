/*
 * Runs one collect status check and acts on its outcome. run() builds the request from this task's
 * fields plus static device, merchant and order data, then hands it to WebServiceTask with this
 * object as the callback, which then gets onStart and one of onSuccess, onFailure or
 * onCompromised. A check is never repeated inside this class: each repeat is a new call to
 * UpiRequestFlow.checkCollectPaymentStatus with attempt + 1. The progress dialog shown in onStart
 * is dismissed only on a final outcome, so it stays up across repeats.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.ErrorResponse;
import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.RequestParam;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.WebServiceClient;
import com.fenvenex.isdk.ui.WebServiceTask;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * One status check of a collect request (POCUPICLSTS01, by the collect's REFERENCE_NO and the
 * order id). Status 0 is paid (TXN_STATUS and REFERENCE_NO go to the listener), 3 is still waiting
 * for the payer and a check that did not get through is repeated: both go back to
 * UpiRequestFlow.checkCollectPaymentStatus with the next attempt number. Any other status is not
 * paid.
 */
final class CollectPayStatusTask implements Runnable, WebServiceCallback {
    final String referenceNo;
    final Context context;
    final OtpCallback listener;
    final String orderId;
    /**
     * This check's number; a repeat after attempt 2 passes 3, and no limit is checked in this
     * class.
     */
    final int attempt;

    CollectPayStatusTask(String referenceNo, Context context, OtpCallback listener, String orderId, int attempt) {
        this.referenceNo = referenceNo;
        this.context = context;
        this.listener = listener;
        this.orderId = orderId;
        this.attempt = attempt;
    }

    @Override
    public void run() {
        try {
            List<RequestParam> data = new ArrayList<>();
            data.add(new ErrorResponse("WLDEVICEID", DeviceInfo.getImei()));
            data.add(new ErrorResponse("OrderId", orderId));
            data.add(new ErrorResponse("AppKey", MerchantData.getMerchantKey()));
            data.add(new ErrorResponse("MerchantId", MerchantData.getMerchantId()));
            // Read from OrderData when the check runs, not when the task is built.
            data.add(new ErrorResponse("Amount", OrderData.getFormattedAmount()));
            data.add(new ErrorResponse("REFERENCE_NO", referenceNo));
            data.add(new ErrorResponse("channel", "pockets"));
            List<RequestParam> params = WebServiceClient.prepareRequest("POCUPICLSTS01", null, data);
            new WebServiceTask(context, DeviceInfo.getGatewayUrl(), null, this).execute(params);
        } catch (Exception ex) {
            Logger.logError("MakePaymentSDKFlow::checkCollectPayRequestStatus : ", ex.toString());
            UpiRequestFlow.checkCollectPaymentStatus(context, referenceNo, orderId, attempt + 1, listener);
        }
    }

    @Override
    public void onStart() {
        UpiRequestFlow.showLoadingDialog(context);
    }

    @Override
    public void onCompromised() {
        // Dismissed first so the dialog does not stay up after the app is told.
        UpiRequestFlow.dismissProgressDialog();
        listener.onCompromised();
    }

    @Override
    public void onFailure() {
        UpiRequestFlow.checkCollectPaymentStatus(context, referenceNo, orderId, attempt + 1, listener);
    }

    @Override
    public void onSuccess(String result) {
        try {
            XmlParser xmlParserObject = new XmlParser();
            // A null reply takes the same repeat path as one without an RS element; the length
            // check also keeps item(0) below from returning null.
            Document recordListDoc = result == null ? null : xmlParserObject.parseXml(result);
            if (recordListDoc == null || recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).getLength() == 0) {
                UpiRequestFlow.checkCollectPaymentStatus(context, referenceNo, orderId, attempt + 1, listener);
                return;
            }
            Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
            String statusCode = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
            if (statusCode.equals("3")) {
                UpiRequestFlow.checkCollectPaymentStatus(context, referenceNo, orderId, attempt + 1, listener);
            } else {
                // Any status other than 3 ends the checks, so the dialog goes here; for example
                // "0" reports success and "1" reports onError with the message.
                UpiRequestFlow.dismissProgressDialog();
                if (statusCode.equals("0")) {
                    listener.onSuccess(xmlParserObject.getElementText(serElement, "TXN_STATUS"),
                            xmlParserObject.getElementText(serElement, "REFERENCE_NO"));
                } else {
                    listener.onError(xmlParserObject.getElementText(serElement, AppConstants.MESSAGE_KEY));
                }
            }
        } catch (Exception exception) {
            // Unlike a failure in run(), an exception while reading the reply ends the checks:
            // there is no repeat, and onError gets null instead of a message.
            Logger.logError("Error Occured in ISDK::CollectPayStatusTask : ", exception.toString());
            UpiRequestFlow.dismissProgressDialog();
            listener.onError(null);
        }
    }
}
