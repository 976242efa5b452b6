package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the UPI payment reply (POCUPIPYREQ01): status 0 gives the TXN_STATUS and REFERENCE_NO;
 * any other status gives onError with the message.
 */
final class VpaPayCallback2 implements WebServiceCallback {

	// fields
	final Context context;
	final PasswordCallback listener;

	VpaPayCallback2(Context context, PasswordCallback listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCompromised() {
		UpiRequestFlow.dismissProgressDialog();
		listener.onCompromised();
	}

	@Override
	public void onFailure() {
		UpiRequestFlow.showServiceError(context);
		listener.onFailure();
	}

	@Override
	public void onStart() {
		UpiRequestFlow.showLoadingDialog(context);
		listener.onStart();
	}

	@Override
	public void onSuccess(String result) {
		try {
			// Progress is dismissed first so it closes on every path, including a null body.
			UpiRequestFlow.dismissProgressDialog();
			if (result == null) {
				listener.onFailure();
				return;
			}
			listener.onSuccess(result);
			XmlParser xmlParserObject = new XmlParser();
			Document recordListDoc = xmlParserObject.parseXml(result);
			if (recordListDoc == null || recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).getLength() == 0) {
				listener.onFailure();
				return;
			}
			Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
			String statusCode = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
			String message = xmlParserObject.getElementText(serElement, AppConstants.MESSAGE_KEY);
			if (statusCode.equals("0")) {
				listener.onSuccess(xmlParserObject.getElementText(serElement, "TXN_STATUS"), xmlParserObject.getElementText(serElement, "REFERENCE_NO"));
			} else {
				listener.onError(message);
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::VpaPayCallback2 : ", exception.toString());
			listener.onFailure();
		}
	}
}
