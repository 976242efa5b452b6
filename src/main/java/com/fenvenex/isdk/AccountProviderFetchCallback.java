package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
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
final class AccountProviderFetchCallback implements WebServiceCallback {

	// fields
	final Context context;
	final ItemsCallback listener;

	AccountProviderFetchCallback(Context context, ItemsCallback listener) {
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
			listener.onSuccess(result);
			XmlParser xmlParserObject = new XmlParser();
			Document recordListDoc = xmlParserObject.parseXml(result);
			if (recordListDoc == null || recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).getLength() == 0) {
				listener.onFailure();
				return;
			}
			Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
			String statusCode = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
			String message = xmlParserObject.getElementText(serElement, AppConstants.MESSAGE_KEY);
			if (statusCode.equals("0")) {
				ArrayList<AccountItem> providers = new ArrayList<AccountItem>();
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
				listener.onDismiss();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::AccountProviderFetchCallback : ", exception.toString());
			listener.onFailure();
		}
	}
}
