/*
 * Handles a tap on a troubleshooting card's submit button: with a subscriber it opens the confirm
 * dialog with action type 1, and without one it shows an error message.
 */
package Zaldelio.Dynamic.adapters;

import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
	final TroubleshootingAdapter adapter;

	SubmitClickListener(TroubleshootingAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v)
	{
		if (adapter.subscriber != null)
		{
			// Type 1 makes ConfirmClickListener start CallMeRequestTask.
			adapter.showConfirmDialog(1);
		}
		else
		{
			adapter.navActivity.showMessage("Invalid VC No. or SMS ID");
		}

	}
}
