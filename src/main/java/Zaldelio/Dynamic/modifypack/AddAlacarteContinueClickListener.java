/*
 * Stores the adapter's selected code and quantity on the fragment, then opens the recharge screen,
 * except for offer type L, where the selected packs must first reach a minimum total.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AddAlacarteContinueClickListener implements View.OnClickListener {
    final AddAlacarteFragment host;

    @Override
    public void onClick(View v) {
        String[] values = host.adapter.getSelectedSummary();
        host.alacarteCode = values[0];
        // values[1] must be an integer string, or parseInt throws NumberFormatException.
        host.alacarteQuantity = Integer.parseInt(values[1]);

        if (host.rechargeOfferType.equalsIgnoreCase("L")) {
            int total=0;
            String pckCategory ="";
            // graceDays and cycleMonths act as 0 or 1 flags that choose which lists count: 1 and 0
            // mean entertainment, 0 and 1 regional, 1 and 1 both. Any other pair leaves total at 0
            // and the category empty.
            if(host.packagePriceDetails.getGraceDays()==1 && host.packagePriceDetails.getCycleMonths()==0){
                pckCategory="Entertainment";
                total =host.totalPrice(host.selectedEntPacks);
            }else if(host.packagePriceDetails.getGraceDays()==0 && host.packagePriceDetails.getCycleMonths()==1){
                pckCategory="Regional";
                total =host.totalPrice(host.selectedRegionalPacks);
            }else if(host.packagePriceDetails.getGraceDays()==1 && host.packagePriceDetails.getCycleMonths()==1){
                pckCategory="Entertainment/Regional";
                total = host.totalPrice(host.selectedEntPacks) + host.totalPrice (host.selectedRegionalPacks);
            }
            // getMaxSubscribers serves as the minimum: with a total of 150 and a value of 200, the
            // message is shown and no screen opens.
            if (total >= host.packagePriceDetails.getMaxSubscribers()) {
                host.openRechargeFragment(false);

            } else {

                host.activity.showMessage("Please select "+pckCategory+" Add-On Packs worth Minimum Rs." + host.packagePriceDetails.getMaxSubscribers() + ".");

            }
        } else {
            host.openRechargeFragment(false);
        }
    }


    AddAlacarteContinueClickListener(AddAlacarteFragment pckListAdapterTwo) {

        host = pckListAdapterTwo;
    }
}
