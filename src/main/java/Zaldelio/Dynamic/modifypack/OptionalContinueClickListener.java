/*
 * On continue, checks the optional selection, recomputes the total and opens the HD regional
 * add-on screen with the optional step's state in its arguments.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

class OptionalContinueClickListener implements View.OnClickListener {
	final OptionalAddOnFragment fragment;
	OptionalContinueClickListener(OptionalAddOnFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		// Besides returning "id," or "0,", this call resets the fragment's hdRegionalType and
		// minHdRegionalCount and then sets them from the selected pack.
		String pacakgeId = fragment.selectedPackIds();
		if(pacakgeId.endsWith(",")){
			pacakgeId = pacakgeId.substring(0, pacakgeId.length() - 1);
		}
		// Annual offers ("L") require a pack, and "0" means nothing was chosen: "0," trimmed to
		// "0" shows the message and stays on this screen.
		if(fragment.rechargeOfferType.equals("L") && Integer.parseInt(pacakgeId) == 0){
			fragment.activity.showMessage("Select Optional Add-On Pack(s)");
		} else{
			// updateTotalAmount returns true in every case and sets finalAmount to totalAmount
			// plus the selected pack's price when that pack is flagged as default.
			if(fragment.updateTotalAmount()){
				Fragment pay = new HdRegionalAddOnFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("subscriberSchemeID", fragment.subscriberSchemeId);
				bundle.putString("subscriberSchemeName", fragment.subscriberSchemeName);
				bundle.putInt("langZoneID", fragment.langZoneId);
				bundle.putString("langZoneName", fragment.langZoneName);
				bundle.putInt("zonalPackID", fragment.zonalPackId);
				bundle.putString("selectedAdditionalPackageList", fragment.additionalPackList);
				bundle.putString("rechargeType", fragment.rechargeType);
				bundle.putInt("totalAmnt", fragment.finalAmount);
				bundle.putInt("BasePackPrice", fragment.basePackPrice);
				// Passed with its trailing comma; the HD screen strips it in initViews.
				bundle.putString("selectedOptionalAlacarte", fragment.selectedPackIds());
				bundle.putString("optionalFlag", fragment.optionalFlag);
				bundle.putBoolean("isDish99PackFlag", fragment.isDish99Pack);
				bundle.putString("rechargeOfferType", fragment.rechargeOfferType);
				bundle.putParcelable("mPackagePriceDetails", fragment.packagePriceDetails);
				bundle.putInt("offerID", fragment.offerId);
				bundle.putInt("offerPackageID", fragment.offerPackageId);
				bundle.putInt("IsMulitConnection", fragment.multiConnection);
				bundle.putInt("HDRegionalType",fragment.hdRegionalType);
				bundle.putInt("MinimumHDRegionalCount",fragment.minHdRegionalCount);
				pay.setArguments(bundle);
				FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
				// The HD screen looks this tag up to remove itself when it has no "HR" packs.
				fragmentTransaction.replace(R.id.frame_container, pay, "RechargeOptPack");
				fragmentTransaction.addToBackStack("RechargeOptPack");
				fragmentTransaction.commitAllowingStateLoss();
				fragment.activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
			}
		}
	}
}
