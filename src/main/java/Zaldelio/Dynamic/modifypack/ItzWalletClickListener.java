/*
 * Opens the ITZ wallet screen by replacing the main frame container with a new ItzFragment, tagged
 * and put on the back stack as "ITZ Wallet" so Back returns to the payment screen. It is the same
 * transaction that the fragment's register dialog makes on "Yes".
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.app.FragmentTransaction;
import android.view.View;

class ItzWalletClickListener implements View.OnClickListener {
	private final InstantRechargePaymentFragment instantRechargePaymentFragment;

	ItzWalletClickListener(
			InstantRechargePaymentFragment instantRechargePaymentFragment) {
		this.instantRechargePaymentFragment = instantRechargePaymentFragment;
	}

	@Override
	public void onClick(View v) {
		ItzFragment itz = new ItzFragment();
		final FragmentTransaction ft = instantRechargePaymentFragment.getFragmentManager().beginTransaction();
		ft.replace(R.id.frame_container, itz, "ITZ Wallet");
		ft.addToBackStack("ITZ Wallet");
		ft.commitAllowingStateLoss();
	}
}
