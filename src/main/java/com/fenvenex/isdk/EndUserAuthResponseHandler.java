/*
 * Turns the end-user authentication reply into one listener outcome and, when the order matches,
 * fills the customer session. Lifecycle events drive the shared UpiRequestFlow dialogs: onStart
 * shows the loading dialog, onFailure shows the service error, and onSuccess and onCompromised
 * dismiss the progress dialog first. onSuccess reads the status from the first RS element. For
 * status 0 it groups RECORD accounts by type, collects debit cards and reads order details, then
 * takes one of three branches chosen by the constructor flags: card check, deregistration or
 * payment verification. Other statuses go to onResult with the server message; exceptions are
 * logged and reported as onFailure.
 */
package com.fenvenex.isdk;

import android.content.Context;

import com.fenvenex.isdk.ui.Logger;
import com.fenvenex.isdk.ui.WebServiceCallback;
import com.fenvenex.isdk.ui.XmlParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Parses the end user authentication response and stores the customer,
 * account, card and order details it contains.
 */
final class EndUserAuthResponseHandler implements WebServiceCallback {

	// fields
	final Context context;
	final PaymentEventListener listener;
	/**
	 * isCardCheck is tested before isDeregistration, so when both are true only the card-check
	 * branch runs, and neither branch writes CustomerSession.
	 */
	final boolean isCardCheck, isDeregistration;

	EndUserAuthResponseHandler(Context context, PaymentEventListener listener, boolean isCardCheck, boolean isDeregistration) {
		this.context = context;
		this.listener = listener;
		this.isCardCheck = isCardCheck;
		this.isDeregistration = isDeregistration;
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
			// The dialog is dismissed before the null check, so every path through onSuccess
			// starts by closing it.
			UpiRequestFlow.dismissProgressDialog();
			if (result == null) {
				listener.onFailure();
				return;
			}
			// The raw reply reaches the listener before parsing, so onSuccess(result) is followed
			// by one of onFailure, onResult, onAccountMatched, onTimeout, onPending, onRetry or
			// onSuccess().
			listener.onSuccess(result);
			if (result != null && result.length() > 0) {
				XmlParser xmlParserObject = new XmlParser();
				Document recordListDoc = xmlParserObject.parseXml(result);

				String STATUS_CODE_KEY = "", MESSAGE_KEY = "", CUSTOMER_NAME = "", SESSION_KEY = "", GCA_FLAG = "", OTP_FLAG = "";
				String FS_ID = "", ACCOUNT_NUMBER = "", ACCOUNT_NAME = "", ACCOUNT_TYPE = "", DEBIT_CARD_NUMBER = "";
				String CARD_DISPLAY_NAME = "", CARD_EXPIRY_DATE = "";
				String ORDER_ID = "", MERCHANT_ACCOUNT_NUMBER = "", MERCHANT_DISPLAY_NAME = "", AMOUNT = "";
				String USER_ID = "", USER_NAME = "", MOBILE_NUMBER = "";

				List<String> ccr_acc_num_array = new ArrayList<String>();
				List<String> sba_acc_num_array = new ArrayList<String>();
				List<String> poc_acc_num_array = new ArrayList<String>();
				List<String> dc_array = new ArrayList<String>();
				List<String> payment_accounts_display_ccr = new ArrayList<String>();
				List<String> payment_accounts_display_sba = new ArrayList<String>();
				List<String> payment_accounts_display_poc = new ArrayList<String>();
				List<String> payment_accounts_display_dc = new ArrayList<String>();

				HashMap<String, String[]> debitcard_details = new HashMap<String, String[]>();

				if (recordListDoc != null) {
					Element serElement = (Element) recordListDoc.getElementsByTagName(AppConstants.RS_PREFIX).item(0);
					STATUS_CODE_KEY = xmlParserObject.getElementText(serElement, AppConstants.STATUS_CODE_KEY);
					MESSAGE_KEY = xmlParserObject.getElementText(serElement, AppConstants.MESSAGE_KEY);

					// Only status 0 is parsed further; for example status 5 goes straight to
					// onResult with the accompanying message.
					if (STATUS_CODE_KEY.equals("0")) {
						CUSTOMER_NAME = xmlParserObject.getElementText(serElement, AppConstants.CUST_NAME_KEY);
						SESSION_KEY = xmlParserObject.getElementText(serElement, AppConstants.SESSION_KEY_NAME);
						GCA_FLAG = xmlParserObject.getElementText(serElement, AppConstants.GCA_FLAG_KEY);
						OTP_FLAG = xmlParserObject.getElementText(serElement, AppConstants.OTP_FLAG_KEY);

						NodeList recordList = null;
						if (recordListDoc != null)
							recordList = recordListDoc.getElementsByTagName(AppConstants.RECORD_KEY);

						NodeList orderdetails_nodelist = recordListDoc.getElementsByTagName(AppConstants.ORDER_DETAILS_KEY);
						NodeList userdetails_nodelist = recordListDoc.getElementsByTagName(AppConstants.USER_DETAILS_KEY);
						NodeList debitcard_nodelist = null;
						debitcard_nodelist = recordListDoc.getElementsByTagName(AppConstants.DEBIT_CARD_INFO_KEY);

						if (recordList != null) {
							// Each record whose type equals one of the three codes is added to
							// that code's group, together with a display string TYPE-NUMBER, so
							// type X with number 1234 gives X-1234; records of any other type are
							// skipped.
							for (int i = 0; i < recordList.getLength(); i++) {
								serElement = (Element) recordList.item(i);
								FS_ID = xmlParserObject.getElementText(serElement, AppConstants.FS_ID_KEY);
								ACCOUNT_NUMBER = xmlParserObject.getElementText(serElement, AppConstants.ACCOUNT_NUMBER_KEY);
								ACCOUNT_NAME = xmlParserObject.getElementText(serElement, AppConstants.ACCOUNT_NAME_KEY);
								ACCOUNT_TYPE = xmlParserObject.getElementText(serElement, AppConstants.ACCOUNT_TYPE_KEY);
								if (ACCOUNT_TYPE.equals(AppConstants.CCR_CODE)) {
									ccr_acc_num_array.add(ACCOUNT_NUMBER);
									payment_accounts_display_ccr.add(ACCOUNT_TYPE + "-" + ACCOUNT_NUMBER);
								}

								if (ACCOUNT_TYPE.equals(AppConstants.SBA_CODE)) {
									sba_acc_num_array.add(ACCOUNT_NUMBER);
									payment_accounts_display_sba.add(ACCOUNT_TYPE + "-" + ACCOUNT_NUMBER);
								}

								if (ACCOUNT_TYPE.equals(AppConstants.POC_CODE)) {
									poc_acc_num_array.add(ACCOUNT_NUMBER);
									payment_accounts_display_poc.add(ACCOUNT_TYPE + "-" + ACCOUNT_NUMBER);
								}
							}
						}

						// Debit cards are keyed by card number, so a repeated number keeps one map
						// entry holding the last card's name and expiry but still appears twice in
						// both card lists.
						for (int i = 0; i < debitcard_nodelist.getLength(); i++) {
							serElement = (Element) debitcard_nodelist.item(i);
							DEBIT_CARD_NUMBER = xmlParserObject.getElementText(serElement, AppConstants.DEBIT_CARD_NUMBER_KEY);
							CARD_EXPIRY_DATE = xmlParserObject.getElementText(serElement, AppConstants.CARD_EXPIRY_DATE_KEY);
							CARD_DISPLAY_NAME = xmlParserObject.getElementText(serElement, AppConstants.CARD_DISPLAY_NAME_KEY);
							dc_array.add(DEBIT_CARD_NUMBER);
							payment_accounts_display_dc.add("DC-" + DEBIT_CARD_NUMBER);
							debitcard_details.put(DEBIT_CARD_NUMBER, new String[] { DEBIT_CARD_NUMBER, CARD_DISPLAY_NAME, CARD_EXPIRY_DATE });
						}

						// Only the first order-details element is used for the order id, merchant
						// and amount.
						serElement = (Element) orderdetails_nodelist.item(0);
						ORDER_ID = xmlParserObject.getElementText(serElement, AppConstants.ORDER_ID_KEY);
						MERCHANT_ACCOUNT_NUMBER = xmlParserObject.getElementText(serElement, AppConstants.MERCHANT_ACC_NO_KEY);
						MERCHANT_DISPLAY_NAME = xmlParserObject.getElementText(serElement, AppConstants.MERCHANT_DISPLAY_NAME_KEY);
						AMOUNT = xmlParserObject.getElementText(serElement, AppConstants.AMOUNT_KEY);

						// Card check succeeds when any account in the CCR group equals
						// SessionStore.getSessionId(); the first match calls onAccountMatched, and
						// no match calls onTimeout. Both return before any customer data is
						// stored.
						if (isCardCheck) {
							for (int i = 0; i < ccr_acc_num_array.size(); i++) {
								String ACC_NO = ccr_acc_num_array.get(i);
								if (ACC_NO.equals(SessionStore.getSessionId())) {
									listener.onAccountMatched();
									return;
								}
							}
							listener.onTimeout();
							return;
						}
						// Deregistration looks for a debit card number equal to
						// UserProfile.getUserId(); a match gives onPending, no match gives
						// onRetry, and neither stores customer data.
						if (isDeregistration){
							for (int i = 0; i < dc_array.size(); i++){
								String item_temp = dc_array.get(i);
									if (item_temp.equals(UserProfile.getUserId())) {
										listener.onPending();
										return;
									}
								}
							listener.onRetry();
							return;
						}
						// Amounts are compared as doubles, so formatting differences do not
						// matter: a reply of 100 and a stored 100.00 match. A non-numeric amount
						// throws and ends in the catch block as onFailure.
						double payAmount = Double.parseDouble(AMOUNT);
						double orderAmount = Double.parseDouble(OrderData.getFormattedAmount());

						// Customer and merchant state is written only when both the order id and
						// the amount match the pending OrderData; a mismatch reports onFailure and
						// this method writes nothing.
						if (ORDER_ID.equals(OrderData.getOrderId()) && payAmount == orderAmount) {

							serElement = (Element) userdetails_nodelist.item(0);
							USER_ID = xmlParserObject.getElementText(serElement, AppConstants.USER_ID_KEY);
							USER_NAME = xmlParserObject.getElementText(serElement, AppConstants.USER_NAME_LOWER_KEY);
							MOBILE_NUMBER = xmlParserObject.getElementText(serElement, AppConstants.MOBILE_NUMBER_KEY);

							CustomerSession.initialize(context);
							CustomerSession.setCustomerDetails(CUSTOMER_NAME, SESSION_KEY, GCA_FLAG, OTP_FLAG, USER_ID, USER_NAME, MOBILE_NUMBER);
							// The account lists and the display lists are both passed in the order
							// SBA, CCR, POC, DC, not in the order they were declared.
							CustomerSession.setCustomerAccounts(sba_acc_num_array, ccr_acc_num_array, poc_acc_num_array, dc_array);
							CustomerSession.setCustomerAccountsDisplay(payment_accounts_display_sba, payment_accounts_display_ccr, payment_accounts_display_poc, payment_accounts_display_dc);
							CustomerSession.setDebitCards(debitcard_details);

							MerchantData.setMerchantDetails(MERCHANT_DISPLAY_NAME, MERCHANT_ACCOUNT_NUMBER);
							listener.onSuccess();
						} else {
							listener.onFailure();
						}
					} else {
						listener.onResult(STATUS_CODE_KEY, MESSAGE_KEY);
					}
				} else {
					listener.onFailure();
				}
			} else {
				listener.onFailure();
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDK::InitSDKFlow::makeEndUserAuthenticationRequest : ", exception.toString());
			listener.onFailure();
		}
	}
}
