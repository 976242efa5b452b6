/*
 * Opens AddAlacarteDetailActivity for a tapped category, passing that category's packs and name as
 * extras.
 */
package Zaldelio.Dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class AddAlacarteItemClickListener implements AdapterView.OnItemClickListener {
    final  AddAlacarteActivity activity;

    AddAlacarteItemClickListener(AddAlacarteActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {


        Intent intent = new Intent(activity, AddAlacarteDetailActivity.class);
        // The cast needs getPacks to return an actual ArrayList of Parcelable items, and position
        // must follow the same order as activity.categories.
        intent.putParcelableArrayListExtra("key", (ArrayList) activity.categories.get(position).getPacks());
        intent.putExtra("CATEGORY_NAME", activity.categories.get(position).getName());
        activity.startActivity(intent);

    }
}
