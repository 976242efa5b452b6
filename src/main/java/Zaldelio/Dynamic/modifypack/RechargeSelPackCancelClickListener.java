/*
 * Cancel button handler for RechargeSelPackFragment: pops the top back stack entry, which returns
 * to the previous fragment without submitting any selection.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RechargeSelPackCancelClickListener implements View.OnClickListener {
    final RechargeSelPackFragment fragment;

    RechargeSelPackCancelClickListener(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

    public void onClick(View view) {
        fragment.navActivity.getFragmentManager().popBackStack();
    }
}
