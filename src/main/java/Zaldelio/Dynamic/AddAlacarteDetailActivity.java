/*
 * Shows the packs of one a la carte category. The pack list comes from the "key" parcelable extra
 * and the title from the "CATEGORY_NAME" string extra, and AlacarteDetailsAdapter binds the packs
 * to the list view.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.AlacarteDetailsAdapter;
import Zaldelio.Dynamic.model.AlacartePack;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * @Class AddAlacarteDetailActivity
 * 
 *        activate aLaCarte details fields.
 * 
 */
public class AddAlacarteDetailActivity extends Activity {

	private TextView titleView;
	private ListView listView;
	public List<AlacartePack> packs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.addalacarte_details_activity);
		titleView = (TextView) findViewById(R.id.txv_title);
		listView = (ListView) findViewById(R.id.listView_details);

		Bundle b = getIntent().getExtras();

		packs = getIntent().getParcelableArrayListExtra("key");
		// Appending "" turns a missing name into the text "null" instead of passing null to
		// setText.
		titleView.setText(b.getString("CATEGORY_NAME")+"");

		// Display the category's packs
		AlacarteDetailsAdapter adapter2 = new AlacarteDetailsAdapter(this, packs);
		listView.setAdapter(adapter2);

	}

}
