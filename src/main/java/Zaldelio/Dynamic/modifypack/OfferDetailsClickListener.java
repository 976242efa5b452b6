/*
 * Click handler for the offer terms link. It opens a web popup for the first offer label if that
 * offer is selected, otherwise for the second, and otherwise asks the user to pick an offer.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class OfferDetailsClickListener
        implements android.view.View.OnClickListener
{

    public void onClick(View v)
    {
        if(owner.owner.selectedFirstOffer==1){
            owner.owner.activity.showWebPopup(owner.owner.firstOfferLabel);
        }else if(owner.owner.selectedSecondOffer==1){
            owner.owner.activity.showWebPopup(owner.owner.secondOfferLabel);
        }else{
            owner.owner.activity.showMessage("Please select an offer to view the details.");
        }
    }

    OfferDetailsClickListener(OfferLoadTask task) {
        owner = task;
    }
    final OfferLoadTask owner ;
}
