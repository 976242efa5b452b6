/*
 * Handles the reply to the GCA request and turns it into either onDetails or onResult on a
 * PaymentDetailsListener. Start, failure and compromise events show or clear the shared
 * UpiRequestFlow dialogs before being forwarded. On success it reads every field from the first RS
 * element before looking at the status, and it stores nothing itself.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the generate GCA response.
 */
final class GcaResponseHandler implements WebServiceCallback {

	// fields
	final Context context;
	final PaymentDetailsListener listener;

	GcaResponseHandler(Context context, PaymentDetailsListener listener) {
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
			// The progress dialog is closed first, and the raw reply is forwarded before parsing,
			// so onSuccess(result) may be followed by onFailure.
			UpiRequestFlow.dismissProgressDialog();
			if (result == null) {
				listener.onFailure();
				return;
			}
			listener.onSuccess(result);
			if (result != null && result.length() > 0) {
				XmlParser xmlParserObject = new XmlParser();
				Document recordListDoc = xmlParserObject.parseXml(result);

				String STATUS_CODE_KEY = "", authChar1 = "", authChar2 = "", authChar3 = "", cardNo = "";

				if (recordListDoc != null) {
					Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
					STATUS_CODE_KEY = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
					authChar1 = xmlParserObject.getElementText(serElement, AppConstants.AUTH_CHAR_1_KEY);
					authChar2 = xmlParserObject.getElementText(serElement, AppConstants.AUTH_CHAR_2_KEY);
					authChar3 = xmlParserObject.getElementText(serElement, AppConstants.AUTH_CHAR_3_KEY);
					cardNo = xmlParserObject.getElementText(serElement, AppConstants.CARD_NO_KEY);
					// Status 0 delivers the three characters and the card number; any other status
					// goes to onResult with an empty message string, because no message field is
					// read from this reply.
					if (STATUS_CODE_KEY.equals("0")) {
						listener.onDetails(authChar1, authChar2, authChar3, cardNo);
					} else {
						listener.onResult(STATUS_CODE_KEY, "");
					}
				} else {
					listener.onFailure();
				}
			} else {
				listener.onFailure();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::InitSDKFlow::makeGenerateGCARequest : ", exception.toString());
			listener.onFailure();
		}
	}
}
