package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the reply to a wallet payment without grid values or OTP (ICIIMPSAC02 for IMPS,
 * ICCTWICI02 otherwise): status 0 gives the REFERENCE_NO and message; any other status gives the
 * code and message.
 */
final class DirectPaymentCallback implements WebServiceCallback {

	// fields
	final Context context;
	final RegistrationCallback listener;
	/** True for the IMPS request, false for the fund transfer. */
	final boolean isImps;

	DirectPaymentCallback(Context context, RegistrationCallback listener, boolean isImps) {
		this.context = context;
		this.listener = listener;
		this.isImps = isImps;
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
				listener.onSuccess(xmlParserObject.getElementText(serElement, "REFERENCE_NO"), message);
			} else {
				listener.onFailure(statusCode, message);
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::DirectPaymentCallback : ", exception.toString());
			listener.onFailure();
		}
	}
}
