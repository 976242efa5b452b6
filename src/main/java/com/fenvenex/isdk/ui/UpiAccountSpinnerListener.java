/*
 * Reacts to choices in the VPA spinner of the UPI pay screen. Choosing a VPA in default mode
 * resets OrderSession, stores the VPA as the merchant id and fetches its accounts.
 * AccountsFetchCallback then renders those accounts into container 998798. Choosing by position
 * relies on the last two items being special: the last launches an external payment-app intent,
 * and the one before it shows an "Other VPA" text field. The fields are read by
 * AccountsFetchCallback and OtherVpaSpinnerCallback through their owner reference.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fenvenex.isdk.LoginActivity;
import com.fenvenex.isdk.MerchantData;
import com.fenvenex.isdk.OrderData;
import com.fenvenex.isdk.OrderSession;
import com.fenvenex.isdk.UpiRequestFlow;

import java.util.List;

final class UpiAccountSpinnerListener implements VpaSelectionListener {
	/**
	 * Only the size of this list is read here; it decides which positions are special.
	 */
	final List accounts;
	final Context context;
	final LinearLayout layout;
	final UIUtils viewBuilder;
	final boolean isDefaultMode;

	UpiAccountSpinnerListener(List list, Context ctx, LinearLayout linearLayout, UIUtils uIUtils, boolean defaultMode) {
		this.accounts = list;
		this.context = ctx;
		this.layout = linearLayout;
		this.viewBuilder = uIUtils;
		this.isDefaultMode = defaultMode;
	}

	@Override
	public void onVpaSelected(String selectedVpa) {
		try {
			// Outside default mode a chosen VPA is ignored.
			if (this.isDefaultMode) {
				OrderSession.initialize();
				OrderSession.setMerchantId(selectedVpa);
				UpiRequestFlow.fetchVirtualAddress(this.context, null, new AccountsFetchCallback(this));
			}
		} catch (Exception e) {
			Logger.logError("Error Occured in ISDKScreens::UPIPay:DD : ", e.toString());
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int itemIndex, long itemId) {
		try {
			// Example: with 5 items, index 4 launches the payment-app intent, index 3 shows the
			// Other VPA field, and indexes 0 to 2 do nothing here.
			if (itemIndex == this.accounts.size() - 1) {
				String pspUrl = SdkUtils.buildPspUrl(MerchantData.getReturnUrl(),
						MerchantData.getMerchantMobile(), MerchantData.getCancelUrl(), OrderData.getIntentOrderId(),
						OrderData.getFormattedAmount());
				// A null or empty URL skips the launch without a message. The cast requires the
				// context to be a LoginActivity.
				if (pspUrl != null && pspUrl.length() > 0) {
					((LoginActivity) this.context).launchPspIntent(pspUrl, new OtherVpaSpinnerCallback(this));
				}
			} else if (itemIndex == this.accounts.size() - 2) {
				// Same steps as OtherVpaSpinnerCallback.onClose, so both build field 998800 for
				// VpaSubmitClickListener to read.
				LinearLayout targetContainer = (LinearLayout) this.layout.findViewById(998798);
				targetContainer.removeAllViews();
				this.viewBuilder.addLabel(targetContainer, "Other VPA", -6710887);
				EditText vpaField = this.viewBuilder.addTextInput(targetContainer);
				if (PreferenceStore.getString(this.context, "enteredVPA").isEmpty()) {
					vpaField.setHint("Please enter other VPA");
				} else {
					vpaField.setText(PreferenceStore.getString(this.context, "enteredVPA"));
				}
				vpaField.setId(998800);
				this.viewBuilder.addColoredDivider(targetContainer, -11184811);
			}
		} catch (Exception e) {
			Logger.logError("Error Occured in UPICustomSpinner::onItemSelected : ", e.toString());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
