/*
 * Handles the accounts fetched for a saved VPA and decides how to pay. It looks for the first
 * account whose number and IFSC end with the given suffixes, and falls back to the UPI pay screen
 * if there is none. With a match it validates the typed VPA text. Handles outside the three listed
 * suffixes go to a lookup handled by OtherVpaCheckCallback. Listed handles pay from the matched
 * account through a login screen or InitUPI.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.widget.Toast;

import com.fenvenex.isdk.BankAccount;
import com.fenvenex.isdk.VpaAccountsCallback;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.UpiRequestFlow;
import com.jalvovik.upi.InitUPI;

import java.util.ArrayList;

final class SavedVpaPayment implements VpaAccountsCallback {
	final String vpaSuffix;
	final String bankSuffix;
	final String vpaText;
	final Context context;
	final String defaultVpa;
	final boolean allowAdd;
	final boolean allowEdit;

	SavedVpaPayment(String vpaSuffix, String bankSuffix, String vpaText, Context ctx, String dVpa, boolean add, boolean edit) {
		this.vpaSuffix = vpaSuffix;
		this.bankSuffix = bankSuffix;
		this.vpaText = vpaText;
		this.context = ctx;
		this.defaultVpa = dVpa;
		this.allowAdd = add;
		this.allowEdit = edit;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(String message) {
	}

	@Override
	public void onAccountsLoaded(ArrayList<BankAccount> arrayList) {
		try {
			int matchIndex = -1;
			boolean flag = false;
			// The flag keeps later matches from overwriting matchIndex, so the first account
			// matching both suffixes wins. Example: with suffixes "1234" and "01" and matching
			// accounts at indexes 2 and 5, matchIndex stays 2.
			for (int index = 0; index < arrayList.size(); index++) {
				if (!flag && arrayList.get(index).getAccountNumber().endsWith(this.vpaSuffix)
						&& arrayList.get(index).getIfsc().endsWith(this.bankSuffix)) {
					matchIndex = index;
					flag = true;
				}
			}
			// With no match the UPI pay screen opens with the stored default VPA and the add/edit
			// flags, and then the created-VPA toast check below still runs.
			if (!flag || matchIndex <= -1) {
				ISDKScreens.showUpiPay(this.context, this.defaultVpa, this.allowAdd, this.allowEdit, null, null, null);
			} else {
				String vpaValue;
				try {
					// The text must be non-blank, contain "@", and have a part before the first
					// "@" that isValidVpaText accepts. Each failed check shows the same toast.
					if ((this.vpaText != null) && (this.vpaText.trim().length() > 0)) {
						vpaValue = this.vpaText.trim();
						if (vpaValue.indexOf("@") != -1) {
							if (ISDKScreens.isValidVpaText(
									vpaValue.substring(0, vpaValue.indexOf("@")))) {
								String vpaTrimmed = vpaValue.trim();
								if (!vpaTrimmed.endsWith("@pockets") && !vpaTrimmed.endsWith("@imobile") && !vpaTrimmed.endsWith("@icici")) {
									UpiRequestFlow.lookupVpaAddress(this.context, vpaValue, new OtherVpaCheckCallback(this, vpaValue));
								} else {
									SavedVpaPaymentListener callback = new SavedVpaPaymentListener(this);
									BankAccount selected = arrayList.get(matchIndex);
									// The matched account is used only if it carries the default
									// flag "D"; otherwise the listed-suffix path does nothing.
									if ((selected.getDefaultFlag().equalsIgnoreCase("D")) && (selected != null)) {
										OrderSession.setSelectedAccount(selected);
										if (selected.getIfsc().toLowerCase().startsWith("icic0")) {
											// Here findAccountName gets the typed VPA, whereas
											// OtherVpaAccountsCallback passes the merchant id.
											if (SdkUtils.findAccountName(vpaValue).equalsIgnoreCase("pockets")) {
												ISDKScreens.showPocketsLogin(this.context, callback);
											} else {
												ISDKScreens.showImobileLogin(this.context, callback);
											}
										} else {
											// InitUPI receives the trimmed VPA here, whereas the
											// submit paths pass OrderSession's merchant id.
											InitUPI.initService(this.context, vpaTrimmed, NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), new UpiServiceInitCallback(this, callback));
										}
									}
								}
							} else {
								Toast.makeText(this.context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(this.context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(this.context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
					}
					// Returning skips the created-VPA toast whenever a match was found. Only an
					// exception thrown above is logged and falls through to it.
					return;
				} catch (Exception e) {
					Logger.logError("Error Occured in ISDKScreens::onClick : ", e.toString());
				}
			}
			// Reached only when no account matched, or when the match branch threw.
			if (ISDKScreens.isUpiFromCreate) {
				Toast.makeText(this.context, "VPA details saved successfully.", Toast.LENGTH_LONG).show();

				ISDKScreens.isUpiFromCreate = false;
			}
		} catch (Exception e2) {
			Logger.logError("Error Occured in ISDKScreens::CustomerAccountsFetchedSuccessfully : ", e2.toString());
		}
	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onCompromised() {

	}
}
