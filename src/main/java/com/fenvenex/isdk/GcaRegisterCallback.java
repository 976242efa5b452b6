package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the customer status reply (ISDKCS01): status 0 passes the no-auth SESSION_KEY to onError,
 * the slot the listeners use for success; any other status gives onWarning with the message.
 */
final class GcaRegisterCallback extends GatewayReplyHandler<PinCallback> {

	GcaRegisterCallback(Context context, PinCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// onError is the success call here. It gets the no-auth session key, not an error.
			listener.onError(xmlParserObject.getElementText(serElement, AppConstants.SESSION_KEY_NAME));
		} else {
			// onWarning carries the refusal message.
			listener.onWarning(message);
		}
	}
}
