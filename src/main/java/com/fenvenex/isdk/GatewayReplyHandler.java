package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * What the gateway reply handlers share: the progress dialog and the listener's lifecycle calls,
 * and reading the reply's RS element, status and message. Each handler delivers the status
 * (onReply); a reply without an RS element and a parse error give listener.onFailure() unless it
 * overrides onUnreadable / onParseError.
 */
abstract class GatewayReplyHandler<L extends WebServiceCallback> implements WebServiceCallback {

	// fields
	final Context context;
	/**
	 * Gets the lifecycle calls (onStart, onSuccess(String), onFailure, onCompromised) as well as
	 * the result call from onReply.
	 */
	final L listener;

	GatewayReplyHandler(Context context, L listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onCompromised() {
		UpiRequestFlow.dismissProgressDialog();
		listener.onCompromised();
	}

	@Override
	public void onFailure() {
		UpiRequestFlow.showServiceError(context);
		listener.onFailure();
	}

	@Override
	public void onStart() {
		UpiRequestFlow.showLoadingDialog(context);
		listener.onStart();
	}

	@Override
	public void onSuccess(String result) {
		try {
			// Progress is dismissed first so it closes on every path, including a null body.
			UpiRequestFlow.dismissProgressDialog();
			if (result == null) {
				listener.onFailure();
				return;
			}
			// The raw reply reaches the listener before parsing, so it sees it even when the reply
			// then turns out unreadable or refused.
			listener.onSuccess(result);
			XmlParser xmlParserObject = new XmlParser();
			Document recordListDoc = xmlParserObject.parseXml(result);
			if (recordListDoc == null || recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).getLength() == 0) {
				onUnreadable();
				return;
			}
			// Only the first RS element is read; any further ones are ignored.
			Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
			String statusCode = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
			String message = xmlParserObject.getElementText(serElement, AppConstants.MESSAGE_KEY);
			onReply(xmlParserObject, recordListDoc, serElement, statusCode, message);
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::" + getClass().getSimpleName() + " : ", exception.toString());
			// This also catches exceptions thrown by the listener inside onReply, so a listener
			// error ends up in onParseError too.
			onParseError();
		}
	}

	/** Delivers the reply's status to the listener. */
	abstract void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message);

	/** The reply has no RS element. */
	void onUnreadable() {
		listener.onFailure();
	}

	/** Reading or delivering the reply threw. */
	void onParseError() {
		listener.onFailure();
	}
}
