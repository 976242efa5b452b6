package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the UPI payment reply (POCUPIPYREQ01): status 0 gives the TXN_STATUS and REFERENCE_NO;
 * any other status gives onError with the message.
 */
final class UpiPaymentCallback extends GatewayReplyHandler<PasswordCallback> {

	UpiPaymentCallback(Context context, PasswordCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		// Reply status "0" leads to onSuccess whatever TXN_STATUS says; TXN_STATUS is passed on
		// unread alongside REFERENCE_NO.
		if (statusCode.equals("0")) {
			listener.onSuccess(xmlParserObject.getElementText(serElement, "TXN_STATUS"), xmlParserObject.getElementText(serElement, "REFERENCE_NO"));
		} else {
			listener.onError(message);
		}
	}
}
