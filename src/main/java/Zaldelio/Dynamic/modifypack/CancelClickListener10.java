package Zaldelio.Dynamic.modifypack;

import android.view.View;

/**
 * Leaves the screen by popping the back stack.
 */
class CancelClickListener10 implements View.OnClickListener {
    final RechargeSelPackFragment fragment;

    CancelClickListener10(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

    public void onClick(View view) {
        fragment.navActivity.getFragmentManager().popBackStack();
    }
}
