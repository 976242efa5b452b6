package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

/**
 * Closes the error dialog shown by the subscriber details task; the task reference is kept but not
 * used.
 */
class DialogCancelListener4 implements DialogInterface.OnClickListener
{
	final SubscriberDetailsTask2 owner;
	DialogCancelListener4 (SubscriberDetailsTask2 paramLatestTask)
	{
		this.owner = paramLatestTask;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) 
    {
		// Only dismisses the dialog; no retry is started.
		dialog.cancel();
	}

}
