package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;

import com.fenvenex.isdk.DeviceInfo;

/**
 * Click listener that starts customer onboarding or VPA creation depending on the merchant settings.
 */
final class ProceedClickListener implements View.OnClickListener {

    final Context context;

    ProceedClickListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // When merchant id and name both equal "0", the user goes to onboarding. Any other pair
        // starts VPA creation with no mobile number.
        if (DeviceInfo.getMerchantId().equals("0") && DeviceInfo.getMerchantName().equals("0")) {
            ISDKScreens.startCustomerOnBoardingFlow(this.context);
        } else {
            ISDKScreens.startVpaCreationFlow(this.context, (String) null);
        }
    }
}
