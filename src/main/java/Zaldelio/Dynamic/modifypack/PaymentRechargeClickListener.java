/*
 * Picks the click action from the shared AppConfig.stateCounter2 value: 1 starts a PackageSwapTask
 * for the fragment at once, and any other value calls the fragment's showConfirmDialog instead.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

class PaymentRechargeClickListener implements View.OnClickListener {
    final PaymentFragment fragment;

    PaymentRechargeClickListener(PaymentFragment fragment) {
        this.fragment =fragment;
    }

    public void onClick(View v) {
        if (AppConfig.stateCounter2 == 1)
            new PackageSwapTask(fragment).execute();
        else
            fragment.showConfirmDialog();
    }
}
