/*
 * Shows the HD regional add-on step of the modify-pack flow. initViews reads the arguments passed
 * from the optional add-on step. RegionalPackLoadTask then fetches paid packs in the background
 * and hands them to showPacks, which keeps only "HR" entries in a PackageChannelAdapter.
 * HdContinueClickListener copies the adapter's summary into countEntPack and regionalPackList.
 * openRegionalPackScreen then builds the next screen's bundle from those fields, the adapter
 * selection and the received arguments. When nothing is fetched or no "HR" entry exists, the
 * screen forwards straight to the regional add-on step.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/*****************************************************************************
 * HD Regional add on pack
 *****************************************************************************/

public class HdRegionalAddOnFragment extends Fragment {
	/**
	 * Set in onCreate by casting the host, so the host must be a BaseNavigationActivity or the
	 * cast throws ClassCastException.
	 */
	BaseNavigationActivity activity;
	LinearLayout taxBlock, noTaxBlock;
	private TextView topBar, screenHeadText;
	private View rootView;
	private Bundle arguments;
	private String subscriberSchemeName;
	private String langZoneName, selectedAdditionalPackageList;
	String selectedOptionalAlacarte;
	private String rechargeType;
	private String rechargeOfferType = "";
	private String optionalFlag = "";
	private int totalAmount;
	private boolean isDish99Pack = false;
	/**
	 * countEntPack is filled by HdContinueClickListener from the adapter summary before
	 * openRegionalPackScreen forwards it.
	 */
	int subscriberSchemeId, langZoneId, zonalPackId, countEntPack = 0;
	ListView channelList;
	private LinearLayout loadProgressBox;
	Button continueButton;
	/**
	 * Stays empty unless continue was pressed, so the forwarded list then becomes just "0".
	 */
	String regionalPackList = "";
	/**
	 * Null until showPacks runs; openRegionalPackScreen and HdContinueClickListener both check for
	 * null before reading the selection.
	 */
	public PackageChannelAdapter adapter;

	private ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedAlaCartePacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> pendingPacks = new ArrayList<OfferPackageDetail>();
	private int offerPackageId = 0, offerId = 0;
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	/**
	 * Shared fallback for any of the three selected-pack arguments that is missing, so those
	 * fields may all refer to this one list.
	 */
	private ArrayList<OfferPackageDetail> emptyPacks = new ArrayList<OfferPackageDetail>();
	private int basePackPrice = 0;
	private int multiConnection = 0 ;
	private int hdRegionalType = 0;
	private int minHdRegionalCount = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = this.getArguments();
		activity = (BaseNavigationActivity)getActivity();
		activity.hashString("Modify Pack");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int channelResid = R.layout.fragment_recharge_ent_add_alacarte;
		// Inflates and starts loading only once; when the fragment comes back from the back stack,
		// the cached view is reused without a new fetch.
		if(rootView ==null){
			rootView = inflater.inflate(channelResid, container, false);
			initViews(rootView);

			// rechargeOfferType is never null here because it starts as "" and a missing argument
			// also becomes "", so this check comes first.
			if(rechargeOfferType.equalsIgnoreCase("L")){
				activity.callGoogleAnalytics("ANNUAL - Add HD Regional AddOn");
			}else if(rechargeType.equalsIgnoreCase("DOWNGRADE")){
				activity.callGoogleAnalytics("DOWNGRADE - Add HD Regional AddOn");
			}else if(rechargeType.equalsIgnoreCase("UPGRADE")){
				activity.callGoogleAnalytics("UPGRADE - Add HD Regional AddOn");
			}

			// The task reports back through its own showPacks, which calls either showPacks here
			// or openRegionalPackScreen.
			if(activity.isNetworkAvailable()){
				new RegionalPackLoadTask(this).execute();
				loadProgressBox.setVisibility(View.VISIBLE);
			} else{
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;
	}
	private void initViews(View view){
		channelList = (ListView) view.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout)view.findViewById(R.id.loadProgressBarBox);
		topBar = (TextView)view.findViewById(R.id.topBar);
		screenHeadText = (TextView)view.findViewById(R.id.screenHeadTxt);
		screenHeadText.setText("HD Regional Add-On Pack(s)");
		taxBlock = (LinearLayout)view.findViewById(R.id.layoutTax);
		noTaxBlock = (LinearLayout)view.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView)view.findViewById(R.id.line1);
		TextView line2 = (TextView)view.findViewById(R.id.line2);
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);
		topBar.setText("HD Regional Add On");
		arguments = this.getArguments();
		if (arguments != null){
			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");
			rechargeType = arguments.getString("rechargeType");
			optionalFlag = arguments.getString("optionalFlag");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);
			zonalPackId = arguments.getInt("zonalPackID", 0);
			selectedAdditionalPackageList = arguments.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			totalAmount = arguments.getInt("totalAmnt", 0);
			basePackPrice = arguments.getInt("BasePackPrice", 0);
			isDish99Pack = arguments.getBoolean("isDish99PackFlag", false);
			// Missing optional arguments get defaults here, so later string checks and the price
			// math do not see null.
			rechargeOfferType = (arguments.getString("rechargeOfferType") == null) ? "" : arguments.getString("rechargeOfferType");
			packagePriceDetails = (arguments.getParcelable("mPackagePriceDetails") == null) ? new PackagePriceDetails() : (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
			selectedEntPacks = (arguments.getSerializable("selectedEntPack") == null) ? emptyPacks : (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedEntPack");
			selectedAlaCartePacks = (arguments.getSerializable("selectedAlaCartePack") == null) ? emptyPacks : (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedAlaCartePack");
			selectedRegionalPacks = (arguments.getSerializable("selectedRegionalPack") == null) ? emptyPacks : (ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedRegionalPack");
			multiConnection = arguments.getInt("IsMulitConnection", 0);
			hdRegionalType = arguments.getInt("HDRegionalType", 0);
			minHdRegionalCount = arguments.getInt("MinimumHDRegionalCount", 0);
		}
		// Strips one trailing comma, for example "42," becomes "42". The optional step passes its
		// id list in that form, and "0," becomes "0" when nothing was chosen.
		if(selectedOptionalAlacarte.endsWith(",")){
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0, selectedOptionalAlacarte.length()- 1);
		}
		continueButton = (Button)view.findViewById(R.id.btnContinue);
		// Both listeners hold this fragment and read its package-private fields directly.
		continueButton.setOnClickListener(new HdContinueClickListener(this));
		((Button)view.findViewById(R.id.btnCancel)).setOnClickListener(new HdCancelClickListener(this));
	}
	@Override
	public void onResume() {
		// Runs on every return to this screen; on first display it logs alongside the event from
		// onCreateView, which uses different wording.
		super.onResume();
		activity.hashString("Modify Pack");
		if(rechargeOfferType.equalsIgnoreCase("L")){
			activity.callGoogleAnalytics("ANNUAL - HD Add Regional AddOn");
		}else if(rechargeType.equalsIgnoreCase("DOWNGRADE")){
			activity.callGoogleAnalytics("DOWNGRADE - HD Add Regional AddOn");
		}else if(rechargeType.equalsIgnoreCase("UPGRADE")){
			activity.callGoogleAnalytics("UPGRADE - HD Add Regional AddOn");
		}
	}
	/* Method will show the fetched HD regional packs ("HR") in listview */
	void showPacks(ArrayList<OfferPackageDetail> packsList){
		// Keeps only entries whose a la carte name is "HR", ignoring case.
		ArrayList<OfferPackageDetail> hdPacks = new ArrayList<OfferPackageDetail>();
		for (int i = 0;i<packsList.size(); i++) {
			if (packsList.get(i).getAlaCarteName().equalsIgnoreCase("HR")) {
				hdPacks.add(packsList.get(i));
			}
		}
		// With no HD entry the screen is skipped. The fragment tagged "RechargeOptPack" (the tag
		// under which the optional step added this screen) is removed, the back stack is popped
		// and the regional screen is opened, so Back does not return to an empty list.
		if (hdPacks.size() == 0) {
			FragmentManager fragManager = getFragmentManager();
			Fragment tempHourFragment = fragManager.findFragmentByTag("RechargeOptPack");
			if (tempHourFragment != null) {
				fragManager.beginTransaction().remove(tempHourFragment).commit();
			}
			fragManager.popBackStack();
			openRegionalPackScreen(true);
		} else{
			adapter = new PackageChannelAdapter(activity, hdPacks, 2, packagePriceDetails, rechargeOfferType, null);
			channelList.setAdapter(adapter);
		}
		// Runs after either branch, so in the skip case the adapter is built over the empty list.
		adapter = new PackageChannelAdapter(activity, hdPacks, 2, packagePriceDetails, rechargeOfferType, null);		//Set List to Adapter
		channelList.setAdapter(adapter);
		// Fades the progress box out and the list in; the box was made visible when the load
		// started.
		Animation fadeOut = AnimationUtils.loadAnimation(activity, R.anim.fadeout); //Hide ProgressBar with animation
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);
		Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.fadein); //Show List with Animation
		channelList.startAnimation(fadeIn);
	}

	/* Opens the regional add-on screen, passing on the selected HD regional packs and the updated total amount */
	protected void openRegionalPackScreen(boolean anyPackSelected) {
		Fragment regionalAddonFragment = new RegionalAddOnFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		// Annual offers ("L") multiply the selected sum by the channel count: a sum of 50, a count
		// of 3 and a total of 300 give 450, while other offers give 50 + 300 = 350. Without an
		// adapter the incoming total passes on unchanged.
		int finalPrice;
		if(adapter != null){
			finalPrice = rechargeOfferType.equals("L") ? (adapter.sumSelectedAmount() * packagePriceDetails.getChannelCount()) + totalAmount : adapter.sumSelectedAmount() + totalAmount;
		} else{
			finalPrice = totalAmount;
		}
		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		bundle.putString("rechargeType", rechargeType);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", finalPrice);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		// Appending "0" means an empty list is sent as "0", and a list ending in a comma, such as
		// "12,", is sent as "12,0".
		bundle.putString("RgnAddOnPackList", regionalPackList + "0"); // Regional pack list
		bundle.putInt("countEntPack", countEntPack);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
		ArrayList<OfferPackageDetail> temp = new ArrayList<OfferPackageDetail>();
		// Falls back to a new empty list when no adapter exists, so this key is not left without a
		// list.
		ArrayList<OfferPackageDetail> finalRegionalPack = adapter == null ?  temp : adapter.getSelectedList();
		bundle.putSerializable("selectedEntPack", selectedEntPacks);
		bundle.putSerializable("selectedRegionalPack", selectedRegionalPacks);
		bundle.putSerializable("selectedHDRegionalPack", finalRegionalPack);
		bundle.putSerializable("selectedAlaCartePack", selectedAlaCartePacks);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("IsMulitConnection",multiConnection);
		regionalAddonFragment.setArguments(bundle);
		// Replaces the content frame and records the step under "RechargeRegPack" so Back returns
		// here. commitAllowingStateLoss lets the commit go through even after the activity state
		// is saved, but the transaction is lost if that state is restored.
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.frame_container, regionalAddonFragment, "RechargeRegPack");
		ft.addToBackStack("RechargeRegPack");
		ft.commitAllowingStateLoss();
	}

}
