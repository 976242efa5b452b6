/*
 * On click, clears AppConfig.debugFlag and replaces frame_container with
 * TransactionHistoryFragment. The transaction is pushed on the back stack under
 * mFragmentTransactionHistory, so Back returns to the home screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.FragmentManager;
import android.view.View;

class TransactionHistoryClickListener implements View.OnClickListener
{
	final HomeFragment homeFragment;
	TransactionHistoryClickListener(HomeFragment paramHomeFragment)
	{
		this.homeFragment=paramHomeFragment;
	}
	@Override
	public void onClick(View arg0) 
	{
		AppConfig.debugFlag = false;
		TransactionHistoryFragment localTransactionHistoryFragment = new TransactionHistoryFragment();
		FragmentManager localFragmentManager = this.homeFragment.getFragmentManager();
		localFragmentManager.beginTransaction().replace(R.id.frame_container, localTransactionHistoryFragment, "mFragmentTransactionHistory").addToBackStack("mFragmentTransactionHistory").commit();
	}

}
