/*
 * Continue button handler that picks between the price lookup and direct submission based on
 * rechargeOfferType.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

/**
 * The annual ("L") flow fetches the price details first, and RechargePackagePriceTask then calls
 * submitSelection. Other flows submit directly.
 */
class RechargeSelPackContinueClickListener implements View.OnClickListener {
    final RechargeSelPackFragment fragment;

    RechargeSelPackContinueClickListener(RechargeSelPackFragment rechargeselpackfragment) {
        super();
        fragment = rechargeselpackfragment;
    }

    public void onClick(View view) {
        // The comparison is case-sensitive, so only the exact value "L" takes the price lookup.
        if (fragment.rechargeOfferType.equals("L"))
        {
            // Checked here because the price task makes its request without a network check of its
            // own.
            if (fragment.navActivity.isNetworkAvailable())
            {
                (new RechargePackagePriceTask(fragment)).execute(new String[0]);
            } else
            {
                fragment.navActivity.showMessage(fragment.navActivity.getResources().getString(Zaldelio.Dynamic.R.string.net_prob_msg));
            }
        } else
        {
            fragment.submitSelection();
        }
    }
}
