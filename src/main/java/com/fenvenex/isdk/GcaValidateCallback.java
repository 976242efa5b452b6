package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the grid validation reply for a new VPA (ICGRIDVAL03VPA): status 0 gives the
 * REFERENCE_NO, SESSION_KEY and message; any other status gives the code and message.
 */
final class GcaValidateCallback extends GatewayReplyHandler<FundTransferCallback> {

	GcaValidateCallback(Context context, FundTransferCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// The reference and session key are read only on status 0; a refusal gives the status
			// code instead.
			listener.onConfirmDetailed(xmlParserObject.getElementText(serElement, "REFERENCE_NO"), xmlParserObject.getElementText(serElement, AppConstants.SESSION_KEY_NAME), message);
		} else {
			listener.onConfirm(statusCode, message);
		}
	}
}
