/*
 * Interprets the registration status reply for a GridCallback, using its onDismiss as the failure
 * outcome. Lifecycle events show or clear the shared UpiRequestFlow dialogs before being
 * forwarded. On success, the status in the first RS element picks the call: 0 sends the mobile
 * number to onError, and 3 sends the registration number to onWarning.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the user registration status response.
 */
final class RegistrationStatusResponseHandler implements WebServiceCallback {

	// fields
	final Context context;
	final GridCallback listener;

	RegistrationStatusResponseHandler(Context context, GridCallback listener) {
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
		listener.onDismiss();
	}

	@Override
	public void onStart() {
		UpiRequestFlow.showLoadingDialog(context);
		listener.onStart();
	}

	@Override
	public void onSuccess(String result) {
		try {
			UpiRequestFlow.dismissProgressDialog();
			if (result == null) {
				listener.onDismiss();
				return;
			}
			// The raw reply is forwarded before parsing, so onSuccess(result) may be followed by
			// onDismiss.
			listener.onSuccess(result);
			if (result != null && result.length() > 0) {
				XmlParser xmlParserObject = new XmlParser();
				Document recordListDoc = xmlParserObject.parseXml(result);
				NodeList recordNodeList = null;
				if (recordListDoc != null)
					recordNodeList = recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX);
				Element serElement = (Element) recordNodeList.item(0);
				String statusCode = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
				String mobileNo = xmlParserObject.getElementText(serElement, AppConstants.MOBILE_NO_KEY);
				// Any status other than 0 or 3 produces no further listener call after
				// onSuccess(result).
				if (statusCode.equals("0")) {
					listener.onError(mobileNo);
				} else if (statusCode.equals("3")) {
					// The registration number is read only for status 3.
					String registrationNo = xmlParserObject.getElementText(serElement, AppConstants.REGISTRATION_NO_KEY);
					listener.onWarning(registrationNo);
				}
			} else {
				listener.onDismiss();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in checkUsersRegistrationStatusPOSTSMS : ", exception.toString());
			listener.onDismiss();
		}
	}
}
