package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the payment OTP reply (ICIGENOTP01): status 0 gives the message and the OTP
 * VALIDITY_GIVEN; any other status gives the code and message.
 */
final class PaymentOtpGenerateCallback extends GatewayReplyHandler<LoginCallback> {

	PaymentOtpGenerateCallback(Context context, LoginCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onSuccess(message, xmlParserObject.getElementText(serElement, "VALIDITY_GIVEN"));
		} else {
			listener.onFailure(statusCode, message);
		}
	}
}
