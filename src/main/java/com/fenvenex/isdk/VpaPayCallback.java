package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the reply to linking an account to the new VPA (POCUPIREGMOB01 / POCUPISAVEAC01): status
 * 0 gives onDismiss; any other status gives onError with the message.
 */
final class VpaPayCallback extends GatewayReplyHandler<ErrorCallback> {

	VpaPayCallback(Context context, ErrorCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		// Success goes through onDismiss, which carries nothing; only a refusal carries a message.
		if (statusCode.equals("0")) {
			listener.onDismiss();
		} else {
			listener.onError(message);
		}
	}
}
