/*
 * Handles the submit tap on the VPA screen: a VPA checked in the list is used as is, while a typed
 * one is validated and then checked for availability. A picked VPA becomes PaymentState's merchant
 * id before the providers are fetched; each branch hands this listener to its callback.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;

final class SetVpaSubmitClickListener implements View.OnClickListener {

    final ListView vpaList;
    final EditText vpaInput;
    final Context context;
    final boolean flag;

    SetVpaSubmitClickListener(ListView vpaList, EditText vpaInput, Context context, boolean flag) {
        this.vpaList = vpaList;
        this.vpaInput = vpaInput;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void onClick(View v) {
        String vpaStr;
        // A typed VPA must be checked for availability; a VPA picked from the list is used directly.
        boolean isNewVpa = true;
        boolean isSelected = true;
        // -1 means no row is checked; the checked row's index is also the index into
        // DeviceInfo.getDeviceParams(), so the list must show those entries in that order.
        if (vpaList.getCheckedItemPosition() != -1) {
            vpaStr = DeviceInfo.getDeviceParams().get(vpaList.getCheckedItemPosition());
            isNewVpa = false;
        } else {
            // Trimmed first, so "  abc  " is validated and sent as "abc".
            vpaStr = vpaInput.getText().toString().trim();
            if (vpaStr.isEmpty()) {
                Toast.makeText(context, "VPA can't be blank.", Toast.LENGTH_LONG).show();
                return;
            }
            if (!ISDKScreens.isValidVpaText(vpaStr)) {
                Toast.makeText(context, "Allowed characters for VPA (a-zA-Z0-9.-)", Toast.LENGTH_LONG).show();
                return;
            }
            // Example: "name." or "name-" is refused here even when every character passed the
            // check above.
            if (vpaStr.trim().endsWith(".") || vpaStr.trim().endsWith("-")) {
                Toast.makeText(context, "Please enter valid VPA", Toast.LENGTH_LONG).show();
                return;
            }
            // Only a typed VPA reaches this point, so isSelected false marks input that came from
            // the text field.
            isSelected = false;
        }
        if (vpaStr.isEmpty()) {
            Toast.makeText(context, "VPA can't be blank.", Toast.LENGTH_LONG).show();
        } else if (!isSelected && !ISDKScreens.isValidVpaText(vpaStr)) {
            Toast.makeText(context, "Allowed characters for VPA (a-zA-Z0-9.-)", Toast.LENGTH_LONG).show();
        } else if (isNewVpa) {
            // The typed VPA and the suffix "@icici" go to the availability check;
            // VpaRegisterCallback receives both this listener and the VPA.
            UpiRequestFlow.checkVpaAvailability(context, vpaStr, flag ? "@icici" : "@icici", new VpaRegisterCallback(this, vpaStr));
        } else {
            // Set before fetchUpiProviders, so the merchant id is in place when the provider reply
            // is handled.
            PaymentState.setMerchantId(vpaStr);
            UpiRequestFlow.fetchUpiProviders(context, new VpaListAfterRegisterCallback(this));
        }
    }
}
