/*
 * Shows the app-rating screen with a rate button that opens the store and an underlined "Rate
 * Later" link. onCreate caches the hosting activity, which both click listeners reach through
 * owner.activity, and logs the screen for tracking. The view is inflated and bound once, then
 * reused on later onCreateView calls.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class RateUsFragment extends Fragment {
	private View rootView;
	private TextView laterButton;
	private Button rateButton;
	private Bundle arguments;

	BaseNavigationActivity activity;

	/**
	 * On user clicks rate button of the app rating dialog, user is directed to
	 * store to rate app
	 */
	protected void openAppStore(BaseNavigationActivity baseNavigationActivity) {
		
		// Uses a VIEW intent on the configured store URL, so the system picks the app that handles
		// it.
		baseNavigationActivity.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(AppConfig.playStoreAppUrl)));
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// Requires the host to be a BaseNavigationActivity, or the cast throws.
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Rate Us");
		activity.callGoogleAnalytics("Rate Us");
		
	}

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.app_rating_screen, container, false);
			bindViews(rootView);
		}
		return rootView;
	}

	private void bindViews(View view) {
		rateButton = (Button) view.findViewById(R.id.rateus);

		laterButton = (TextView) view.findViewById(R.id.laterbtn);
		// Html.fromHtml renders the u tag as an underline so the text reads as a link.
		laterButton.setText(Html.fromHtml("<u>Rate Later</u>"));
		
		rateButton.setOnClickListener(new RateUsClickListener(this));
		laterButton.setOnClickListener(new RateLaterClickListener(this));
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Logs the screen again on each resume, on top of the call in onCreate.
		activity.hashString("Rate Us");
		activity.callGoogleAnalytics("Rate Us");
	}

}
