/*
 * Shows the signed-in subscriber's account summary as a column of cards, with an auto-scrolling
 * image slider and page dots above it. The first view build binds the widgets, draws any cached
 * subscriber at once, then starts background tasks that refetch the subscriber and, when needed,
 * the slider images. Fetched values are copied into static AppConfig fields that other screens
 * read. Card buttons carry a section number that selectDrawerMenuItem maps to a screen. That
 * screen replaces this fragment in frame_container and is added to the back stack.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.adapters.ImageLoader;
import Zaldelio.Dynamic.adapters.ImageSliderAdapter;
import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.AutoScrollViewPager;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * The views, the subscriber and the slider lists are fields because the inner listener and task
 * classes read and replace them after onCreateView returns.
 */
public class AccountFragment extends Fragment {
	private Handler handler;
	private LinearLayout progressBox;
	ScrollView scrollView;
	LinearLayout mainTable;
	private LinearLayout taxLayout,noTaxLayout;
	private View rootView;
	BaseNavigationActivity activity;
	private Bundle arguments;
	TextView secondLineText,firstLineText;
	private View contentView;
	private int alacarteTotal = 0;

	ImageSliderAdapter sliderAdapter;
	private Handler uiHandler;
	private int sliderInterval = 2000;
	private RelativeLayout imageGallery;
	AutoScrollViewPager sliderPager;
	int currentPage = 0;
	ProgressBar progressBar;

	ArrayList<OfferPackageDetail_ORM> alacarteList = null;
	private ArrayList<SliderImge_ORM> sliderImages = new ArrayList<SliderImge_ORM>();
	ArrayList<Bitmap> sliderBitmaps = new ArrayList<Bitmap>();
	
	/**
	 * A new, unfilled instance that is passed to the Manage Account screen in place of the loaded
	 * subscriber.
	 */
	private Subscriber_ORM emptySubscriber = new Subscriber_ORM();
	Subscriber_ORM subscriber = new Subscriber_ORM();
	private ArrayList<ChildVC_ORM> childChannels = new ArrayList<ChildVC_ORM>();
	
	/**
	 * Copied from the "isLaunch" argument; 1 clears the LazyList folder in onCreate and forces a
	 * slider reload in loadData.
	 */
	private int launchFlag = 0;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// activity must be set before setupActionBar, which dereferences it.
		arguments = this.getArguments();
		activity = (BaseNavigationActivity)this.getActivity();

		setupActionBar();
		activity.callGoogleAnalytics("My Account");
		if (arguments != null) {
			launchFlag = arguments.getInt("isLaunch",0);
			// On the launch flag, each entry listed directly inside LazyList on external storage
			// is deleted with File.delete, so images from an earlier run are not shown.
			if (launchFlag == 1){
				File file = new File(
						Environment.getExternalStorageDirectory(),
						"LazyList");
				if (file.isDirectory()) {
					String[] dir = file.list();
					for (int i = 0; i < dir.length; i++) {
						File fileToDel = new File(file, dir[i]);
						fileToDel.delete();
					}
				}
			}
		}

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached, so going back to this fragment reuses the same cards and
		// loadData runs only once per instance.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.fragment_myac_info,
					container, false);
			// bindViews must run first because it sets contentView and sliderPager, which loadData
			// and buildPageDots use.
			bindViews(rootView);
			loadData();
		}
		return rootView;
	}

	private void loadData() {
		// Shows cached data at once, then refreshes it from the server when the network is up.
		subscriber = activity.getSubscriber(AppConfig.vcNo);
		sliderImages = activity.getSliderImages();
		if (sliderImages != null) {
			ImageLoader imageLoader = new ImageLoader(activity, sliderImages);
			sliderPager.setAdapter(imageLoader);
			// Replaces the placeholder adapter from initSlider and rebuilds one dot per cached
			// image.
			buildPageDots(sliderImages.size());
		}

		if (subscriber != null)
			showSubscriber(subscriber);

		if (activity.isNetworkAvailable()) {
			new SubscriberFetchTask(this).execute();
			// Images are reloaded on a launch, or when the activity has none cached; otherwise the
			// cached list stays in use.
			if(launchFlag == 1 || sliderImages == null){
				SliderImageLoader sliderLoader = new SliderImageLoader(this);
				sliderLoader.execute(new String[0]);
			}

		} else {
			activity.showSuccessMessage(activity.getResources().getString(R.string.net_prob_msg));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		activity = (BaseNavigationActivity) getActivity();
		setupActionBar();
		activity.callGoogleAnalytics("My Account");
	}

	/**
	 * Clears the title, enables the drawer indicator and home button, and applies a fixed lock
	 * mode to the drawer; onCreate and onResume both call it.
	 */
	private void setupActionBar() {
		activity.getActionBar().setTitle( "");
		BaseNavigationActivity.drawerToggle.setDrawerIndicatorEnabled(true);
		activity.getActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getActionBar().setHomeButtonEnabled(true);
		activity.getActionBar().setIcon(R.drawable.no_icon);
		BaseNavigationActivity.drawerLayout
				.setDrawerLockMode(1);
		activity.callGoogleAnalytics("My Account");
	}
	
	/**
	 * Loads the subscriber off the UI thread. hasError and errorMessage are written in
	 * doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread after the
	 * work ends.
	 */
	class SubscriberFetchTask extends AsyncTask<Void, Void, Subscriber_ORM> {
		ProgressDialog loadingDialog;
		private boolean hasError;
		private String errorMessage;
		final AccountFragment fragment;
		
		SubscriberFetchTask(AccountFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * Runs on the worker thread. It returns null on an unreachable server or a
		 * ServiceException and records the reason, so the UI step can tell failure from an empty
		 * result.
		 */
		protected Subscriber_ORM fetchSubscriber(Void... params) {
			Subscriber_ORM result = null;
			ZaldelioAccountService service = new ZaldelioAccountService();
			if (fragment.activity.isServerReachable()) {
				try {
					result = service.getSubscriberDetailsForOrm(fragment.activity,
							AppConfig.vcNo, "V");
				} catch (ServiceException ex) {
					hasError = true;
					errorMessage = ex.getMessage();
				}
			} else {
				hasError = true;
				errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
			}
			return result;
		}

		protected void onSubscriberLoaded(Subscriber_ORM resultSubscriber) {
			// Skips all UI work once the fragment is detached, since its views and activity may no
			// longer be usable.
			if (fragment.isAdded()){
				fragment.activity.setViewsEnabled(fragment.scrollView, true);
				Animation fadeOut = AnimationUtils.loadAnimation(fragment.activity,
						R.anim.fadeout);

				Animation fadein = AnimationUtils.loadAnimation(fragment.activity,
						R.anim.fadein);

				fragment.mainTable.setVisibility(View.VISIBLE);
				fragment.mainTable.startAnimation(fadein);
				
				// Cancels the dialog whether or not onPreExecute showed it.
				loadingDialog.cancel();

				if (hasError) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
							fragment.activity);
					// The alert cannot be dismissed by back or outside touch, only by its Ok
					// button.
					alertDialogBuilder.setMessage(errorMessage).setCancelable(false)
							.setPositiveButton("Ok", new DismissDialogListener());
					AlertDialog alertDialog = alertDialogBuilder.create();
					// show can throw if the activity window is already gone; the exception is only
					// printed.
					try {
						alertDialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (resultSubscriber != null) {
					// Publishes the fresh values to the shared AppConfig fields before the pack
					// loader runs. This branch also sets the two tax text lines, which
					// showSubscriber does not set.
					AppConfig.stateCounter3 = resultSubscriber.getStateId();
					AppConfig.stateCounter2 = resultSubscriber.getPayTerm();
					AppConfig.retryLimit = resultSubscriber.getIsTaxApplicable();
					AppConfig.subscriberStatus = resultSubscriber.getStatus();
					AppConfig.currentPackName = resultSubscriber.getPackageName();
					AppConfig.tax = resultSubscriber.getTax();
					AppConfig.stateText5 = resultSubscriber.getTaxLine1();
					AppConfig.stateText6 = resultSubscriber.getTaxLine2();
					firstLineText.setText(AppConfig.stateText5);
					secondLineText.setText(AppConfig.stateText6);
					// Drawing the fresh subscriber is left to SubscribedPackLoader, which gets the
					// result as its only argument.
					SubscribedPackLoader loader = new SubscribedPackLoader(fragment);
					loader.execute(new Subscriber_ORM[] { resultSubscriber });
				} else {
					// Reached when the service returned null without raising an error.
					fragment.activity.showMessage("No details found. Please try again.");
				}
			}
		}

		@Override
		protected void onPreExecute() {
			loadingDialog = new ProgressDialog(fragment.activity);
			// A cached subscriber is already on screen, so the blocking progress dialog is shown
			// only when nothing is displayed yet.
			if (fragment.subscriber == null) {
				fragment.activity.showProgress("Fetching subscriber details...",
						loadingDialog);
			}
		}

		protected Subscriber_ORM doInBackground(Void... params) {
			return fetchSubscriber(params);
		}

		protected void onPostExecute(Subscriber_ORM result) {
			onSubscriberLoaded(result);
		}
		
		class DismissDialogListener implements
		DialogInterface.OnClickListener {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		}
	}
	
	/**
	 * Looks up the fixed widgets once per inflated view. The tax block starts hidden and the two
	 * text lines start from the values last stored in AppConfig.
	 */
	private void bindViews(View view) {
		handler = new Handler();
		progressBox = (LinearLayout) view.findViewById(R.id.loadProgressBarBox);
		scrollView = (ScrollView) view.findViewById(R.id.scrollblock);
		mainTable = (LinearLayout) view.findViewById(R.id.mainTableLayout);  
		
		taxLayout = (LinearLayout) view.findViewById(R.id.layoutTax);
		taxLayout.setVisibility(View.GONE);
		noTaxLayout = (LinearLayout) view.findViewById(R.id.layoutNoTax);
		firstLineText = (TextView) view.findViewById(R.id.line1);
		secondLineText = (TextView) view.findViewById(R.id.line2);
		firstLineText.setText(AppConfig.stateText5);
		secondLineText.setText(AppConfig.stateText6);

		uiHandler = new Handler();

		childChannels = activity.getChildVcList(AppConstants.loginVcNo);

		initSlider(view);

		// Stored for buildPageDots, which later looks up the footer inside this view.
		contentView = view;
	}

	/**
	 * Adds the large card with four text lines and a status tag. value1 of 1 gives " (Active)" in
	 * blue; any other value, such as 0, gives " (Deactive)" in red.
	 */
	public void addDetailCard(String line1, String line2, int value1, String line3, String line4, int action,String buttonText) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View card = inflater.inflate(R.layout.card_home_big, null);
		TextView line1Text = (TextView) card.findViewById(R.id.line1);
		TextView line2Text = (TextView) card.findViewById(R.id.line2);
		TextView line3Text = (TextView) card.findViewById(R.id.line3);
		TextView line4Text = (TextView) card.findViewById(R.id.line4);
		TextView statusText = (TextView) card.findViewById(R.id.status);
		Button actionButton = (Button) card.findViewById(R.id.btnMore);
		View divider = (View) card.findViewById(R.id.divider);
		actionButton.setText(buttonText);
		// action is the section number that selectDrawerMenuItem switches on when the button is
		// tapped.
		actionButton.setOnClickListener(new DetailCardButtonClickListener(action));

		String status = " (" + (value1 == 1 ? "Active" : "Deactive") + ")";
		statusText.setText(status);
		statusText.setTextColor(Color.BLUE);
		if (value1 != 1)
			statusText.setTextColor(Color.RED);

		line1Text.setText(line1);
		line2Text.setText(line2);
		line3Text.setText(line3);
		line4Text.setText(line4);

		mainTable.addView(card);
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void addSimpleCard(String title, String description,
			String actionText, int action) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View card = inflater.inflate(R.layout.card_home, null);
		TextView line1Text = (TextView) card.findViewById(R.id.line1);
		TextView line2Text = (TextView) card.findViewById(R.id.line2);
		line2Text.setVisibility(View.GONE);
		Button actionButton = (Button) card.findViewById(R.id.btnMore);
		View divider = (View) card.findViewById(R.id.divider);
		divider.setVisibility(View.GONE);
		actionButton.setText(actionText);
		actionButton.setOnClickListener(new SimpleCardButtonClickListener(action));

		line1Text.setText(title);
		line2Text.setText(description);

		mainTable.addView(card);
	}
	
	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void addCard(String line1, String line2, String actionText,
			int action, Boolean flag) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View card = inflater.inflate(R.layout.card_home, null);
		TextView line1Text = (TextView) card.findViewById(R.id.line1);
		TextView line2Text = (TextView) card.findViewById(R.id.line2);
		Button actionButton = (Button) card.findViewById(R.id.btnMore);
		View divider = (View) card.findViewById(R.id.divider);
		if (flag)
			actionButton.setVisibility(View.VISIBLE);
		else
			divider.setVisibility(View.GONE);
		
		actionButton.setText(actionText);
		if (action == 2)
			actionButton.setTextColor(Color.parseColor("#ffffff"));
		actionButton.setOnClickListener(new CardButtonClickListener(action));

		line1Text.setText(line1);
		// line2 must be non-null. Any casing of "na", such as "Na", is shown as "NA".
		if (line2.equalsIgnoreCase("NA"))
			line2 = line2.toUpperCase();
		line2Text.setText(line2);

		mainTable.addView(card);
	}

	@SuppressLint({ "NewApi", "ResourceAsColor" })
	public void addRechargeCard(String line1, String line2, String actionText,
			int action, Boolean flag) {
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		final View card = inflater.inflate(R.layout.card_recharge, null);
		TextView line1Text = (TextView) card.findViewById(R.id.line1);
		TextView line2Text = (TextView) card.findViewById(R.id.line2);
		Button actionButton = (Button) card.findViewById(R.id.btnMore);
		View divider = (View) card.findViewById(R.id.divider);
		if (flag)
			actionButton.setVisibility(View.VISIBLE);
		else
			divider.setVisibility(View.GONE);
		
		actionButton.setText(actionText);
		if (action == 2)
			actionButton.setTextColor(Color.parseColor("#ffffff"));
		actionButton.setOnClickListener(new RechargeCardButtonClickListener(action));

		line1Text.setText(line1);
		line2Text.setText(line2);

		mainTable.addView(card);
	}

	/**
	 * The four card listener classes behave the same: each stores a section number and passes it
	 * to selectDrawerMenuItem on tap.
	 */
	class DetailCardButtonClickListener implements View.OnClickListener {
		private final int section;

		DetailCardButtonClickListener(int sectionNumber) {
			section = sectionNumber;
		}

		public void onClick(View v) {
			selectDrawerMenuItem(section);
		}
	}

	class SimpleCardButtonClickListener implements View.OnClickListener {
		private final int section;

		SimpleCardButtonClickListener(int sectionNumber) {
			section = sectionNumber;
		}

		public void onClick(View v) {
			selectDrawerMenuItem(section);
		}
	}

	class CardButtonClickListener implements View.OnClickListener {
		private final int section;

		CardButtonClickListener(int sectionNumber) {
			section = sectionNumber;
		}

		public void onClick(View v) {
			selectDrawerMenuItem(section);
		}
	}

	class RechargeCardButtonClickListener implements View.OnClickListener {
		private final int section;

		RechargeCardButtonClickListener(int sectionNumber) {
			section = sectionNumber;
		}

		public void onClick(View v) {
			selectDrawerMenuItem(section);
		}
	}

	/**
	 * Maps a section number to a screen, then swaps it in and marks the same position in the
	 * drawer list. For example, 4 opens ModifyBasePackFragment with rechargeType "UPGRADE" and
	 * optionalFlag "R".
	 */
	private void selectDrawerMenuItem(int position) {
		String title = "";
		Fragment fragment = null;
		Bundle args;

		switch (position) {
		case 1:
			title = "Manage Account";
			args = new Bundle();
			// Manage Account gets the a-la-carte total and list fields as they stand; this class's
			// shown code never assigns them after their initial values of 0 and null.
			args.putInt("totalAlacartePrice", alacarteTotal);
			args.putSerializable("alacarteList", alacarteList);
			args.putSerializable("subscriber", emptySubscriber);
			fragment = new ManageAccountFragment();
			fragment.setArguments(args);
			break;
		case 2:
			title = "Instant Recharge";
			args = new Bundle();
			args.putString("rechargeType", "CURRENT");
			fragment = new PaymentFragment();
			fragment.setArguments(args);
			break;
		// Case 3 opens the page in an external app and leaves fragment null, so control then
		// reaches the else branch and logs the error message; any number outside 1 to 7 does the
		// same without the launch.
		case 3: // Redirect to web-site.
			final String url = "http://www.google.com";
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			break;
		case 4:
			title = "Recharge/Upgrade";
			args = new Bundle();
			args.putString("rechargeType", "UPGRADE");
			args.putString("optionalFlag", "R");
			fragment = new ModifyBasePackFragment();
			fragment.setArguments(args);
			break;
		case 5:
			title = "Add A-La-Carte";
			fragment = new AddAlacarteFragment();
			break;
		case 6:
			title = "Movies On Demand";
			fragment = new MovieOnDemandFragment();
			break;
		case 7:
			title = "Contact Us";
			args = new Bundle();
			args.putString("fromScreen", "");
			fragment = new AddGenreChannelFragment();
			fragment.setArguments(args);
			break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// title is both the fragment tag and the back stack entry name, so later lookups by
			// either use the same text.
			ft.replace(R.id.frame_container, fragment, title);
			ft.addToBackStack(title);

			// Committing the transaction
			ft.commitAllowingStateLoss();

			BaseNavigationActivity.drawerList.setItemChecked(position,
					true);
			BaseNavigationActivity.drawerList.setSelection(position);
			BaseNavigationActivity.drawerLayout
					.closeDrawer(BaseNavigationActivity.drawerList);

		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Rebuilds the card list from the subscriber, clearing it first so that repeated calls do not
	 * stack duplicate cards. The order is detail, recharge, pack, add-on, add channel, then
	 * movies.
	 */
	void showSubscriber(Subscriber_ORM subscriber) {

		mainTable.removeAllViews();

		double totWithTax = subscriber.getPackagePriceWithoutTax() + subscriber.getPackTaxAmount();
		double text = subscriber.getTotalAlaCartePriceWithoutTax()+subscriber.getAddOnTaxAmount();
		int amount = (int) totWithTax;
		SimpleDateFormat target_format = new SimpleDateFormat("dd-MMM-yy");
		// The switch-off date is written as a two-digit day, a short month name and a two-digit
		// year, joined by hyphens.
		String formattedDate = target_format.format(subscriber.getSwitchOffDate());
				
		// getStatus must hold an integer string, since parseInt throws on anything else; "1" marks
		// the card Active. getVcNo, getPackageName and getAlaCartePckg must be non-null for trim.
		addDetailCard("VC No.", subscriber.getVcNo().trim(),
				Integer.parseInt(subscriber.getStatus()), "Switch off Date",
				formattedDate.trim(), 1,"Manage Account");
		
		String title = "";
		int visibility = subscriber.getIsAnuualPackSub();
		// An annual pack flag of 1 titles the recharge card "Annual Recharge"; any other value
		// gives the monthly title.
		if(visibility == 1){
			title = "Annual Recharge";
		}
		else{
			title = "Total Monthly Recharge";
		}
		// The recharge amount is kept in AppConfig.rechargeAmount, and the card shows it followed by
		// "*".
		AppConfig.rechargeAmount = subscriber.getRechargeAmountWithTax();
		addRechargeCard(title, subscriber.getRechargeAmountWithTax()+"*","Instant Recharge", 2, false);
		
		addCard("Subscribed Pack", subscriber.getPackageName().trim(), "Modify Pack", 4, true);
		addCard("Subscribed Add-On Pack", subscriber.getAlaCartePckg().trim(),
				"Modify Add-On Pack(s)", 5, true);
		
		addSimpleCard("Add a Channel", "", " Add Now", 7);
		addSimpleCard("Movie On Demand", "", " Explore Now", 6);
		
		// Mirrors the AppConfig updates in the fetch task, except the two tax text lines, which
		// are only re-read here.
		AppConfig.stateCounter3 = subscriber.getStateId();
		AppConfig.stateCounter2 = subscriber.getPayTerm();
		AppConfig.retryLimit = subscriber.getIsTaxApplicable();
		AppConfig.subscriberStatus = subscriber.getStatus();
		AppConfig.currentPackName = subscriber.getPackageName();
		AppConfig.tax = subscriber.getTax();
		firstLineText.setText(AppConfig.stateText5);
		secondLineText.setText(AppConfig.stateText6);
		// Always shows the no-tax block and hides the tax block, whatever the tax values are.
		taxLayout.setVisibility(View.GONE);
		noTaxLayout.setVisibility(View.VISIBLE);
		
	}

	/**
	 * Builds no dots, each 20 by 20 pixels with 10 pixel side margins, with the first filled. A
	 * dot's id is its index, which the click listener uses as the page to open.
	 */
	void buildPageDots(int no) {
		LinearLayout footerLayout;
		footerLayout = (LinearLayout) contentView
				.findViewById(R.id.layoutFooter);
		footerLayout.removeAllViews();

		final ArrayList<ImageView> dotList = new ArrayList<ImageView>();

		for (int i = 0; i < no; i++) {
			ImageView dot = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.setMargins(10, 0, 10, 0);
			dot.setLayoutParams(lp);
			if (i == 0)
				dot.setImageResource(R.drawable.fill_circle);
			else
				dot.setImageResource(R.drawable.holo_circle);
			dot.setId(i);
			dot.setOnClickListener(new GalleryDotClickListener(dot));
			footerLayout.addView(dot);
			dotList.add(dot);
		}

		// Replaces the listener set in initSlider, so the dot highlight follows this new dot list.
		sliderPager.setOnPageChangeListener(new GalleryPageChangeListener(
				dotList));
	}

	/**
	 * Gives the pager a single built-in placeholder image and one filled dot, so the slider has
	 * content before real images arrive.
	 */
	private void initSlider(View view) {
		imageGallery = (RelativeLayout) view.findViewById(R.id.imageGallery);
		sliderPager = (AutoScrollViewPager) view.findViewById(R.id.imageviewPager);
		// 6000 is passed to the AutoScrollViewPager as its auto-scroll setting when the slider is
		// first bound.
		sliderPager.startAutoScroll(6000);
		progressBar = (ProgressBar) view.findViewById(R.id.loadProgressBar);

		sliderBitmaps = new ArrayList<Bitmap>();
		sliderBitmaps.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.slider4));

		LinearLayout footerLayout;
		sliderAdapter = new ImageSliderAdapter(activity, sliderBitmaps);
		sliderPager.setAdapter(sliderAdapter);
		footerLayout = (LinearLayout) view.findViewById(R.id.layoutFooter);
		footerLayout.removeAllViews();

		final ArrayList<ImageView> dotList = new ArrayList<ImageView>();

		for (int i = 0; i < sliderBitmaps.size(); i++) {
			ImageView dot = new ImageView(activity);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(20, 20);
			lp.setMargins(10, 0, 10, 0);
			dot.setLayoutParams(lp);
			if (i == 0)
				dot.setImageResource(R.drawable.fill_circle);
			else
				dot.setImageResource(R.drawable.holo_circle);
			dot.setId(i);
			dot.setOnClickListener(new FooterDotClickListener2(dot));
			footerLayout.addView(dot);
			dotList.add(dot);
		}

		sliderPager.setOnPageChangeListener(new FooterPageChangeListener(
				dotList));

	}

	class FooterPageChangeListener implements OnPageChangeListener {

		private final ArrayList<ImageView> dotList;

		FooterPageChangeListener(ArrayList<ImageView> dotList) {
			this.dotList = dotList;
		}

		/**
		 * Under the ViewPager listener contract this receives the scroll state, not a page index,
		 * so currentPage holds the last scroll state.
		 */
		public void onPageScrollStateChanged(int position) {
			currentPage = position;
		}

		public void onPageScrolled(int position, float pageOffset, int pageOffsetPixels) {

		}

		/**
		 * Empties every dot and then fills the selected one; position must be below the dot count,
		 * or get throws.
		 */
		public void onPageSelected(int position) {
			for (int k = 0; k < dotList.size(); k++)
				dotList.get(k).setImageResource(R.drawable.holo_circle);
			dotList.get(position).setImageResource(R.drawable.fill_circle);
		}

	}

	class FooterDotClickListener2 implements View.OnClickListener {
		private final ImageView dot;

		FooterDotClickListener2(ImageView dot) {
			this.dot = dot;
		}

		/**
		 * Fills the tapped dot and moves the pager to the page matching the dot's id; the page
		 * change listener then redraws all dots.
		 */
		public void onClick(View v) {
			dot.setImageResource(R.drawable.fill_circle);
			sliderPager.setCurrentItem(dot.getId());
		}
	}

	class GalleryPageChangeListener implements OnPageChangeListener {

		private final ArrayList<ImageView> dotList;

		GalleryPageChangeListener(ArrayList<ImageView> dotList) {
			this.dotList = dotList;
		}

		/**
		 * Like the footer listener, this stores the reported scroll state in currentPage.
		 */
		public void onPageScrollStateChanged(int position) {
			currentPage = position;
		}

		public void onPageScrolled(int position, float pageOffset, int pageOffsetPixels) {

		}

		/**
		 * Same highlight rule as the footer listener, applied to the dots built by buildPageDots.
		 */
		public void onPageSelected(int position) {
			for (int k = 0; k < dotList.size(); k++)
				dotList.get(k).setImageResource(R.drawable.holo_circle);
			dotList.get(position).setImageResource(R.drawable.fill_circle);
		}

	}

	class GalleryDotClickListener implements View.OnClickListener {
		private final ImageView dot;

		GalleryDotClickListener(ImageView dot) {
			this.dot = dot;
		}

		/**
		 * Jumps to the page whose index equals this dot's id, as set in buildPageDots.
		 */
		public void onClick(View v) {
			dot.setImageResource(R.drawable.fill_circle);
			sliderPager.setCurrentItem(dot.getId());
		}
	}
	
}
