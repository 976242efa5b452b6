/*
 * Acts on the pay button using the account chosen through AccountSpinnerHandler. SBA and POC are
 * saved to CustomerSession and lead straight to quick checkout. CC fetches card details
 * asynchronously, and DC reads card details locally. Anything else shows a toast, including the
 * empty type left by a placeholder pick.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.fenvenex.isdk.CustomerSession;
import com.fenvenex.isdk.UpiRequestFlow;

final class PayClickListener implements View.OnClickListener {

    final Context context;

    PayClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        if (ISDKScreens.selectedAccountType == "SBA" || ISDKScreens.selectedAccountType == "POC") {
            // Stores the number, display string and type with an empty fourth value, then clears
            // the root layout before the checkout screen is drawn into it.
            CustomerSession.setAccountDetails(ISDKScreens.selectedAccountNo, ISDKScreens.selectedAccountDisplay, ISDKScreens.selectedAccountType, "");
            ISDKScreens.rootLayout.removeAllViews();
            ISDKScreens.showQuickCheckout(this.context);
        } else if (ISDKScreens.selectedAccountType == "CC") {
            // The result arrives later through PayCallback, which finishes the activity or
            // forwards the details.
            UpiRequestFlow.fetchCardDetails(this.context, ISDKScreens.selectedAccountNo, new PayCallback(this));
        } else if (ISDKScreens.selectedAccountType == "DC") {
            try {
                String[] debitCardDetails = CustomerSession.getDebitCardDetails(ISDKScreens.selectedAccountNo);
                // At least three entries are needed; a null or shorter array does nothing, and
                // thrown exceptions are only logged.
                if (debitCardDetails != null && debitCardDetails.length > 2) {
                    ISDKScreens.updateSelectedCcdcDetails(this.context, debitCardDetails[0], debitCardDetails[1], debitCardDetails[2], ISDKScreens.selectedAccountType);
                }
            } catch (Exception e) {
                Logger.logError("Error Occured in ISDKScreens::setDebitCardDetails : ", e.toString());
            }
        } else {
            Toast.makeText(this.context, "Select atleast one account", Toast.LENGTH_LONG).show();
        }
    }
}
