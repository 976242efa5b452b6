package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the card details reply (ICIGETCARDDTLS): status 0 gives the card number asked about
 * with its CARD_DISPLAY_NAME and CARD_EXPIRY_DATE; any other status gives the code and message.
 */
final class CcdcDetailsCallback extends GatewayReplyHandler<ConfirmCallback> {

	// fields
	/** The card number asked about. */
	final String cardNo;

	/**
	 * cardNo is kept only to be echoed back in onConfirmDetailed.
	 */
	CcdcDetailsCallback(Context context, ConfirmCallback listener, String cardNo) {
		super(context, listener);
		this.cardNo = cardNo;
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// The card number is the one from the request, not read from the reply; only the
			// display name and expiry come from RS, so they belong to the card asked about.
			listener.onConfirmDetailed(cardNo, xmlParserObject.getElementText(serElement, AppConstants.CARD_DISPLAY_NAME_KEY), xmlParserObject.getElementText(serElement, AppConstants.CARD_EXPIRY_DATE_KEY));
		} else {
			listener.onConfirm(statusCode, message);
		}
	}
}
