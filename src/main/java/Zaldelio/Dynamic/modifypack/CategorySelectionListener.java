/*
 * Writes the category picked in the spinner into the owning ContactUsFragment's
 * selectedCategoryId, which it reaches through the CategoryLoadTask that created it; 0 means no
 * category is chosen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.ComplaintCategory;

import android.widget.AdapterView;

import com.google.analytics.tracking.android.am;

import java.util.ArrayList;

/**
 * Handle changes to the category drop down
 * 
 * */
class CategorySelectionListener implements AdapterView.OnItemSelectedListener {
	final CategoryLoadTask owner;
	private final ArrayList categories;

	CategorySelectionListener(CategoryLoadTask categoryLoadTask,
			ArrayList complaintCategoryList) {
		this.owner = categoryLoadTask;
		this.categories = complaintCategoryList;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, android.view.View view,
			int pos, long id) {
		am.a("Selected index" + pos);
		// Position 0 is the "nothing selected" hint row
		if (pos != 0) {
			// The list has no hint row, so the spinner position is shifted down by one: position 3
			// reads categories.get(2).
			owner.owner.selectedCategoryId = ((ComplaintCategory) categories
					.get(pos - 1)).getId();
			am.a("categoryId="+owner.owner.selectedCategoryId );
		} else {
			owner.owner.selectedCategoryId = 0;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
