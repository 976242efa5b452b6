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
        if (ISDKScreens.accountFilterOne == "SBA" || ISDKScreens.accountFilterOne == "POC") {
            CustomerSession.setAccountDetails(ISDKScreens.accountFilterTwo, ISDKScreens.accountFilterThree, ISDKScreens.accountFilterOne, "");
            ISDKScreens.rootLayout.removeAllViews();
            ISDKScreens.showQuickCheckout(this.context);
        } else if (ISDKScreens.accountFilterOne == "CC") {
            UpiRequestFlow.fetchCardDetails(this.context, ISDKScreens.accountFilterTwo, new PayCallback(this));
        } else if (ISDKScreens.accountFilterOne == "DC") {
            try {
                String[] debitCardDetails = CustomerSession.getDebitCardDetails(ISDKScreens.accountFilterTwo);
                if (debitCardDetails != null && debitCardDetails.length > 2) {
                    ISDKScreens.updateSelectedCcdcDetails(this.context, debitCardDetails[0], debitCardDetails[1], debitCardDetails[2], ISDKScreens.accountFilterOne);
                }
            } catch (Exception e) {
                Logger.logError("Error Occured in ISDKScreens::setDebitCardDetails : ", e.toString());
            }
        } else {
            Toast.makeText(this.context, "Select atleast one account", 1).show();
        }
    }
}
