package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the reply to a wallet payment confirmed with an OTP (ICIVEROTP01): status 0 gives the
 * REFERENCE_NO and message; any other status gives the code and message.
 */
final class PaymentOtpValidateCallback extends GatewayReplyHandler<OtpValidationCallback> {

	// fields
	/** True when the OTP confirms an IMPS payment. */
	final boolean isImps;

	PaymentOtpValidateCallback(Context context, OtpValidationCallback listener, boolean isImps) {
		super(context, listener);
		this.isImps = isImps;
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			listener.onSuccess(xmlParserObject.getElementText(serElement, "REFERENCE_NO"), message);
		} else {
			listener.onFailure(statusCode, message);
		}
	}
}
