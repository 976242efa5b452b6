package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the new-user registration reply (ISDKCRFSSCARDS / ICICUNONICICI): status 0 passes the new
 * USER_ID to onError, the slot the listener uses for success; any other status gives onWarning
 * with the message.
 */
final class WalletCreateCallback extends GatewayReplyHandler<DetailsErrorCallback> {

	WalletCreateCallback(Context context, DetailsErrorCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// The tag name comes from AppConstants.USER_ID_KEY, unlike the literal tag names in
			// the other handlers.
			listener.onError(xmlParserObject.getElementText(serElement, AppConstants.USER_ID_KEY));
		} else {
			// The failure path gets only the message, not the status code.
			listener.onWarning(message);
		}
	}
}
