/*
 * Screen listing the paid add-on ("NP") packs a subscriber can add while modifying a pack.
 * onCreateView starts LoadAddOnPacksTask once, and the task feeds showAddOnPacks, which builds the
 * selectable list adapter. The tab, checkout and back listeners all call validateAndProceed. That
 * method checks the selection against the minimum "NP" limit, then calls navigateToFragment.
 * navigateToFragment copies every field back into a Bundle under the same keys initViews reads, so
 * the next screen receives the whole selection state. Navigation only happens between onResume and
 * onPause, which set isResumed.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.SchemePackValidation;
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

/**
 * Fields with package access are shared with the listener classes and LoadAddOnPacksTask in this
 * package.
 */
public class ModifyPaidAddOnFragment extends Fragment {


	// Fragment Components
	private Bundle arguments;
	private View rootView;
	/**
	 * Read from the arguments, and forced to true in navigateToFragment once any paid add-on is
	 * selected. onCreateOptionsMenu uses it to pick the checkout icon.
	 */
	private boolean checkoutForBasePackChange;
	/**
	 * selectedPackList is filled from element 0 of the adapter summary during navigation. The
	 * extraPackSuffix and a trailing "0" are then added.
	 */
	private String selectedPackList = "", rechargeOfferType = "";
	/**
	 * Parsed from element 1 of the adapter summary in navigateToFragment and forwarded as
	 * "countEntPack".
	 */
	private int countEntPack = 0;

	// Instance Fields
	private int optionalAlacarteAmount, basePackPrice;
	/**
	 * These lists start empty so that a missing argument key still forwards an empty list. The
	 * exception is activeServicesList, which has no default and stays null when absent.
	 */
	private ArrayList<AlacartePack> selectedAlaCartePacks = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail> selectedEntPacks = new ArrayList<OfferPackageDetail>(), selectedPaidAddOnPacks = new ArrayList<OfferPackageDetail>(),
			selectedRegionalPacks = new ArrayList<OfferPackageDetail>(),
			selectedHdRegionalPacks = new ArrayList<OfferPackageDetail>(),activeServicesList,
			pendingPacks = new ArrayList<OfferPackageDetail>(),
			selectedMeraApnaPacks = new ArrayList<OfferPackageDetail>();
	/**
	 * Only normalised from null to "" in initViews.
	 */
	private String extraPackList;
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private PackValidationDetails packValidationDetails = new PackValidationDetails();
	private String activatedPackList, optionalAlacarteName;
	private int hdRegionalType = 0, minimumHdRegionalCount = 0;

	// UI Components
	private ListView channelListView;
	private LinearLayout loadProgressBox;
	/**
	 * The package-private tab views are restyled directly by BasePackTabClickListener and by
	 * onResume.
	 */
	RelativeLayout basePackLayout, getHdLayout, addOnLayout, adChannelLayout,activeServiceLayout;
	/**
	 * Visibility of these two layouts is toggled by LoadAddOnPacksTask once packs arrive.
	 */
	LinearLayout taxLayout, noTaxLayout;
	MenuItem selectedPackMenuItem;
	Button checkoutButton, backButton;
	private Button continueButton;
	ImageButton basePackButton, getHdButton, addOnButton, adChannelButton,activeServiceButton;
	private TextView infoTextView;

	// Selected Packs
	int subscriberSchemeId, langZoneId, zonalPackId;
	String selectedAdditionalPackageList, selectedOptionalAlacarte;
	private String subscriberSchemeName, langZoneName, rechargeType, optionalFlag = "";
	private int totalAmount;
	private boolean isDish99Pack;
	private String preValidationMessage, entAlacartePackList = "";

	// Reference Variables
	public PackageChannelAdapter adapter;
	/**
	 * Appended to selectedPackList in navigateToFragment only when it is not empty.
	 */
	private String extraPackSuffix = "";
	private int offerPackageId = 0, offerId = 0;

	/**
	 * Forwarded under the key "IsMulitConnection". The spelling must match on the reading and
	 * writing sides.
	 */
	private int multiConnectionCount;

	// Navigation only happens while the fragment is resumed
	boolean isResumed = false;

	/**
	 * Set in onCreate and used by the listeners, the task and every UI helper. It must therefore
	 * be set before onCreateView runs.
	 */
	BaseNavigationActivity activity;

	// UI Methods
	private void initViews(View v) {
		infoTextView = (TextView) v.findViewById(R.id.lblNewPackInfo);
		channelListView = (ListView) v.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) v.findViewById(R.id.loadProgressBarBox);
		continueButton = (Button) v.findViewById(R.id.btnContinue);
		// The continue button is disabled while packs load and re-enabled in showAddOnPacks.
		continueButton.setText("Mera Apna Pack");
		basePackButton = (ImageButton) v.findViewById(R.id.basepackview);
		getHdButton = (ImageButton) v.findViewById(R.id.gethdview);
		addOnButton = (ImageButton) v.findViewById(R.id.addonview);
		adChannelButton = (ImageButton) v.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton) v.findViewById(R.id.activeserviceview);
		basePackLayout = (RelativeLayout) v.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) v.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) v.findViewById(R.id.addonviewlayout);
		adChannelLayout = (RelativeLayout) v.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) v.findViewById(R.id.activeserviceviewlayout);
		arguments = getArguments();

		// Keys here mirror those written by navigateToFragment, so state survives a round trip
		// between sibling screens.
		if (arguments != null) {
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
			// A missing rechargeOfferType becomes "", and missing price details become a fresh
			// object. This keeps the equalsIgnoreCase call in onCreateView and the adapter
			// construction working on non-null values.
			rechargeOfferType = arguments.getString("rechargeOfferType") == null ? "" : arguments
					.getString("rechargeOfferType");
			packagePriceDetails = arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");

			// Each list is replaced only when its key holds a value; otherwise it keeps its field
			// default.
			if (arguments.getSerializable("selectedEntPack") != null)
				selectedEntPacks = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack");
			if (arguments.getSerializable("selectedPaidAddOnPack") != null)
				selectedPaidAddOnPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedPaidAddOnPack");
			if (arguments.getParcelableArrayList("selectedAlaCartePack") != null)
				selectedAlaCartePacks = arguments.getParcelableArrayList("selectedAlaCartePack");
			if (arguments.getSerializable("selectedMeraApnaPack") != null)
				selectedMeraApnaPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedMeraApnaPack");

			if (arguments.getSerializable("selectedRegionalPack") != null)
				selectedRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedRegionalPack");

			if (arguments.getSerializable("selectedHDRegionalPack") != null)
				selectedHdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedHDRegionalPack");
			
			if (arguments.getSerializable("selectedActiveServices") != null)
				activeServicesList = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedActiveServices");

			if (arguments.getSerializable("mPackValidationDetails") != null)
				packValidationDetails = (PackValidationDetails) arguments.getSerializable("mPackValidationDetails");
			multiConnectionCount = arguments.getInt("IsMulitConnection", 0);
			
			// Null selection strings become "". LoadAddOnPacksTask can then compare them with ""
			// and substitute "0".
			selectedAdditionalPackageList = selectedAdditionalPackageList == null ? "" : selectedAdditionalPackageList;
			selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
			extraPackList = extraPackList == null ? "" : extraPackList;
			optionalAlacarteAmount = arguments.getInt("optionalAlacarteAmount", 0);
			hdRegionalType = arguments.getInt("HDRegionalType", 0);
			minimumHdRegionalCount = arguments.getInt("MinimumHDRegionalCount", 0);
			preValidationMessage = arguments.getString("preValidationMessage");
			checkoutForBasePackChange = arguments.getBoolean("flagCheckoutForBasePackChange");
			entAlacartePackList = arguments.getString("entAlacartePackList");
			activatedPackList = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
			infoTextView.setText(preValidationMessage);
		}

		// A non-empty additional list is appended after a comma. For example, "12" with selected
		// "5,7" gives "12,5,7".
		if (selectedAdditionalPackageList.length() > 0)
			entAlacartePackList += "," + selectedAdditionalPackageList;

		taxLayout = (LinearLayout) v.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) v.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView) v.findViewById(R.id.line1);
		TextView line2 = (TextView) v.findViewById(R.id.line2);
		// Tax disclaimer text
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);

		// Every tab listener except the base-pack tab navigates via validateAndProceed; the
		// base-pack tab only restyles the tabs.
		Button btnCancel = (Button) v.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new PaidAddOnCancelClickListener(this));
		basePackButton.setOnClickListener(new BasePackTabClickListener(this));
		getHdButton.setOnClickListener(new GetHdTabClickListener(this));
		addOnButton.setOnClickListener(new PaidAddOnAlacarteTabClickListener(this));
		adChannelButton.setOnClickListener(new AdChannelTabClickListener(this));
		activeServiceButton.setOnClickListener(new ActiveServiceTabClickListener(this));
	}

	/**
	 * Shows the add-on packs with the "NP" status in the list and hides the
	 * progress box.
	 */
	void showAddOnPacks(ArrayList<OfferPackageDetail> addOnPackList) {

		// Only items whose ala-carte name equals "NP" ignoring case are kept. For example, from
		// names ["NP","XY","np"], the first and third are kept.
		ArrayList<OfferPackageDetail> inActivePacks = new ArrayList<OfferPackageDetail>();

		for (int i = 0; i < addOnPackList.size(); i++) {
			if (addOnPackList.get(i).getAlaCarteName().equalsIgnoreCase("NP"))
				inActivePacks.add(addOnPackList.get(i));
		}

		// Assigning a new adapter drops any selection held by a previous adapter.
		// validateAndProceed reads selections only from this field.
		adapter = new PackageChannelAdapter(activity, inActivePacks, 2, packagePriceDetails, rechargeOfferType,
				null);
		channelListView.setAdapter(adapter);

		// The progress box fades out and is then set to GONE, and the list fades in.
		Animation hideProgress = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
		loadProgressBox.startAnimation(hideProgress);
		loadProgressBox.setVisibility(View.GONE);

		Animation showList = AnimationUtils.loadAnimation(activity, R.anim.fadein);
		channelListView.startAnimation(showList);

		// These views were disabled in onCreateView before the task started; only this method
		// enables them again.
		activity.setViewsEnabled(channelListView, true);
		activity.setViewsEnabled(continueButton, true);

	}

	/**
	 * Gate for every navigation button. It finds the minimum "NP" pack count in the validation
	 * details and compares it with the adapter's current selection. It navigates when the minimum
	 * is met and shows a message otherwise.
	 */
	final void validateAndProceed(Fragment goToFragment, final String tag) {

		// This stays 0 when no "NP" entry exists, so any selection size passes.
		int minaddOnPack = 0;
		// The first "NP" entry wins because of the break. For example, with limit 2, selecting 1
		// pack shows the message and selecting 2 navigates.
		for (int i = 0; i < packValidationDetails.getSchemePackValidations().size(); i++) {
			if (packValidationDetails.getSchemePackValidations().get(i).getPackName().equalsIgnoreCase("NP")) {
				minaddOnPack = packValidationDetails.getSchemePackValidations().get(i).getPackLimit();
				break;
			}
		}

		ArrayList<OfferPackageDetail> selectedAddOnPacks = new ArrayList<OfferPackageDetail>();

		if (adapter != null)
			adapter.getSelectedSummary();

		// With no adapter (packs not yet loaded, or the load failed) or a null selection list, the
		// method neither navigates nor shows a message.
		if (adapter != null && adapter.getSelectedList() != null) {
			selectedAddOnPacks = adapter.getSelectedList();

			if (selectedAddOnPacks != null) {
				if (selectedAddOnPacks.size() >= minaddOnPack) {
					navigateToFragment(goToFragment, tag);
				} else {
					// The message is the validation code of the first validation entry in the
					// list.
					activity.showMessage(packValidationDetails.getSchemePackValidations().get(0).getValidationCode());
				}
			}
		}
	}

	/**
	 * Packs the full selection state into a Bundle under the keys initViews reads. It then swaps
	 * the target fragment into the frame container.
	 */
	protected void navigateToFragment(Fragment goTo, String backStackTag) {
		Bundle bundle = new Bundle();
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		// Element 0 of the summary is the pack list string and element 1 is a count. A non-numeric
		// count makes parseInt throw NumberFormatException.
		String[] arr = adapter.getSelectedSummary();
		countEntPack = Integer.parseInt(arr[1]);
		selectedPackList = arr[0];
		int selectedAddOnPackPrice = 0;
		if (adapter != null) {
			selectedAddOnPackPrice = adapter.sumSelectedAmount();
		}

		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		bundle.putString("rechargeType", rechargeType);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", totalAmount);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		
		if (extraPackSuffix != null && !extraPackSuffix.equalsIgnoreCase("") && extraPackSuffix.length() > 0) {
			selectedPackList = selectedPackList + extraPackSuffix;
		}
		// Both keys get the same string with "0" appended, so an empty selection is forwarded as
		// "0".
		bundle.putString("entAlacartePackList", selectedPackList + "0");
		bundle.putString("alacartePackList", selectedPackList + "0");
		bundle.putInt("countEntPack", countEntPack);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
		
		
		// The adapter's current selection replaces the list received in the arguments. A null
		// return is forwarded as null.
		if (adapter != null)
			selectedPaidAddOnPacks = adapter.getSelectedList();

		// Once any add-on is selected, the flag becomes true and is never reset to false in this
		// fragment.
		if (selectedPaidAddOnPacks != null)
			if (selectedPaidAddOnPacks.size() > 0)
				checkoutForBasePackChange = true;

		bundle.putBoolean("flagCheckoutForBasePackChange", checkoutForBasePackChange);
		bundle.putString("activatedPackList", activatedPackList);
		bundle.putString("optionalAlacarteName", optionalAlacarteName);

		bundle.putSerializable("selectedEntPack", selectedEntPacks);
		bundle.putSerializable("selectedPaidAddOnPack", selectedPaidAddOnPacks);
		bundle.putSerializable("selectedRegionalPack", selectedRegionalPacks);
		bundle.putSerializable("selectedHDRegionalPack", selectedHdRegionalPacks);
		bundle.putParcelableArrayList("selectedAlaCartePack", selectedAlaCartePacks);
		bundle.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
		bundle.putSerializable("selectedActiveServices", activeServicesList);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		
		bundle.putInt("IsMulitConnection", multiConnectionCount);

		goTo.setArguments(bundle);

		// When not resumed, the Bundle is still built and set, but no transaction runs.
		FragmentManager fm = activity.getFragmentManager();
		if (isResumed) {
			// Both named back-stack entries and everything above them are popped before the new
			// fragment replaces this one. The tag is used both as the fragment tag and as the
			// back-stack name.
			fm.popBackStack("Recharge/Upgrade", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			fm.popBackStack("ModifySelPackDetails", FragmentManager.POP_BACK_STACK_INCLUSIVE);
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.frame_container, goTo, backStackTag);
			ft.addToBackStack(backStackTag);
			// This commit is allowed even if the activity state has already been saved; any state
			// change made after that point may be lost.
			ft.commitAllowingStateLoss();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		arguments = getArguments();
		// The host activity must be a BaseNavigationActivity, or this cast throws
		// ClassCastException.
		activity = (BaseNavigationActivity) getActivity();
		ActionBar actionBar = activity.getSupportActionBar();

		// The action bar is adjusted only when the activity has one.
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}

		// Needed so that onCreateOptionsMenu is called and the checkout and back buttons get their
		// listeners.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// The menu item carries a custom action view holding the heading, the checkout button and
		// the back button.
		inflater.inflate(R.menu.your_selected_pack, menu);
		selectedPackMenuItem = menu.findItem(R.id.yourSelectedPack);
		RelativeLayout selectedPackView = (RelativeLayout) selectedPackMenuItem.getActionView();
		checkoutButton = (Button) selectedPackView.findViewById(R.id.checkout);
		backButton = (Button) selectedPackView.findViewById(R.id.backbtn);

		TextView title = (TextView) selectedPackView.findViewById(R.id.heading);
		title.setText("Modify Pack");

		// The background is cleared before the icon is set. The checkout icon shows when a
		// checkout is pending; otherwise the your-pack icon shows.
		if (checkoutForBasePackChange) {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		} else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}
		// Checkout and back both target ModifySelPackDetails and pass through the same
		// minimum-pack validation.
		checkoutButton.setOnClickListener(new CheckoutClickListener(this));
		backButton.setOnClickListener(new BackButtonClickListener(this));
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// The root view is cached, so views, listeners and the load task are created only once per
		// fragment instance. Returning from the back stack reuses the loaded list.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.modify_recharge_paid_addon, container, false);
			initViews(rootView);

			// An annual offer ("L") is reported first, whatever its recharge type. Recharge types
			// other than DOWNGRADE and UPGRADE send no event.
			if (rechargeOfferType.equalsIgnoreCase("L")) {
				activity.callGoogleAnalytics("ANNUAL - Add A-la-carte");
			} else {
				if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
					activity.callGoogleAnalytics("DOWNGRADE - Add A-la-carte");
				} else if (rechargeType.equalsIgnoreCase("UPGRADE")) {
					activity.callGoogleAnalytics("UPGRADE - Add A-la-carte");
				}
			}

			// Load packages
			if (activity.isNetworkAvailable()) {
				// Interaction is blocked until showAddOnPacks re-enables it.
				activity.setViewsEnabled(channelListView, false);
				activity.setViewsEnabled(continueButton, false);
				new LoadAddOnPacksTask(this).execute();
				loadProgressBox.setVisibility(View.VISIBLE);

			} else {
				// Without a network, no task starts, so the list is never built.
				// validateAndProceed then does nothing because the adapter is null.
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;
	}

	@Override
	public void onPause() {

		super.onPause();
		// Clears the flag so that clicks arriving after pause do not start a fragment transaction.
		isResumed = false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public void onResume() {

		super.onResume();
		// Navigation is allowed again only after this point.
		isResumed = true;

		activity.callGoogleAnalytics("Modify Pack - Paid AddOn Packs");
		// The tabs are reset to the base-pack-selected look each time the screen resumes, matching
		// BasePackTabClickListener.
		basePackButton.setBackground(getResources().getDrawable(R.drawable.sel_base_pack));

		getHdButton.setBackground(getResources().getDrawable(R.drawable.dis_get_hd));
		addOnButton.setBackground(getResources().getDrawable(R.drawable.dis_add_on));
		adChannelButton.setBackground(getResources().getDrawable(R.drawable.dis_apna_pack));
		activeServiceButton.setBackground(getResources().getDrawable(R.drawable.dis_active_service));
		getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
		
	}

}
