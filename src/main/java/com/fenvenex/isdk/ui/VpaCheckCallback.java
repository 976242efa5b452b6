/*
 * Reports the result of a VPA availability check by toast. Success shows that the VPA is
 * available, onFailure2 shows that it is not, and cancel shows the service-unavailable text. The
 * other callbacks are empty.
 */
package com.fenvenex.isdk.ui;

import android.widget.Toast;

import com.fenvenex.isdk.AppConstants;
import com.fenvenex.isdk.PaymentActionListener;

class VpaCheckCallback implements PaymentActionListener {
    /**
     * Used only for its Context.
     */
    final VpaValidateClickListener parent;

    VpaCheckCallback(VpaValidateClickListener holder) {
        this.parent = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {
        Toast.makeText(parent.context, "VPA is Available", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFailure2() {
        Toast.makeText(parent.context, "Entered VPA is not Available", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(parent.context, AppConstants.SERVICE_UNAVAILABLE_MESSAGE, Toast.LENGTH_LONG).show();
    }
}
