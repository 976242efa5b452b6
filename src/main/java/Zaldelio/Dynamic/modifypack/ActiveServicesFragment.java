/*
 * Shows the Active Services tab of the modify-pack flow and forwards the user's choices to
 * checkout. onCreateView inflates the layout once, and bindViews copies the selection state passed
 * from earlier screens into fields and wires the tab and grid listeners, each of which receives
 * this fragment. Every onResume re-highlights the Active Services tab and starts
 * ActiveServicesOfferPackageLoadTask, and showActiveServices fills the grid from a loaded offer
 * list. navigateToCheckout packs the same fields, plus the de-duplicated active services, into a
 * Bundle for a caller-supplied checkout fragment and replaces the current screen with it.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;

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
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActiveServicesFragment extends Fragment {
	GridView gridView;
	/**
	 * Replaced with a new ActiveServicesAdapter on each showActiveServices call.
	 */
	ActiveServicesAdapter adapter;
	ImageButton basePackButton,hdButton,addOnButton,adChannelButton,activeServiceButton;
	RelativeLayout basePackLayout,hdLayout,addOnLayout,adChannelLayout,activeServiceLayout;
	private Bundle arguments;
	BaseNavigationActivity navActivity;
	/**
	 * Progress panel that is hidden once the grid is filled or navigation to checkout has been
	 * attempted.
	 */
	LinearLayout loadProgressBox;
	private String rechargeType, subscriberSchemeName="",langZoneName="";
	/**
	 * Ids read from the incoming arguments, defaulting to 0 when absent, and passed through
	 * unchanged to checkout.
	 */
	int subscriberSchemeId, langZoneId,zonalPackId;
	private String rechargeOfferType, selectedAdditionalPackageList="",optionalFlag="";
	String selectedOptionalAlacarte="";
	/**
	 * Read from the totalAmnt argument and added to extraAmount to form grandTotal in
	 * navigateToCheckout.
	 */
	private int totalAmnt;
	private String pendingInfo="";
	private int offerType=0;	
	private float discount = 0;
	private int BasePackPrice;
	int selectionIndex = 0;
	private int offerId = 0;
	private int offerPackageId = 0;
	MenuItem yourPackMenuItem;
	Button checkoutButton;
	/**
	 * True when any active service has group id 0. It starts from the incoming argument, is
	 * recomputed in navigateToCheckout when active services exist, and picks the checkout button
	 * icon in onCreateOptionsMenu.
	 */
	boolean checkoutForBasePackChange;
	private String pendingAlacarteName="",pendingAlacarteDesc="",pendingPackName="",pendingPackCode="",pendingPackType="",pendingPackStatus="",alacartePackList,activatedPackList,optionalAlacarteName;

	int extraAmount;
	private int grandTotal,optionalAlacarteAmount,IsMulitConnection=0;
	private ArrayList<OfferPackageDetail> selectedMeraApnaPacks;
	private ArrayList<OfferPackageDetail> paidAddOnPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail>  entertainmentPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack>  alaCartePacks = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail>  regionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail>  hdRegionalPacks = new ArrayList<OfferPackageDetail>();
	/**
	 * The subset of the last loaded offers whose display name is AS, rebuilt on every
	 * showActiveServices call.
	 */
	ArrayList<OfferPackageDetail> activeServices;
	/**
	 * Active services carried in from earlier screens under selectedActiveServices. They mark
	 * loaded offers as mandatory and feed both the pack id string and the checkout list.
	 */
	ArrayList<OfferPackageDetail> activeServiceList = new ArrayList<OfferPackageDetail>();
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private Button backButton;
	private ArrayList<OfferPackageDetail> pendingPacks = new ArrayList<OfferPackageDetail>();
	int pendingCountA=0,pendingCountB=0;
	private View rootView;

	private ArrayList<OfferPackageDetail> selectedServices = new ArrayList<OfferPackageDetail>();
	String alacartePackIds = "";
	/**
	 * When true, navigateToCheckout keeps the ModifySelPackDetails back-stack entry and pops only
	 * ActiveServices.
	 */
	boolean skipModifyBackStack = false;
	/**
	 * Returns the loaded pack ids with "0," and an offer id added for each active service, entries
	 * separated by ",". The field keeps what the load task put there, so each call starts from it.
	 */
	private String buildAlacartePackIds() {
		String ids = alacartePackIds;
		if(activeServiceList !=null){
		 for(int i=0;i<activeServiceList.size();i++){
					// A comma is inserted only when the string is non-empty and lacks a trailing
					// one. Example: base "12,13" with offer ids 5 and 7 gives "12,13,0,5" and then
					// "12,13,0,5,0,7"; an empty base gives "0,5,0,7".
					ids = ids + (ids.length() > 0 && !ids.endsWith(",") ? "," : "") + "0"+ ","+ activeServiceList.get(i).getOfferId() ;
			
		   }
	   }
		return ids;
	}

	/**
	 * Fills checkoutFragment's arguments from the current fields and shows it in frame_container
	 * under checkoutFragmentTag, which also names its back-stack entry.
	 */
	final void navigateToCheckout(Fragment checkoutFragment, String checkoutFragmentTag) {
		String packIds = buildAlacartePackIds();
		List<OfferPackageDetail> originalList = activeServiceList;
		List<OfferPackageDetail> newList = new ArrayList<OfferPackageDetail>();
		// drop active services whose offer id is already in the list
		if (originalList != null && originalList.size() > 0) {
			// Keeps the first entry for each offer id in the original order; for example, offer
			// ids 4, 9, 4 give 4, 9.
			for (OfferPackageDetail offerPackageDetail : originalList) {
				// The size is taken before the inner loop; newList only grows after the scan
				// finishes.
				final int size = newList.size();
				boolean found = false;
				for (int j = 0; j < size; j++) {
					int packageId = newList.get(j).getOfferId();
					if (packageId == offerPackageDetail.getOfferId()) {
						found = true;
						break;
					}
				}
				if (!found) {
					newList.add(offerPackageDetail);
				}
			}
		}
		// Example: totalAmnt 300 and extraAmount 50 give 350.
		grandTotal = totalAmnt + extraAmount;
		Bundle bundle = new Bundle();
		bundle.putString("fromScreen", "MERAAPNAPACK");
		bundle.putInt("subscriberSchemeID",subscriberSchemeId);
		bundle.putString("subscriberSchemeName",subscriberSchemeName);
		bundle.putInt("langZoneID",langZoneId);
		bundle.putString("langZoneName",langZoneName);
		bundle.putInt("zonalPackID",zonalPackId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		bundle.putString("rechargeType", rechargeType);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", BasePackPrice);
		bundle.putInt("BasePackPrice", BasePackPrice);
		bundle.putString("selectedAlacarte", "");
		bundle.putString("selectedOptionalAlacarte",  selectedOptionalAlacarte);
		// Appends "0," and the built ids directly after alacartePackList with no separator
		// inserted. With an empty list (bindViews turns null into "") and ids "0,5", the value is
		// "0,0,5".
		bundle.putString("alacartePackList", alacartePackList+ "0"+ ","+ packIds);
	     bundle.putString("rechargeOfferType", rechargeOfferType);
		 bundle.putSerializable("selectedEntPack", entertainmentPacks);
	     bundle.putSerializable("selectedPaidAddOnPack", paidAddOnPacks);
	     bundle.putSerializable("selectedRegionalPack", regionalPacks);
	     bundle.putSerializable("selectedHDRegionalPack",hdRegionalPacks);
	     bundle.putParcelableArrayList("selectedAlaCartePack",alaCartePacks);
	     bundle.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
	     // Only the de-duplicated list goes to checkout; activeServiceList itself is left
	     // unchanged.
	     bundle.putSerializable("selectedActiveServices",(ArrayList<OfferPackageDetail>) newList);
	     bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
	     bundle.putInt("offerID",offerId);
	     bundle.putInt("offerPackageID",offerPackageId);
	     bundle.putInt("IsMulitConnection",IsMulitConnection);
	     bundle.putInt("optionalAlacarteAmount",optionalAlacarteAmount);
	     
	     // Recomputed only when active services exist; with none, the value read from the
	     // arguments is kept.
	     if(activeServiceList!=null && activeServiceList.size()>0){
	      	checkoutForBasePackChange= false;
	      	for(int i=0; i<activeServiceList.size();i++){
	      		// One entry with group id 0 is enough to set the flag.
	      		if(activeServiceList.get(i).getGroupId()==0){
	      			checkoutForBasePackChange = true;
	      			break;
	      		}
	      	}
	      }
	      bundle.putString("activatedPackList",  activatedPackList);
	      bundle.putString("optionalAlacarteName",  optionalAlacarteName);
	      bundle.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
		checkoutFragment.setArguments(bundle);
		FragmentManager fragmentManager = getFragmentManager();
		// Transactions run only while the fragment is resumed, as tracked by the isResumed field;
		// otherwise nothing is shown and only the progress panel is hidden below.
		if(fragmentManager!=null && isResumed){
			// The inclusive pop removes the ActiveServices entry and everything above it; nothing
			// is popped when no entry has that name.
			fragmentManager.popBackStack("ActiveServices",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			if(!skipModifyBackStack){
				fragmentManager.popBackStack("ModifySelPackDetails",FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, checkoutFragment, checkoutFragmentTag);
		fragmentTransaction.addToBackStack(checkoutFragmentTag);
		// commitAllowingStateLoss lets the commit go through even after state has been saved, at
		// the cost of this change not being restored.
		fragmentTransaction.commitAllowingStateLoss();
		navActivity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
		}
		// Runs whether or not navigation happened.
		loadProgressBox.setVisibility(View.GONE);
	}
	/**
	 * Called once from onCreateView with the new root view. It finds views, sets the initial tab
	 * colours and copies arguments into fields. It must run before onResume, which uses the views
	 * found here.
	 */
	private void bindViews(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.gridview);
		loadProgressBox=(LinearLayout)rootView.findViewById(R.id.loadProgressBarBox);
		basePackButton = (ImageButton)rootView.findViewById(R.id.basepackview);
		hdButton = (ImageButton)rootView.findViewById(R.id.gethdview);
		addOnButton = (ImageButton)rootView.findViewById(R.id.addonview);
		adChannelButton = (ImageButton)rootView.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton)rootView.findViewById(R.id.activeserviceview);
		basePackLayout=(RelativeLayout)rootView.findViewById(R.id.basepacklayout); 
		hdLayout=(RelativeLayout)rootView.findViewById(R.id.gethdviewlayout);
		addOnLayout=(RelativeLayout)rootView.findViewById(R.id.addonviewlayout);
		adChannelLayout=(RelativeLayout)rootView.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout=(RelativeLayout)rootView.findViewById(R.id.activeserviceviewlayout);
		
		// Initial tab colours: #ed4524 marks the selected tab and #333436 the others; onResume
		// then repaints them with Active Services selected.
		adChannelButton.setBackground(getResources().getDrawable(R.drawable.sel_apna_pack));
		hdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
		
		arguments = getArguments();
		if (arguments != null) {
			rechargeType = arguments.getString("rechargeType");
			optionalFlag = arguments.getString("optionalFlag") == null ? "" :  arguments.getString("optionalFlag");
			subscriberSchemeId = arguments.getInt("subscriberSchemeID",0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID",0);
			langZoneName = arguments.getString("langZoneName");
			offerPackageId = arguments.getInt("offerPackageID",0);
			offerId = arguments.getInt("offerID",0);
			zonalPackId = arguments.getInt("zonalPackID",0);
			selectedAdditionalPackageList = arguments.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			alacartePackList = arguments.getString("alacartePackList");
			totalAmnt = arguments.getInt("totalAmnt",0);
		    BasePackPrice = arguments.getInt("BasePackPrice",0);
			offerType = arguments.getInt("OfferType", 0);
			IsMulitConnection = arguments.getInt("IsMulitConnection", 0);
			optionalAlacarteAmount = arguments.getInt("optionalAlacarteAmount", 0);
			// getBoolean defaults to false when the key is absent.
			checkoutForBasePackChange = arguments.getBoolean("flagCheckoutForBasePackChange");
			
			activatedPackList = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
		}
		rechargeOfferType = arguments.getString("rechargeOfferType") == null ? "" :  arguments.getString("rechargeOfferType") ;
		// A missing price-details parcel is replaced with an empty PackagePriceDetails, so
		// navigateToCheckout has an object to put into its Bundle.
		packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() :  (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
		// The list fields keep their initial values unless the matching argument is present;
		// selectedMeraApnaPacks starts as null.
		if(arguments.getSerializable("selectedEntPack") != null){
			entertainmentPacks = (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedEntPack");
		}
		if(arguments.getSerializable("selectedPaidAddOnPack") != null){
			paidAddOnPacks =  (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedPaidAddOnPack");
		}
		System.out.println("AlacartePack-selectedAlaCartePack-----------"+( (ArrayList<AlacartePack>)arguments.getSerializable("selectedAlaCartePack")).size());
		if(arguments.getParcelableArrayList("selectedAlaCartePack") != null){
			alaCartePacks =  arguments.getParcelableArrayList("selectedAlaCartePack");
		}
		if(arguments.getSerializable("selectedMeraApnaPack") != null){
			selectedMeraApnaPacks =  (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedMeraApnaPack");
		}
		if(arguments.getSerializable("selectedRegionalPack") != null){
			regionalPacks =  (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedRegionalPack");
		}
		if(arguments.getSerializable("selectedHDRegionalPack") != null){
			hdRegionalPacks = (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedHDRegionalPack");
		}
		if(arguments.getSerializable("selectedActiveServices") != null){
			activeServiceList = (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedActiveServices");
		}
	
		// Null strings become "" so that the concatenation in navigateToCheckout does not insert
		// the text "null".
		selectedAdditionalPackageList = selectedAdditionalPackageList == null ? "" : selectedAdditionalPackageList;
		selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
		alacartePackList = alacartePackList == null ? "" : alacartePackList;
		// Each listener gets this fragment, and its fields are all set by this point.
		gridView.setOnItemClickListener(new PackageItemClickListener(this));
		basePackButton.setOnClickListener(new BasePackClickListener(this));
		hdButton.setOnClickListener(new PackTabSelectListener(this));
		addOnButton.setOnClickListener(new PlanTabClickListener(this));
		adChannelButton.setOnClickListener(new BaseTabClickListener(this));
		activeServiceButton.setOnClickListener(new ServiceTabClickListener(this));
	}

	/**
	 * Rebuilds the grid from a loaded offer list. It keeps offers whose display name equals AS
	 * ignoring case and sets isMandatory on those whose offer id appears in activeServiceList. It
	 * then fades out the progress panel and shows the grid.
	 */
	void showActiveServices(ArrayList<OfferPackageDetail> offerPackageList) {
		activeServices=new ArrayList<OfferPackageDetail>();
		for (int x = 0; x <offerPackageList.size(); x++) {
			if(offerPackageList.get(x).getDisplayName().equalsIgnoreCase("AS")){
				if(activeServiceList!=null && activeServiceList.size()>0){
					for(int y = 0; y <activeServiceList.size(); y++){
						if(offerPackageList.get(x).getOfferId()==activeServiceList.get(y).getOfferId()){
							// This changes the passed-in offer objects themselves, so the caller's
							// list sees the flag too.
							offerPackageList.get(x).setIsMandatory(true);
							System.out.println("#active service name-->"+offerPackageList.get(x).getPackageName()+"and remaing days-->"+offerPackageList.get(x).getPackageRank()+"and locking days is-->"+offerPackageList.get(x).getPriority());
						}
					}
				}
				// Added whether or not it matched, so every AS offer goes to the adapter; matches
				// are only flagged.
				activeServices.add(offerPackageList.get(x));
			}
		}
		adapter = new ActiveServicesAdapter(this,navActivity, activeServices);
		gridView.setAdapter(adapter);
		Animation anim=AnimationUtils.loadAnimation(navActivity, R.anim.fadeout);
		loadProgressBox.startAnimation(anim);
		loadProgressBox.setVisibility(View.GONE);
		gridView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		// navActivity is set here because onCreateView and onResume both call it, and both run
		// after onCreate.
		navActivity = (BaseNavigationActivity) getActivity();
		ActionBar actionBar=navActivity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);	
		}
		// Without this, onCreateOptionsMenu is not called and the checkout and back buttons get no
		// listeners.
		setHasOptionsMenu(true);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		yourPackMenuItem =menu.findItem(R.id.yourSelectedPack);
		RelativeLayout actionView=(RelativeLayout)yourPackMenuItem.getActionView();
		checkoutButton= (Button)actionView.findViewById(R.id.checkout);
		backButton= (Button)actionView.findViewById(R.id.backbtn);
		TextView headingText= (TextView)actionView.findViewById(R.id.heading);
		headingText.setText("Modify Pack");
		
		// The icon reflects the flag's value when the menu is created; a later change in
		// navigateToCheckout does not update it until the menu is rebuilt.
		if(checkoutForBasePackChange){
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		}else{
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}
		checkoutButton.setOnClickListener(new ModifySelPackClickListener(this));
		backButton.setOnClickListener(new ActiveServicesBackClickListener(this));
		super.onCreateOptionsMenu(menu, inflater);
	}

	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
	        // The view is inflated and bound once per fragment instance and reused when the
	        // fragment returns from the back stack. Arguments are therefore parsed, and this
	        // analytics call made, only the first time.
	        if (rootView == null) {
	        	rootView = inflater.inflate(R.layout.fragment_active_service_layout, container,false);
	        	bindViews(rootView);
	        	navActivity.callGoogleAnalytics("Modify Pack - Active Services");

	        }
		return rootView;
	}
	/**
	 * The fragment's own resume flag, set in onResume and cleared in onPause, which
	 * navigateToCheckout checks before it touches the back stack.
	 */
	boolean isResumed=false;
	@Override
	public void onPause() {
		super.onPause();
		isResumed=false;
	}
	@Override
	public void onResume() {
		super.onResume();
		isResumed=true;
		navActivity.callGoogleAnalytics("Modify Pack - Active Services");
		// Repaints every tab so that Active Services is the selected one, overriding the colours
		// set in bindViews.
		basePackButton.setBackground(getResources().getDrawable(R.drawable.dis_base_pack));
		hdButton.setBackground(getResources().getDrawable(R.drawable.dis_get_hd));
		addOnButton.setBackground(getResources().getDrawable(R.drawable.dis_add_on));
		adChannelButton.setBackground(getResources().getDrawable(R.drawable.dis_apna_pack));
		activeServiceButton.setBackground(getResources().getDrawable(R.drawable.sel_active_service));
		adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#333436"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		hdLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		// A new load starts on every resume, including returns from other screens.
		new ActiveServicesOfferPackageLoadTask(this).execute(new String[0]);
		
	}	    
}
