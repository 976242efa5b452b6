package Zaldelio.Dynamic;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

public class ContactUsActivity extends GenActionBarActivity {

	private TextView northText, westText, eastText, southText, smsText, websiteText;
	String northPhone="011 55500100";
	String westPhone="022 55500100";
	String eastPhone="033 55500100";
	String southPhone="044 55500100";
	
	/**
	 * Texts, underlines and click listeners are set up here; each number view has its own listener
	 * class.
	 */
	private void bindContactLinks(){

        //Setting the numbers
		northText.setText(northPhone);
		westText.setText(westPhone);
		eastText.setText(eastPhone);
		southText.setText(southPhone);

        //Making them clickable and highlighted
        northText.setPaintFlags(northText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The flags come from northText each time, so all four views get north's flags plus
        // underline, not their own.
        westText.setPaintFlags(northText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        eastText.setPaintFlags(northText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        southText.setPaintFlags(northText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        //Once their location of ids have been retrieved just set the onclick listeners for them
        northText.setOnClickListener(new ContactNumberOneListener(this));
        westText.setOnClickListener(new ContactNumberTwoListener(this));
        eastText.setOnClickListener(new ContactNumberThreeListener(this));
        southText.setOnClickListener(new ContactNumberFourListener(this));

        //Setting the sms click functionality
        smsText.setOnClickListener(new SmsClickListener(this));
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        //Initialising the text references
        northText = (TextView) findViewById(R.id.northTxtVal);
        westText = (TextView) findViewById(R.id.westTxtVal);
        eastText = (TextView) findViewById(R.id.eastTxtVal);
        southText = (TextView) findViewById(R.id.southTxtVal);
        smsText = (TextView) findViewById(R.id.smsTxt);
        websiteText = (TextView) findViewById(R.id.websiteTxt);
        // The returned string is not used.
        getResources().getString(R.string.zaldelio_link);

        //Setting up our actionbar
		setupActionBar();

        //Fetching the required data
		if (isNetworkAvailable()) {
			new ContactLoadTask(this).execute();
		}
        else
			showMessage("No Internet Connection");


        //We will now bind all our links for click events
        bindContactLinks();

	}

}
