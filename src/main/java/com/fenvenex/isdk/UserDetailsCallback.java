package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Parses the customer profile reply (ISDKISDKGRIDVAL): status 0 gives the FirstName, LastName,
 * DOB, Email, STATECODE and MobileNo; any other status gives onDismiss.
 */
final class UserDetailsCallback extends GatewayReplyHandler<DetailsCallback> {

	UserDetailsCallback(Context context, DetailsCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			// Tags must follow the constructor's order, FirstName, LastName, DOB, Email,
			// STATECODE, MobileNo; getters read them under unrelated names.
			listener.onDetailsLoaded(new TransactionDetails(xmlParserObject.getElementText(serElement, "FirstName"), xmlParserObject.getElementText(serElement, "LastName"), xmlParserObject.getElementText(serElement, "DOB"), xmlParserObject.getElementText(serElement, "Email"), xmlParserObject.getElementText(serElement, "STATECODE"), xmlParserObject.getElementText(serElement, "MobileNo")));
		} else {
			// A refusal gives onDismiss with no message or code.
			listener.onDismiss();
		}
	}
}
