/*
 * Runs the app's main screen: a navigation drawer, built as an expandable list under a profile
 * header, beside a content frame where fragments are swapped in. onCreate reads the launch extras,
 * may open the rating screen, sets up the request sender, drawer listeners and toggle, starts the
 * subscriber load, and puts HomeFragment at the bottom of the back stack. setupDrawer and
 * setupAnnualDrawer fill the drawer's group rows and child rows. Clicks come back through
 * displayView or handleGroupExpand, which turn a position or child code into a fragment and push
 * it under the title at that index of navTitles. The drawer views and toggle are held in static
 * fields, and the touch, menu and back handlers close the drawer and pop the back stack.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.AlacarteExpandableAdapter;
import Zaldelio.Dynamic.adapters.DrawerAdapter;
import Zaldelio.Dynamic.adapters.OfferPackageExpandableAdapter;
import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.modifypack.AddChannelFragment;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;
import Zaldelio.Dynamic.modifypack.ChannelFragment;
import Zaldelio.Dynamic.modifypack.ContactUsFragment;
import Zaldelio.Dynamic.modifypack.DeleteAddOnFragment;
import Zaldelio.Dynamic.modifypack.HelpFragment;
import Zaldelio.Dynamic.modifypack.HomeFragment;
import Zaldelio.Dynamic.modifypack.LcnFragment;
import Zaldelio.Dynamic.modifypack.ModifySelPackDetailsFragment;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.modifypack.RecommandedPackagesFragment;
import Zaldelio.Dynamic.modifypack.TroubleshootingFragment;
import Zaldelio.Dynamic.utilies.ApiRequestSender;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.AppPreferences;
import Zaldelio.Dynamic.utilies.AppState;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;
import Zaldelio.Dynamic.utilies.PropertySetter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("deprecation")
public class BaseNavigationActivity extends GenActionBarActivity {

	/**
	 * Holds the record that getSubscriber returns for the current AppConfig.vcNo; only
	 * showValidationAndLoad reads from it (the mobile number).
	 */
	Subscriber_ORM subscriberOrm;

	/**
	 * Header amounts and the recharge bundle read pay term, add-on total, balance and the HD flag
	 * from this object, not from subscriberOrm.
	 */
	Subscriber subscriber = new Subscriber();

	/**
	 * Both titles start as the activity title in onCreate; the setTitle override keeps
	 * currentTitle in step with the action bar.
	 */
	private CharSequence originalTitle;
	private CharSequence currentTitle;

	/**
	 * The fragment tag, back-stack name and action-bar title are all read from this array at the
	 * chosen position, so a setup method must fill it before displayView or handleGroupExpand
	 * commits a fragment.
	 */
	public String[] navTitles;

	@SuppressWarnings("rawtypes")
	HashMap<String, ArrayList<MovieOnDemandOffer>> drawerChildItems;

	/**
	 * Child rows carry codes 101 and 102 (upgrade list) and 103 and 104 (add-on list), and those
	 * codes are the values displayView switches on.
	 */
	ArrayList<MovieOnDemandOffer> upgradeItems  ,addOnItems;

	/**
	 * Group rows in display order; a row's index here is the position the click listeners pass
	 * back.
	 */
	ArrayList<MovieOnDemandOffer> drawerItems ;

	/**
	 * Static so other classes can reach the toggle; it is created in onCreate and read in
	 * onPostCreate, onConfigurationChanged and hashString.
	 */
	public static 	android.support.v4.app.ActionBarDrawerToggle drawerToggle;

	private LinearLayout loadProgressBox;

	public static DrawerLayout drawerLayout;

	public static ExpandableListView drawerList;

	/**
	 * Filled and then recycled inside each setup method, so it must not be read once that method
	 * returns.
	 */
	private TypedArray navIcons;

	/**
	 * Built from serviceListener, so initServiceListener has to run before this is constructed.
	 */
	ApiRequestSender serviceHelper  ;

	/**
	 * Set to true whenever a back-stack entry is popped; onBackPressed schedules a reset to false
	 * 3000 ms later.
	 */
	public static Boolean backPressedOnce = false ;

	/**
	 * Starts true, so the first ACTION_DOWN passes straight through and clears it;
	 * dispatchTouchEvent sets it again on an ACTION_UP outside the drawer layout.
	 */
	boolean touchOutside = true ;

	public int movieLoadFlag = 0  ;

	GoogleCloudMessaging gcmClient;

	String gcmRegId ;

	/**
	 * Value of the "isLaunch" extra (0 when absent), passed on to HomeFragment's arguments.
	 */
	private int launchFlag = 0;

	Bundle intentExtras ;

	/**
	 * 0 (also the value when the extra is missing) means this launch is counted and the rating
	 * check runs.
	 */
	private int viewRatingScreen;

	ProgressDialog progressDialog ;

	/**
	 * Emptied both in onCreate and in onResume, so it only holds entries added since the activity
	 * last resumed.
	 */
	public List<String> activeList = new ArrayList<String>();

	PropertySetter serviceListener = null ;

	String logTag = "ITZAccountFragment" ;

	/**
	 * Both default to "" rather than null, so the notification check in onCreate can call
	 * equalsIgnoreCase without a null test on a missing extra.
	 */
	private String fromActivity = "";
	private String msgRowId = "";

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The navigation variants (_CR6744, _ITZ) extend this class so the shared fragments find
		// their host and its drawer; they build their own screen.
		if (getClass() != BaseNavigationActivity.class) return;
		setContentView(R.layout.base_navigation);

		try {
			// A failure here is printed and swallowed so the rest of startup still runs.
			AppState.getInstance().setContext(BaseNavigationActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (activeList != null && (activeList.size() > 0)) {
			activeList.clear();
		}

		intentExtras = getIntent().getExtras() ;

		if(intentExtras != null){

			// Bundle.getInt returns the given default 0 when the key is absent, so a missing extra
			// behaves like an explicit 0.
			launchFlag = intentExtras.getInt("isLaunch" , 0);

			viewRatingScreen = intentExtras.getInt("ViewRatingScreen" , 0);

			fromActivity = intentExtras.getString("fromActivity" , "") ;

			msgRowId = intentExtras.getString("msgRowID" , "") ;
			System.out.println("Notification logout at base receive msgRowID is-->" +msgRowId+ "and fromActivity is-->"+fromActivity);
		}

		// The count is raised before the check, so the prompt sees this launch; for example, on
		// the third launch the count reads 3 and the "later" branch opens the rating screen.
		if(viewRatingScreen == 0){
			AppPreferences.getInstance(getApplicationContext()).incrementLaunchCount();
			showRatingPromptIfNeeded();
		}

		originalTitle = currentTitle = getTitle();

		/** Registering Send Request  Service Listener **/
		initServiceListener();

		/*** instantiate New service helper ***/
		serviceHelper = new ApiRequestSender(serviceListener, this );

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		drawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);

		// Passing null removes the list's built-in expand arrow from the group rows.
		drawerList.setGroupIndicator(null);

		callGoogleAnalytics("Home");
		// On API levels above 9, this thread policy permits every operation on the calling thread,
		// disk and network access included.
		if (android.os.Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}

		// A launch from the notification bar opens the details screen on top, passing along the
		// message row id from the extras.
		if((fromActivity != null)  && (fromActivity.equalsIgnoreCase("NotificationBar"))){
			System.out.println("Notification logout at base msgRowID is-->" +msgRowId );
			Intent logoutIntent = new Intent(this, NotificationDetailsActivity.class);
			logoutIntent.putExtra("Location", "FromNotificationUpdateList") ;
			logoutIntent.putExtra("msgRowID", msgRowId+"");
			startActivity(logoutIntent);
		}

		// The subscriber load starts only when a network is present; otherwise only the network
		// message is shown and the drawer is not loaded here.
		if (isNetworkAvailable()) {

			new SubscriberLoadTask(BaseNavigationActivity.this).execute();

		} else {

			showSuccessMessage(getResources().getString(R.string.net_prob_msg));

		}

		// Child clicks (codes 101 to 104) and group expansions are routed through these listeners,
		// which take this activity as their host.
		drawerList.setOnChildClickListener(new AlacarteChildClickListener(
				BaseNavigationActivity.this));

		drawerList.setOnGroupExpandListener(new GroupExpandListener(BaseNavigationActivity.this));

		getActionBar().setDisplayHomeAsUpEnabled(true);

		getActionBar().setHomeButtonEnabled(true);

		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		// Binds the drawer icon to the drawer; onPostCreate syncs its state and
		// onConfigurationChanged forwards new configurations to it.
		drawerToggle = new DrawerToggle(BaseNavigationActivity.this, this,
				drawerLayout, R.drawable.ic_drawer1, R.string.app_name,
				R.string.app_name) ;

		// After recreation the fragment manager restores the saved back stack, so HomeFragment is
		// added only on a fresh start to avoid stacking a second copy.
		if (savedInstanceState == null) {

			Fragment fragment = new HomeFragment();

			Bundle bundle = new Bundle();
			bundle.putInt("isLaunch" , launchFlag);
			fragment.setArguments(bundle);

			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();

			fragmentTransaction.replace(R.id.frame_container, fragment,
					"My Account");
			// As the first back-stack entry, "My Account" is never popped by the back and home
			// handlers, because they pop only while more than one entry exists.
			fragmentTransaction.addToBackStack("My Account");
			// commitAllowingStateLoss does not throw if the state has already been saved; the
			// transaction may then be lost on restore.
			fragmentTransaction.commitAllowingStateLoss();
		}

	}

	/**
	 * *************** Annual **********************
	 */

	@SuppressWarnings({ "unchecked", "static-access" })
	final void setupAnnualDrawer() {

		// setting up drawer with slides and inflating header layout and set
		// custom profile

				LayoutInflater inflater = getLayoutInflater();
				// A fresh header is inflated on every call, but it is attached only while the list
				// has no header, so later calls fill a view that is never shown.
				View listHeaderView = inflater.inflate(R.layout.header, null);

				TextView profilename = (TextView) listHeaderView
						.findViewById(R.id.profilename_id);

				TextView profileEmail = (TextView) listHeaderView
						.findViewById(R.id.email_address);

				TextView profileVCNumber = (TextView) listHeaderView
						.findViewById(R.id.txtVcNumber);

				TextView txtPackagePrice = (TextView) listHeaderView
						.findViewById(R.id.txtPackagePrice);

				TextView availableBalance = (TextView) listHeaderView
						.findViewById(R.id.txtAvailableBalance);

				LinearLayout toplayout =(LinearLayout)listHeaderView.findViewById(R.id.toplayout);

				subscriberOrm =new Subscriber_ORM();
				// The placeholder object created on the line above is discarded in favour of the
				// result of getSubscriber.
				subscriberOrm=getSubscriber(AppConfig.vcNo);

				// The cast to int drops the fraction, so a pay term of 299.0 plus add-ons of 49.5
				// gives 348.5, shown as 348.
				double nextBillAmt = subscriber.getPayTerm() + subscriber.getTotalAlacartePrice() ;
				int rechargeAmount = (int)nextBillAmt;

				profilename.setText(AppConfig.subscriberName);

				// An empty email hides the field instead of showing a blank line;
				// AppConfig.subscriberEmail must not be null here.
				if(!AppConfig.subscriberEmail.equalsIgnoreCase(""))
				{
					profileEmail.setText(AppConfig.subscriberEmail);
				}else{

					profileEmail.setVisibility(View.GONE);

				}

				profileVCNumber.setText(AppConfig.vcNo);

				txtPackagePrice.setText(getResources().getString(R.string.Rs) + " "
						+ rechargeAmount );

				availableBalance.setText(getResources().getString(R.string.Rs) + " "
						+ subscriber.getCurrentBalance());
				if (drawerList.getHeaderViewsCount() == 0)
					drawerList.addHeaderView(listHeaderView);

				drawerChildItems = new HashMap<String, ArrayList<MovieOnDemandOffer>>();

				drawerItems = new ArrayList<MovieOnDemandOffer>();

				// The annual arrays need at least six titles and six icons; getResourceId returns
				// the fallback -1 for a missing icon index.
				navTitles = getResources().getStringArray(
						R.array.nav_drawer_items_annual);

				navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons_annual);

				upgradeItems = new ArrayList<MovieOnDemandOffer>();
				addOnItems = new ArrayList<MovieOnDemandOffer>();

				// Child rows reuse icons 0 and 1 of the group icon array, and the third argument
				// is the code that the child click sends to displayView.
				upgradeItems.add(new MovieOnDemandOffer("Upgrade" , navIcons
						.getResourceId(0, -1),101));

				upgradeItems.add(new MovieOnDemandOffer("Downgrade", navIcons
						.getResourceId(1, -1) ,102));

				addOnItems.add(new MovieOnDemandOffer("Add Add-On Pack(s)" , navIcons
						.getResourceId(0, -1) ,103));

				addOnItems.add(new MovieOnDemandOffer("Delete Add-On Pack(s)" , navIcons
						.getResourceId(1, -1) ,104));

				drawerItems.add(new MovieOnDemandOffer(navTitles[0], navIcons
						.getResourceId(0, -1)));

				drawerItems.add(new MovieOnDemandOffer(navTitles[1], navIcons
						.getResourceId(1, -1)));

				drawerItems.add(new MovieOnDemandOffer(navTitles[2], navIcons
						.getResourceId(2, -1)));

		        drawerItems.add(new MovieOnDemandOffer(navTitles[3], navIcons
						.getResourceId(3, -1)));

                drawerItems.add(new MovieOnDemandOffer(navTitles[4], navIcons
						.getResourceId(4, -1)));

                drawerItems.add(new MovieOnDemandOffer(navTitles[5], navIcons
						.getResourceId(5, -1)));

                // Recycling returns the typed array to the system; every icon id has already been
                // read by this point.
                navIcons.recycle();

                // Each group gets a child list keyed by its label (Upgrade/Downgrade under 2, the add-on
                // rows under 3, as displayView maps them back); two groups with the
                // same label would share one map entry.
                drawerChildItems.put(drawerItems.get(0).getLabel(),new ArrayList<MovieOnDemandOffer>());

                drawerChildItems.put(drawerItems.get(1).getLabel(),new ArrayList<MovieOnDemandOffer>());

		        drawerChildItems.put(drawerItems.get(2).getLabel(),upgradeItems);

		        drawerChildItems.put(drawerItems.get(3).getLabel(),addOnItems);

		        drawerChildItems.put(drawerItems.get(4).getLabel(),new ArrayList<MovieOnDemandOffer>());

		        drawerChildItems.put(drawerItems.get(5).getLabel(),new ArrayList<MovieOnDemandOffer>());

                // The adapter receives the group list and the label-keyed child map built above.
                DrawerAdapter drawerAdapter = new DrawerAdapter(BaseNavigationActivity.this, drawerItems,drawerChildItems);

				// Attaching the adapter to the list
				drawerList.setAdapter(drawerAdapter);

				// Tapping the header's top area opens account management with the next bill amount
				// computed above; the non-annual drawer uses a different listener for this.
				toplayout.setOnClickListener(new ManageAccountClickListener(BaseNavigationActivity.this,nextBillAmt ));

	}

	/**
	 * *************** Non Annual **********************
	 */

	@SuppressWarnings({ "unchecked", "static-access" })
	final void setupDrawer() {

		// Same steps as setupAnnualDrawer, but it uses the non-annual title and icon arrays and
		// adds a seventh group with no children.
		View listHeaderView = getLayoutInflater().inflate(R.layout.header,null);

		TextView profilename = (TextView) listHeaderView.findViewById(R.id.profilename_id);

		TextView profileEmail = (TextView) listHeaderView.findViewById(R.id.email_address);

		TextView profileVCNumber = (TextView) listHeaderView.findViewById(R.id.txtVcNumber);

		TextView txtPackagePrice = (TextView) listHeaderView.findViewById(R.id.txtPackagePrice);

		TextView availableBalance = (TextView) listHeaderView.findViewById(R.id.txtAvailableBalance);

		LinearLayout toplayout =(LinearLayout)listHeaderView.findViewById(R.id.toplayout);

		subscriberOrm =new Subscriber_ORM();
		subscriberOrm=getSubscriber(AppConfig.vcNo);

		double nextBillAmt = subscriber.getPayTerm() + subscriber.getTotalAlacartePrice() ;
		int rechargeAmount = (int)nextBillAmt;

		profilename.setText(AppConfig.subscriberName);

		if(!AppConfig.subscriberEmail.equalsIgnoreCase(""))
		{
			profileEmail.setText(AppConfig.subscriberEmail);
		}else{

			profileEmail.setVisibility(View.GONE);

		}

		profileVCNumber.setText(AppConfig.vcNo);

		txtPackagePrice.setText(getResources().getString(R.string.Rs) + " "
				+ rechargeAmount );

		availableBalance.setText(getResources().getString(R.string.Rs) + " "
				+ subscriber.getCurrentBalance());

		if (drawerList.getHeaderViewsCount() == 0)
			drawerList.addHeaderView(listHeaderView);

			// The group list, child map and child lists are rebuilt on every call, so each setup
			// replaces the previous drawer contents.
			drawerChildItems = new HashMap<String, ArrayList<MovieOnDemandOffer>>();

			drawerItems = new ArrayList<MovieOnDemandOffer>();

			navTitles = getResources().getStringArray(
					R.array.nav_drawer_items);

			navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

			upgradeItems = new ArrayList<MovieOnDemandOffer>();
			addOnItems = new ArrayList<MovieOnDemandOffer>();

		upgradeItems.add(new MovieOnDemandOffer("Upgrade" , navIcons
				.getResourceId(0, -1),101));

		upgradeItems.add(new MovieOnDemandOffer("Downgrade", navIcons
				.getResourceId(1, -1) ,102));

		addOnItems.add(new MovieOnDemandOffer("Add Add-On Pack(s)" , navIcons
				.getResourceId(0, -1) ,103));

		addOnItems.add(new MovieOnDemandOffer("Delete Add-On Pack(s)" , navIcons
				.getResourceId(1, -1) ,104));

		drawerItems.add(new MovieOnDemandOffer(navTitles[0], navIcons
				.getResourceId(0, -1)));

		drawerItems.add(new MovieOnDemandOffer(navTitles[1], navIcons
				.getResourceId(1, -1)));

		drawerItems.add(new MovieOnDemandOffer(navTitles[2], navIcons
				.getResourceId(2, -1)));

	    drawerItems.add(new MovieOnDemandOffer(navTitles[3], navIcons
				.getResourceId(3, -1)));

         drawerItems.add(new MovieOnDemandOffer(navTitles[4], navIcons
				.getResourceId(4, -1)));

         drawerItems.add(new MovieOnDemandOffer(navTitles[5], navIcons
				.getResourceId(5, -1)));

         // This seventh row needs nav_drawer_items and nav_drawer_icons to hold at least seven
         // entries.
         drawerItems.add(new MovieOnDemandOffer(navTitles[6], navIcons
				 .getResourceId(6, -1)));

           navIcons.recycle();

           drawerChildItems.put(drawerItems.get(0).getLabel(),new ArrayList<MovieOnDemandOffer>());

           drawerChildItems.put(drawerItems.get(1).getLabel(),new ArrayList<MovieOnDemandOffer>());

           drawerChildItems.put(drawerItems.get(2).getLabel(),upgradeItems);

           drawerChildItems.put(drawerItems.get(3).getLabel(),addOnItems);

           drawerChildItems.put(drawerItems.get(4).getLabel(),new ArrayList<MovieOnDemandOffer>());

           drawerChildItems.put(drawerItems.get(5).getLabel(),new ArrayList<MovieOnDemandOffer>());

           drawerChildItems.put(drawerItems.get(6).getLabel(),new ArrayList<MovieOnDemandOffer>());

           DrawerAdapter drawerAdapter = new DrawerAdapter(
					BaseNavigationActivity.this, drawerItems,drawerChildItems);

			// Attaching the adapter to the list
			drawerList.setAdapter(drawerAdapter);

			toplayout.setOnClickListener(new ManageAccountFragmentClickListener(BaseNavigationActivity.this,nextBillAmt));

	}

	private void  showValidationAndLoad()
	{

		// The spinner is shown before the lookup; when a subscriber record exists, the request is
		// sent and its reply goes to serviceListener.
		progressDialog = new ProgressDialog(BaseNavigationActivity.this);
		progressDialog.setMessage("Validating....");
		progressDialog.setIndeterminate(false);
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.show();

 		subscriberOrm = new Subscriber_ORM();

		subscriberOrm=getSubscriber(AppConfig.vcNo);

		// With no stored record for the VC number, no request is sent and only the spinner is
		// shown.
		if (subscriberOrm != null) {

		  formatMobileNumber(subscriberOrm.getMobileNo());
		}
	}

	/**
	 * Opens AppRatingScreenActivity when the stored flags, launch count and time since login call
	 * for it; when neither flag is set, nothing is shown.
	 */
	private void showRatingPromptIfNeeded() {

		boolean isAppRate = AppPreferences.getInstance(getApplicationContext()).isAppRate();

		boolean isLaterAppRate = AppPreferences.getInstance(getApplicationContext()).isLaterAppRate();

		int appLaunchCount = AppPreferences.getInstance(getApplicationContext()).getLaunchCount();

		long savedUserLoginTime = AppPreferences.getInstance(getApplicationContext()).getUserLogin();

		// The current time is taken in seconds, so it compares directly with the stored login time
		// and with AppConfig.thirtyDaysSeconds.
		long currentTime =  System.currentTimeMillis() / 1000;

		long diffTimeIntervalVal = currentTime - savedUserLoginTime ;

		System.out.println("rating screen  savedUserLoginTime is-->" + savedUserLoginTime+"and currentTime is--> "+currentTime);
		System.out.println("rating screen  bool flag is is-->" + isAppRate+"and boollaterAppFlag is-->"+isLaterAppRate+"counter  app launch is-->"+appLaunchCount);
		System.out.println("rating screen  diffTimeIntervalVal is-->" + diffTimeIntervalVal+"and duedaysTimeinSec is-->"+AppConfig.thirtyDaysSeconds);
		// The "later" flag takes priority and prompts only when the count is exactly 3; counts of
		// 4 and above no longer prompt on this path.
		if(isLaterAppRate){

			if (appLaunchCount == 3) {

				Intent intent = new Intent(this, AppRatingScreenActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.nav_anim_next,
						R.anim.nav_anim_exit);
			}
		}else if (isAppRate) {

			// With isAppRate set, the prompt opens once the time since login reaches the
			// threshold, or else on every fifth launch: a count of 10 prompts and 12 does not.
			if (diffTimeIntervalVal >= AppConfig.thirtyDaysSeconds) {

				Intent intent = new Intent(this, AppRatingScreenActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.nav_anim_next,
						R.anim.nav_anim_exit);
			} else if (appLaunchCount % 5 == 0) {

				Intent intent = new Intent(this, AppRatingScreenActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
			}
		}
	}

	/**
	 * ******************** launch fragment on selecting drawer list item
	 * **********************
	 */

	@SuppressLint("NewApi") void displayView(int position) {

		// The cases that open a dialog or start a task (6, 102, 105, 106) leave this null, so they
		// skip the transaction and take the logging branch.
		Fragment fragment = null;

		// Values 0 to 8 are group positions and 101 to 106 are child codes; any value without a
		// case leaves fragment null.
		switch (position) {

		case 0:

			// The HD flag from subscriber travels in the arguments under the "IsMulitConnection"
			// key, next to the fixed recharge type and offer flags.
			Bundle bundle3 = new Bundle();
			bundle3.putString("rechargeType", "UPGRADE");
			bundle3.putString("optionalFlag", "R");
			bundle3.putString("rechargeOfferType", "L");
			bundle3.putInt("IsMulitConnection", subscriber.getIsHdSubs());

			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle3);

			break;

		case 1:

			fragment =new RecommandedPackagesFragment();

			break;

		case 2:
			fragment = new LcnFragment();

			break;

		case 3:

			fragment = new TroubleshootingFragment();

			break;
		case 4:

			fragment = new ChannelFragment();

			break;
		case 5:
			fragment = new ContactUsFragment();
			break;
			case 6:

				AlertDialog.Builder builder = new AlertDialog.Builder(BaseNavigationActivity.this);
				// setCancelable(false) makes the user answer Yes or No; the back key and outside
				// taps do not dismiss the dialog.
				builder.setMessage("Want to logout?").setCancelable(false)
						.setPositiveButton("Yes", new CancelAndRefreshDialogListener(BaseNavigationActivity.this))
						.setNegativeButton("No", new CancelOnlyDialogListener(BaseNavigationActivity.this));

				AlertDialog alert = builder.create();
				// Any exception from show is printed, so a failed dialog does not stop the method.
				try {
					alert.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

	       // This case reads navTitles[8] further down, so the title array must hold at least nine
	       // entries for it.
	       case 8:

             fragment = new HelpFragment();

		     break;

		 case 101:

			 	Bundle bundle = new Bundle();
				bundle.putString("rechargeType", "UPGRADE");
				bundle.putString("optionalFlag", "R");
		 		fragment = new RechargeSelPackFragment();
				fragment.setArguments(bundle);
				// A child code is mapped back to its parent group, so 101 takes its tag,
				// back-stack name and title from navTitles[2].
				position = 2 ;

		        break;

		 case 102:

				// The downgrade path creates no fragment here; DowngradeCheckTask runs on its own.
				new DowngradeCheckTask(this).execute();
				position = 2 ;

		     break;
         case 103:

		 	fragment = new AlacarteFragment();
		 	// The add-on children 103 and 104 map back to group 3 in the same way.
		 	position = 3 ;

		     break;

		case 104:

			fragment = new DeleteAddOnFragment();
			position = 3 ;

		     break;

         case 105:

		 // 105 and 106 follow the same path, which shows the spinner and sends the mobile-number
		 // request.
		 showValidationAndLoad();

         break;

		case 106:

		 showValidationAndLoad();

         break;

		}

		// Replacing the frame and adding to the back stack under the same title lets back
		// navigation restore the previous screen one step at a time.
		if (fragment != null) {

			FragmentManager fragmentManager = getFragmentManager();

			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			fragmentTransaction.replace(R.id.frame_container, fragment,
					navTitles[position]);

			fragmentTransaction.addToBackStack(navTitles[position]);

			fragmentTransaction.commitAllowingStateLoss();
			// update selected item and title
			drawerList.setItemChecked(position, true);

			// After checking and selecting the row and setting the title, the drawer is closed so
			// the new fragment is visible.
			drawerList.setSelection(position);

			setTitle(navTitles[position]);

			drawerLayout.closeDrawer(drawerList);

		} else {

			Log.e("MainActivity", "Error in creating fragment");
		}

	}

	/**
	 * ******************** launch fragment on selecting drawer list item
	 * **********************
	 */

	@SuppressLint("NewApi") void handleGroupExpand(int position) {

		Fragment fragment = null;

		// Same scheme as displayView, but each row sits one index lower (no recharge row),
		// logout is at 5, and the dialog listeners differ.
		switch (position) {

		case 0:
			fragment = new RecommandedPackagesFragment();

			break;

		case 1:

			fragment = new LcnFragment();

			break;
		case 2:

			fragment = new TroubleshootingFragment();

			break;
		case 3:
			fragment = new ChannelFragment();
			break;
		case 4:
			fragment = new ContactUsFragment();

			break;
			case 5:

				AlertDialog.Builder builder = new AlertDialog.Builder(BaseNavigationActivity.this);
				builder.setMessage("Want to logout?").setCancelable(false)
						.setPositiveButton("Yes", new CancelAndOpenDialogListener(BaseNavigationActivity.this))
						.setNegativeButton("No", new DismissDialogListener(BaseNavigationActivity.this));

				AlertDialog alert = builder.create();
				try {
					alert.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

	       case 8:

             fragment = new HelpFragment();

		     break;

		 case 101:

			 	Bundle bundle = new Bundle();
				bundle.putString("rechargeType", "UPGRADE");
				bundle.putString("optionalFlag", "R");
		 		fragment = new RechargeSelPackFragment();
				fragment.setArguments(bundle);
				position = 2 ;

		        break;

		 case 102:

				// As in displayView, the downgrade check leaves fragment null and only points
				// position at the upgrade group.
				new DowngradeCheckTask(this).execute();
				position = 2 ;

		     break;
         case 103:

		 	fragment = new AlacarteFragment();
		 	position = 3 ;

		     break;

		case 104:

			fragment = new DeleteAddOnFragment();
			position = 3 ;

		     break;

         case 105:

		 showValidationAndLoad();

         break;

		case 106:

		 showValidationAndLoad();

         break;

		}

		// The commit, row selection, title update and drawer close match displayView, so navTitles
		// must be filled before this runs.
		if (fragment != null) {

			FragmentManager fragmentManager = getFragmentManager();

			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			fragmentTransaction.replace(R.id.frame_container, fragment,
					navTitles[position]);

			fragmentTransaction.addToBackStack(navTitles[position]);

			fragmentTransaction.commitAllowingStateLoss();
			// update selected item and title
			drawerList.setItemChecked(position, true);

			drawerList.setSelection(position);

			setTitle(navTitles[position]);

			drawerLayout.closeDrawer(drawerList);

		} else {

			Log.e("MainActivity", "Error in creating fragment");
		}

	}

	/**
	 * Sends request "103" with the subscriber's mobile number.
	 */
	private void formatMobileNumber(String mobileNo) {

		try {

			// The request runs through serviceHelper, so its reply arrives at serviceListener; a
			// ServiceException is printed and the caller carries on without a result.
			serviceHelper.sendMobileRequest(getApplicationContext(), "103", mobileNo);

		} catch (ServiceException e) {

			e.printStackTrace();
		}
	}

	public void fetchSubscriberInfo(){

		// The registration task is started with three null parameters.
		new GcmRegisterTask(BaseNavigationActivity.this).execute(null, null,null);
	}

public void switchToVc(ChildVC_ORM childVc) {

		// The chosen child's VC number and name become the global current subscriber, trimmed of
		// surrounding spaces.
		AppConfig.vcNo = childVc.getChildVCNO().trim();
		AppConfig.subscriberName = childVc.getName().trim();

		// The current instance is finished and a new one started, so onCreate and the drawer setup
		// run again against the updated AppConfig values.
		finish();

		Intent i = new Intent(BaseNavigationActivity.this,BaseNavigationActivity.class);

		// An isLaunch of 0 is passed on to the new instance's HomeFragment.
		i.putExtra("isLaunch", 0 ) ;
		startActivity(i);

		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// toggle nav drawer on selecting action bar app icon/title
		if (drawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		// Handle action bar actions click
		switch (item.getItemId()) {

		case android.R.id.home:

			Fragment objFragment =  (Fragment)getFragmentManager().findFragmentById(R.id.frame_container);

			System.out.println("drawer on back called onOptionsItemSelected");
			// Leaving ModifySelPackDetailsFragment resets the global busy and debug flags and
			// clears the static selections kept by the adapters and fragments.
			if(objFragment instanceof ModifySelPackDetailsFragment){

				AppConfig.debugFlag = false;
				System.out.println("drawer on back ModifySelPackDetailsFragment called --");
				AppConfig.busy = false;

				// The channel pairs are cleared only together with the package selection, when
				// that selection is non-empty.
				if (( OfferPackageExpandableAdapter.selectedPackages != null) && (OfferPackageExpandableAdapter.selectedPackages.size() > 0) ){
					OfferPackageExpandableAdapter.selectedPackages.clear();
					AddChannelFragment.selectedChannelPairs.clear();
				}

				if (( AlacarteExpandableAdapter.selectedPacks != null) && (AlacarteExpandableAdapter.selectedPacks.size() > 0) ){

					AlacarteExpandableAdapter.selectedPacks.clear();
					AlacarteFragment.selectedPairs.clear();
				}

			}

			// The soft keyboard is hidden against whichever view has focus, if one does.
			InputMethodManager inputMethodManager = (InputMethodManager)
					getSystemService(Activity.INPUT_METHOD_SERVICE);
			View view =   this.getCurrentFocus();
			if(view != null){
				inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

			}

			// A pop happens only while at least two entries exist, so the bottom HomeFragment
			// entry stays.
			if (getFragmentManager().getBackStackEntryCount() > 1) {

				backPressedOnce =true;
				getFragmentManager().popBackStack();

			}

			return true;

		case R.id.action_vclist:

			// The menu item opens the chooser dialog with the child VC list of the logged-in VC.
			bulkInsertLcn(getChildVcList(AppConstants.loginVcNo));

			return true;

		default:

			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Called when invalidateOptionsMenu() is triggered
	 * **********************
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		drawerLayout.isDrawerOpen(drawerList);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Shows a dialog for choosing one of several viewing card numbers.
	 */
	@SuppressWarnings("unchecked")
	public void bulkInsertLcn(ArrayList<ChildVC_ORM> lcnList) {

		// Builds and shows a dialog that lists each entry of lcnList; the row click handler
		// receives the same list and the dialog.
		final Dialog dialog = new Dialog(BaseNavigationActivity.this);

		// ColorDrawable(0) is a fully transparent colour, so only the inflated layout draws a
		// background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// requestWindowFeature must be called before setContentView; Android rejects window
		// features requested after content is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.multivc_dialog);

		TextView textView = (TextView) dialog.findViewById(R.id.title4);

		ListView lv = (ListView) dialog.findViewById(R.id.list);

		textView.setText("You have multiple ZaldeLio connections. Please select a viewing card number to continue.");

		lv.setAdapter(new ViewingCardAdapter(Objects.<LoginActivity2>requireNonNull(new LoginActivity2()), BaseNavigationActivity.this,lcnList));

		lv.setOnItemClickListener(new DialogItemClickListener(this , dialog , lcnList));

		dialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();

		if (activeList != null && (activeList.size() > 0)) {
			activeList.clear();
		}

	}

	void initServiceListener (){

		// The listener is created with this activity and then handed to ApiRequestSender in
		// onCreate.
		serviceListener = new VolleyResponseListener(this);

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The new configuration is forwarded so the toggle can refresh itself.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.

		ArrayList<ChildVC_ORM> lcnList = new ArrayList<ChildVC_ORM>();

		// A failed lookup is ignored and lcnList stays an empty list, which selects the plain
		// refresh menu.
		try {

			lcnList = getChildVcList(AppConstants.loginVcNo);

		} catch (Exception e) {
		}

		// With a missing list or at most one VC, only the refresh menu is shown; two or more VCs
		// add the VC chooser menu.
		if (lcnList == null || lcnList.size() <= 1) {
			getMenuInflater().inflate(R.menu.refresh, menu);

		} else {
			getMenuInflater().inflate(R.menu.menu_childvc, menu);

		}

		return true;
	}

	@Override
	public void setTitle(CharSequence title) {
		// The override stores the title and sets it on the action bar.
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}

	/**
	 * Shows the given title, swaps the drawer icon for a back arrow and locks the drawer closed,
	 * so it cannot be swiped open on this screen.
	 */
	@SuppressLint("NewApi") public void hashString(String title) {

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {

			// The title is passed with two leading spaces.
			actionBar.a(" "+" "+title);

			// Both static fields are checked for null, because they are only assigned by
			// BaseNavigationActivity's own onCreate.
			if(drawerToggle != null)
			drawerToggle.setDrawerIndicatorEnabled(false);

			actionBar.b(true);

			getActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);

			actionBar.c(true);

			if(drawerLayout != null)
			drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		}

	}

	/**
	 * ACTION_UP is handled here only while drawerLayout.isDrawerOpen(drawerList) returns true; it then
	 * records whether the point falls outside the drawer_layout bounds. While touchOutside is set,
	 * DOWN and MOVE pass through, and DOWN clears the flag.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)  {
		// Stays true when the drawer is open and a touch lifts outside the layout, so that event
		// is consumed without being dispatched.
		boolean handled = true;

		if (ev.getAction() == MotionEvent.ACTION_UP ) {

			if(drawerLayout.isDrawerOpen(drawerList)) {
				// Entire screen
				View content = findViewById(R.id.drawer_layout);
				// Rect constructor parameters: left, top, right, bottom

				int[] xy = new int[2];

				content.getLocationOnScreen(xy);
				if(xy.length>0) {

					// The rectangle spans the drawer layout's full on-screen area, built from its
					// location plus its width and height.
					Rect entireScreen = new Rect(xy[0], xy[1], xy[0]+content.getWidth(), xy[1]+content.getHeight());

					if (!entireScreen.contains((int) ev.getX(), (int) ev.getY())) {
						touchOutside = true;
					} else {
						touchOutside = false;
					}
				}
			}
			else {
				return super.dispatchTouchEvent(ev);
			}

		} else if (ev.getAction() == MotionEvent.ACTION_DOWN && touchOutside){
			// Clearing the flag here means only the first DOWN after an outside lift passes
			// through this branch; later DOWN events reach the check below.
			touchOutside = false;

			return super.dispatchTouchEvent(ev);
		}
		else if(ev.getAction() == MotionEvent.ACTION_MOVE && touchOutside)
			return super.dispatchTouchEvent(ev);

		// When the touch is outside, drawerLayout.closeDrawers() is called and the event is consumed with
		// true instead of being dispatched.
		if (touchOutside) {
			drawerLayout.closeDrawers();
		} else {
			handled = super.dispatchTouchEvent(ev);
		}
		return  handled;

	}

	@Override
	public void onBackPressed() {
		System.out.println("drawer on back pressed callled");
		// Any open drawer is closed first, whatever happens to the back stack.
		drawerLayout.closeDrawers();

		backPressedOnce.booleanValue();

		// With two or more entries, one is popped and a toast shown; super.onBackPressed is never
		// called, so at the bottom entry a back press only closes the drawer.
		if (getFragmentManager().getBackStackEntryCount() > 1) {

			showToast("Press Back again to exit");

			Fragment objFragment =  (Fragment)getFragmentManager().findFragmentById(R.id.frame_container);

			// Leaving ModifySelPackDetailsFragment by back resets the same two global flags as the
			// home button does.
			if(objFragment instanceof ModifySelPackDetailsFragment){

				AppConfig.busy = false;
				AppConfig.debugFlag = false;

			}

			backPressedOnce =true;
			getFragmentManager().popBackStack();

		}

		// Every press posts its own reset, so backPressedOnce returns to false 3000 ms after each
		// press.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				backPressedOnce =false;

			}

		},3000);

	}

}
