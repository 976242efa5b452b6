package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the reply to saving the chosen card (ICISAVECRDPMTDTLS): status 0 gives onDismiss; any
 * other status gives the code and message.
 */
final class CcdcUpdateCallback extends GatewayReplyHandler<ConfirmationCallback> {

	CcdcUpdateCallback(Context context, ConfirmationCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// Success is onDismiss here.
			listener.onDismiss();
		} else {
			// The two-argument onSuccess is this listener's refusal call, carrying the code and
			// message.
			listener.onSuccess(statusCode, message);
		}
	}
}
