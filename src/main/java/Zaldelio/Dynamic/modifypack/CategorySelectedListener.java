package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.ComplaintCategory;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Listens to event of complaint category selected, and stores the category id in the fragment.
 */
class CategorySelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
/**
 * Real categories without the hint row; index i in the spinner maps to position i minus one here.
 */
private final ArrayList categories;

final ComplaintCategoryLoadTask owner;

CategorySelectedListener(ComplaintCategoryLoadTask owner, ArrayList categories) {
    this.owner = owner;
    this.categories = categories;
}

@Override
public void onItemSelected(AdapterView<?> arg0, View arg1, int index, long arg3) {
    Log.d("Selected index", index + "");
    // index 0 is the "nothing selected" hint row
    if (index != 0) {
        // Example: spinner index 3 reads categories.get(2).
        owner.owner.categoryId = ((ComplaintCategory) categories.get(index - 1)).getId();
        Log.d("categoryId", "categoryId=" + owner.owner.categoryId);
    } else
        owner.owner.categoryId = 0;
}

@Override
public void onNothingSelected(AdapterView<?> arg0) {
}
}// end CategorySelectedListener
