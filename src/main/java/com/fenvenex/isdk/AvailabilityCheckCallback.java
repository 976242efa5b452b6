package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the VPA availability reply (POCUPIVADD01): status 0 means the VPA is free, 1 that it is
 * taken; any other status means the gateway could not answer.
 */
final class AvailabilityCheckCallback extends GatewayReplyHandler<PaymentActionListener> {

	AvailabilityCheckCallback(Context context, PaymentActionListener listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onSuccess();
		} else if (statusCode.equals("1")) {
			// A taken VPA is its own outcome, distinct from a check that could not be answered.
			listener.onFailure2();
		} else {
			listener.onCancel();
		}
	}

	/**
	 * An unreadable or unparsable reply is handled like an unknown status: onCancel, never
	 * onSuccess.
	 */
	@Override
	void onUnreadable() {
		listener.onCancel();
	}

	@Override
	void onParseError() {
		listener.onCancel();
	}
}
