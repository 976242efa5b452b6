/*
 * Asks for confirmation in a non-cancelable Yes/No dialog before the optional packs are removed.
 * Yes runs DeleteConfirmYesListener and No runs DeleteCancelListener; both hold this listener to
 * reach the fragment.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.AlertDialog;
import android.view.View;

class DeleteConfirmClickListener implements View.OnClickListener
{
	final ModifySelPackDetailsFragment activity;

	DeleteConfirmClickListener(ModifySelPackDetailsFragment modifyPackDetailsFragment)
	{
		activity = modifyPackDetailsFragment;
	}

	public void onClick(View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
		builder.setMessage("Are sure want to delete?").setCancelable(false)
				.setPositiveButton("Yes", new DeleteConfirmYesListener(this))
				.setNegativeButton("No", new DeleteCancelListener(this));
		final AlertDialog alert = builder.create();
		// Any exception from show() is printed and swallowed, so the tap then does nothing.
		try
		{
			alert.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
