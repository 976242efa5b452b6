/*
 * Runs the main screen: an expandable navigation drawer whose group and child rows decide which
 * fragment fills the frame container, with back, home and touch handling wrapped around that
 * drawer. onCreate inflates the layout, reads the launch flag, builds the drawer, starts a
 * subscriber load task when the network is up, wires the drawer listeners and toggle, and on a
 * fresh start shows an account fragment. Drawer clicks reach showFragment or showSubFragment,
 * which turn a group position or a child code from 101 to 107 into a fragment, dialog, task or
 * external view. Those methods then reuse the position as the checked row and as the index into
 * drawerItems for the fragment tag, back-stack name and title. The drawer has one more group when
 * the subscriber's package price is 1, and showSubFragment's cases sit one lower than
 * showFragment's to match the shorter layout.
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
import Zaldelio.Dynamic.modifypack.RechargeSelPackFragment;
import Zaldelio.Dynamic.model.ChildVC_ORM;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;
import Zaldelio.Dynamic.utilies.MovieOnDemandOffer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import java.util.Objects;

@SuppressWarnings("deprecation")
public class BaseNavigationActivity_ITZ extends BaseNavigationActivity{

		/**
		 * Set to true whenever back or home pops the fragment back stack; onBackPressed also posts
		 * ItzClearFlagRunnable to run three seconds later.
		 */
		Boolean backPressedOnce=false;
		Subscriber subscriber =new Subscriber();
		/**
		 * Carries state from one touch event to the next in dispatchTouchEvent, so an ACTION_UP
		 * decides how the following events are handled; it starts true.
		 */
		boolean touchOutsideDrawer = true;
		public int selectedItem=0;
		/**
		 * Read from the "isLaunch" intent extra, defaulting to 0, and forwarded to the first
		 * AccountFragment under the same key.
		 */
		private int launchFlag=0;
		/**
		 * Filled in populateDrawer and indexed directly by both show methods, so the resource
		 * array needs at least twelve entries; indexes 0, 6 and 7 are never used as group labels.
		 */
		public String [] drawerItems; 
		private CharSequence originalTitle;
	    private CharSequence currentTitle;
	    private TypedArray navIcons;
	    /**
	     * Maps each group label to its child rows, so two groups with the same label string would
	     * share one entry and the later put would win.
	     */
	    HashMap<String, ArrayList<MovieOnDemandOffer>> childItemMap;
	    ArrayList<MovieOnDemandOffer> groupItems;
	    ArrayList<MovieOnDemandOffer> upgradeOptions;
	    ArrayList<MovieOnDemandOffer> addOnOptions;
	    ArrayList<MovieOnDemandOffer> accountOptions;
		Bundle intentExtras;
	    
	    
	    /**
	     * Builds the drawer's group and child items and sets the drawer adapter
	     */
	    
	    final void populateDrawer(){
	    	// Each call builds new collections, so calling it again replaces the drawer contents
	    	// instead of appending to them.
	    	childItemMap = new HashMap<String, ArrayList<MovieOnDemandOffer>>();   
	    	groupItems = new ArrayList<MovieOnDemandOffer>();
	    	drawerItems = getResources().getStringArray(R.array.nav_drawer_items);
			navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
			upgradeOptions = new ArrayList<MovieOnDemandOffer>();
			addOnOptions = new ArrayList<MovieOnDemandOffer>();
			accountOptions=new ArrayList<MovieOnDemandOffer>();
			// Child rows carry the codes 101 to 107 that the show methods switch on; their icons
			// reuse the first three entries of the icon array.
			upgradeOptions.add(new MovieOnDemandOffer("Upgrade", navIcons.getResourceId(0, -1),101));
			upgradeOptions.add(new MovieOnDemandOffer("Downgrade", navIcons.getResourceId(1, -1),102));
			addOnOptions.add(new MovieOnDemandOffer("Add Add-On Pack", navIcons.getResourceId(0, -1),103));
			addOnOptions.add(new MovieOnDemandOffer("Delete Add-On Pack", navIcons.getResourceId(1, -1),104));
			accountOptions.add(new MovieOnDemandOffer("My Account", navIcons.getResourceId(0, -1),105));
			accountOptions.add(new MovieOnDemandOffer("Make Payment", navIcons.getResourceId(1, -1),106));
			accountOptions.add(new MovieOnDemandOffer("Add Money", navIcons.getResourceId(2, -1),107));
			// A package price of exactly 1 inserts drawerItems[2] as group 1 and shifts every
			// later group down one place; for example drawerItems[8] becomes group 5 here but is
			// group 4 in the else branch.
			if (subscriber.getPackagePrice()==1){
	    		groupItems.add(new MovieOnDemandOffer(drawerItems[1], navIcons.getResourceId(1, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[2], navIcons.getResourceId(2, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[3], navIcons.getResourceId(3, -1),true,"2"));
				groupItems.add(new MovieOnDemandOffer(drawerItems[4], navIcons.getResourceId(3, -1),true,"2"));				
				groupItems.add(new MovieOnDemandOffer(drawerItems[5], navIcons.getResourceId(4, -1),true,"2"));				
				groupItems.add(new MovieOnDemandOffer(drawerItems[8], navIcons.getResourceId(7, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[9], navIcons.getResourceId(8, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[10], navIcons.getResourceId(9, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[11], navIcons.getResourceId(10, -1)));
				// Recycling has to come after the last getResourceId call, because a recycled
				// TypedArray can no longer be read.
				navIcons.recycle();
				// Only three groups get non-empty child lists (account, upgrade and add-on
				// options); every other group gets its own empty list, so no group maps to null.
				childItemMap.put(groupItems.get(0).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(1).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(2).getLabel(), accountOptions );
				childItemMap.put(groupItems.get(3).getLabel(), upgradeOptions );
				childItemMap.put(groupItems.get(4).getLabel(), addOnOptions );
				childItemMap.put(groupItems.get(5).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(6).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(7).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(8).getLabel(), new ArrayList<MovieOnDemandOffer>() );
	    	}
			else{
				groupItems.add(new MovieOnDemandOffer(drawerItems[1], navIcons.getResourceId(1, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[3], navIcons.getResourceId(3, -1),true,"2"));
				groupItems.add(new MovieOnDemandOffer(drawerItems[4], navIcons.getResourceId(3, -1),true,"2"));				
				groupItems.add(new MovieOnDemandOffer(drawerItems[5], navIcons.getResourceId(4, -1),true,"2"));				
				groupItems.add(new MovieOnDemandOffer(drawerItems[8], navIcons.getResourceId(7, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[9], navIcons.getResourceId(8, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[10], navIcons.getResourceId(9, -1)));
				groupItems.add(new MovieOnDemandOffer(drawerItems[11], navIcons.getResourceId(10, -1)));
				navIcons.recycle();
				childItemMap.put(groupItems.get(0).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(1).getLabel(), accountOptions );
				childItemMap.put(groupItems.get(2).getLabel(), upgradeOptions );
				childItemMap.put(groupItems.get(3).getLabel(), addOnOptions );
				childItemMap.put(groupItems.get(4).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(5).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(6).getLabel(), new ArrayList<MovieOnDemandOffer>() );
				childItemMap.put(groupItems.get(7).getLabel(), new ArrayList<MovieOnDemandOffer>() );
			}
	    	// The adapter receives these same list and map objects, built just above.
	    	DrawerAdapter drawerAdapter = new DrawerAdapter(this, groupItems,childItemMap); 
			drawerList.setAdapter(drawerAdapter);
	    }

		
		
		/**
		 * Diplay the fragment as per the selected position
		 * @param pos
		 */
		@SuppressLint("NewApi")
		void showFragment(int pos) {
			// Stays null for cases that open a dialog, run a task or launch another activity, and
			// the tail below uses that to skip the fragment transaction.
			Fragment fragment = null;
			switch (pos) {
			
			case 0:
				Bundle bundle4 = new Bundle();
				bundle4.putString("rechargeType", "CURRENT");
				fragment = new InstantRechargePaymentFragment();
				fragment.setArguments(bundle4);
				break;
			case 1:
				Bundle bundle21 = new Bundle();
				bundle21.putString("rechargeType", "UPGRADE");
				bundle21.putString("optionalFlag", "R");
				bundle21.putString("rechargeOfferType", "L");
				// The multi-connection value is read from the subscriber field at the moment of
				// the click.
				bundle21.putInt("IsMulitConnection", subscriber.getIsHdSubs());
				fragment = new RechargeSelPackFragment();
				fragment.setArguments(bundle21);
				break;
			case 5: //CONTACT US------
				fragment = new ContactUsFragment();
				break;
			case 6: //HELP------
				fragment = new HelpFragment();
				break;
			case 7: //CHANGE PASSWORD------
				fragment = new ChangePasswordFragment();
				break;
			case 8: //LOGOUT------
				 // The logout dialog cannot be cancelled by touching outside it, so only the two
				 // button listeners decide what happens; if show throws, the trace is printed and
				 // the method goes on to the tail with fragment still null.
				 final AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		        builder2.setMessage("Want to logout?")
		               .setCancelable(false)
		               .setPositiveButton("Yes", new CancelAndReloadListener(this))
		               .setNegativeButton("No", new DialogCancelListener(this));
		        final AlertDialog alert2 = builder2.create();
		        try{
		        	alert2.show();
		        	}
		        catch(Exception e){
		        	e.printStackTrace();
		        	}
				break;
			// Child codes reassign pos so that the tail checks and titles a drawer row, not the
			// code itself; for example code 103 becomes 4, so the tag, back-stack name and title
			// all come from drawerItems[4].
			case 101: //Change Upgrade options
				Bundle bundle22 = new Bundle();
				bundle22.putString("rechargeType", "UPGRADE");
				bundle22.putString("optionalFlag", "R");
				fragment = new RechargeSelPackFragment();
				fragment.setArguments(bundle22);
				pos=3;
				break;
			case 102:  //Downgrade Options
				// Downgrade runs ItzDowngradeCheckTask instead of building a fragment, so no
				// transaction happens here.
				new ItzDowngradeCheckTask(this).execute();
				pos=3;
				break;
			case 103: //Add Add On pack
				fragment = new AlacarteFragment();
				pos=4;
				break;
			case 104: //Delete Add on pack
				fragment = new DeleteAddOnFragment();
				pos=5;
				break;
			case 105://My Account
				// Codes 105 to 107 each start an ACTION_VIEW intent for the parsed URI and leave
				// fragment null.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent);
				pos=1;
				break;	
			case 106://Make Payment
				Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent1);
				pos=1;
				break;	
			case 107://Add Money
				Intent browserIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent2);
				pos=1;
				break;			
			default:
				break;
				}
			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragftran=fragmentManager.beginTransaction();
				// Replaces whatever fragment is in the container and pushes an entry named after
				// the same label, so each Back press pops one screen; pos must be a valid
				// drawerItems index.
				fragftran.replace(R.id.frame_container, fragment,drawerItems[pos]);
				fragftran.addToBackStack(drawerItems[pos]);
				// commitAllowingStateLoss lets the commit go through even after the activity state
				// has been saved, and the change may then be lost if the activity is restored.
				fragftran.commitAllowingStateLoss();			
				// pos is used as the list position for checking and scrolling, the same number
				// that indexed drawerItems above.
				drawerList.setItemChecked(pos, true);
				drawerList.setSelection(pos );
				setTitle(drawerItems[pos]);
				drawerLayout.closeDrawer(drawerList); // close drawer
			} else {
				Log.e("MainActivity", "Error in creating fragment");
			}
		}
		
		/**
		 * Diplay the fragment as per the selected position
		 * @param pos
		 */
		@SuppressLint("NewApi")
		void showSubFragment(int pos) {
			// Follows the same flow as showFragment, but the group cases run from 4 to 7 and child
			// codes map one lower (101 and 102 to 2, 103 and 104 both to 3), matching the layout
			// without the extra group.
			Fragment fragment = null;
			switch (pos) {
			
			case 0:
				Bundle bundle4 = new Bundle();
				bundle4.putString("rechargeType", "CURRENT");
				fragment = new InstantRechargePaymentFragment();
				fragment.setArguments(bundle4);
				break;
			case 4: //CONTACT US------
				fragment = new ContactUsFragment();
				break;
			case 5: //HELP------
				fragment = new HelpFragment();
				break;
			case 6: //CHANGE PASSWORD------
				fragment = new ChangePasswordFragment();
				break;
			case 7: //LOGOUT------
				 final AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
			        // The logout confirmation here uses CancelAndRetryListener and
			        // ItzLogoutDismissDialogListener, not the listener pair in showFragment.
			        builder3.setMessage("Want to logout?")
			               .setCancelable(false)
			               .setPositiveButton("Yes", new CancelAndRetryListener(this))
			               .setNegativeButton("No", new ItzLogoutDismissDialogListener(this));
			        final AlertDialog alert3 = builder3.create();
			        try{
			        	alert3.show();
			        	}
			        catch(Exception e){
			        	e.printStackTrace();
			        	}
				
				break;
			case 101: //Change Upgrade options
				Bundle bundle23 = new Bundle();
				bundle23.putString("rechargeType", "UPGRADE");
				bundle23.putString("optionalFlag", "R");
				fragment = new RechargeSelPackFragment();
				fragment.setArguments(bundle23);
				pos=2;
				break;
			case 102:  //Downgrade Options
				new ItzDowngradeCheckTask(this).execute();
				pos=2;
				break;
			case 103: //Add Add On pack
				fragment = new AlacarteFragment();
				pos=3;
				break;
			case 104: //Delete Add on pack
				fragment = new DeleteAddOnFragment();
				pos=3;
				break;
			case 105://My Account
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent);
				pos=1;
				break;	
			case 106://Make Payment
				Intent browserIntent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent1);
				pos=1;
				break;	
			case 107://Add Money
				Intent browserIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
				startActivity(browserIntent2);
				pos=1;
				break;		
			default:
				break;
				}
			if (fragment != null) {
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragftran=fragmentManager.beginTransaction();
				fragftran.replace(R.id.frame_container, fragment,drawerItems[pos]);
				fragftran.addToBackStack(drawerItems[pos]);
				fragftran.commitAllowingStateLoss();			
				drawerList.setItemChecked(pos, true);
				drawerList.setSelection(pos );
				setTitle(drawerItems[pos]);
				drawerLayout.closeDrawer(drawerList); // close drawer
			} else {
				Log.e("MainActivity", "Error in creating fragment");
			}
		}

		/**
	      * override the onPostCreate() and call ActionBarDrawerToggle.syncState()
	      */
	    @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	        super.onPostCreate(savedInstanceState);
	        // Runs after any saved state is restored, so the toggle icon matches a drawer that
	        // comes back open.
	        drawerToggle.syncState();
	    }
		
	    /**
	     * Stores the selected child connection and restarts the navigation screen for it.
	     * @param selChild The selected child connection
	     */
	    public void switchChildConnection(ChildVC_ORM selChild){

	    	// The selected connection is stored in static AppConfig fields, which outlive this
	    	// activity instance; a null VC number or name throws before finish is reached.
	    	AppConfig.vcNo=selChild.getChildVCNO().trim();
	    	AppConfig.subscriberName=selChild.getName().trim();
	    	// This instance finishes before a new BaseNavigationActivity starts with isLaunch 0,
	    	// so the user moves to a new screen instead of stacking a second one.
	    	finish();

	    	Intent intent=new Intent(BaseNavigationActivity_ITZ.this,BaseNavigationActivity.class);
	    	intent.putExtra("isLaunch", 0);
	    	startActivity(intent);
	    	overridePendingTransition(R.anim.nav_anim_next,R.anim.nav_anim_exit);      

	    }
	    /**
	     * Shows a dialog listing the child connections; ChildVcPickListener receives both the
	     * dialog and the list, so it can act on the picked row and close the dialog.
	     */
	    public void bulkInsertLcn(final ArrayList<ChildVC_ORM> lcnList){

			final Dialog mNoValueDialog = new Dialog(this);
			
			// A ColorDrawable of 0 is fully transparent, so only the background of the dialog
			// layout shows.
			mNoValueDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			
			// requestWindowFeature has to be called before setContentView, otherwise Android
			// rejects the feature request.
			mNoValueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			mNoValueDialog.setContentView(R.layout.multivc_dialog);
			TextView title4 = (TextView) mNoValueDialog.findViewById(R.id.title4);              
			ListView list = (ListView) mNoValueDialog.findViewById(R.id.list);	

			title4.setText("You have multiple Orbital connections. Please select a viewing card number to continue.");
			list.setAdapter(new ViewingCardAdapter(Objects.requireNonNull(new LoginActivity2()), this,lcnList));
			list.setOnItemClickListener(new ChildVcPickListener(this, mNoValueDialog,lcnList));

			mNoValueDialog.show();
		}
	    @Override
	    public boolean dispatchTouchEvent(MotionEvent event) {
	        // On ACTION_UP with the drawer open, compares the touch point with the on-screen
	        // bounds of drawer_layout and records in touchOutsideDrawer whether it fell outside.
	        if (event.getAction() == MotionEvent.ACTION_UP) {
	            // With the drawer closed, the UP passes straight through and the flag keeps its
	            // old value.
	            if(!drawerLayout.isDrawerOpen(drawerList)){
	                return super.dispatchTouchEvent(event);
	            }
	            View drawerView = findViewById(R.id.drawer_layout);
                int[] location = new int[2];
                drawerView.getLocationOnScreen(location);
                int drawTop = location[1];
                int drawBottom = location[1] + drawerView.getHeight();
                int drawLeft = location[0];
                int drawRight = location[0] + drawerView.getWidth();

                // For example, a view at (0,100) measuring 600x1000 gives the rect 0,100 to
                // 600,1100; an UP at (700,500) falls outside, so the flag becomes true.
                Rect rect = new Rect(drawLeft,drawTop,drawRight,drawBottom);
                if(!rect.contains((int)event.getX(), (int)event.getY())){
                    // outside the drawer
                    touchOutsideDrawer = true;

                    
                }
                else{
                	touchOutsideDrawer = false;
                }
	            
	        }
	        else if(event.getAction() == MotionEvent.ACTION_DOWN &&  touchOutsideDrawer){
	            // down event outside
	            touchOutsideDrawer = false;
	            // A DOWN that follows an outside gesture clears the flag and is delivered
	            // normally, so a new gesture starts out treated as inside.
	            return super.dispatchTouchEvent(event);
	        }
	        
	        else if(event.getAction() == MotionEvent.ACTION_MOVE &&  touchOutsideDrawer ){
	        	// MOVE events keep being delivered while the flag is set.
	        	return super.dispatchTouchEvent(event);
	        	
	        }
	        // This point is reached after an UP, or for any other action while the flag is set; in
	        // that case the drawers close and the event is consumed, otherwise it goes to the
	        // views.
	        if(touchOutsideDrawer){
	        	drawerLayout.closeDrawers();
	        	return true;
	        }else{

	        	return super.dispatchTouchEvent(event);
	        }
	    }
	    @Override
	    public void setTitle(CharSequence title) {
	        // Every title change, including the ones made by the show methods, is kept in
	        // currentTitle and pushed to the action bar.
	        currentTitle = title;
	        getActionBar().setTitle(currentTitle);
	    }
	    
	    private LinearLayout progressBox;
		@Override
		public void onBackPressed() {
	        // With more than one back-stack entry, Back pops one screen and shows a toast; for
	        // example Help opened from the account screen gives 2 entries, so the first Back
	        // returns to the account screen and the next one reaches the exit dialog.
	        if (getFragmentManager().getBackStackEntryCount() > 1) {
	        	showToast("Press Back again to exit");
	        	backPressedOnce=true;
	            getFragmentManager().popBackStack();
	            new Handler().postDelayed(new ItzClearFlagRunnable(this), 3000);          
	        }
	        else{
	        	
			        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			        builder.setMessage("Are you sure you want to Exit?")
			               .setCancelable(false)
			               .setPositiveButton("Yes", new CloseActivityListener(this))
			               .setNegativeButton("No", new DismissOnClickListener(this));
			        final AlertDialog alert = builder.create();
			        try{
						alert.show();
			        }
			        catch(Exception e){
			        	e.printStackTrace();
			        }
	        }
		}

		@Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Pass any configuration change to the drawer toggles
	        drawerToggle.onConfigurationChanged(newConfig);
	    }
		
		@SuppressLint("NewApi")
		@Override
		protected void onCreate(Bundle savedInstanceState) {		
			
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.base_navigation);
			// Both title fields start as the activity title before any fragment changes it.
			originalTitle = currentTitle = getTitle();
			drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			drawerList = (ExpandableListView) findViewById(R.id.list_slidermenu);
			drawerList.setGroupIndicator(null);
			// A missing extras bundle or a missing "isLaunch" key leaves launchFlag at 0.
			intentExtras=getIntent().getExtras();		
			if(intentExtras!=null){
				launchFlag=intentExtras.getInt("isLaunch", 0);
			}
			if (android.os.Build.VERSION.SDK_INT > 9) {
			    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			    StrictMode.setThreadPolicy(policy);
			}
			// The drawer is built before the subscriber load task starts, so the package-price
			// check reads the subscriber field as it stands at this point.
			populateDrawer();
		
		if (isNetworkAvailable()) {
			ItzSubscriberLoadTask subTask = new ItzSubscriberLoadTask(this);
			subTask.execute();
		} else{
			// Offline starts skip the subscriber load and only show the network message.
			showSuccessMessage(getResources().getString(R.string.net_prob_msg));
		}
			
		    drawerList.setOnChildClickListener(new ExpandableChildClickListener( this));
		    drawerList.setOnGroupExpandListener(new ExpandGroupListener( this));
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
			progressBox=(LinearLayout)findViewById(R.id.loadProgressBarBox);
			// The toggle has to exist before onPostCreate and onConfigurationChanged use it, and
			// it is registered as the drawer listener so it follows open and close events.
			drawerToggle =new ItzDrawerToggleListener(this, this,drawerLayout,R.drawable.ic_drawer1,
					R.string.app_name, // nav drawer open - description for accessibility
					R.string.app_name // nav drawer close - description for accessibility
					);			
			drawerLayout.setDrawerListener(drawerToggle);
			// Only a fresh start adds the account fragment; on recreation the fragment manager
			// restores the existing back stack, so no duplicate is added. This first entry is the
			// single entry that makes onBackPressed show the exit dialog.
			if(savedInstanceState==null){
				Fragment fragment = new AccountFragment();
				Bundle bundle = new Bundle();
	               // Set Arguments
	                bundle.putInt("isLaunch", launchFlag);
	                fragment.setArguments(bundle);
	 
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragftran=fragmentManager.beginTransaction();
				fragftran.replace(R.id.frame_container, fragment, "My Account");
				fragftran.addToBackStack("My Account");
				fragftran.commitAllowingStateLoss();			
			}
		
		}
	
		    
		@Override
	    public boolean onCreateOptionsMenu(Menu menu) {

			ArrayList<ChildVC_ORM> list = new ArrayList<>();
			// Any failure while fetching the child list is ignored, leaving the empty list, so the
			// refresh menu is inflated.
			try{
				list=getChildVcList(AppConstants.loginVcNo);
			}
			catch (Exception e){

			}
			// More than one child connection gives the menu with the connection-switch action;
			// zero, one or a null list gives the refresh menu.
			if (list != null && list.size()>1)
				getMenuInflater().inflate(R.menu.menu_childvc, menu);
			else
				getMenuInflater().inflate(R.menu.refresh, menu);
		    return true;
	    }
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // The drawer toggle consumes the home item first when it handles the drawer icon.
	        if (drawerToggle.onOptionsItemSelected(item)) {
	            return true;
	        }
		        // Handle your other action bar items...
		        switch (item.getItemId()) {
		        	case R.id.action_vclist:	        		
		                // Fetches the child list again instead of reusing the one read when the
		                // menu was created.
		                bulkInsertLcn(getChildVcList(AppConstants.loginVcNo));
		                break;
		        	case android.R.id.home:
		        		
		        		// Home pops only while more than one entry remains, so the first fragment
		        		// is never removed from the container.
		        		if (getFragmentManager().getBackStackEntryCount() > 1) {
		        			backPressedOnce=true;
		        			getFragmentManager().popBackStack();
		        		}
		        		
		        		break;
		        	default:
		        	// Items not handled here go to the superclass, whose return value is passed
		        	// back.
		        	return super.onOptionsItemSelected(item);
		        }
		        return true;
	    }
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        drawerLayout.isDrawerOpen(drawerList);
        return super.onPrepareOptionsMenu(menu);
    }
}
