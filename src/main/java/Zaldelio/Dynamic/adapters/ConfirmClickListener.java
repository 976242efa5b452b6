/*
 * Handles the OK button of the confirm dialog. It closes the dialog, checks the network, and
 * starts the request that actionType picks, using the adapter's subscriber. Without a connection
 * it only shows a message.
 */
package Zaldelio.Dynamic.adapters;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	final TroubleshootingAdapter adapter;
	private final Dialog dialog;
	private final int actionType;

	ConfirmClickListener(TroubleshootingAdapter adapter, Dialog dialog, int actionType)
	{
		super();
		this.adapter = adapter;
		this.dialog = dialog;
		this.actionType = actionType;
	}

	@Override
	public void onClick(View v)
	{
		dialog.cancel();
		if (adapter.navActivity.isNetworkAvailable())
		{
			// 1 comes from the submit button, anything else from the call-me button
			if (actionType == 1)
			{
				// Both branches read subscriber, which the submit and call-me listeners check for
				// null before they open this dialog.
				new CallMeRequestTask(adapter).execute(adapter.subscriber.getSmsId() + "", adapter.subscriber.getVcNo());
			}
			else
			{
				new TroubleshootRequestTask(adapter).execute(adapter.subscriber.getVcNo(), adapter.subscriber.getMobileNo());
			}
		}
		else
		{
			adapter.navActivity.showMessage("No Internet Connection");
		}
	}
}
