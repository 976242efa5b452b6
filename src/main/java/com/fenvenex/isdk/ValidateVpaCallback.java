package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the VPA lookup reply (POCUPIADDRVAL01): status 0 means the VPA exists (onDismiss); any
 * other status gives onError with the message; a reply that cannot be read gives onTimeout.
 */
final class ValidateVpaCallback extends GatewayReplyHandler<SessionCallback> {

	ValidateVpaCallback(Context context, SessionCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onDismiss();
		} else {
			listener.onError(message);
		}
	}

	/**
	 * An unreadable reply goes to onTimeout, kept apart from a refusal, so the caller can tell the
	 * gateway gave no answer.
	 */
	@Override
	void onParseError() {
		listener.onTimeout();
	}
}
