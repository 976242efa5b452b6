/*
 * Screen for choosing a base pack, a language zone, a scheme, a zonal pack and regional add-on
 * packs before a recharge. bindViews reads the arguments and starts a chain of tasks and
 * listeners: ConfigLoadTask, then LanguageZoneLoadTask, then the spinner listeners. Those
 * listeners write the chosen ids, names and counters back into this fragment's package-private
 * fields. populateRegionalPacks splits the offer packs into zonal and regional ones and builds
 * either the zonal spinner or the add-on checkboxes. submitSelection turns the ticked boxes into a
 * comma list for RechargeOptionalPackLoadTask. openNextScreen packs the collected state into
 * arguments for the following fragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class RechargeSelPackFragment extends Fragment {

	/**
	 * Cached so that returning from the back stack reuses the same view and does not run bindViews
	 * and its load chain again.
	 */
	private View rootView;

	private Bundle arguments;

	BaseNavigationActivity navActivity;

	/**
	 * Written by ZonalPackSelectedListener. openNextScreen sends either this value or zonalPackId,
	 * depending on useZonalCode.
	 */
	protected int zonalPackCode;

	/**
	 * Must be set before populateAdditionalPacks runs, because that method compares each pack name
	 * against it.
	 */
	protected String zonalPackName;

	protected int zonalPackId;

	Button hd2sdButton;

	/**
	 * Zero means nothing is chosen. LanguageZoneLoadTask resets langZoneId to zero when no zones
	 * come back.
	 */
	int langZoneId = 0, subscriberSchemeId = 0;
	String langZoneName, subscriberSchemeName;
	
	int selectedZonalPackId = 0, totalAmount = 0, offerPackageId = 0,
			offerId = 0;

	private Button continueButton, cancelButton;

	private TextView screenHeadText, currentPackText, packPriceText,
			southRegionalRemarksText;
	Spinner langZoneSpinner, basePackSpinner;

	private Spinner zonalPackSpinner;

	/**
	 * optionalFlag comes from the arguments and becomes "HS" after an HD-to-SD click. rechargeType
	 * and rechargeOfferType start as "" so the string comparisons work before the arguments are
	 * read.
	 */
	String optionalFlag, rechargeType = "", rechargeOfferType = "";

	/**
	 * regionalPackCount is the limit on ticked add-ons, taken from the first offer pack.
	 * selectedRegionalCount is the running number of ticked boxes; the scheme and zonal pack
	 * listeners reset it to 0.
	 */
	Integer regionalPackCount = 0, selectedRegionalCount = 0;

	/**
	 * Starts from AppConfig.useZonalCode; ConfigLoadTask overwrites it with the server's answer
	 * before any pack list is built.
	 */
	boolean useZonalCode = AppConfig.useZonalCode;

	/**
	 * Holds the "AZ" packs from the latest populateRegionalPacks call. Positions in this list
	 * match the integer tags on the add-on checkboxes.
	 */
	private ArrayList<OfferPackageDetail> regionalPackList = null;

	private Bundle fragmentArgs;

	LinearLayout additionalZonalPackLayout,additionalPackListLayout, loadProgressBox,taxLayout,noTaxLayout,
			regionalPackLayout, mainBlock;

	PackagePriceDetails packagePriceDetails;

	/**
	 * Read from the arguments under the key "IsMulitConnection" and passed on under the same key.
	 */
	private int isMultiConnection=0;
	
	TextView flagMsgText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		navActivity = (BaseNavigationActivity) getActivity();
		navActivity.hashString("Long Duration Packs");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Only the first call inflates and binds the view. Later calls return the cached view, so
		// this analytics event fires once here, while onResume sends its event on every resume.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_recharge_sel_pack,
					container, false);
			bindViews(rootView);

			// An annual offer ("L") takes priority over the upgrade and downgrade cases.
			if (rechargeOfferType.equalsIgnoreCase("L")) {
				navActivity.callGoogleAnalytics("ANNUAL - Select Base Pack");
			}else if (rechargeType.equalsIgnoreCase("DOWNGRADE")){
				navActivity.callGoogleAnalytics("DOWNGRADE - Select Base Pack");
			}else if (rechargeType.equalsIgnoreCase("UPGRADE")){
				navActivity.callGoogleAnalytics("UPGRADE - Select Base Pack");
			}
		}

		return rootView;
	}

	@SuppressLint("NewApi")
	private void bindViews(View view) {
		TextView line1,line2;
		fragmentArgs = getArguments();
		
		loadProgressBox = (LinearLayout) view
				.findViewById(R.id.loadProgressBarBox);

		regionalPackLayout = (LinearLayout) view
				.findViewById(R.id.layoutZonalandRegionalPack);

		mainBlock = (LinearLayout) view.findViewById(R.id.mainblock);

		langZoneSpinner = (Spinner) view.findViewById(R.id.ddlLangZone);

		basePackSpinner = (Spinner) view.findViewById(R.id.ddlBasePack);

		zonalPackSpinner = (Spinner) view.findViewById(R.id.ddlZonalPack);

		continueButton = (Button) view.findViewById(R.id.btnContinue);
		hd2sdButton = (Button) view.findViewById(R.id.btnHD2SD);
		cancelButton = (Button) view.findViewById(R.id.btnCancel);

		screenHeadText = (TextView) view.findViewById(R.id.screenHeadTxt);

		currentPackText = (TextView) view.findViewById(R.id.textCurrentPack);

		packPriceText = (TextView) view.findViewById(R.id.textPackPrice);

		southRegionalRemarksText = (TextView) view
				.findViewById(R.id.lblSouthRegionalPackageRemarks);

		flagMsgText = (TextView) view.findViewById(R.id.flagMsgTextView);

		additionalZonalPackLayout = (LinearLayout) view
				.findViewById(R.id.layoutAdditionalZonalPack);

		additionalPackListLayout = (LinearLayout) view
				.findViewById(R.id.layoutAdditionalZonalPackList);
		taxLayout = (LinearLayout) view.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) view.findViewById(R.id.layoutNoTax);
		line1=(TextView) view.findViewById(R.id.line1);
		line2=(TextView) view.findViewById(R.id.line2);
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);
		currentPackText.setText(AppConfig.currentPackName);
		packPriceText.setText(AppConfig.rechargeAmount);
		
		LinearLayout layoutTax=(LinearLayout) view.findViewById(R.id.layoutTax);
		LinearLayout layoutNoTax=(LinearLayout) view.findViewById(R.id.layoutNoTax);

		// The buttons get their click listeners before the arguments are read.
		continueButton.setOnClickListener(new RechargeSelPackContinueClickListener(this));

		cancelButton.setOnClickListener(new RechargeSelPackCancelClickListener(this));

		// optionalFlag has no default value, so the arguments must supply it. Without it, the
		// equalsIgnoreCase call below throws a NullPointerException.
		if (fragmentArgs != null) {
			rechargeType = fragmentArgs.getString("rechargeType");
			optionalFlag = fragmentArgs.getString("optionalFlag");
			// A missing rechargeOfferType becomes "" so later comparisons do not throw.
			rechargeOfferType = fragmentArgs
					.getString("rechargeOfferType") == null ? "" : fragmentArgs
					.getString("rechargeOfferType");
			isMultiConnection=fragmentArgs.getInt("IsMulitConnection",0);
		}
		if (optionalFlag.equalsIgnoreCase("D"))
			screenHeadText.setText("Downgrade");

		if (rechargeOfferType.equalsIgnoreCase("L")) {
			navActivity.getActionBar().setTitle("Annual Recharge");
		}

		hd2sdButton.setOnClickListener(new HD2SDClickListener(this));

		// This is where the whole load chain starts, and it starts only when the server is
		// reachable.
		if (!navActivity.isServerReachable()) {
			navActivity.showMessage(navActivity.getResources().getString(
					R.string.net_prob_msg));
		} else {
			// execute the Async task only when the server is reachable
			
			new ConfigLoadTask(this).execute(new Void[0]);
		}

	};

	/**
	 * Walks the list by index and looks up each checkbox by its integer tag. For every ticked box
	 * it appends the package code or the package id with a comma, and it always ends the string
	 * with "0". For example, ticked packs at index 0 and 2 with codes 101 and 105 give
	 * "101,105,0". A null list or no ticks gives "0". Packs that were skipped have no checkbox, so
	 * the lookup finds nothing for them.
	 */
	private String buildAdditionalPackString(ArrayList<OfferPackageDetail> list) {
		String list1 = "";

		if (list != null) {

			for (int i = 0; i < list.size(); i++) {
				CheckBox addOnChk = (CheckBox) additionalPackListLayout
						.findViewWithTag(i);
				if (addOnChk != null && addOnChk.isChecked()) {
					
					if(useZonalCode)
						list1 += list.get(i).getPackageCode() + ",";
					else
						list1 += list.get(i).getPackageId() + ",";
					
				}
			}
			Log.i("additionalPackageList", "additionalPackageList==" + list1);
		}
		list1 += "0";

		return list1;
	}

	/**
	 * list must not be empty, because the limit is read from its first element. Packs whose
	 * trimmed description equals "AZ" (ignoring case) are regional; every other pack is zonal. If
	 * there are no zonal packs, the whole zonal and regional layout is hidden and no checkboxes
	 * are built. If isPackdescRetrieved is true, the zonal spinner is filled. If it is false, the
	 * checkboxes are rebuilt from the regional packs.
	 */
	void populateRegionalPacks(ArrayList<OfferPackageDetail> list,
			Boolean isPackdescRetrieved) {
		ArrayList<OfferPackageDetail> zonalPackList;
		zonalPackList = new ArrayList<OfferPackageDetail>();
		regionalPackList = new ArrayList<OfferPackageDetail>();
		// restrict multiple selection for regional pack
		regionalPackCount = list.get(0).getRegionalCount();
		// For example, a count of 2 shows "Please Select any 2".
		southRegionalRemarksText.setText("Please Select any "
				+ regionalPackCount);
		Log.i("regional", "regional count==" + regionalPackCount);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getPackageDescription().trim().equalsIgnoreCase("AZ")) {
				regionalPackList.add(list.get(i));
			} else
				zonalPackList.add(list.get(i));
		}
		if (zonalPackList.size() == 0)
			regionalPackLayout.setVisibility(View.GONE);
		else {
			if (isPackdescRetrieved) {
				ArrayAdapter<OfferPackageDetail> zonalAdapter = new ArrayAdapter<OfferPackageDetail>(
						navActivity, R.layout.simple_spinner_item_smaller,
						zonalPackList);
				zonalAdapter
						.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
				zonalPackSpinner.setAdapter(zonalAdapter);

				loadProgressBox.setVisibility(View.GONE);

				navActivity.setViewsEnabled(mainBlock, true);

				zonalPackSpinner
						.setOnItemSelectedListener(new ZonalPackSelectedListener(
								this, zonalPackList));

				regionalPackLayout.setVisibility(View.VISIBLE);

			} else {
				populateAdditionalPacks(regionalPackList);
			}
		}
	}

	/**
	 * Removes the old checkboxes first, so repeated zonal selections do not stack them up.
	 */
	private void populateAdditionalPacks(ArrayList<OfferPackageDetail> list) {
		
		if (additionalPackListLayout.getChildCount() > 0)
			additionalPackListLayout.removeAllViews();

		if (list.size() > 0) {
			additionalZonalPackLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < list.size(); i++) {
				// Skips the regional pack whose name matches the selected zonal pack. The tag
				// stays the list index, not the child position, so tags can have gaps, which
				// buildAdditionalPackString expects.
				if (!zonalPackName.equalsIgnoreCase(list.get(i).getPackageName())){
				// build the check box controls dynamically based on total list
				// count
				CheckBox addOnChkBox = new CheckBox(navActivity);
				addOnChkBox.setTag(i);
				addOnChkBox.setText(list.get(i).getPackageName()
						.toString());
				addOnChkBox.setTextColor(Color.WHITE);
				Log.d("price",list.get(i).getPackageName()+" : "+list.get(i).getPrice());
				// The listener is attached before setChecked, so boxes that start ticked are
				// counted and checked against the limit. For example, with a limit of 1 and two
				// packs priced at exactly 1.0, the second pre-tick is undone and a message is
				// shown.
				addOnChkBox
						.setOnCheckedChangeListener(new AdditionalPackCheckedListener(
								this));
				if (list.get(i).getPrice()==1.0) {
					addOnChkBox.setChecked(true);
				}else{
					addOnChkBox.setChecked(false);
				}
				
				addOnChkBox.setButtonDrawable(getResources().getDrawable(
						R.drawable.checkbox_bg));

				additionalPackListLayout.addView(addOnChkBox);

			}
			}
		} else {
			// no additional pack is available
			additionalZonalPackLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Picks the next screen from the offers. No offers leads to HdRegionalAddOnFragment, a single
	 * "--NONE--" offer leads to RechargeEntAddOnFragment, and anything else leads to
	 * OptionalAddOnFragment.
	 */
	void openNextScreen(ArrayList<OfferPackageDetail> offerLoadList,
			String selectedAdditionalPackageList) {
		Fragment fragment;
		if (offerLoadList.size() == 0)
			fragment = new HdRegionalAddOnFragment();
		else if (offerLoadList.size() == 1
				&& offerLoadList.get(0).getPackageLogo().toString()
						.equalsIgnoreCase("--NONE--"))
			fragment = new RechargeEntAddOnFragment();
		else
			fragment = new OptionalAddOnFragment();
		Log.d("rechargeType1111==", rechargeType);
		
		// Sends the zonal pack code when useZonalCode is set, and the offer id otherwise.
		selectedZonalPackId = useZonalCode ? zonalPackCode
				: zonalPackId;

		Bundle mArgs = new Bundle();
		mArgs.putInt("subscriberSchemeID", subscriberSchemeId);
		mArgs.putString("subscriberSchemeName", subscriberSchemeName);
		mArgs.putInt("langZoneID", langZoneId);
		mArgs.putString("langZoneName", langZoneName);
		mArgs.putInt("zonalPackID", selectedZonalPackId);
		mArgs.putInt("offerID", offerId);
		mArgs.putInt("offerPackageID", offerPackageId);
		mArgs.putString("selectedAdditionalPackageList",
				selectedAdditionalPackageList);
		mArgs.putString("rechargeType", rechargeType);
		mArgs.putString("optionalFlag", optionalFlag);
		mArgs.putInt("totalAmnt", totalAmount);
		// The same totalAmount goes out under both keys.
		mArgs.putInt("BasePackPrice", totalAmount);
		// The next screen starts with no à la carte selection, using "" and "0" as the empty
		// values.
		mArgs.putString("selectedAlacarte", "");
		mArgs.putString("selectedOptionalAlacarte", "0");
		mArgs.putString("rechargeOfferType", rechargeOfferType);
		mArgs.putParcelable("mPackagePriceDetails", packagePriceDetails);
		mArgs.putInt("IsMulitConnection",isMultiConnection);
		fragment.setArguments(mArgs);

		// addSubScreen
		FragmentManager mgr = navActivity.getFragmentManager();
		FragmentTransaction tx = mgr.beginTransaction();
		// Replaces the container and records the transaction under "RechargeSelPack", so Back
		// returns to this fragment with its cached view.
		tx.replace(R.id.frame_container, fragment, "RechargeSelPack");
		tx.addToBackStack("RechargeSelPack");
		// This commit goes through even after the activity's state has been saved, at the cost of
		// losing the transaction if the activity is later restored.
		tx.commitAllowingStateLoss();
		navActivity.overridePendingTransition(R.anim.nav_anim_next,
				R.anim.nav_anim_exit);

		loadProgressBox.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Restores the title on every resume, including a return from the next screen.
		if (rechargeOfferType.equalsIgnoreCase("L")) {
			navActivity.hashString("Long Duration Packs");
		}else{
			navActivity.hashString("Modify Pack");
		}
		
		// Runs on every resume. On the first display it sends the same event that onCreateView
		// just sent.
		if (rechargeOfferType.equalsIgnoreCase("L")) {
			navActivity.callGoogleAnalytics("ANNUAL - Select Base Pack");
		} else if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
			navActivity.callGoogleAnalytics("DOWNGRADE - Select Base Pack");
		} else if (rechargeType.equalsIgnoreCase("UPGRADE")) {
			navActivity.callGoogleAnalytics("UPGRADE - Select Base Pack");
		}
	}

	/**
	 * The starting value "0" matches the string buildAdditionalPackString returns when nothing is
	 * ticked.
	 */
	void submitSelection() {

		String selectedAdditionalPackageList = "0";
		
		// For zone id 11 or scheme id 72, ticked packs are sent only while flagMsgText is visible;
		// otherwise "0" is sent.
		if (langZoneId == 11 || subscriberSchemeId == 72) {
			if (flagMsgText.getVisibility() == View.VISIBLE) {
				selectedAdditionalPackageList = buildAdditionalPackString(regionalPackList);
				Log.i("selectedAdditionalPackageList",
						"selectedAdditionalPackageList=="
								+ selectedAdditionalPackageList);
			}
		} else {
			selectedAdditionalPackageList = buildAdditionalPackString(regionalPackList);
			Log.i("selectedAdditionalPackageList",
					"selectedAdditionalPackageList=="
							+ selectedAdditionalPackageList);
		}
		// Checks network availability rather than server reachability. The pack string is handed
		// to the task as its single parameter.
		if (navActivity.isNetworkAvailable()) {
			new RechargeOptionalPackLoadTask(this).execute(new String[] { selectedAdditionalPackageList });
		} else {
			navActivity.showMessage(getResources().getString(
					R.string.net_prob_msg));
		}
	}

}
