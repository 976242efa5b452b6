/*
 * Handles a tap on a troubleshooting card's call-me button: with a subscriber it opens the confirm
 * dialog with action type 2, and without one it shows an error message.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class CallMeClickListener implements View.OnClickListener
{
	final TroubleshootingAdapter adapter;

	CallMeClickListener(TroubleshootingAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.subscriber != null)
		{
			// ConfirmClickListener sends any type other than 1 to TroubleshootRequestTask.
			adapter.showConfirmDialog(2);
		}
		else
		{
			adapter.navActivity.showMessage("Invalid VC No. or SMS ID");
		}
	}
}
