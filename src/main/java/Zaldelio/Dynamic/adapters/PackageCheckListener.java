/*
 * Writes a checkbox change into the package at a fixed position of the adapter's list. Checking
 * sets isDefault and modified and, if the adapter has a footer view, resets its background to the
 * checkout drawable; unchecking clears both flags.
 */
package Zaldelio.Dynamic.adapters;

import Zaldelio.Dynamic.R;

import android.widget.CompoundButton;

class PackageCheckListener implements CompoundButton.OnCheckedChangeListener
{
	private final int position;
	final PackageChannelAdapter adapter;

	PackageCheckListener(PackageChannelAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged( CompoundButton button, boolean isChecked )
	{

		if (isChecked) {
			adapter.packages.get(position).setIsDefault(true);
			adapter.packages.get( position ).setModified( true );
			if( adapter.footerView != null )
			{
				adapter.footerView.setBackgroundResource(0);
				adapter.footerView.setBackgroundResource(R.drawable.checkout_ic);
			}
		}
		else {
			adapter.packages.get( position ).setIsDefault( false );
			adapter.packages.get( position ).setModified( false );
		}
	}
}
