/*
 * Copies a checkbox's checked state onto the offer at a fixed position in the adapter's offers
 * list.
 */
package Zaldelio.Dynamic.adapters;

import android.widget.CompoundButton;

class OptionalChannelCheckListener implements CompoundButton.OnCheckedChangeListener{
	 final OptionalChannelAdapter adapter;

    private final int position;
           
    OptionalChannelCheckListener(OptionalChannelAdapter adapter, int position) {
    	 this.adapter = adapter;
        this.position = position;
    }

    // Called when the checked state of a compound button has changed.
	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Default and selected always get the same value, so checking and then unchecking leaves
		// both flags false.
		if (isChecked) {
            adapter.offers.get(position).setIsDefault(true);;
            adapter.offers.get(position).setIsSelected(true);
            
           
        } else {
        	 adapter.offers.get(position).setIsDefault(false);
             adapter.offers.get(position).setIsSelected(false);
			
        }
		
	}
}
