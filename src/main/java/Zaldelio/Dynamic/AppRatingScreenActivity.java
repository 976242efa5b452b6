/*
 * Shows a rating prompt. The rate button and the underlined later link each get a click listener.
 * openStore opens AppConfig.playStoreAppUrl with an ACTION_VIEW intent and closes the screen.
 * Pressing back resets the stored launch count and sets the rate-later flag before closing.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppPreferences;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.TextView;

/**
 * App rating screen; layout file is app_rating_screen
 */
public class AppRatingScreenActivity extends GenActionBarActivity{
	private Button rateButton;
	private TextView laterView;

	protected void openStore(AppRatingScreenActivity context) {

		// The intent starts from the passed activity, but finish() closes this instance.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse(AppConfig.playStoreAppUrl)));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Both preference writes happen before finish() so that leaving with back is recorded as a
		// deferral.
		AppPreferences.getInstance(getApplicationContext())
				.resetLaunchCount();
		AppPreferences.getInstance(getApplicationContext()).setLaterAppRate(true);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_rating_screen);
		setupActionBar();
        getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ef4623")));		
        SpannableString s = new SpannableString("Rate Us");
        // The white span covers the full length of "Rate Us".
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, "Rate Us".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        z().a(s);

		rateButton = (Button) findViewById(R.id.rateus);
		laterView = (TextView) findViewById(R.id.laterbtn);
		laterView.setText(Html.fromHtml("<u>Rate Later</u>"));
		rateButton.setOnClickListener(new RatingLaterClickListener(this));
		laterView.setOnClickListener(new RatingDismissClickListener(this));
	}

	
}
