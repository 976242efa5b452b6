package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the reply listing the accounts linked to a VPA (POCUPICSTACT01): one RECORD per account.
 * An account without its own VIRTUALADDRESS gets the VPA that was asked about. Status 0 delivers
 * the accounts; any other status gives onError with the message.
 */
final class AccountsFetchCallback extends GatewayReplyHandler<VpaAccountsCallback> {

	// fields
	/** The VPA whose accounts were asked for. */
	final String virtualAddress;

	AccountsFetchCallback(Context context, VpaAccountsCallback listener, String virtualAddress) {
		super(context, listener);
		// Used only to fill accounts whose records give an empty VIRTUALADDRESS.
		this.virtualAddress = virtualAddress;
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		// Only the exact text "0" counts as success; zero records give an empty list.
		if (statusCode.equals("0")) {
			ArrayList<BankAccount> accounts = new ArrayList<BankAccount>();
			NodeList recordList = recordListDoc.getElementsByTagName(AppConstants.RECORD_KEY);
			for (int i = 0; i < recordList.getLength(); i++) {
				Element record = (Element) recordList.item(i);
				String vpa = xmlParserObject.getElementText(record, "VIRTUALADDRESS");
				// An empty VIRTUALADDRESS is replaced by the queried VPA, so each account built
				// here carries one.
				accounts.add(new BankAccount(
						xmlParserObject.getElementText(record, AppConstants.ACCOUNT_NUMBER_KEY),
						xmlParserObject.getElementText(record, "MASKED_ACCOUNT_NUMBER"),
						xmlParserObject.getElementText(record, AppConstants.ACCOUNT_NAME_KEY),
						xmlParserObject.getElementText(record, "IFSC"),
						xmlParserObject.getElementText(record, "DEFAULT"),
						xmlParserObject.getElementText(record, "DEFAULTDEBIT"),
						xmlParserObject.getElementText(record, "DEFAULTCREDIT"),
						vpa.length() > 0 ? vpa : virtualAddress,
						xmlParserObject.getElementText(record, "MPIN_LENGTH")));
			}
			listener.onAccountsLoaded(accounts);
		} else {
			// The gateway's message is passed through as the text to show.
			listener.onError(message);
		}
	}
}
