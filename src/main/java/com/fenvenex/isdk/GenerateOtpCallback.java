package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the issuer OTP reply (POCUPIGNOTP01): status 0 gives onSuccess; any other status gives
 * onError with the message.
 */
final class GenerateOtpCallback extends GatewayReplyHandler<GenerateOtpListener> {

	GenerateOtpCallback(Context context, GenerateOtpListener listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onSuccess();
		} else {
			// Only the message is passed on; the status code of a refusal is dropped.
			listener.onError(message);
		}
	}
}
