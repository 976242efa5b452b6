/*
 * "Yes" answer to the offer-swap prompt. It only cancels the dialog and keeps the list text the
 * task has already rewritten.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class OfferSwapPositiveListener implements DialogInterface.OnClickListener {
    final OfferSwapTask owner;

    OfferSwapPositiveListener(OfferSwapTask offerSwapTask)
    {
        owner = offerSwapTask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
