/*
 * Receives the accounts fetched by UpiAccountSpinnerListener.onVpaSelected and rebuilds the shared
 * container with view id 998798. On success it fills that container with a label, a VpaSpinner of
 * account numbers and a divider. On error it empties the container and shows a toast. The owning
 * listener supplies the layout, the context and the view builder.
 */
package com.fenvenex.isdk.ui;

import android.widget.LinearLayout;
import android.widget.Toast;

import com.fenvenex.isdk.BankAccount;
import com.fenvenex.isdk.VpaAccountsCallback;
import com.fenvenex.isdk.AppConstants;

import java.util.ArrayList;
import java.util.List;

class AccountsFetchCallback implements VpaAccountsCallback {
	final UpiAccountSpinnerListener owner;

	AccountsFetchCallback(UpiAccountSpinnerListener upiAccountSpinnerListener) {
		this.owner = upiAccountSpinnerListener;
	}

	@Override
	public void onStart() {


	}

	@Override
	public void onSuccess(String message) {
	}

	@Override
	public void onAccountsLoaded(ArrayList<BankAccount> accountsList) {
		try {
			// Id 998798 is the same container that UpiAccountSpinnerListener and
			// VpaSubmitClickListener look up, so this content replaces whatever an earlier
			// selection put there.
			LinearLayout layout = (LinearLayout) this.owner.layout.findViewById(998798);

			layout.removeAllViews();
			List<String> accountLabels = new ArrayList<>();
			for (int i = 0; i < accountsList.size(); i++) {
				accountLabels.add(accountsList.get(i).getAccountNumber());
			}
			this.owner.viewBuilder.addLabel(layout, "Default account", -6710887);
			VpaSpinner accountSpinner = new VpaSpinner(this.owner.viewBuilder, accountLabels, new AccountSpinnerNoopListener(this));
			// Each account flagged "D" (any case) sets the spinner label, so when several are
			// flagged the last one wins; with none flagged the label is left unchanged here.
			for (int i = 0; i < accountsList.size(); i++) {
				if (accountsList.get(i).getDefaultFlag().equalsIgnoreCase("D")) {
					accountSpinner.label.setText(accountsList.get(i).getAccountNumber());
				}
			}
			// VpaSubmitClickListener finds this spinner by id 998799 and indexes the tag list by
			// the selected position, so the tag must keep the same order as the labels.
			accountSpinner.setId(998799);
			accountSpinner.setTag(accountsList);
			layout.addView(accountSpinner);
			this.owner.viewBuilder.addColoredDivider(layout, -11184811);
			// The flag is cleared after the toast, so the saved message appears once per create
			// flow.
			if (ISDKScreens.isUpiFromCreate) {
				Toast.makeText(this.owner.context, "VPA details saved successfully.", Toast.LENGTH_LONG).show();
				ISDKScreens.isUpiFromCreate = false;
			}
		} catch (Exception exception) {
			Logger.logError("Error Occured in ISDKScreens::CustomerAccountsFetchedSuccessfully : ", exception.toString());
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onError(String errorMessage) {
		try {
			((LinearLayout) this.owner.layout.findViewById(998798)).removeAllViews();
			// Only null is replaced with the service-unavailable text; an empty message is shown
			// as is.
			if (errorMessage == null) {
				errorMessage = AppConstants.SERVICE_UNAVAILABLE_MESSAGE;
			}
			Toast.makeText(this.owner.context, errorMessage, Toast.LENGTH_LONG).show();
		} catch (Exception e2) {
			Logger.logError("Error Occured in ISDKScreens::CustomerAccountsFetchedFailed : ", e2.toString());
		}
	}

	@Override
	public void onCompromised() {
	}
}
