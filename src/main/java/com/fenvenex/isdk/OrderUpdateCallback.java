package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the reply on a payment made in another UPI app (ISDKUPDINTENTTRAN): status 0 is paid
 * (with REFERENCE_NO), 3 is not settled yet; any other status is not paid.
 */
final class OrderUpdateCallback extends GatewayReplyHandler<PromptCallback> {

	OrderUpdateCallback(Context context, PromptCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onApproved(xmlParserObject.getElementText(serElement, "REFERENCE_NO"));
		} else if (statusCode.equals("3")) {
			listener.onPending();
		} else {
			listener.onDeclined(message);
		}
	}
}
