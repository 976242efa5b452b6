/*
 * Handles the HD-to-SD button. It sets optionalFlag to "HS", hides the button, and reloads the
 * base pack list through RechargeBasePackListTask when the server can be reached.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;

class HD2SDClickListener implements android.view.View.OnClickListener {
    final RechargeSelPackFragment fragment;

    HD2SDClickListener(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

    public void onClick(View view) {

        // The flag is set and the button hidden before the reachability check. Both changes stay
        // in place even when no reload is started.
        fragment.optionalFlag = "HS";
        fragment.hd2sdButton.setVisibility(View.GONE);

        if (!fragment.navActivity.isServerReachable()) {
            fragment.navActivity.showMessage(fragment.navActivity.getResources().getString(R.string.net_prob_msg));
        } else {
            (new RechargeBasePackListTask(fragment)).execute(new Void[0]);
        }
    }
}
