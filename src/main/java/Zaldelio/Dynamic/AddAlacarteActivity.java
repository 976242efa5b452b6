package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.AlacarteCategory;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.List;

/**
 * @Class AddAlacarteActivity
 * 
 *        activates aLaCarte pack list.
 * 
 */
public class AddAlacarteActivity extends GenActionBarActivity {

	ListView listView;
	List<AlacarteCategory> categories;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addalacarte);
		// The lookup must come first, because the click listener below is attached to listView.
		listView = (ListView) findViewById(R.id.listView);

		// Execute AlacarteLoadTask
		new AlacarteLoadTask(this).execute();

		// Set the click listener for ListView list item
		listView.setOnItemClickListener(new AddAlacarteItemClickListener(this));

	}

}
