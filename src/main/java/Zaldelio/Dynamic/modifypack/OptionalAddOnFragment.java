package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/*****************************************************************************
 * The class is responsible to show all the Optional Packs to the user. User
 * can add only one pack from Optional packs. Through list user has the
 * option to avail any of the optional packs available. After finishing opted
 * for the optional pack, user has to click on continue button
 ****************************************************************************/
public class OptionalAddOnFragment extends Fragment{

    /**
     * Fragment state for the optional add-on step; only one optional pack can be selected at a
     * time, tracked by selectedIndex.
     */
    BaseNavigationActivity activity;
	ListView packList;
	private View  rootView;
    private Button continueButton, cancelButton;
    LinearLayout taxBlock, noTaxBlock;
	String rechargeType, optionalFlag = "";
    String langZoneName, subscriberSchemeName;
    String additionalPackList;			//additional pack list selected by the user
    int subscriberSchemeId, langZoneId, zonalPackId,finalAmount;	//Subscriber scheme ID of the Bouquet detail
    LinearLayout loadProgressBox;
    RelativeLayout mainBlock;
    public ArrayList<OfferPackageDetail> packs;           	//List containing the package detail of the selected scheme.
    OptionalChannelAdapter adapter;         			//variable to pass the List to adapter for binding.
    private TextView topBar;                                		//Top bar with title text
    /**
     * -1 means no optional pack is selected.
     */
    public int selectedIndex = -1;
	private Bundle arguments;
	private int totalAmount;
	int hdRegionalType = 0, minHdRegionalCount = 0;
	int multiConnection = 0;
	boolean isDish99Pack = false;
	String rechargeOfferType = "";
	int offerPackageId = 0, offerId = 0;
	PackagePriceDetails  packagePriceDetails = new PackagePriceDetails();
    int basePackPrice = 0;
    /**
	 * Method will initialize different views of the layout and intent values
	 * from the activity instance.
	 */
	private void initViews(View view){
        loadProgressBox = (LinearLayout)view.findViewById(R.id.loadProgressBarBox);
        mainBlock = (RelativeLayout)view.findViewById(R.id.mainblock);
        continueButton = (Button) view.findViewById(R.id.btnContinue);
		cancelButton = (Button)view.findViewById(R.id.btnCancel);
        packList = (ListView) view.findViewById(R.id.channelBlock);
        topBar = (TextView) view.findViewById(R.id.topBar);
        arguments =  this.getArguments();
		taxBlock = (LinearLayout)view.findViewById(R.id.layoutTax);
		noTaxBlock = (LinearLayout)view.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView)view.findViewById(R.id.line1);
		TextView line2 = (TextView)view.findViewById(R.id.line2);
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);
		if (arguments != null) {
			rechargeType =  arguments.getString("rechargeType");
			optionalFlag = arguments.getString("optionalFlag");
			langZoneId =  arguments.getInt("langZoneID");
			langZoneName =  arguments.getString("langZoneName");
			subscriberSchemeId =  arguments.getInt("subscriberSchemeID");
			subscriberSchemeName =  arguments.getString("subscriberSchemeName");
			zonalPackId =  arguments.getInt("zonalPackID");
			totalAmount = arguments.getInt("totalAmnt");
			basePackPrice = arguments.getInt("BasePackPrice", 0);
			additionalPackList = arguments.getString("selectedAdditionalPackageList");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);
			Log.i("schemeID","schemeID=="+subscriberSchemeId);
			// Scheme ids 531 and 555 get the combo title and mark the flow as the Dish99 pack,
			// which later screens receive through isDish99PackFlag.
			if(subscriberSchemeId ==531 || subscriberSchemeId == 555){
				topBar.setText("COMBO ADD-ON");
				isDish99Pack = true;
			}
			rechargeOfferType = (arguments.getString("rechargeOfferType") == null) ? "" : arguments.getString("rechargeOfferType");
			packagePriceDetails = (arguments.getParcelable("mPackagePriceDetails") == null) ? new PackagePriceDetails() : (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");
			multiConnection = arguments.getInt("IsMulitConnection",0);
		}
        continueButton.setOnClickListener(new OptionalContinueClickListener(this));
		cancelButton.setOnClickListener(new OptionalCancelClickListener(this));
        // The main block stays disabled until the load task finishes and enables it again.
        activity.setViewsEnabled(mainBlock, false);
        if(activity.isNetworkAvailable()){
            // Without a network nothing ever enables mainBlock again, so the screen stays inactive
            // after the message.
            activity.setViewsEnabled(packList, false);
            new OptionalPackLoadTask(this).execute();
            loadProgressBox.setVisibility(View.VISIBLE);
        } else{
            activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
        }
	}

	/**
	 * method will return the selected Optional pack by the user
	 */
	final String selectedPackIds(){
		// Also resets the HD regional type and minimum count, so they keep values only when a pack
		// is actually selected.
		String selectedRgnPacks = "";
		hdRegionalType =0 ;
		minHdRegionalCount = 0;
		if(packs != null && packs.size() > 0 && selectedIndex != -1){
			selectedRgnPacks = selectedRgnPacks + packs.get(selectedIndex).offerId + ",";
			// The selected pack's package id and detail id are taken as the HD regional type and
			// minimum HD regional count passed on to the next screen.
			hdRegionalType = packs.get(selectedIndex).getPackageId();
			minHdRegionalCount = packs.get(selectedIndex).getOfferPackageDetailId();
		}
		// Returns the selected offer id with a trailing comma, e.g. "12,", or "0," when nothing is
		// selected.
		return selectedRgnPacks.contentEquals("") ? "0," : selectedRgnPacks;
	}

	/**
	 * The method will return the final Amount include the amount of optional pack  and total amount passed by the prev screen.
	 */
	final boolean updateTotalAmount(){
		int optionalPack = 0;
		finalAmount = totalAmount;
		/*If the optional pack is selected, get the amount of that pack and add it to the final amount*/
		if(packs != null && packs.size() > 0){
			// The pack price is added only when the selected pack reports getIsDefault(); the
			// price is cast to int, so any fraction is dropped.
			if((selectedIndex != -1 ? packs.get(selectedIndex).getIsDefault() : false)){
				optionalPack = (int)(optionalPack + packs.get(selectedIndex).getPrice());
			}
			finalAmount = finalAmount + optionalPack;
		}
		return true;
	}

    public OptionalAddOnFragment(){}

	/**
	 * Method will introduce the next fragment in the waiting and will pass the selected
	 * subscriber's scheme id and assign it to the next fragment to be loaded in the backstack.
	 */
    public void skipToRechargeScreen(){
        // Used when there is nothing to choose from: goes straight to the regional add-on screen
        // with the incoming total and "0" as the optional selection.
        Fragment regionalAddOnFragment = new RegionalAddOnFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subscriberSchemeID", subscriberSchemeId);
        bundle.putString("subscriberSchemeName", subscriberSchemeName);
        bundle.putInt("langZoneID", langZoneId);
        bundle.putString("langZoneName", langZoneName);
        bundle.putInt("zonalPackID", zonalPackId);
        bundle.putString("selectedAdditionalPackageList", additionalPackList);
        bundle.putString("rechargeType", rechargeType);
		// No optional pack was added, so the total passes on unchanged.
		bundle.putInt("totalAmnt", totalAmount);
		bundle.putString("selectedOptionalAlacarte", "0");
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
        bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
        bundle.putInt("offerID", offerId);
        bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", multiConnection);
        regionalAddOnFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.frame_container, regionalAddOnFragment, "RechargeOptPack");
		fragmentTransaction.addToBackStack("RechargeOptPack");
		fragmentTransaction.commitAllowingStateLoss();
        activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = this.getArguments();
        activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Modify Pack");
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		int channelResid = R.layout.fragment_recharge_optional_alacarte;
		// The view is built and the packs loaded only once per fragment instance; returning from
		// the back stack reuses it.
		if(rootView ==null){
			rootView = inflater.inflate(channelResid, container,false);
			initViews(rootView);
			if(rechargeOfferType.equalsIgnoreCase("L")){
				activity.callGoogleAnalytics("ANNUAL - Add Optional AddOn");
			}else{
				if(rechargeType.equalsIgnoreCase("DOWNGRADE")){
					activity.callGoogleAnalytics("DOWNGRADE - Add Optional AddOn");
				}else if(rechargeType.equalsIgnoreCase("UPGRADE")){
					activity.callGoogleAnalytics("UPGRADE - Add Optional AddOn");
				}
			}
		}
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		activity.hashString("Modify Pack");
		if(rechargeOfferType.equalsIgnoreCase("L")){
			activity.callGoogleAnalytics("ANNUAL - Add Optional AddOn");
		}else{
			if(rechargeType.equalsIgnoreCase("DOWNGRADE")){
				activity.callGoogleAnalytics("DOWNGRADE - Add Optional AddOn");
			}else if(rechargeType.equalsIgnoreCase("UPGRADE")){
				activity.callGoogleAnalytics("UPGRADE - Add Optional AddOn");
			}
		}
	}
}
