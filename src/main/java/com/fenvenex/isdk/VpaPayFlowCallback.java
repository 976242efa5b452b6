package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the collect request reply (POCUPICLREQ01): status 0 means the request went to the payer,
 * so its REFERENCE_NO is polled through UpiRequestFlow.checkCollectPaymentStatus; any other status
 * gives onError with the message.
 */
final class VpaPayFlowCallback extends GatewayReplyHandler<OtpCallback> {

	VpaPayFlowCallback(Context context, OtpCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// Status "0" only means the request was sent; polling starts at attempt 0 with
			// OrderData's order id and the same listener.
			UpiRequestFlow.checkCollectPaymentStatus(context, xmlParserObject.getElementText(serElement, "REFERENCE_NO"), OrderData.getOrderId(), 0, listener);
		} else {
			listener.onError(message);
		}
	}
}
