/*
 * Button listener for the error alert of HomeSubscriberDetailsTask; it only cancels the dialog and
 * leaves the home screen unchanged.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class HomeDialogCancelListener implements DialogInterface.OnClickListener
{
	final HomeSubscriberDetailsTask owner;
	HomeDialogCancelListener (HomeSubscriberDetailsTask paramLatestTask)
	{
		this.owner = paramLatestTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
    {
		dialog.cancel();
	}

}
