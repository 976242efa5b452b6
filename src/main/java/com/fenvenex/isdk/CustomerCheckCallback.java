package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the bank customer check reply (ISDKCHKICICCUST) and passes its VIRTUALADDRESS, status
 * and message on; the listener decides by the status.
 */
final class CustomerCheckCallback extends GatewayReplyHandler<PaymentStatusListener> {

	CustomerCheckCallback(Context context, PaymentStatusListener listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		// The address is passed for every status, not only 0, so the listener must check
		// statusCode before using it.
		listener.onResult(xmlParserObject.getElementText(serElement, "VIRTUALADDRESS"), statusCode, message);
	}
}
