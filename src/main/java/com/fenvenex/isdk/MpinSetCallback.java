package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the set-MPIN reply (ISDKSAVEMPIN): status 0 gives onDismiss; any other status gives
 * onError with the message.
 */
final class MpinSetCallback extends GatewayReplyHandler<MessageCallback> {

	MpinSetCallback(Context context, MessageCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// Success is onDismiss here.
			listener.onDismiss();
		} else {
			// Only the message is passed on; the status code of a refusal is dropped.
			listener.onError(message);
		}
	}
}
