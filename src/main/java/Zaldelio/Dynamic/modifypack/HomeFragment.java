package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ImageLoader;
import Zaldelio.Dynamic.adapters.ImageSliderAdapter;
import Zaldelio.Dynamic.model.GetMAPAddOnEligibilityResult;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AutoScrollViewPager;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Home screen of BaseNavigationActivity: the VC number, switch-off date and balance, the banner
 * slider, the unread notification count and the shortcut buttons. HomeSubscriberDetailsTask loads the
 * subscriber and chains SchemeLoadTask, which chains BannerLoadTask; the free pack eligibility is
 * checked once the subscriber is shown on a launch.
 */
public class HomeFragment extends Fragment {

	BaseNavigationActivity activity;
	View rootView;
	private Bundle arguments;
	/**
	 * 1 when the activity was launched (isLaunch argument); the banners and the eligibility are
	 * then loaded again.
	 */
	int launchFlag = 0;

	TextView vcNumberText, switchOffDateText, balanceText;
	private TextView badgeText;

	AutoScrollViewPager sliderPager;
	ImageSliderAdapter sliderAdapter;
	ArrayList<Bitmap> sliderBitmaps = new ArrayList<Bitmap>();
	ArrayList<SliderImge_ORM> sliderImages;

	ProgressDialog loadingDialog, progressDialog;
	/**
	 * The subscriber last shown; null until one is found, which makes the load tasks show their
	 * progress dialogs.
	 */
	Subscriber_ORM fetchedSubscriber;
	/**
	 * Read by updateBadge; zero or any negative value hides the badge.
	 */
	int notificationCount = 0;
	/**
	 * Price of the subscribed base pack, sent on as BasePackPrice by AlaCarteClickListener.
	 */
	int pendingCount = 0;
	ArrayList<OfferPackageDetail_ORM> offerPackages = new ArrayList<OfferPackageDetail_ORM>();
	/**
	 * Passed on unchanged to FreeMeraApnaFragment; it stays empty unless something assigns it.
	 */
	String subscriberSchemeName = "";
	/**
	 * The "popup" preferences, cleared on logout.
	 */
	SharedPreferences popupPreferences;
	/**
	 * Makes the eligibility task run at most once per fragment instance, even when applySubscriber
	 * is called again.
	 */
	private boolean eligibilityChecked = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		if (arguments != null) {
			// A missing key gives 0, and only exactly 1 turns on the eligibility check in
			// applySubscriber.
			launchFlag = arguments.getInt("isLaunch", 0);
		}
		// HomeSubscriberDetailsTask writes the customer type here under "Toc".
		popupPreferences = activity.getSharedPreferences("popup", Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is kept, so coming back from the back stack does not load everything again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home, container, false);
			bindViews(rootView);
			loadData();
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed so that the tasks and listeners, which read this field, use the activity the
		// fragment is attached to now.
		activity = (BaseNavigationActivity) getActivity();
	}

	private void bindViews(View view) {
		vcNumberText = (TextView) view.findViewById(R.id.txtHomeVcNo);
		switchOffDateText = (TextView) view.findViewById(R.id.txtHomeSwitchOffDate);
		balanceText = (TextView) view.findViewById(R.id.txtHomeBalance);
		badgeText = (TextView) view.findViewById(R.id.txtNotificationCount);

		((Button) view.findViewById(R.id.btnHomeRecharge))
				.setOnClickListener(new CurrentRechargeClickListener(this));
		((Button) view.findViewById(R.id.btnHomeAlaCarte))
				.setOnClickListener(new AlaCarteClickListener(this));
		((Button) view.findViewById(R.id.btnHomeTransactions))
				.setOnClickListener(new TransactionHistoryClickListener(this));
		((Button) view.findViewById(R.id.btnHomeLcn))
				.setOnClickListener(new LcnDetailsClickListener(this));
		((Button) view.findViewById(R.id.btnHomeTroubleshoot))
				.setOnClickListener(new TroubleshootClickListener(this));
		((Button) view.findViewById(R.id.btnHomeRateUs))
				.setOnClickListener(new ContactUsClickListener(this));

		// Until the banners are loaded the slider shows one bundled picture.
		sliderPager = (AutoScrollViewPager) view.findViewById(R.id.imageviewPager);
		sliderPager.startAutoScroll(6000);
		sliderBitmaps = new ArrayList<Bitmap>();
		sliderBitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.slider4));
		sliderAdapter = new ImageSliderAdapter(activity, sliderBitmaps);
		sliderPager.setAdapter(sliderAdapter);
		buildPageIndicators(sliderBitmaps.size());
	}

	/**
	 * Reads what is stored for the saved VC and starts the refresh from the server.
	 */
	private void loadData() {
		fetchedSubscriber = activity.getSubscriber(AppConfig.vcNo);

		sliderImages = activity.getSliderImages();
		if (sliderImages != null) {
			// Stored banners replace the bundled placeholder, and the dots are rebuilt to match
			// how many there are.
			sliderPager.setAdapter(new ImageLoader(activity, sliderImages));
			buildPageIndicators(sliderImages.size());
		}

		// When offline, the stored values are all the screen shows, and no retry is scheduled.
		if (activity.isNetworkAvailable()) {
			new HomeSubscriberDetailsTask(this).execute(new Void[0]);
		} else {
			activity.showSuccessMessage(activity.getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * One dot per slider page, the first filled. Each dot's id is its page index, which
	 * PageIndicatorClickListener passes to setCurrentItem.
	 */
	void buildPageIndicators(int count) {
		// Old dots are cleared first, so calling this again after the banners load leaves no extra
		// dots.
		LinearLayout footerLayout = (LinearLayout) rootView.findViewById(R.id.layoutFooter);
		footerLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			ImageView dot = new ImageView(activity);
			// These sizes are pixels, not dp: each dot is 20 px wide with 10 px on each side, so
			// it takes 40 px of the footer.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.setMargins(10, 0, 10, 0);
			dot.setLayoutParams(lp);
			if (i == 0)
				dot.setImageResource(R.drawable.fill_circle);
			else
				dot.setImageResource(R.drawable.holo_circle);
			// Ids run from 0 to count-1; for example, three banners give 0, 1 and 2.
			dot.setId(i);
			dot.setOnClickListener(new PageIndicatorClickListener(this, dot));
			footerLayout.addView(dot);
		}
	}

	/**
	 * Shows the subscriber's VC number, switch-off date and balance. A null subscriber throws, so
	 * SchemeLoadTask can fall back to the one it fetched.
	 */
	void applySubscriber(Subscriber_ORM subscriber) {
		vcNumberText.setText(subscriber.getVcNo().trim());
		// dd-MMM-yy gives a two-digit day, a short month name and a two-digit year, with the month
		// name in the default locale. A null date throws.
		switchOffDateText.setText(new SimpleDateFormat("dd-MMM-yy").format(
				subscriber.getSwitchOffDate()).trim());
		balanceText.setText(activity.getResources().getString(R.string.Rs) + " "
				+ subscriber.getCurrentBalance());
		// Stored only after all three views are set, so a throw above keeps the previous
		// subscriber.
		fetchedSubscriber = subscriber;

		// On a launch the free Mera Apna pack eligibility is checked once, after the subscriber
		// details (and so the customer type) are loaded.
		if (launchFlag == 1 && !eligibilityChecked) {
			eligibilityChecked = true;
			new AddOnEligibilityTask(this).execute(new Integer[0]);
		}
	}

	/**
	 * Shows the unread notification count; the badge is hidden when there is none.
	 */
	void updateBadge() {
		if (notificationCount > 0) {
			// Joining with "" turns the int into text; setText(int) would instead look it up as a
			// resource id.
			badgeText.setText("" + notificationCount);
			badgeText.setVisibility(View.VISIBLE);
		} else {
			badgeText.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the subscriber's email address to the server when one is known.
	 */
	void captureEmail() {
		// Null, blank or whitespace-only addresses are not sent, and the address is trimmed before
		// sending.
		if (fetchedSubscriber != null && fetchedSubscriber.getEmail() != null
				&& !fetchedSubscriber.getEmail().trim().equals("")) {
			new EmailCaptureTask(this).execute(new String[] { fetchedSubscriber.getEmail().trim() });
		}
	}

	/**
	 * Offers the free Mera Apna packs when the first result says the subscriber is eligible and
	 * has packs left; the offer opens FreeMeraApnaFragment with the result.
	 */
	void showEligibilityPopup(final ArrayList<GetMAPAddOnEligibilityResult> result) {
		// Only the first result is read; an empty list throws IndexOutOfBoundsException.
		GetMAPAddOnEligibilityResult eligibility = result.get(0);
		// For example, maxCount 2 with usedCount 1 shows the offer, but usedCount 2 does not.
		if (eligibility.getEligibilityFlag() == 1
				&& eligibility.getUsedCount() < eligibility.getMaxCount()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage("You are eligible for " + eligibility.getLimitCount()
					+ " Free Mera Apna Pack(s).")
					.setCancelable(true)
					.setPositiveButton("Select Now", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							openFreeMeraApnaPacks(result);
						}
					})
					.setNegativeButton("Later", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			AlertDialog dialog = builder.create();
			// show() can throw when the activity's window is gone; the offer is then just not
			// shown.
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void openFreeMeraApnaPacks(ArrayList<GetMAPAddOnEligibilityResult> result) {
		FreeMeraApnaFragment fragment = new FreeMeraApnaFragment();
		Bundle bundle = new Bundle();
		bundle.putString("fromScreen", "FREEMERAAPNAPACK");
		// The whole list is passed on, not only the first entry checked above.
		bundle.putSerializable("RequiredGetMAPAddOnEligibilityResult", result);
		bundle.putSerializable("mSubscriber", fetchedSubscriber);
		// The scheme id comes from AppConfig.stateCode3, not from the fetched subscriber.
		bundle.putInt("subscriberSchemeID", AppConfig.stateCode3);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		bundle.putInt("langZoneID", AppConfig.zoneId);
		fragment.setArguments(bundle);
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.frame_container, fragment, "FreeMeraApnaPack");
		// Added to the back stack, so going back returns to this fragment, whose view is kept.
		ft.addToBackStack("FreeMeraApnaPack");
		ft.commit();
	}
}
