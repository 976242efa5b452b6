/*
 * Carries out a confirmed delete by taking the optional a-la-carte price and each HD regional pack
 * price out of the static total. It clears their selection, then refreshes the price fields and
 * the empty-state message on the fragment, which it reaches through the confirming click listener.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.DialogInterface;
import android.view.View;

class DeleteConfirmYesListener implements DialogInterface.OnClickListener
{
	final DeleteConfirmClickListener clickListener;

	DeleteConfirmYesListener(DeleteConfirmClickListener deleteConfirmClickListener)
	{
		clickListener = deleteConfirmClickListener;
	}

	public void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();
		this.clickListener.activity.rechargeButton.setVisibility(View.VISIBLE);
		this.clickListener.activity.optionalPackRow.setVisibility(View.GONE);
		ModifyOptionalAlacarteFragment.optionalAlacarteSummary = "0";
		// The guard only checks the total before each subtraction: a total of 0 stays 0, but 30
		// minus a price of 50 gives -20.
		if (ModifySelPackDetailsFragment.totalAmount > 0)
			ModifySelPackDetailsFragment.totalAmount -= this.clickListener.activity.optionalAlacartePrice;

		// Zeroed after the subtraction so the blank-message test below sees no optional price.
		this.clickListener.activity.optionalAlacartePrice = 0;

		if (this.clickListener.activity.hdRegionalPackList != null && this.clickListener.activity.hdRegionalPackList.size() > 0)
		{
			for (int i = 0; i < this.clickListener.activity.hdRegionalPackList.size(); i++)
			{
				if (ModifySelPackDetailsFragment.totalAmount > 0)
					ModifySelPackDetailsFragment.totalAmount -= this.clickListener.activity.hdRegionalPackList.get(i).getPrice();
				this.clickListener.activity.hdRegionalPackList.get(i).setIsSelected(false);
				this.clickListener.activity.hdRegionalPackList.get(i).setIsDefault(false);
			}
			// Each pack is deselected before the list is emptied, and the adapter is then notified
			// so the hidden HD list redraws empty.
			this.clickListener.activity.hdRegionalPackList.clear();
			this.clickListener.activity.hdChannelsList.setVisibility(View.GONE);
			this.clickListener.activity.hdChannelAdapter.notifyDataSetChanged();
		}

		this.clickListener.activity.totalPriceView.setText(ModifySelPackDetailsFragment.totalAmount + "");
		this.clickListener.activity.paymentAmountInput.setText(ModifySelPackDetailsFragment.totalAmount + "");
		this.clickListener.activity.wishToPayLayout.setVisibility(View.GONE);
		// The blank message shows only when the HD, optional, entertainment and regional
		// selections are all empty.
		if (this.clickListener.activity.hdRegionalPackList.size() == 0 && this.clickListener.activity.optionalAlacartePrice == 0 && 
				this.clickListener.activity.entPackList.size() == 0 && this.clickListener.activity.regionalPackList.size() == 0)
			ModifySelPackDetailsFragment.hdChannelsBlankMsg.setVisibility(View.VISIBLE);
		else
			ModifySelPackDetailsFragment.hdChannelsBlankMsg.setVisibility(View.GONE);
	}
}
