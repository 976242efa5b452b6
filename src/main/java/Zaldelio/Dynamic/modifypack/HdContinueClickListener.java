/*
 * On continue, copies the adapter's selected summary into the fragment's fields, then opens the
 * regional add-on screen with them.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class HdContinueClickListener implements View.OnClickListener {
	final HdRegionalAddOnFragment fragment;
	HdContinueClickListener(HdRegionalAddOnFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		if(fragment.adapter != null) {
			String stringBuilder[] = fragment.adapter.getSelectedSummary();
			// Element 1 must be an integer string, and element 0 is the pack list.
			fragment.countEntPack = Integer.parseInt(stringBuilder[1]);
			fragment.regionalPackList = stringBuilder[0];
			fragment.openRegionalPackScreen(false);
		}
	}
}
