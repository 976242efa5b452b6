/*
 * Collects feedback text with a category and a call-back choice. onCreate binds the views, starts
 * LoadComplaintCategoriesTask with the progress box visible, and gives FeedbackSubmitListener this
 * activity. All view fields except submitButton are package-private, so other classes in the same
 * package can reach them through that activity reference.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class FeedbackActivity extends GenActionBarActivity{

	protected int status=0;
	Spinner categorySpinner;
	private Button submitButton;
	EditText feedbackEditText;
	LinearLayout feedbackLayout;
	CheckBox callRequiredCheckBox;
	LinearLayout loadProgressBox;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		submitButton = (Button) findViewById(R.id.btnSubmit);
		categorySpinner = (Spinner) findViewById(R.id.categorySpinner);
		feedbackEditText = (EditText) findViewById(R.id.feedbackEditText);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedBackLayout);
		callRequiredCheckBox = (CheckBox) findViewById(R.id.chkCallRequired);
		
		setupActionBar();
		
		LoadComplaintCategoriesTask ldCats = new LoadComplaintCategoriesTask(this);
		ldCats.execute();
		loadProgressBox.setVisibility(View.VISIBLE);
		
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty or null vcNo closes this screen whenever it resumes.
		if (AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}
	
}
