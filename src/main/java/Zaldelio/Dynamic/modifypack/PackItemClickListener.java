/*
 * Grid tap handler for ModifyOptionalAlacarteFragment. It stores the tapped position as the
 * selection, marks that offer default, refreshes the adapter highlight, and switches checkout to
 * the checkout icon. Offers with package id 2 or 4 then open a ModifyHdRegionalFragment. Any other
 * id stays here: it rebuilds the summary and takes the offer's price, truncated to int.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.view.View;
import android.widget.AdapterView;

class PackItemClickListener implements AdapterView.OnItemClickListener
{
	final ModifyOptionalAlacarteFragment parent;

	PackItemClickListener(ModifyOptionalAlacarteFragment activity) {
		parent = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parentView, View selectedItemView,
			int pos, long id) {

		parent.selectedIndex = pos;
		// Has to happen before updateOptionalAmount, which adds the price only for an offer whose
		// isDefault flag is set.
		parent.selectedOfferPacks.get(pos).setIsDefault(true);
		parent.offerAdapter.setSelectedIndex(pos);
		parent.offerAdapter.notifyDataSetChanged();
		parent.checkoutForBasePackChange=true;
		parent.optionalAlacarteName=parent.selectedOfferPacks.get(pos).getPackageLogo();

		parent.checkoutButton.setBackgroundResource(0);
		parent.checkoutButton.setBackgroundResource(R.drawable.checkout_ic);

		int pkId=parent.selectedOfferPacks.get(pos).getPackageId();

		if (parent.selectedOfferPacks.get(pos).getPackageId() == 2
				|| parent.selectedOfferPacks.get(pos).getPackageId() == 4) {
			if (parent.updateOptionalAmount()) {
				ModifyHdRegionalFragment hdRegionalDishFragment = new ModifyHdRegionalFragment();
				parent.openFragment(hdRegionalDishFragment, "ModifyOptPack");
			}
		} else {
			// Called for its side effects: it refreshes the static summary and the HD-regional
			// fields, and its return value is discarded.
			parent.buildSelectionSummary();
			parent.optionalAlacartePrice=(int)parent.selectedOfferPacks.get(pos).getPrice();
		}
	}
}
