/*
 * Runs when the user confirms the deregister dialog. It sends the chosen VPA, the current text of
 * the listener's input field and the no-auth session to the delete request.
 */
package com.fenvenex.isdk.ui;

import android.content.DialogInterface;

import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.UpiRequestFlow;

class DeregisterConfirmListener implements DialogInterface.OnClickListener {
    final DeregisterClickListener parent;
    final String vpa;

    DeregisterConfirmListener(DeregisterClickListener holder, String item0) {
        this.parent = holder;
        this.vpa = item0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UpiRequestFlow.deleteVpa(parent.context, vpa, parent.vpaInput.getText().toString(), NoAuthSessionData.getNoAuthSession(), new DeregisterCallback(this));
    }
}
