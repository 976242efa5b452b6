/*
 * Handles the No button of the delete dialog built by DeleteConfirmClickListener by cancelling the
 * dialog, so the selected packs and totals stay untouched.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
	final DeleteConfirmClickListener clickListener;

	DeleteCancelListener(DeleteConfirmClickListener deleteConfirmClickListener)
	{
		clickListener = deleteConfirmClickListener;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
	}
}
