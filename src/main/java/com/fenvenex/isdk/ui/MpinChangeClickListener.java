/*
 * Handles submission of the set-MPIN form. The new MPIN must be exactly four characters and equal
 * the confirmation; otherwise a toast names the check that failed. Valid input goes to
 * UpiRequestFlow.setUserMpin with the user id, channel and no-auth session, and MpinCallback
 * handles the reply. Exceptions are logged.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

final class MpinChangeClickListener implements View.OnClickListener {

    final EditText newMpin, confirmMpin;
    final Context context;
    final String userId, channel;

    MpinChangeClickListener(EditText newMpin, EditText confirmMpin, Context context, String userId, String channel) {
        this.newMpin = newMpin;
        this.confirmMpin = confirmMpin;
        this.context = context;
        this.userId = userId;
        this.channel = channel;

    }

    @Override
    public void onClick(View view) {
        try {
            String mPin = this.newMpin.getText().toString();
            String mPinConf = confirmMpin.getText().toString();
            // Only the length is checked, not that the characters are digits, so "abcd" passes.
            if (mPin != null && mPin.length() == 4) {
                // Because this comparison runs after the length test, a four-character entry with
                // an empty confirmation gets the mismatch toast rather than the length toast.
                if (mPin != null && mPin.equals(mPinConf)) {
                    UpiRequestFlow.setUserMpin(this.context, mPin, mPinConf, this.userId, this.channel, NoAuthSessionData.getNoAuthSession(), new MpinCallback(this));

                } else {
                    Toast.makeText(this.context, "New MPIN and confirm MPIN should be the same", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this.context, "Please set valid 4 digit MPIN", Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            Logger.logError("Error ISDKScreens::btnSumbit:setOnClickListener : ", ex.toString());
        }
    }
}
