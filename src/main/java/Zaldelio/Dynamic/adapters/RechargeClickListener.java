/*
 * Acts on a tap of an offer card's button, branching on the offer type compared trimmed and
 * case-insensitively. "Recharge" rounds the offer price and opens the recharge payment screen, as
 * an activity when the adapter's origin is "activity" and otherwise as a fragment. "Upgrade" and
 * "ALACARTE" ask the hosting GenActionBarActivity to start a request carrying the offer status,
 * and any other type shows a message.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.GenActionBarActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.RechargePaymentActivity;
import Zaldelio.Dynamic.modifypack.InstantRechargePaymentFragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RechargeClickListener implements View.OnClickListener
{
	private final int position;
	final OfferCardAdapter adapter;

	RechargeClickListener(OfferCardAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick( View view ) {
		int total = 0;
		if(adapter.offers.get(position).getOfferType().trim().equalsIgnoreCase("Recharge"))
		{

			// Math.round followed by an int cast; for example, 199.5 becomes 200.
			total = (int)Math.round(adapter.offers.get(position).getOfferPrice());
			if (adapter.origin.equalsIgnoreCase("activity")) {

				Intent intent = new Intent(adapter.context, RechargePaymentActivity.class);
				intent.putExtra("rechargeType","CURRENT");
				intent.putExtra("OfferType", adapter.offerType);
				intent.putExtra("totalAmnt", total);

				adapter.context.startActivity(intent);
			}
			else
			{
				Bundle bundle = new Bundle();
				bundle.putString("rechargeType","CURRENT");
				bundle.putInt("OfferType", adapter.offerType);
				bundle.putInt("totalAmnt", total);
				Fragment fragment = new InstantRechargePaymentFragment();
				fragment.setArguments(bundle);
				// The adapter's context must be an Activity here, and a GenActionBarActivity in
				// the branches below, or the casts throw.
				android.app.FragmentManager fm = ( (Activity) adapter.context).getFragmentManager();
				android.app.FragmentTransaction transaction = fm.beginTransaction();
				// Replaces the frame_container content and adds the change to the back stack, so
				// Back undoes the replacement.
				transaction.replace(R.id.frame_container, fragment,"Recharge Now");
				transaction.addToBackStack("Recharge Now");
				transaction.commit();
			}
		}
		else if(adapter.offers.get(position).getOfferType().trim().equalsIgnoreCase("Upgrade"))
		{
			total = (int)Math.round(adapter.offers.get(position).getOfferPrice());
			((GenActionBarActivity)adapter.context).startZaldelioRequest("0", adapter.offers.get(position).getOfferStatus()+"", "0", "UPGRADE", "R");
		}

		else if(adapter.offers.get(position).getOfferType().trim().equalsIgnoreCase("ALACARTE"))
		{
			total = (int)Math.round(adapter.offers.get(position).getOfferPrice());
			((GenActionBarActivity)adapter.context).startZaldelioRequest("0", "0", adapter.offers.get(position).getOfferStatus()+"", "ALACARTE", "");
		}

		else
		{
			((GenActionBarActivity)adapter.context).showMessage("Invalid VC number. Please check your VC no. and try again.");
		}
	}
}
