/*
 * On click, pops the host activity's fragment back stack once, so the previous back-stack entry
 * replaces the payment fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class PaymentCancelClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    PaymentCancelClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.activity.getFragmentManager().popBackStack();
    }
}
