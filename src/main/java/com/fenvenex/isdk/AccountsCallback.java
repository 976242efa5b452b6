package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the account list reply (POCUPIALST01): one RECORD per account. Status 0 stores the
 * accounts' display texts in DeviceInfo (the account list screen shows them) and delivers the
 * accounts; any other status gives onError with the message.
 */
final class AccountsCallback extends GatewayReplyHandler<CustomerListCallback> {

	AccountsCallback(Context context, CustomerListCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		if (statusCode.equals("0")) {
			ArrayList<BankAccount> accounts = new ArrayList<BankAccount>();
			NodeList recordList = recordListDoc.getElementsByTagName(AppConstants.RECORD_KEY);
			for (int i = 0; i < recordList.getLength(); i++) {
				Element record = (Element) recordList.item(i);
				// Kept as sent, so it can be empty; this callback does not fall back to another
				// VPA.
				String vpa = xmlParserObject.getElementText(record, "VIRTUALADDRESS");
				accounts.add(new BankAccount(
						xmlParserObject.getElementText(record, AppConstants.ACCOUNT_NUMBER_KEY),
						xmlParserObject.getElementText(record, "MASKED_ACCOUNT_NUMBER"),
						xmlParserObject.getElementText(record, AppConstants.ACCOUNT_NAME_KEY),
						xmlParserObject.getElementText(record, "IFSC"),
						xmlParserObject.getElementText(record, "DEFAULT"),
						xmlParserObject.getElementText(record, "DEFAULTDEBIT"),
						xmlParserObject.getElementText(record, "DEFAULTCREDIT"),
						vpa,
						xmlParserObject.getElementText(record, "MPIN_LENGTH")));
			}
			// The labels line up by index with the accounts, since a tap on row i picks account i.
			List<String> labels = new ArrayList<String>();
			for (int i = 0; i < accounts.size(); i++) {
				labels.add(accounts.get(i).getMaskedAccountNumber() + " - " + accounts.get(i).getAccountName());
			}
			// Stored before the listener runs, so any screen it opens already finds the labels.
			DeviceInfo.setExtraParams(labels);
			listener.onAccountsLoaded(accounts);
		} else {
			// The gateway's message is passed through as the text to show.
			listener.onError(message);
		}
	}
}
