/*
 * Handles the accounts fetched for a VPA typed into the "Other VPA" field. It takes the first
 * account flagged "D" and stores it in OrderSession. It then opens one of two login screens or
 * initialises UPI, passing on the payment listener it got from VpaSubmitClickListener. A failed
 * fetch shows a toast.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.BankAccount;
import com.fenvenex.isdk.VpaAccountsCallback;
import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.PaymentEventListener;
import com.jalvovik.upi.InitUPI;

import java.util.ArrayList;

class OtherVpaAccountsCallback implements VpaAccountsCallback {
	final VpaSubmitClickListener owner;
	final PaymentEventListener callback;

	OtherVpaAccountsCallback(VpaSubmitClickListener submitClickListener, PaymentEventListener paymentEventListener) {
		this.owner = submitClickListener;
		this.callback = paymentEventListener;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(String message) {
	}

	@Override
	public void onAccountsLoaded(ArrayList<BankAccount> accounts) {
		try {
			for (int i = 0; i < accounts.size(); i++) {
				BankAccount account = null;
				if (accounts.get(i).getDefaultFlag().equalsIgnoreCase("D")) {
					account = accounts.get(i);
					if (account != null) {
						OrderSession.setSelectedAccount(account);
						String merchantId = OrderSession.getMerchantId();
						// Accounts whose IFSC starts with the checked prefix go to a login screen
						// chosen by SdkUtils.findAccountName on the merchant id. Other accounts go
						// through InitUPI, whose result OtherVpaUpiInitCallback forwards to the
						// same listener.
						if (account.getIfsc().toLowerCase().startsWith("icic0")) {
							if (SdkUtils.findAccountName(merchantId).equalsIgnoreCase("pockets")) {
								ISDKScreens.showPocketsLogin(this.owner.context, this.callback);
							} else {
								ISDKScreens.showImobileLogin(this.owner.context, this.callback);
							}
						} else {
							InitUPI.initService(this.owner.context, OrderSession.getMerchantId(), NoAuthSessionData.getMobileNo(), NoAuthSessionData.getTransactionId(), new OtherVpaUpiInitCallback(this));
						}
					}
					// Setting i to the size ends the loop after the first default account, so
					// later "D" entries are ignored. If no entry is "D", nothing happens at all.
					i = accounts.size();
				}
			}
		} catch (Exception e) {
			Logger.logError("Error ISDKScreens::OtherVPA::CustomerAccountsFetchedSuccessfully : ", e.toString());
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onError(String str) {
		try {
			if (str == null) {
				// Only null falls back to the service-unavailable text.
				str = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
			}
			Toast.makeText(this.owner.context, str, Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Logger.logError("Error ISDKScreens::OtherVPA::CustomerAccountsFetchedFailed : ", e.toString());
		}
	}

	@Override
	public void onCompromised() {
	}
}
