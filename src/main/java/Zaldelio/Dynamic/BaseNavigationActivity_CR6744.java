/*
 * Runs the signed-in account screen: an activity whose sliding drawer holds an expandable menu and
 * whose main frame shows one fragment at a time. onCreate builds the drawer from string and icon
 * resources, starts a subscriber reload when online and shows the account fragment first. The
 * drawer's click and expand listeners route positions into showFragment or showFragmentAlt, which
 * swap the frame, push a back-stack entry and retitle the action bar. Back presses, the home
 * button and the child viewing-card menu all work on that shared fragment back stack, and
 * dispatchTouchEvent closes an open drawer on certain taps.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.DrawerAdapter;
import Zaldelio.Dynamic.modifypack.AccountFragment;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;
import Zaldelio.Dynamic.modifypack.ChangePasswordFragment;
import Zaldelio.Dynamic.modifypack.ContactUsFragment;
import Zaldelio.Dynamic.modifypack.DeleteAddOnFragment;
import Zaldelio.Dynamic.modifypack.HelpFragment;
import Zaldelio.Dynamic.modifypack.InstantRechargePaymentFragment;
import Zaldelio.Dynamic.modifypack.LcnFragment;
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.modifypack.TransactionHistoryFragment;
import Zaldelio.Dynamic.modifypack.TroubleshootingFragment;
import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Extends BaseNavigationActivity, whose drawerLayout, drawerList and drawerToggle fields are
 * assigned here in onCreate and read by the other methods, so they are null until onCreate has
 * run.
 */
public class BaseNavigationActivity_CR6744 extends BaseNavigationActivity {
	public String[] navTitles;
	/**
	 * Set to true whenever Back or the home button pops a fragment; onBackPressed branches on it,
	 * and each Back pop posts a ClearFlagRunnable to run three seconds later.
	 */
	Boolean backPressed = false;
	private CharSequence originalTitle, currentTitle;
	private TypedArray navIcons;
	HashMap<String, ArrayList<MovieOnDemandOffer>> childItemMap;
	/**
	 * A fresh Subscriber created with the activity; initNavigationData reads its package price
	 * during onCreate, before the reload task starts, so the drawer layout is chosen from this
	 * instance's state at that moment.
	 */
	Subscriber subscriber = new Subscriber();
	ArrayList<MovieOnDemandOffer> upgradeItems,addOnItems;
	ArrayList<MovieOnDemandOffer> mainItems;
	Bundle intentExtras;
	/**
	 * Starts true; dispatchTouchEvent sets it from where the last ACTION_UP landed and clears it
	 * on the next ACTION_DOWN, deciding whether the rest of a gesture closes the drawer or passes
	 * through.
	 */
	boolean closeOnTouch = true;
	private LinearLayout loadProgressBox;
	public int selectedPosition = 0;
	/**
	 * Taken from the "isLaunch" extra (0 when the extra or the whole extras bundle is absent) and
	 * handed unchanged to the first AccountFragment.
	 */
	private int launchFlag = 0;
	public int pendingPosition = -1;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before the findViewById calls below, which would otherwise return null.
		setContentView(R.layout.base_navigation);
		// initializing title
		currentTitle = originalTitle = getTitle();

		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
		// A null group indicator hides the default expand arrow on every group row.
		drawerList.setGroupIndicator(null);
        callGoogleAnalytics("Home");
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			launchFlag = intentExtras.getInt("isLaunch", 0);
		}
		/*
		 * Enabling strict mode
		 */
		if (Build.VERSION.SDK_INT > 9) {
			// permitAll lifts every thread check, so network or disk work on the main thread is
			// not flagged on API levels above 9.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Needs drawerList already found, because it attaches the adapter as its last step.
		initNavigationData();
		// Offline, only a message is shown; the drawer still uses the data just built by
		// initNavigationData.
		if (isNetworkAvailable()) {
			new SubscriberReloadTask(this).execute();
		} else {
			showSuccessMessage(getResources().getString(R.string.net_prob_msg));
		}
		drawerList.setOnChildClickListener(new MenuChildClickListener(this));
        drawerList.setOnGroupExpandListener(new MenuGroupExpandListener(this));
		// enabling action bar app icon and behaving it as toggle button
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		// Must exist before onPostCreate, which calls syncState on it, and before
		// onOptionsItemSelected, which gives it first claim on each item.
		drawerToggle = new DrawerToggleListener(BaseNavigationActivity_CR6744.this, this, drawerLayout,
                R.drawable.ic_drawer1, R.string.app_name, R.string.app_name);

		drawerLayout.setDrawerListener(drawerToggle);

		// Only on a fresh start; after recreation the fragment manager restores the saved back
		// stack, and adding here again would push a second account entry onto it.
		if (savedInstanceState == null) {
			// on first time display view for first nav item
			android.app.Fragment frag = new AccountFragment();
			Bundle homeBundle = new Bundle();
			homeBundle.putInt("isLaunch", launchFlag);
			frag.setArguments(homeBundle);
			android.app.FragmentTransaction ft = getFragmentManager()
					.beginTransaction();
			ft.replace(R.id.frame_container, frag, "My Account");
			// This first entry is the one the home button and Back keep, since both pop only while
			// more than one entry exists.
			ft.addToBackStack("My Account");
			// Lets the commit go through even after state has been saved, at the cost of losing it
			// if the activity is later restored.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Builds the drawer's groups and each group's children, then attaches both to drawerList
	 * through a DrawerAdapter. A package price of exactly 1 yields eleven groups with navTitles[2]
	 * second; any other price yields ten groups without it, moving the Upgrade and Add-On groups
	 * from indexes 2 and 3 to 1 and 2. These group orders match the case numbering of showFragment
	 * and showFragmentAlt respectively, so adding or reordering a group means renumbering those
	 * switches. navTitles must hold at least twelve entries, since index 11 is read.
	 */
	final void initNavigationData() {
		childItemMap = new HashMap<String, ArrayList<MovieOnDemandOffer>>();
		mainItems = new ArrayList<MovieOnDemandOffer>();
		navTitles = getResources().getStringArray(R.array.nav_drawer_items);
		navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
		upgradeItems = new ArrayList<MovieOnDemandOffer>();
		addOnItems = new ArrayList<MovieOnDemandOffer>();
		// The ids 101 to 104 given to the four child items are the positions showFragment and
		// showFragmentAlt handle for Upgrade, Downgrade, add and delete add-on; getResourceId(i,
		// -1) yields -1 when the icon array has no resource at i.
		upgradeItems.add(new MovieOnDemandOffer("Upgrade", navIcons
				.getResourceId(0, -1),101));
		upgradeItems.add(new MovieOnDemandOffer("Downgrade", navIcons
				.getResourceId(1, -1),102));
		addOnItems.add(new MovieOnDemandOffer("Add Add-On Pack(s)", navIcons
				.getResourceId(0, -1),103));
		addOnItems.add(new MovieOnDemandOffer("Delete Add-On Pack(s)", navIcons
				.getResourceId(1, -1),104));
		if(subscriber.getPackagePrice()==1){
		mainItems.add(new MovieOnDemandOffer(navTitles[1], navIcons
				.getResourceId(1, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[2], navIcons
				.getResourceId(2, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[3], navIcons
				.getResourceId(3, -1),true,"2"));
		mainItems.add(new MovieOnDemandOffer(navTitles[4], navIcons
				.getResourceId(4, -1),true,"2"));
		mainItems.add(new MovieOnDemandOffer("Transaction History", navIcons
				.getResourceId(7, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[7], navIcons
				.getResourceId(7, -1)));
		mainItems.add(new MovieOnDemandOffer("Troubleshooting", navIcons
				.getResourceId(7, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[8], navIcons
				.getResourceId(8, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[9], navIcons
				.getResourceId(9, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[10], navIcons
				.getResourceId(10, -1)));
		mainItems.add(new MovieOnDemandOffer(navTitles[11], navIcons
				.getResourceId(11, -1)));
		// recycling obtained typed array
		navIcons.recycle();
		
		// Keyed by label, so two groups sharing a label would share one entry, the later put
		// winning; only the Upgrade and Add-On groups get children, all others get empty lists.
		childItemMap.put(mainItems.get(0).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(1).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(2).getLabel(), upgradeItems);
		childItemMap.put(mainItems.get(3).getLabel(), addOnItems);
		childItemMap.put(mainItems.get(4).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(5).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(6).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(7).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(8).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(9).getLabel(), new ArrayList<MovieOnDemandOffer>());
		childItemMap.put(mainItems.get(10).getLabel(), new ArrayList<MovieOnDemandOffer>());
		}else{
			mainItems.add(new MovieOnDemandOffer(navTitles[1], navIcons
					.getResourceId(1, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[3], navIcons
					.getResourceId(3, -1),true,"2"));
			mainItems.add(new MovieOnDemandOffer(navTitles[4], navIcons
					.getResourceId(4, -1),true,"2"));
			mainItems.add(new MovieOnDemandOffer("Transaction History", navIcons
					.getResourceId(7, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[7], navIcons
					.getResourceId(7, -1)));
			mainItems.add(new MovieOnDemandOffer("Troubleshooting", navIcons
					.getResourceId(7, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[8], navIcons
					.getResourceId(8, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[9], navIcons
					.getResourceId(9, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[10], navIcons
					.getResourceId(10, -1)));
			mainItems.add(new MovieOnDemandOffer(navTitles[11], navIcons
					.getResourceId(11, -1)));
			// recycling obtained typed array
			navIcons.recycle();
			
			// Same mapping for the ten-group layout, where the Upgrade and Add-On children attach
			// at indexes 1 and 2.
			childItemMap.put(mainItems.get(0).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(1).getLabel(), upgradeItems);
			childItemMap.put(mainItems.get(2).getLabel(), addOnItems);
			childItemMap.put(mainItems.get(3).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(4).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(5).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(6).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(7).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(8).getLabel(), new ArrayList<MovieOnDemandOffer>());
			childItemMap.put(mainItems.get(9).getLabel(), new ArrayList<MovieOnDemandOffer>());
			
		}

		DrawerAdapter lvAdapter = new DrawerAdapter(this, mainItems,childItemMap);
		drawerList.setAdapter(lvAdapter);
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	@SuppressLint("NewApi") 
	void showFragment(int position) {
		// update the main content by replacing fragments
		android.app.Fragment fragment = null;

		// Positions 0 to 10 are group indexes of the eleven-group list and 101 to 104 are child
		// ids. Child cases rewrite position to their parent group (2 for Upgrade and Downgrade, 3
		// for add-ons) so the tag, back-stack name, checked row and title use an index inside
		// navTitles; without it navTitles[101] would throw. Example: tapping "Delete Add-On
		// Pack(s)" passes 104, creates DeleteAddOnFragment and continues with position 3.
		switch (position) {
		case 7:
			fragment = new HelpFragment();
			break;
		case 8:
			fragment = new ChangePasswordFragment();
			break;
		case 10:
	        // Logout only shows a confirmation dialog here; its Yes and No are handled by the
	        // listener classes, and an exception from show() is printed rather than thrown.
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
 	        builder.setMessage("Want to logout?")
 	               .setCancelable(false)
 	               .setPositiveButton("Yes", new CrCancelAndOpenDialogListener(this))
 		           .setNegativeButton("No", new CrDismissDialogListener(this));
 		    AlertDialog alert = builder.create();
 		   try{
 				alert.show();
 			}catch(Exception e){
 				e.printStackTrace();
 			}
 		    break;
		case 9:
			fragment = new ContactUsFragment();
			break;
		case 0:
			Bundle bundle1 = new Bundle();
			bundle1.putString("rechargeType",
					"CURRENT");
			fragment = new InstantRechargePaymentFragment();
			fragment.setArguments(bundle1);
			break;
		case 101:
			Bundle bundle2 = new Bundle();
			bundle2.putString("rechargeType",
					"UPGRADE");
			bundle2.putString("optionalFlag",
					"R");
			position = 2;
			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle2);
			break;
		// Downgrade starts a DowngradeValidationTask instead of creating a fragment here; any
		// screen change is left to that task.
		case 102:new DowngradeValidationTask(this).execute();
		         position = 2;
			   break;
		case 103:
		fragment = new AlacarteFragment();
		         position = 3;
			   break;
		case 104:
				fragment = new DeleteAddOnFragment();
				position = 3;
				   break;
		// Group 1, present only in the eleven-group list, opens the pack screen with the extra "L"
		// offer type and the subscriber's getIsHdSubs value under "IsMulitConnection".
		case 1:
			Bundle bundle = new Bundle();
			bundle.putString("rechargeType",
					"UPGRADE");
			bundle.putString("optionalFlag",
					"R");
			bundle.putString("rechargeOfferType",
					"L");
			bundle.putInt("IsMulitConnection",
					subscriber.getIsHdSubs());
			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle);
			break;
		case 4:
			fragment = new TransactionHistoryFragment();
			break;
			case 5:
				fragment = new LcnFragment();
				break;
		case 6:
			fragment = new TroubleshootingFragment();
			break;
			
		default:
			break;
		}

		// Every swap pushes a back-stack entry named by the title, which is what onBackPressed and
		// the home button pop; the name and tag come from navTitles[position], indexed by position
		// rather than by the group's label.
		if (fragment != null) {
				android.app.FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.frame_container, fragment, navTitles[position]);
				ft.addToBackStack(navTitles[position]);
				ft.commitAllowingStateLoss();
			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			setTitle(navTitles[position]);
			drawerLayout.closeDrawer(drawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/*
	 * Diplaying fragment view for selected nav drawer list item of the
	 * shorter drawer menu
	 */
	@SuppressLint("NewApi") 
	void showFragmentAlt(int position) {
		// update the main content by replacing fragments
		android.app.Fragment fragment = null;

		// Same routing as showFragment, numbered for the ten-group list: from Transaction History
		// onward each case is one lower, logout is 9, there is no case for navTitles[2]'s screen,
		// and child ids map back to groups 1 and 2.
		switch (position) {
		case 6:
			fragment = new HelpFragment();
			break;
		case 7:
			fragment = new ChangePasswordFragment();
			break;
		// Uses different dialog listener classes from the logout case in showFragment.
		case 9:AlertDialog.Builder builder = new AlertDialog.Builder(this);
 	        builder.setMessage("Want to logout?")
 	               .setCancelable(false)
 	               .setPositiveButton("Yes", new CrCancelAndRefreshDialogListener(this))
 		           .setNegativeButton("No", new CrDialogDismissListener(this));
 		    AlertDialog alert = builder.create();
 		   try{
 				alert.show();
 			}catch(Exception e){
 				e.printStackTrace();
 			}	
			break;
		case 8:
			fragment = new ContactUsFragment();
			break;
		case 0:
			Bundle bundle1 = new Bundle();
			bundle1.putString("rechargeType",
					"CURRENT");
			fragment = new InstantRechargePaymentFragment();
			fragment.setArguments(bundle1);
			break;
		case 3:
			fragment = new TransactionHistoryFragment();
			break;
			case 4:
				fragment = new LcnFragment();
				break;
		case 5:
			fragment = new TroubleshootingFragment();
			break;
		case 101:
			Bundle bundle2 = new Bundle();
			bundle2.putString("rechargeType",
					"UPGRADE");
			bundle2.putString("optionalFlag",
					"R");
			position = 1;
			fragment = new RechargeSelPackFragment();
			fragment.setArguments(bundle2);
			break;
		// As in showFragment, Downgrade hands over to DowngradeValidationTask and creates no
		// fragment.
		case 102:new DowngradeValidationTask(this).execute();
		         position = 1;
			   break;
		case 103:
		fragment = new AlacarteFragment();
		         position = 2;
			   break;
		case 104:
				fragment = new DeleteAddOnFragment();
				position = 2;
				   break;
		default:
			break;
		}

		if (fragment != null) {


				android.app.FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.replace(R.id.frame_container, fragment, navTitles[position]);
				ft.addToBackStack(navTitles[position]);
				ft.commitAllowingStateLoss();
		
			// update selected item and title, then close the drawer
			drawerList.setItemChecked(position, true);
			drawerList.setSelection(position);
			setTitle(navTitles[position]);
			drawerLayout.closeDrawer(drawerList);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");

		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps the last title in currentTitle and mirrors it into the action bar.
		currentTitle = title;
		getActionBar().setTitle(currentTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		drawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		drawerToggle.onConfigurationChanged(newConfig);
	}

	/* Called whenever we call invalidateOptionsMenu() */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		drawerLayout.isDrawerOpen(drawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		ArrayList<ChildVC_ORM> arrObjList = new ArrayList<ChildVC_ORM>();
		// A failing lookup is swallowed, leaving the empty list, so the refresh menu is inflated.
		try {
			arrObjList = getChildVcList(AppConstants.loginVcNo);
		} 
		catch (Exception e) {
		}
		// The viewing-card menu appears only with more than one child card; null, empty or a
		// single entry falls back to the refresh menu.
		if(arrObjList!=null && arrObjList.size()>1){
			getMenuInflater().inflate(R.menu.menu_childvc, menu);
		}
		else{
			getMenuInflater().inflate(R.menu.refresh, menu);
		}
		return true;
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
			// Pops only while more than one entry exists, so the first account screen stays;
			// setting backPressed sends the next Back press into its first branch.
			if (getFragmentManager().getBackStackEntryCount() > 1) {
			backPressed = true;
			getFragmentManager().popBackStack();
			}
			return true;
		case R.id.action_vclist:
			// Reopens the picker dialog listing the login's child viewing cards.
			bulkInsertLcn(getChildVcList(AppConstants.loginVcNo));
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Switches the session to the chosen child card: its trimmed number and name go into static
	 * AppConfig fields shared across the process, then this activity finishes and a new
	 * BaseNavigationActivity starts with isLaunch 0.
	 */
	public void selectChildVc(ChildVC_ORM objChildVc) {
		AppConfig.vcNo = objChildVc.getChildVCNO().trim();
		AppConfig.subscriberName = objChildVc.getName().trim();
		finish();
		Intent i = new Intent(BaseNavigationActivity_CR6744.this,BaseNavigationActivity.class);
		i.putExtra("isLaunch", 0);
		startActivity(i);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}

	/**
	 * Builds and shows a picker dialog listing the given child viewing cards; a tap goes to
	 * ChildVcSelectListener, which receives both the dialog and the list.
	 */
	public void bulkInsertLcn(ArrayList<ChildVC_ORM> arrObjList) {
		final Dialog d = new Dialog(BaseNavigationActivity_CR6744.this);
		// ColorDrawable(0) is fully transparent, so only the layout's own background shows.
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// requestWindowFeature has to run before setContentView, or the platform throws.
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.multivc_dialog);
		TextView tv = (TextView) d.findViewById(R.id.title4);
		ListView lv = (ListView) d.findViewById(R.id.list);
		tv.setText("You have multiple StarView connections. Please select a viewing card number to continue.");
		ViewingCardAdapter adapter = new ViewingCardAdapter(new LoginActivity2(), BaseNavigationActivity_CR6744.this, arrObjList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new ChildVcSelectListener(this, d, arrObjList));
		d.show();
	}

	@Override
	public void onBackPressed() {
		// Both branches act alike: with more than one back-stack entry, Back pops one, shows a
		// toast, sets backPressed and posts ClearFlagRunnable for 3000 ms later; with one or none,
		// an exit confirmation appears. Example: My Account then Help gives two entries, so Back
		// pops Help; the next Back finds one entry and asks to exit.
		if(backPressed){
			if(getFragmentManager().getBackStackEntryCount()>1){
				showToast("Press Back again to exit");
				backPressed = true;
			  	getFragmentManager().popBackStack();
				new Handler().postDelayed(new ClearFlagRunnable(this),3000);
			}
			else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setMessage("Are you sure you want to Exit?")
		               .setCancelable(false)
		               .setPositiveButton("Yes", new CloseActivityListener(this))
			           .setNegativeButton("No", new CrCancelOnlyDialogListener(this));
			    AlertDialog alert = builder.create();
		        try{
					alert.show();
				}catch(Exception e){
					e.printStackTrace();
				}
		    }
		}else  if(getFragmentManager().getBackStackEntryCount()>1){
			showToast("Press Back again to exit");
			backPressed = true;
		  	getFragmentManager().popBackStack();
			new Handler().postDelayed(new ClearFlagRunnable(this),3000);
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("Are you sure you want to Exit?")
	               .setCancelable(false)
	               .setPositiveButton("Yes", new CloseActivityListener(this))
		           .setNegativeButton("No", new CrCancelOnlyDialogListener(this));
		    AlertDialog alert = builder.create();
	        try{
				alert.show();
			}catch(Exception e){
				e.printStackTrace();
			}
	    }
	}

	/**
	 * This method used to close drawer on touching
	 * outside drawer
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Per gesture: closeOnTouch starts true, so the first ACTION_DOWN clears it and passes
		// through, and later moves fall through to super. An ACTION_UP with the drawer closed
		// passes through. With the drawer open, an UP outside the drawer_layout view's screen
		// rectangle sets closeOnTouch, closes the drawers and consumes the event; one inside
		// passes through. The next DOWN clears the flag again.
		boolean returnValue = true;
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			if (!drawerLayout.isDrawerOpen(drawerList)) {
				return super.dispatchTouchEvent(ev);
			}

			View v = findViewById(R.id.drawer_layout);
			int[] location = new int[2];

			// Get the x, y location and store it in the location[] array
			// location[0] = x, location[1] = y.
			v.getLocationOnScreen(location);

			// Initialize the Rect with these values
			Rect rect = new Rect(location[0], location[1], location[0]
					+ v.getWidth(), location[1] + v.getHeight());
			if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
				closeOnTouch = true;
			} else {
				closeOnTouch = false;
			}
		} else if (ev.getAction() == MotionEvent.ACTION_DOWN && closeOnTouch) {
			closeOnTouch = false;
			return super.dispatchTouchEvent(ev);
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && closeOnTouch) {
			return super.dispatchTouchEvent(ev);
		}
		// Reached by an UP with the drawer open, by DOWN or MOVE while closeOnTouch is false, and
		// by any other action; a CANCEL arriving while the flag is true also closes the drawers
		// and is consumed.
		if (closeOnTouch) {
			this.drawerLayout.closeDrawers();
		} else {
			returnValue = super.dispatchTouchEvent(ev);
		}
		return returnValue;
	}
}
