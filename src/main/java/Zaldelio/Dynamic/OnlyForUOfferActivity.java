package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.OfferCardAdapter;
import Zaldelio.Dynamic.model.OfferOnlyforU;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Offers made only for this subscriber, opened from the dashboard's offers row. Activity twin of
 * OnlyForYouFragment: OnlyForUOfferLoadTask loads the offers and showOffers lists them as cards.
 */
public class OnlyForUOfferActivity extends GenActionBarActivity {

	private ListView listView;
	LinearLayout progressBox;

	/**
	 * "activity" as the origin makes a card's Recharge open RechargePaymentActivity.
	 */
	void showOffers(ArrayList<OfferOnlyforU> offers) {
		OfferCardAdapter adapter = new OfferCardAdapter(this, offers, "activity");
		listView.setAdapter(adapter);

		// The fade-in replays every time offers are shown.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadein);
		listView.startAnimation(animation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_only_for_you);
		setupActionBar();
		listView = (ListView) findViewById(R.id.card_listView);
		progressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		// Offline, the list stays empty and only the network message appears.
		if (isNetworkAvailable()) {
			new OnlyForUOfferLoadTask(this).execute();
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}
}
