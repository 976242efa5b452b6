/*
 * Does nothing when its dialog button is pressed. It only keeps a reference to the listener that
 * opened the deregister dialog.
 */
package com.fenvenex.isdk.ui;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeregisterClickListener parent;

    CancelDialogListener(DeregisterClickListener holder) {
        this.parent = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
