/*
 * "No" answer to the offer-swap prompt. It cancels the dialog and pops one entry off the
 * activity's fragment back stack.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.content.DialogInterface;

class OfferSwapNegativeListener implements DialogInterface.OnClickListener {
    final OfferSwapTask owner;

    OfferSwapNegativeListener(OfferSwapTask offerSwapTask)
    {
        owner = offerSwapTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        FragmentManager fm = owner.owner.activity.getFragmentManager();
        fm.popBackStack();
    }
}
