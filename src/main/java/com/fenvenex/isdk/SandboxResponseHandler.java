/*
 * Checks a sandbox reply and reports onSuccess() for operation code 0000, or onFailure with the
 * code and error text otherwise. Start and failure events are forwarded, and compromise is
 * ignored. A reply without an <RS> tag, a null parse result or an exception gives the no-argument
 * onFailure.
 */
package com.fenvenex.isdk;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the sandbox check response and reports the result to the listener.
 */
final class SandboxResponseHandler implements WebServiceCallback {

	// fields
	final SandboxCallback listener;

	SandboxResponseHandler(SandboxCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onCompromised() {
		// Nothing to do
	}

	@Override
	public void onFailure() {
		listener.onFailure();
	}

	@Override
	public void onStart() {
		listener.onStart();
	}

	@Override
	public void onSuccess(String result) {
		try {
			if (result == null) {
				listener.onFailure();
				return;
			}
			// The raw reply goes to the inherited onSuccess(String) before parsing; the
			// no-argument onSuccess() below is the separate outcome call declared by
			// SandboxCallback.
			listener.onSuccess(result);
			if (result != null && result.contains("<RS>")) {
				XmlParser xmlParserObject = new XmlParser();
				Document recordListDoc = xmlParserObject.parseXml(result);
				String OperationStatus = "", OperationCode = "", OperationError = "";
				if (recordListDoc == null)
					listener.onFailure();
				else {
					NodeList recordNodeList = recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX);
					if (recordNodeList != null) {
						// Only the first RS element decides the outcome.
						Element serElement = (Element) recordNodeList.item(0);
						OperationStatus = xmlParserObject.getElementText(serElement, AppConstants.OPERATION_STATUS_KEY);
						OperationCode = xmlParserObject.getElementText(serElement, AppConstants.OPERATION_CODE_KEY);
						OperationError = xmlParserObject.getElementText(serElement, AppConstants.OPERATION_ERROR_KEY);
						// Only the exact string 0000 counts as success; for example 0001 reaches
						// onFailure("0001", error text).
						if (OperationCode.equals("0000"))
							listener.onSuccess();
						else
							listener.onFailure(OperationCode, OperationError);
					}
				}
			} else {
				listener.onFailure();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::InitSDKFlow::parseSandBoxRequest : ", exception.toString());
			listener.onFailure();
		}
	}
}
