package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.XmlParser;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the account provider list reply (POCUPILSTA01): one RECORD per provider with TYPE_CODE,
 * ACCOUNT_PROVIDER (the provider id) and BANK_NAME. Status 0 delivers the list, any other status
 * gives onDismiss.
 */
final class AccountProviderFetchCallback extends GatewayReplyHandler<ItemsCallback> {

	AccountProviderFetchCallback(Context context, ItemsCallback listener) {
		super(context, listener);
	}

	@Override
	void onReply(XmlParser xmlParserObject, Document recordListDoc, Element serElement, String statusCode, String message) {
		// Only the exact text "0" counts as success.
		if (statusCode.equals("0")) {
			ArrayList<AccountItem> providers = new ArrayList<AccountItem>();
			// getElementsByTagName searches the whole document, so RECORD elements at any depth
			// are collected, in document order.
			NodeList recordList = recordListDoc.getElementsByTagName(AppConstants.RECORD_KEY);
			for (int i = 0; i < recordList.getLength(); i++) {
				Element record = (Element) recordList.item(i);
				providers.add(new AccountItem(
						xmlParserObject.getElementText(record, "TYPE_CODE"),
						xmlParserObject.getElementText(record, "ACCOUNT_PROVIDER"),
						xmlParserObject.getElementText(record, "BANK_NAME")));
			}
			listener.onItemsLoaded(providers);
		} else {
			// No message is passed on. A status-0 reply with no records still goes to
			// onItemsLoaded, with an empty list.
			listener.onDismiss();
		}
	}
}
