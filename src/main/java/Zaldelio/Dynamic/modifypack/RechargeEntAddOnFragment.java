/*
 * Shows the entertainment ("EP") add-ons offered for the chosen scheme and zone, lets the user
 * select some, and forwards the accumulated recharge state to an AddAlacarteFragment. onCreate
 * caches the host activity; onCreateView inflates the layout once, copies every argument into
 * fields through bindViews and starts PackFetchTask. The task's result goes through
 * showOfferPackages, which filters it into a PackageChannelAdapter, or an empty result skips ahead
 * at once. Both the continue button and that skip end in navigateToRechargeEntPack, which copies
 * the fields into a new Bundle and adds the adapter's selected amount to the running total.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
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

public class RechargeEntAddOnFragment extends Fragment {
	/**
	 * Set in onCreate and used by every UI helper and by PackFetchTask, so it must be non-null
	 * before onCreateView runs.
	 */
	BaseNavigationActivity activity;
	/**
	 * onCreateView inflates and binds only while this is null, so a return from the back stack
	 * reuses the same view and does not refetch.
	 */
	private View rootView;
	private Bundle arguments;
	private ListView channelList;
	private TextView headerText;
	/**
	 * Null until showOfferPackages runs; navigateToRechargeEntPack checks for that, while the
	 * continue listener relies on the button staying disabled until then.
	 */
	public PackageChannelAdapter adapter;
	private LinearLayout loadProgressBox;
	private Button continueButton;
	LinearLayout taxLayout, noTaxLayout;
	private String rechargeType, subscriberSchemeName, langZoneName,optionalFlag = "";
	int subscriberSchemeId, langZoneId,zonalPackId;
	String selectedAdditionalPackageList, selectedOptionalAlacarte;
	private boolean isDish99Pack=false;
	private String regionalPackList = "";
	private int offerPackageId = 0, offerId = 0;
	private String rechargeOfferType = "";
	/**
	 * Running total received as "totalAmnt"; this fragment adds its own selected add-on amount
	 * only when building the outgoing bundle.
	 */
	int totalAmount;
	private int basePackPrice = 0,isMultiConnection=0;
	/**
	 * Set by RechargeEntContinueClickListener just before navigation and then copied into the
	 * outgoing bundle.
	 */
	int countEntPack = 0;
	String entAlacartePackList = "";
	private PackagePriceDetails packagePriceDetails=new PackagePriceDetails();
	/**
	 * Shared fallback for missing selection lists, so several of the lists below can end up
	 * referencing this one instance.
	 */
	private ArrayList<OfferPackageDetail> emptyPackList=new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<OfferPackageDetail>();				
	private ArrayList<OfferPackageDetail> selectedAlaCartePacks = new ArrayList<OfferPackageDetail>();					
	
	private ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<OfferPackageDetail>();					
	private ArrayList<OfferPackageDetail> selectedHDRegionalPacks = new ArrayList<OfferPackageDetail>();					
	/**
	 * Looks up the views, copies each argument into a field, trims the optional à-la-carte string
	 * and wires both buttons. Missing int arguments become 0 and the price details and lists get
	 * defaults, but other missing strings stay null.
	 */
	private void bindViews(View rootView) {
		channelList = (ListView) rootView.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) rootView.findViewById(R.id.loadProgressBarBox);
		headerText = (TextView) rootView.findViewById(R.id.screenHeadTxt);
		headerText.setText("Entertainment Add-On Pack(s)");
	
		arguments = this.getArguments();
		if (arguments != null) {
			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");
			rechargeType = arguments.getString("rechargeType");
			optionalFlag= arguments.getString("optionalFlag");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);
			zonalPackId=arguments.getInt("zonalPackID", 0);
			selectedAdditionalPackageList = arguments.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			totalAmount = arguments.getInt("totalAmnt", 0);
			
			basePackPrice =  arguments.getInt("BasePackPrice", 0);
			regionalPackList = arguments.getString("RgnAddOnPackList");
			isDish99Pack=arguments.getBoolean("isDish99PackFlag", false);
			// Defaulting to "" lets onCreateView and onResume call equalsIgnoreCase on it without
			// a null check.
			rechargeOfferType = arguments.getString("rechargeOfferType")==null? "":arguments.getString("rechargeOfferType");
			packagePriceDetails = arguments.getParcelable("mPackagePriceDetails")==null?new PackagePriceDetails():(PackagePriceDetails)arguments.getParcelable("mPackagePriceDetails");
			
			selectedEntPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedEntPack")==null?emptyPackList:(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedEntPack");
			selectedAlaCartePacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedAlaCartePack")==null?emptyPackList:(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedAlaCartePack");
			selectedRegionalPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedRegionalPack")==null?emptyPackList:(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedRegionalPack");
			selectedHDRegionalPacks=(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedHDRegionalPack")==null?emptyPackList:(ArrayList<OfferPackageDetail>)arguments.getSerializable("selectedHDRegionalPack");
			
			isMultiConnection=arguments.getInt("IsMulitConnection", 0);
			
		}
		
		// Drops a single trailing comma, e.g. "12,34," becomes "12,34". This also runs without
		// arguments, so selectedOptionalAlacarte must be supplied or endsWith throws.
		if ((selectedOptionalAlacarte.endsWith(","))) {
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0,
					selectedOptionalAlacarte.length() - 1);
		}
		taxLayout = (LinearLayout) rootView.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) rootView.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView) rootView.findViewById(R.id.line1),line2=(TextView) rootView.findViewById(R.id.line2);
		// The two info lines take their text from the shared AppConfig.stateText5 and stateText6.
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);

	
		continueButton = (Button) rootView.findViewById(R.id.btnContinue);
		continueButton.setOnClickListener(new RechargeEntContinueClickListener(this));
		Button cancelButton = (Button) rootView.findViewById(R.id.btnCancel);
		
			cancelButton.setOnClickListener(new RechargeEntAddOnCancelClickListener(this));
		
		
		   
	}

	/**
	 * Keeps only entries whose getAlaCarteName equals "EP" ignoring case; e.g. names "EP", "ep"
	 * and "RP" keep the first two. Each entry's name must be non-null.
	 */
	private void showOfferPackages(ArrayList<OfferPackageDetail> offerPackageDetail) {

		Log.i("Alacarte", "offerPackageDetail=="+offerPackageDetail.size());
		ArrayList<OfferPackageDetail> Entertainment = new ArrayList<OfferPackageDetail>();
		for(int i=0;i<offerPackageDetail.size();i++){
			if(offerPackageDetail.get(i).getAlaCarteName().equalsIgnoreCase("EP")){
				Entertainment.add((OfferPackageDetail)offerPackageDetail.get(i));
			}
		}
		Log.i("Alacarte", "Entertainment=="+Entertainment.size());
		// No EP entries navigates on at once, but execution then continues, so an empty adapter is
		// still set and the animations still run.
		if(Entertainment.size() <= 0)
		{
			navigateToRechargeEntPack(true);
			loadProgressBox.setVisibility(View.GONE);
		}
		// This adapter is what navigateToRechargeEntPack and the continue listener later query for
		// the selected packs and amounts.
		adapter = new PackageChannelAdapter(
						activity,
						Entertainment,2,packagePriceDetails,rechargeOfferType,null);
		channelList.setAdapter(adapter);

		
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
			loadProgressBox.startAnimation(animation);
			loadProgressBox.setVisibility(View.GONE);

			Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.fadein);
			channelList.startAnimation(animation1);
			// Re-enables the list and continue button that onCreateView disabled before the fetch.
			activity.setViewsEnabled(channelList, true);
			activity.setViewsEnabled(continueButton, true);
		

	}


	/**
	 * Fetches the paid à-la-carte packages for the scheme, zone and zonal pack, sending both
	 * selection strings; a ServiceException is kept in hasError and errorMessage instead of
	 * propagating.
	 */
	private class PackFetchTask extends AsyncTask<Integer, String, ArrayList<OfferPackageDetail>> {

		private boolean hasError = false;
		private String errorMessage;

		protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
			ApiService dishApiService = new ApiService();

			// An unreachable server skips the call and yields null with the network-problem
			// message.
			if (!activity.isServerReachable()) {
				hasError = true;
					errorMessage = activity.getResources().getString(R.string.net_prob_msg);
					
			} else {
				try {
								
					
					return dishApiService.getUpgradePaidAlaCartePackages(subscriberSchemeId,langZoneId, zonalPackId,selectedAdditionalPackageList,selectedOptionalAlacarte);
			
				} catch (ServiceException e) {
					
					hasError = true;
					errorMessage = e.getMessage();
				} 
			}

			return null;
		}
		@Override
		protected void onPostExecute(ArrayList<OfferPackageDetail> packages) {
			
			// A result arriving after the fragment is detached is dropped.
			if (!isAdded()) {
				return;
			}
			if (hasError) {
		        
	        	// The error dialog cannot be cancelled by back-press; the progress box stays
	        	// visible and the list and continue button stay disabled.
	        	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
	            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton("Ok",  new PopupWithHeaderDismissListener(this));
	            AlertDialog alert = builder.create();
		        // Any exception from show is printed and swallowed, so this callback cannot crash
		        // on a failed dialog.
		        try{
		            alert.show();
		        }catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (packages != null && packages.size() > 0) {
									// Same rule as the base pack list: retryLimit 0 shows the
									// no-tax layout, anything else the tax layout.
									if(AppConfig.retryLimit ==0){
										taxLayout.setVisibility(View.GONE);
										noTaxLayout.setVisibility(View.VISIBLE);
									}
									else{
										taxLayout.setVisibility(View.VISIBLE);
										noTaxLayout.setVisibility(View.GONE);
									}
					showOfferPackages(packages);
				}else{
						// A null or empty result without error skips this fragment and moves
						// straight on, with no adapter built.
						navigateToRechargeEntPack(true);}
			}
		
		}
	}
	/**
	 * Error dialog button handler; it only cancels the dialog.
	 */
	private class PopupWithHeaderDismissListener implements DialogInterface.OnClickListener {
		 
		final PackFetchTask adapter;
	 
		PopupWithHeaderDismissListener(PackFetchTask adapter) {
			this.adapter = adapter;
		 }
	 
		@Override
		 public void onClick(DialogInterface dialog, int which) {
			dialog.cancel();
		 }
	}
	/**
	 * Builds the bundle for AddAlacarteFragment and replaces frame_container with it under the
	 * back-stack name "RechargeEntPack", so the back stack can return here.
	 */
	protected void navigateToRechargeEntPack(boolean isBack) {
		FragmentManager fragmentManager = getFragmentManager();
		Fragment fragment = null;
		fragment = new AddAlacarteFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		// Offer type "L" multiplies the selected amount by the channel count: total 300, selected
		// 50, count 12 gives 300 + 600 = 900; otherwise 300 + 50 = 350. Without an adapter the
		// total passes through.
		int totalPrice=totalAmount;
		if(adapter!=null){
			if(rechargeOfferType.equals("L"))
				totalPrice+=adapter.sumSelectedAmount()*packagePriceDetails.getChannelCount();
			else
			totalPrice+=adapter.sumSelectedAmount();
		}
		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		bundle.putString("rechargeType", rechargeType);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", totalPrice);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		// The three checks reduce to non-null and non-empty; the regional list is appended to the
		// entAlacartePackList field itself, not to a local copy.
		if(regionalPackList != null && !regionalPackList.equalsIgnoreCase("") && regionalPackList.length() > 0)
			entAlacartePackList = entAlacartePackList+ regionalPackList;
		
		// "0" is appended to the built list, so an empty selection sends just "0".
		bundle.putString("entAlacartePackList", entAlacartePackList+"0");
		bundle.putInt("countEntPack", countEntPack);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
		// Null when navigation happens before showOfferPackages built an adapter, as after an
		// empty fetch result.
		bundle.putSerializable("selectedEntPack", adapter!=null?adapter.getSelectedList():null);
		bundle.putSerializable("selectedRegionalPack", selectedRegionalPacks);
		bundle.putSerializable("selectedHDRegionalPack", selectedHDRegionalPacks);
		bundle.putSerializable("selectedAlaCartePack", selectedAlaCartePacks);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", isMultiConnection);
		fragment.setArguments(bundle);
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, fragment,"RechargeEntPack");
		fragmentTransaction.addToBackStack("RechargeEntPack");
		// commitAllowingStateLoss lets the switch proceed even after the activity's state was
		// saved, as may happen from a task callback, at the cost of losing it on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The host activity must be a BaseNavigationActivity or the cast throws.
		super.onCreate(savedInstanceState);
		arguments = this.getArguments();
		activity = (BaseNavigationActivity) this.getActivity();
		activity.hashString("Modify Pack");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Binding, analytics and the fetch happen only on first creation; later calls return the
		// cached view.
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_recharge_ent_add_alacarte, container, false);
			bindViews(rootView);
			// Offer type "L" takes precedence; rechargeType is read only otherwise, and then must
			// be non-null.
			if(rechargeOfferType.equalsIgnoreCase("L"))
				activity.callGoogleAnalytics("ANNUAL - Add Entertainment AddOn");
			else if(rechargeType.equalsIgnoreCase("DOWNGRADE"))
				activity.callGoogleAnalytics("DOWNGRADE - Add Entertainment AddOn");
			else if(rechargeType.equalsIgnoreCase("UPGRADE"))
				activity.callGoogleAnalytics("UPGRADE - Add Entertainment AddOn");
			// Controls are disabled before the fetch and re-enabled in showOfferPackages; offline,
			// only a message appears and no fetch runs.
			if (activity.isNetworkAvailable()) {
				activity.setViewsEnabled(channelList, false);
				activity.setViewsEnabled(continueButton, false);
				new PackFetchTask().execute();
				loadProgressBox.setVisibility(View.VISIBLE);
			} else {
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;

	}
	@Override
	public void onResume() {
		// The hashString and analytics calls repeat on every resume, so on first display they run
		// both here and in onCreateView.
		super.onResume();
		activity.hashString("Modify Pack");
		if(rechargeOfferType.equalsIgnoreCase("L"))
			activity.callGoogleAnalytics("ANNUAL - Add Entertainment AddOn");
		else if(rechargeType.equalsIgnoreCase("DOWNGRADE"))
			activity.callGoogleAnalytics("DOWNGRADE - Add Entertainment AddOn");
		else if(rechargeType.equalsIgnoreCase("UPGRADE"))
			activity.callGoogleAnalytics("UPGRADE - Add Entertainment AddOn");
	}

}
