/*
 * Shows the HD regional add-on step of the pack-modify flow. The fragment restores the selection
 * state handed over from earlier screens out of its arguments and starts an OfferPackageLoadTask.
 * populateAdapter then keeps only the packs tagged HR and shows them through a
 * PackageChannelAdapter. Outgoing navigation goes through openFragment, which writes a Bundle
 * using the same keys restoreArguments reads, adds this screen's picks, and replaces
 * frame_container. The tab listeners, menu buttons and load task receive this fragment and use its
 * package-private fields and methods directly, so the views must be wired before those callers
 * run.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ModifyHdRegionalFragment extends Fragment{
	/**
	 * View references looked up in initViews and restyled both by the tab listeners and by
	 * onResume.
	 */
	LinearLayout taxLayout,noTaxLayout;
	ImageButton getHdButton,basePackButton,addOnButton,apnaPackButton,activeServiceButton;
	RelativeLayout basePackLayout,getHdLayout,addOnLayout,apnaPackLayout,activeServiceLayout;
	private Bundle extras;
	/**
	 * Null until populateAdapter runs. While it is null, continueWithFragment does nothing and
	 * openFragment keeps the restored HD regional list.
	 */
	public PackageChannelAdapter adp;
	Button button;
	private Button button_cancel;
	/**
	 * Number of picked HD regional packs, parsed from the adapter summary and passed on under
	 * countEntPack.
	 */
	int countEntPack = 0;
	Button checkout,back;
	MenuItem yourSelectedPack;
	BaseNavigationActivity navigationActivity;
	ListView listView;
	/**
	 * Read from the arguments, and 0 when a key is absent. A langZoneId of 11 exempts the screen
	 * from the bonus rule in continueWithFragment.
	 */
	int zonalPackId, subscriberSchemeId, langZoneId;
	private int totalAmount;
	String selectedOptionalAlacarte;
	private TextView tv,screenHeading;
	private LinearLayout loadProgress;
	
	private String langZoneName;
	private String subscriberSchemeName;
	private String rechargeType;
	private String optionalFlag = "";
	private int offerPackageId = 0;
	private int offerId = 0;
	private String selectedAdditionalPackageList;
	private int basePackPriceValue = 0;
	private int optionalAlacarteAmount;
	private String optionalAlacarteName;
	private String rechargeOfferType = "";
	private boolean isDish99Pack = false;
	/**
	 * Source of the bonus count. It is replaced from the arguments and falls back to a new
	 * instance, so getBonusCount always has an object.
	 */
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private ArrayList<OfferPackageDetail> selectedOfferPackages = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedHDRegionalPack = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegionalPack = new ArrayList<OfferPackageDetail>();
	private int isMultiConnection = 0;
	private int hriType = 0;
	/**
	 * Read from MinimumHDRegionalCount. At 0 no minimum applies, since any count passes.
	 */
	int minimumHRCount = 0;
	private ArrayList<OfferPackageDetail> selectedMeraApnaPack = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> selectedAlaCartePack = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail> selectedPaidAddOnPack = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedEntPack = new ArrayList<OfferPackageDetail>();
	/**
	 * First element of the adapter summary. openFragment appends "0" to it before passing it on.
	 */
	String rgnAddOnPackList = "";
	/**
	 * Packs waiting to be shown. Each onResume passes a non-empty list to populateAdapter, which
	 * builds a new adapter every time.
	 */
	ArrayList<OfferPackageDetail> pendingPacks = new ArrayList<OfferPackageDetail>();
	/**
	 * Selects the checkout icon in the menu. openFragment turns it on once any HD regional pack is
	 * picked and then passes it forward.
	 */
	private boolean checkoutFlag;
	private String activatedPackList;
	private Object extraData;
	private ArrayList<OfferPackageDetail> selectedActiveServices;
	/**
	 * True only between onResume and onPause. openFragment commits its transaction only while this
	 * is true.
	 */
	boolean resumed = false;
	/**
	 * Kept across view recreation, so inflating, wiring and the load task run once per fragment
	 * instance.
	 */
	private View rootView;
	
	/**
	 * Opens the given fragment only when the adapter's picks pass the minimum-count and bonus
	 * rules; otherwise it shows a message and stays. Index 0 of the summary goes to
	 * rgnAddOnPackList, and index 1 must be an integer string, or parseInt throws
	 * NumberFormatException. Example: with minimumHRCount 2 and one pack picked, the message asks
	 * for a minimum of 2 and no navigation happens.
	 */
	final void continueWithFragment(Fragment fragment, String tag) {
		// Without an adapter, because the list has not loaded or the device was offline, the tap
		// is ignored with no message.
		if (adp != null ) {
			
			 String[] strArray = adp.getSelectedSummary();
			 countEntPack = Integer.parseInt(strArray[1]);
			 rgnAddOnPackList = strArray[0];
			 if (minimumHRCount > countEntPack) {
				navigationActivity
						.showMessage("Please select minimum " + minimumHRCount
								+ " HD Regional Add On pack(s)");

			} else {
				
				// A bonus count of 0 or 1 switches the next check off through the count > 1 test.
				int count = packagePriceDetails.getBonusCount();
				// Zone 11 skips the bonus rule. Otherwise, with a bonus count of 3, at least 2
				// packs (count - 1) must be picked, as the message asks.
				if(this.langZoneId != 11 && count > 1 && countEntPack < count - 1){
					navigationActivity.showMessage("Please select " + (count - 1) + " regional pack.");
				}else {
					openFragment(fragment, tag);
				}
				
			}
		}

	}
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		extras = getArguments();
		// The cast requires the host to be a BaseNavigationActivity. The stored reference serves
		// messages, the network check and the fragment manager.
		navigationActivity = (BaseNavigationActivity) getActivity();
		ActionBar actionBar = navigationActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}

		// Without this, onCreateOptionsMenu never runs, and the checkout and back buttons are
		// never wired.
		setHasOptionsMenu(true);
	}


	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		yourSelectedPack = menu.findItem(R.id.yourSelectedPack);
		// The menu item's action view holds the heading, the checkout button and the back button.
		// checkout is also handed to each new PackageChannelAdapter.
		RelativeLayout relativeLayout = (RelativeLayout) yourSelectedPack.getActionView();
		checkout = (Button)relativeLayout.findViewById(R.id.checkout);
		back = (Button) relativeLayout.findViewById(R.id.backbtn);
		TextView yourPacks = (TextView)relativeLayout.findViewById(R.id.heading);
		yourPacks.setText("Modify Pack");
		// checkoutFlag, restored from the arguments, chooses between the checkout icon and the
		// your-pack icon.
		if (checkoutFlag) {
			checkout.setBackgroundResource(0);
			checkout.setBackgroundResource(R.drawable.checkout_ic);

		} else {
			checkout.setBackgroundResource(0);
			checkout.setBackgroundResource(R.drawable.your_pack_ic);
		}

		checkout.setOnClickListener(new ModifySelPackListener(this));
		back.setOnClickListener(new BackToPackDetailsListener(this));
		super.onCreateOptionsMenu(menu, inflater);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Later calls return the same view without rewiring or reloading.
		if(rootView==null){
			rootView =inflater.inflate(R.layout.modify_hd_regional_fragment,container,false);
		
		
		
		initViews(rootView);
		navigationActivity.callGoogleAnalytics("Modify Pack - HD Regional");
		boolean connected = navigationActivity.isNetworkAvailable();
		// The progress box stays visible until populateAdapter hides it. Offline, only a message
		// is shown and no adapter is ever built.
		if (connected == true) {
			new OfferPackageLoadTask(this).execute();
			loadProgress.setVisibility(View.VISIBLE);

		} else {
			navigationActivity
					.showMessage(navigationActivity.getResources().getString(R.string.net_prob_msg));
		}
		}
		return rootView;
	}
	
	private void initViews(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.channelBlock);
		loadProgress=(LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
		tv = (TextView) rootView.findViewById(R.id.topBar);
		screenHeading = (TextView) rootView.findViewById(R.id.screenHeadTxt);
		screenHeading.setText("HD Regional Add-On Pack(s)");
		button_cancel = (Button) rootView.findViewById(R.id.btn_cancel);
		basePackButton = (ImageButton) rootView.findViewById(R.id.basepackview);
		getHdButton = (ImageButton) rootView.findViewById(R.id.gethdview);
		addOnButton = (ImageButton) rootView.findViewById(R.id.addonview);
		apnaPackButton = (ImageButton) rootView.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton) rootView.findViewById(R.id.activeserviceview);
		basePackLayout = (RelativeLayout) rootView.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) rootView.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) rootView.findViewById(R.id.addonviewlayout);
		apnaPackLayout = (RelativeLayout) rootView.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) rootView.findViewById(R.id.activeserviceviewlayout);
		taxLayout = (LinearLayout) rootView.findViewById(R.id.layoutTax);
		noTaxLayout= (LinearLayout) rootView.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView) rootView.findViewById(R.id.line1);
		TextView line2 = (TextView) rootView.findViewById(R.id.line2);
		line1.setText(AppConfig.line1Text);
		line2.setText(AppConfig.line2Text);
		tv.setText("HD Regional Add On");
		
		// Arguments are needed here. Without them, selectedOptionalAlacarte stays null and the
		// endsWith call throws NullPointerException.
		extras = getArguments();
		restoreArguments(extras);
		// Drops one trailing comma, so "12,15," becomes "12,15".
		if(selectedOptionalAlacarte.endsWith(",")){
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0, selectedOptionalAlacarte.length()-1);
		}
		
        this.button = (Button) rootView.findViewById(R.id.btnContinue);
        this.button.setOnClickListener(new ModifyHdRegionalContinueClickListener(this));
			
			Button addOnButtonCancel = (Button) rootView.findViewById(R.id.btnCancel);
			addOnButtonCancel.setOnClickListener(new ModifyHdRegionalCancelClickListener(this));
		// btn_cancel skips straight to the regional step through openRechargeRegPack. btnCancel
		// has its own cancel listener.
		button_cancel.setOnClickListener(new RechargeRegPackListener(this));
	
		
		// Each tab listener touches the layouts and buttons looked up above, so wiring must come
		// after those lookups.
		basePackButton.setOnClickListener(new ModifyHdRegionalBasePackClickListener(this));
		getHdButton.setOnClickListener(new GetHdClickListener(this));
		addOnButton.setOnClickListener(new AddOnClickListener(this));
		apnaPackButton.setOnClickListener(new ApnaPackClickListener(this));
		activeServiceButton.setOnClickListener(new ActiveServicesTabListener(this));
	}

	
	

	/**
	 * Loads into fields the keys that openFragment writes, so the screens in this flow share one
	 * set of key names, and renaming a key means changing both sides. Missing ints become 0 and
	 * missing strings stay null unless normalised below. A list field is replaced only when its
	 * key holds a value. A null bundle leaves every field unchanged.
	 */
	private void restoreArguments(Bundle savedInstanceState) {

		if(savedInstanceState!=null){
			subscriberSchemeId = savedInstanceState.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = savedInstanceState.getString("subscriberSchemeName");
			langZoneId = savedInstanceState.getInt("langZoneID", 0);
			langZoneName = savedInstanceState.getString("langZoneName");
			rechargeType = savedInstanceState.getString("rechargeType");
			optionalFlag = savedInstanceState.getString("optionalFlag");
			offerPackageId = savedInstanceState.getInt("offerPackageID", 0);
			offerId = savedInstanceState.getInt("offerID", 0);
			zonalPackId = savedInstanceState.getInt("zonalPackID", 0);
			selectedAdditionalPackageList = savedInstanceState.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = savedInstanceState.getString("selectedOptionalAlacarte");
			totalAmount = savedInstanceState.getInt("totalAmnt",0);
			basePackPriceValue = savedInstanceState.getInt("BasePackPrice", 0);
			isDish99Pack = savedInstanceState.getBoolean("isDish99PackFlag",false);
			optionalAlacarteAmount = savedInstanceState.getInt("optionalAlacarteAmount", 0);
			// Falls back to an empty string. The value is later passed to the
			// PackageChannelAdapter constructor.
			rechargeOfferType = savedInstanceState.getString("rechargeOfferType") == null ? "" : savedInstanceState.getString("rechargeOfferType");
			
			packagePriceDetails = savedInstanceState.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() :(PackagePriceDetails)savedInstanceState.getParcelable("mPackagePriceDetails");
			isMultiConnection = savedInstanceState.getInt("IsMulitConnection", 0);
			hriType = savedInstanceState.getInt("HDRegionalType", 0);
			minimumHRCount = savedInstanceState.getInt("MinimumHDRegionalCount", 0);
			// Unchecked casts: each key must hold an ArrayList of the stated element type, or
			// reading an element later throws ClassCastException.
			if(savedInstanceState.getSerializable("selectedEntPack") != null){
				selectedEntPack = (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedEntPack");
			}
			if(savedInstanceState.getSerializable("selectedPaidAddOnPack") != null){
				selectedPaidAddOnPack = (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedPaidAddOnPack");
			}
			if(savedInstanceState.getParcelableArrayList("selectedAlaCartePack") != null){
				selectedAlaCartePack = savedInstanceState.getParcelableArrayList("selectedAlaCartePack");
			}
			 
			if(savedInstanceState.getSerializable("selectedMeraApnaPack") != null){
				selectedMeraApnaPack =  (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedMeraApnaPack");
			}
			if(savedInstanceState.getSerializable("selectedRegionalPack") != null){
			selectedRegionalPack =   (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedRegionalPack");
			}
			 
			if(savedInstanceState.getSerializable("selectedHDRegionalPack") != null){
			selectedHDRegionalPack =  (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedHDRegionalPack");
			}
			 
			if(savedInstanceState.getSerializable("selectedActiveServices") != null){
				selectedActiveServices = (ArrayList<OfferPackageDetail>)savedInstanceState.getSerializable("selectedActiveServices");
			}
			// Null strings become empty, so the string calls in initViews see text.
			selectedAdditionalPackageList = selectedAdditionalPackageList == null ? "" : selectedAdditionalPackageList;
			selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
			extraData = extraData == null ? "" : extraData;
			optionalAlacarteAmount = savedInstanceState.getInt("optionalAlacarteAmount", 0);
			// Defaults to false when absent, which selects the your-pack icon.
			checkoutFlag = savedInstanceState.getBoolean("flagCheckoutForBasePackChange");
			activatedPackList = savedInstanceState.getString("activatedPackList");
			optionalAlacarteName = savedInstanceState.getString("optionalAlacarteName");
			
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Cleared so that openFragment builds arguments but commits no transaction while paused.
		resumed = false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}


	@Override
	public void onResume()
	{
		
		super.onResume();
		resumed = true;
		
		navigationActivity.callGoogleAnalytics("Modify Pack - HD Regional");
		
		// Every resume shows the HD tab as selected, resetting any highlight a tab listener left
		// after a refused continue.
		getHdButton.setBackground(getResources().getDrawable(R.drawable.sel_get_hd));
		getHdLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		apnaPackLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
		// Packs parked in pendingPacks are shown again through a freshly built adapter.
		if(pendingPacks != null && pendingPacks.size() > 0){
			populateAdapter(pendingPacks);
		}
	}
	/**
	 * Fills a bundle from this screen's state and attaches it to the target. Only while resumed
	 * does it pop the ModifyOptPack and ModifySelPackDetails entries inclusively, replace
	 * frame_container with the target under tag, and push the same tag on the back stack. The
	 * console dump at the end runs whether or not navigation happened.
	 */
	final void openFragment(Fragment fragment, String tag) {
		Bundle bundle = new Bundle();
		
		 
		
		
		bundle.putInt("subscriberSchemeID", this.subscriberSchemeId);
		bundle.putString("subscriberSchemeName", this.subscriberSchemeName);
		// Base total plus the adapter's selected amount, appearing only in the log. Example:
		// totalAmount 300 with picks summing to 50 gives 350.
		int selectedamnt = adp != null ? ((totalAmount + adp.sumSelectedAmount())) : totalAmount;
		bundle.putInt("langZoneID", this.langZoneId);
		bundle.putString("langZoneName", this.langZoneName);
		bundle.putInt("zonalPackID", this.zonalPackId);
		bundle.putInt("offerID", this.offerId);
		bundle.putInt("offerPackageID", this.offerPackageId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		bundle.putString("rechargeType", this.rechargeType);
		bundle.putString("optionalFlag", this.optionalFlag);
		bundle.putInt("totalAmnt", this.basePackPriceValue);
		bundle.putInt("BasePackPrice", this.basePackPriceValue);
		bundle.putString("selectedOptionalAlacarte", this.selectedOptionalAlacarte);
		// The appended "0" means an empty summary is passed on as "0".
		bundle.putString("RgnAddOnPackList",this.rgnAddOnPackList+"0");
		bundle.putInt("countEntPack", this.countEntPack);
		bundle.putBoolean("isDish99PackFlag", this.isDish99Pack);
		bundle.putString("rechargeOfferType", this.rechargeOfferType);
		bundle.putInt("optionalAlacarteAmount", this.optionalAlacarteAmount);
		ArrayList<OfferPackageDetail> select_list = new ArrayList<OfferPackageDetail>();
		
		// The adapter's current picks replace the restored HD regional list, so the next screen
		// sees this screen's selection.
		if(adp != null){
			adp.getSelectedSummary();
			this.selectedHDRegionalPack = adp.getSelectedList();
		}
		// Once any pack has been picked, checkoutFlag is set and is never reset here, so later
		// screens show the checkout icon.
		if(selectedHDRegionalPack != null && selectedHDRegionalPack.size() > 0){
			checkoutFlag = true;
		}
		
		bundle.putString("activatedPackList", this.activatedPackList);
		bundle.putString("optionalAlacarteName", this.optionalAlacarteName);
		bundle.putBoolean("flagCheckoutForBasePackChange", this.checkoutFlag);
		bundle.putSerializable("selectedEntPack", this.selectedEntPack);
		bundle.putSerializable("selectedPaidAddOnPack", this.selectedPaidAddOnPack);
		bundle.putSerializable("selectedRegionalPack", this.selectedRegionalPack);
		bundle.putSerializable("selectedHDRegionalPack", this.selectedHDRegionalPack);
		bundle.putParcelableArrayList("selectedAlaCartePack", this.selectedAlaCartePack);
		bundle.putSerializable("selectedMeraApnaPack", this.selectedMeraApnaPack);
		bundle.putSerializable("selectedActiveServices", this.selectedActiveServices);
		bundle.putParcelable("mPackagePriceDetails", this.packagePriceDetails);
		bundle.putInt("IsMulitConnection", this.isMultiConnection);
		
		fragment.setArguments(bundle);
		FragmentManager fragmentManager = navigationActivity
				.getFragmentManager();
		if(resumed){
			  
			// Inclusive pops remove each named entry and every entry above it before the new
			// fragment is pushed.
			fragmentManager.popBackStack("ModifyOptPack", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("ModifySelPackDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.frame_container, fragment, tag);
			ft.addToBackStack(tag);
			ft.commitAllowingStateLoss();
		}
		System.out.println(
				
				"####### Parametrs Are" + ": \n subscriberSchemeID: " + subscriberSchemeId + "\nsubscriberSchemeName: " + subscriberSchemeName
				+ "\nlangZoneID: " + this.langZoneId + "\nlangZoneName: " + this.langZoneName +"\nzonalPackID: " + this.zonalPackId
				+ "\nofferID: " + this.offerId + "\nofferPackageID: " + this.offerPackageId +"\nselectedAdditionalPackageList: " + this.selectedAdditionalPackageList
				+ "\nrechargeType: " + this.rechargeType + "\ntotalAmnt: " +selectedamnt+ "\nBasePackPrice: " + this.basePackPriceValue
				+"\nselectedOptionalAlacarte: " + this.selectedOptionalAlacarte +"\noptionalFlag: "
				+this.optionalFlag +	"\nisDish99PackFlag: " + this.isDish99Pack + "\nrechargeOfferType: " + this.rechargeOfferType
				+"\nmPackagePriceDetails: " + this.packagePriceDetails
				+"\nofferID: " + this.offerId	+ "\nofferPackageID: " + this.offerPackageId+
				 "\nIsMulitConnection: " + 
				isMultiConnection + "\nHDRegionalType: " +hriType+
				"\nMinimumHDRegionalCount: " +minimumHRCount +"\nRgnAddOnPackList: " +rgnAddOnPackList+"0"+"\ncountEntPack: " +countEntPack
				+ "\nselectedEntPack: " + this.selectedEntPack+"0"		+ "\nselectedRegionalPack: " + this.selectedRegionalPack
				+ "\nselectedHDRegionalPack: " + select_list+ "0"		+ "\nselectedAlaCartePack: " + this.selectedAlaCartePack
				);
	}
	/**
	 * Leads to the regional step. It opens RegionalAddOnFragment when isDish99Pack is set and
	 * RechargeEntAddOnFragment otherwise, both under the tag RechargeRegPack, through
	 * openFragment.
	 */
	protected void openRechargeRegPack(boolean flag) {

		if (isDish99Pack) {
			RegionalAddOnFragment nextFrag 
			= new RegionalAddOnFragment();
			openFragment(nextFrag, "RechargeRegPack");
		} else {
			
			RechargeEntAddOnFragment nextFrag = new RechargeEntAddOnFragment();
			openFragment(nextFrag, "RechargeRegPack");
		}

	}

	
	/**
	 * Keeps the packs whose alacarte name equals HR, ignoring case, and fades the list in over the
	 * progress box. Every pack must have a non-null alacarte name, or equalsIgnoreCase throws
	 * NullPointerException. When nothing matches, it redirects to the regional step.
	 */
	void populateAdapter(ArrayList<OfferPackageDetail> packs) {
		
		ArrayList<Integer> hrpacksid = new ArrayList<Integer>();
		if(selectedHDRegionalPack != null && selectedHDRegionalPack.size() > 0){
			for(int j = 0; j < selectedHDRegionalPack.size(); j ++){
				hrpacksid.add(selectedHDRegionalPack.get(j).getOfferId());
			}
		}
		// Keep only the HD regional ("HR") packs
		ArrayList<OfferPackageDetail> hdregPacks = new ArrayList<OfferPackageDetail>();
			for(int i = 0 ; i < packs.size(); i++){
				if(packs.get(i).getAlaCarteName().equalsIgnoreCase("HR")){
					hdregPacks.add(packs.get(i));
				}
			}
			if(hdregPacks.size() == 0){
				// Nothing to show here: leave this screen and go on to the regional packs
				FragmentManager mfragmentManager = getFragmentManager();
				// A leftover RechargeOptPack fragment is removed before the back stack is popped.
				Fragment mfragment = mfragmentManager.findFragmentByTag("RechargeOptPack");
				if (mfragment != null) {
			           mfragmentManager.beginTransaction().remove(mfragment).commit();
			    }
				
				// Drops the top back-stack entry and then opens the regional step. openFragment
				// checks resumed, so this redirect only navigates while the fragment is resumed.
				mfragmentManager.popBackStack();
				openRechargeRegPack(true);
			} else{
				adp = new PackageChannelAdapter(navigationActivity,
						hdregPacks, 2, packagePriceDetails, rechargeOfferType, checkout);
				listView.setAdapter(adp);
			}
		 adp = new PackageChannelAdapter(navigationActivity,
				hdregPacks, 2, packagePriceDetails, rechargeOfferType,checkout);
		listView.setAdapter(adp);
		Animation fadeOut = android.view.animation.AnimationUtils
				.loadAnimation(navigationActivity, R.anim.fadeout);
		// The progress box is faded out and hidden, and the list faded in, on every call, whether
		// or not HR packs were found.
		loadProgress.startAnimation(fadeOut);
		loadProgress.setVisibility(View.GONE);
		Animation fadeIn = android.view.animation.AnimationUtils
				.loadAnimation(navigationActivity, R.anim.fadein);
		listView.startAnimation(fadeIn);
	}


}
