/*
 * Handles a tap on a package checkbox in OfferPackageAdapter and keeps several selection stores in
 * step: FreeMeraApnaFragment.selectedPairs, the package's isDefault flag, the static
 * selectedPackages and, on check, selectedIds. The row's group and child positions are captured
 * when the view is bound, and the box's tag holds the same positions as a Pair. Afterwards the
 * next button reads "Next" if any pair is selected and "Skip" otherwise.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.modifypack.FreeMeraApnaFragment;

import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

class PackageCheckClickListener implements View.OnClickListener
{
	final OfferPackageAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	PackageCheckClickListener(OfferPackageAdapter adapter, int groupPosition, int childPosition)
	{
		super();
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v)
	{
		CheckBox cb = (CheckBox) v;
		// Removing by this tag relies on Pair equality over both values, so a (1, 3) tag removes a
		// stored (1, 3) pair.
		Pair<Long, Long> selPair = (Pair<Long, Long>) v.getTag();
		if (cb.isChecked())
		{
			FreeMeraApnaFragment.selectedPairs.add((Pair<Long, Long>) v.getTag());
			adapter.childrenMap.get(adapter.groupNames.get(groupPosition))
					.get(childPosition).setIsDefault(true);
			adapter.selectedPackages.add(adapter.childrenMap
					.get(adapter.groupNames.get(groupPosition))
					.get(childPosition));

			adapter.selectedIds.add(adapter.childrenMap.get(adapter.groupNames.get(groupPosition)).get(childPosition).getOfferId());
			// Setting the background to 0 first drops the old one before the checkout drawable is
			// applied.
			adapter.checkoutView.setBackgroundResource(0);
			adapter.checkoutView.setBackgroundResource(R.drawable.checkout_ic);

		}
		else
		{
			FreeMeraApnaFragment.selectedPairs.remove(selPair);
			adapter.childrenMap.get(adapter.groupNames.get(groupPosition))
					.get(childPosition).setIsDefault(false);

			// On uncheck, entries are matched by offer id rather than by object, so any entry with
			// the same id qualifies.
			for (int i = 0; i < adapter.selectedPackages.size(); i++)
			{
				if (adapter.selectedPackages
						.get(i)
						.getOfferId() == adapter.childrenMap
								.get(adapter.groupNames.get(groupPosition))
								.get(childPosition).getOfferId())
				{
					adapter.selectedPackages.remove(i);
				}
			}

		}
		// The button text depends on the shared selectedPairs, not only on this row.
		if ((FreeMeraApnaFragment.selectedPairs != null) && (FreeMeraApnaFragment.selectedPairs.size() > 0))
		{

			adapter.nextButton.setText("Next");
		}
		else
		{

			adapter.nextButton.setText("Skip");

		}

	}

}
