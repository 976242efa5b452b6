/*
 * Handles the pay button on the UPI screen: it works out which VPA was chosen, validates it, and
 * starts the matching payment path. The VPA comes from the spinner. If nothing was entered and the
 * "Other VPA" item is selected, it comes instead from field 998800 inside container 998798.
 * Handles outside the three listed suffixes are checked through lookupVpaAddress. Listed handles
 * must appear in DeviceInfo's parameter list and then pay through a fresh account fetch (Other
 * VPA) or through the account picked in AccountsFetchCallback's spinner.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvenex.isdk.BankAccount;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PendingValueHolder;
import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.UpiRequestFlow;
import com.jalvovik.upi.InitUPI;

import java.util.ArrayList;

final class VpaSubmitClickListener implements View.OnClickListener {
	/**
	 * This field's text is stored as the order remarks, not as a VPA.
	 */
	final EditText vpaInput;
	final VpaSpinner accountSpinner;
	final LinearLayout layout;
	final Context context;
	final String vpa;


	VpaSubmitClickListener(EditText editText, VpaSpinner spinner, LinearLayout linearLayout, Context ctx, String vpa) {
		this.vpaInput = editText;
		this.accountSpinner = spinner;
		this.layout = linearLayout;
		this.context = ctx;
		this.vpa = vpa;
	}

	@Override
	public void onClick(View view) {
		try {
			boolean isOtherVpa;
			BankAccount account2;
			// Order state and the pending VPA are cleared before each attempt, so values from an
			// earlier submit do not carry over.
			OrderSession.initialize();
			PendingValueHolder.reset();
			OrderSession.setRemarks(this.vpaInput.getText().toString());
			String enteredVPA = this.accountSpinner.getEnteredVPA();
			try {
				VpaSpinner vpaSpinner = accountSpinner;
				// The "other VPA" entry is the second to last spinner item
				if (enteredVPA.trim().length() == 0
						&& vpaSpinner.spinner.getSelectedItemPosition() == vpaSpinner.vpaItems.size() - 2) {
					// The field exists only after the Other VPA item or the payment-app fallback
					// built it. If it is missing, the exception is logged and the spinner value is
					// kept with isOtherVpa false.
					enteredVPA = ((EditText) this.layout.findViewById(998798).findViewById(998800)).getText().toString();
					isOtherVpa = true;
				} else {
					isOtherVpa = false;
				}
			} catch (Exception e) {
				Logger.logError("Error UPIPay:btnSumbit.setOnClickListener : ", e.toString());
				isOtherVpa = false;
			}
			if (enteredVPA != null && enteredVPA.trim().length() > 0) {
				String vpaTrimmed = enteredVPA.trim();
				if (vpaTrimmed.indexOf("@") != -1) {
					// The VPA is saved before validation, so even one that fails the checks below
					// is prefilled next time.
					PreferenceStore.putString(this.context, "enteredVPA", vpaTrimmed);
					// Exactly one "@" with text on both sides is required. "ab@x" splits into 2
					// parts and passes, while "a@b@c" gives 3 parts and "ab@" gives 1, so both are
					// rejected.
					if (vpaTrimmed.split("@").length != 2) {
						Toast.makeText(this.context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
					} else if (ISDKScreens.isValidVpaText(
							vpaTrimmed.substring(0, vpaTrimmed.indexOf("@")))) {
						String formattedVpa = vpaTrimmed.trim();
						if (!formattedVpa.endsWith("@pockets") && !formattedVpa.endsWith("@imobile") && !formattedVpa.endsWith("@icici")) {
							UpiRequestFlow.lookupVpaAddress(this.context, vpaTrimmed, new OtherVpaCheckListener(this, vpaTrimmed));
						} else {
							int matchedIndex = -1;
							boolean match = false;
							// The comparison ignores case. If the VPA occurs more than once, the
							// last matching index is kept.
							for (int i = 0; i < DeviceInfo.getDeviceParams().size(); i++) {
								if (formattedVpa.equalsIgnoreCase((String) DeviceInfo.getDeviceParams().get(i))) {
									matchedIndex = i;
									match = true;
								}
							}
							if (!match) {
								Toast.makeText(this.context, "This VPA is not mapped to your account", Toast.LENGTH_LONG).show();
							} else {
								// OrderSession is reset again and refilled, with the merchant id
								// taken from the device-list entry rather than the typed text.
								OrderSession.initialize();
								OrderSession.setRemarks(this.vpaInput.getText().toString());
								OrderSession.setMerchantId((String) DeviceInfo.getDeviceParams().get(matchedIndex));
								VpaPaymentListener callback = new VpaPaymentListener(this);
								// For an Other VPA the accounts are fetched again and
								// OtherVpaAccountsCallback picks the default one. Otherwise the
								// account comes from the tag of spinner 998799.
								if (isOtherVpa) {
									UpiRequestFlow.fetchVirtualAddress(this.context, null, new OtherVpaAccountsCallback(this, callback));
								} else {
									VpaSpinner selectedVpaSpinner = (VpaSpinner) this.layout.findViewById(998798).findViewById(998799);
									ArrayList accountList = (ArrayList) selectedVpaSpinner.getTag();
									if (accountList != null) {
										// A single account is used directly. Otherwise the
										// selected position indexes the tag list, which must match
										// the spinner items in order.
										if (accountList.size() == 1) {
											account2 = (BankAccount) accountList.get(0);
										} else if (selectedVpaSpinner != null && selectedVpaSpinner.spinner.getCount() > 0) {
											account2 = (BankAccount) accountList.get(selectedVpaSpinner.spinner.getSelectedItemPosition());
										} else {
											account2 = null;
										}
									} else {
										account2 = null;
									}
									// When no account is found, nothing happens and no message is
									// shown.
									if (account2 != null) {
										OrderSession.setSelectedAccount(account2);
										// For the checked IFSC prefix, the VPA suffix picks the
										// login screen. Other accounts initialise UPI with the
										// merchant id from the device list.
										if (account2.getIfsc().toLowerCase().startsWith("icic0")) {
											if (formattedVpa.endsWith("@pockets")) {
												ISDKScreens.showPocketsLogin(this.context, callback);
											} else if (formattedVpa.endsWith("@imobile") || formattedVpa.endsWith("@icici")) {
												ISDKScreens.showImobileLogin(this.context, callback);
											}
										} else {
											InitUPI.initService(this.context, OrderSession.getMerchantId(), NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), new OtherVpaUpiServiceCallback(this, callback));
										}
									}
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
		} catch (Exception e) {
			Logger.logError("Error Occured in ISDKScreens::onClick : ", e.toString());
		}
	}
}
