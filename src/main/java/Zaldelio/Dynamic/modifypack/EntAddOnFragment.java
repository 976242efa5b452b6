/*
 * Shows the entertainment add-on packs (entries named "EP") in a pack-modification flow, lets the
 * user select them, and passes the whole selection state on to the next screen. onCreateView
 * inflates the layout once. bindViews copies the incoming arguments into fields and wires the
 * listeners, then FetchPacksTask loads packages in the background and calls back into
 * showEntertainmentPacks. Tab clicks go through validateAndOpen, which checks the EP limit against
 * the adapter's selection. openNextFragment may then swap in a regional or paid add-on screen, and
 * commitFragment writes the fields back into a Bundle and replaces the container. The isResumed
 * flag lets that transaction run only while the fragment is resumed.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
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

public class EntAddOnFragment extends Fragment {
	/**
	 * Cached so that the layout is inflated, and packs are fetched, only on the first
	 * onCreateView; later calls return this same view.
	 */
	private View rootView;

	/**
	 * Set in onCreate; the listeners and FetchPacksTask reach the host activity through this
	 * field.
	 */
	BaseNavigationActivity activity;

	private Bundle arguments;

	int subscriberSchemeId;
	private String subscriberSchemeName;

	private String rechargeType;
	int langZoneId;
	private String langZoneName;
	int zonalPackId;
	private String optionalFlag = "";
	private boolean isDish99Pack = false;
	/**
	 * Parsed from the second element of the adapter summary in commitFragment and forwarded as
	 * "countEntPack".
	 */
	int countEntPack = 0;
	/**
	 * Taken from the first element of the adapter summary in commitFragment and forwarded with a
	 * trailing "0".
	 */
	String entAlacartePackList = "";
	/**
	 * Appended to the EP list in commitFragment only when it is non-empty.
	 */
	private String extraPackList = "";
	private int optionalAlacarteAmount;
	/**
	 * Written by FetchPacksTask; onResume shows it again when it holds entries.
	 */
	ArrayList<OfferPackageDetail> offerPackages;
	private int offerPackageId = 0;
	private int offerId = 0;

	private String rechargeOfferType = "";

	private ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> alaCartePacks = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> hdRegionalPacks = new ArrayList<OfferPackageDetail>();
	/**
	 * Replaced from the arguments, or by a new instance when the argument is missing, so it is
	 * never null for the adapter.
	 */
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();

	private ArrayList<OfferPackageDetail> selectedMeraApnaPacks = new ArrayList<OfferPackageDetail>();
	private int hdRegionalType = 0;
	private int minimumHdRegionalCount = 0;
	private int basePackPrice = 0;
	private String selectedPackText;
	private int isMultiConnection = 0;
	private String optionalAlacarteName;
	private String activatedPacks;

	private String preValidationMessage = "";
	/**
	 * Its scheme validation list supplies the EP limit, the error message and the routing done in
	 * openNextFragment.
	 */
	private PackValidationDetails packValidationDetails = new PackValidationDetails();

	LinearLayout taxLayout;
	LinearLayout noTaxLayout;

	private TextView screenHeading;
	private TextView newPackInfoLabel;

	private ListView channelBlock;

	private LinearLayout loadProgressBox;

	/**
	 * Normalised from null to "" in bindViews; FetchPacksTask then turns "" into "0" in this same
	 * field, so "0" is what gets forwarded.
	 */
	String selectedAdditionalPackages;
	String selectedOptionalAlacarte;
	/**
	 * Amount carried in from earlier screens; commitFragment forwards it unchanged.
	 */
	int totalAmount;

	private Button continueButton;

	/**
	 * Built in showEntertainmentPacks, so it stays null until the first fetch succeeds.
	 */
	public PackageChannelAdapter adapter;

	private ArrayList<OfferPackageDetail> activeServices;

	// BASE PACK, GET HD, ADD ON, AD CHANNEL, ACTIVE
	ImageButton basePackButton, getHdButton, addOnButton, adChannelButton,
			activeServiceButton;

	// BASE PACK, GET HD, ADD ON, AD CHANNEL, ACTIVE
	RelativeLayout basePackLayout, getHdLayout, addOnLayout, adChannelLayout,
			activeServiceLayout;

	/**
	 * Set in onCreateOptionsMenu; checkoutButton is also handed to the adapter.
	 */
	MenuItem yourPackMenuItem;
	Button checkoutButton;
	Button backButton;
	/**
	 * Picks the checkout icon over the your-pack icon; commitFragment sets it to true once any EP
	 * pack is selected and never resets it.
	 */
	private boolean checkoutForBasePackChange;

	private ArrayList<OfferPackageDetail> paidAddOnPacks = new ArrayList<OfferPackageDetail>();

	/**
	 * Must run right after inflation, because onResume and showEntertainmentPacks use the views it
	 * looks up.
	 */
	private void bindViews(View v) {
		channelBlock = (ListView) v.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) v
				.findViewById(R.id.loadProgressBarBox);

		screenHeading = (TextView) v.findViewById(R.id.screenHeadTxt);
		newPackInfoLabel = (TextView) v.findViewById(R.id.lblNewPackInfo);

		screenHeading.setText("Entertainment Add-On Pack(s)");

		/** UPPER MENU TABBING ID LOAD HERE */

		// BASE PACK, GET HD, ADD ON, AD CHANNEL, ACTIVE
		basePackButton = (ImageButton) v.findViewById(R.id.basepackview);
		getHdButton = (ImageButton) v.findViewById(R.id.gethdview);
		addOnButton = (ImageButton) v.findViewById(R.id.addonview);
		adChannelButton = (ImageButton) v.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton) v
				.findViewById(R.id.activeserviceview);

		// BASE PACK, GET HD, ADD ON, AD CHANNEL, ACTIVE
		basePackLayout = (RelativeLayout) v.findViewById(R.id.basepacklayout);
		getHdLayout = (RelativeLayout) v.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) v.findViewById(R.id.addonviewlayout);
		adChannelLayout = (RelativeLayout) v
				.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) v
				.findViewById(R.id.activeserviceviewlayout);

		// Most keys read here are written back under the same name by commitFragment, so the
		// selection survives across screens.
		arguments = this.getArguments();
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
			selectedAdditionalPackages = arguments
					.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments
					.getString("selectedOptionalAlacarte");
			totalAmount = arguments.getInt("totalAmnt", 0);
			basePackPrice = arguments.getInt("BasePackPrice", 0);
			isDish99Pack = arguments.getBoolean("isDish99PackFlag", false);
			// Null becomes "" because the value goes straight to the adapter and into the next
			// bundle.
			rechargeOfferType = arguments.getString("rechargeOfferType") == null ? ""
					: arguments.getString("rechargeOfferType");
			packagePriceDetails = arguments
					.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments
							.getParcelable("mPackagePriceDetails");

			/** SELECTED PACKS PASSED IN THE ARGUMENTS **/
			if (arguments.getSerializable("selectedEntPack") != null)
				entPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedEntPack");
			if (arguments.getSerializable("selectedPaidAddOnPack") != null) {
				paidAddOnPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedPaidAddOnPack");
			}
			if (arguments.getParcelableArrayList("selectedAlaCartePack") != null) {
				alaCartePacks = arguments
						.getParcelableArrayList("selectedAlaCartePack");
			}
			if ((ArrayList<OfferPackageDetail>) arguments
					.getSerializable("selectedMeraApnaPack") != null) {
				selectedMeraApnaPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedMeraApnaPack");
			}
			if (arguments.getSerializable("selectedRegionalPack") != null) {
				regionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedRegionalPack");
			}
			if (arguments.getSerializable("selectedHDRegionalPack") != null) {
				hdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedHDRegionalPack");
			}
			if (arguments.getSerializable("selectedActiveServices") != null) {
				activeServices = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedActiveServices");
			}

			if (arguments.getSerializable("mPackValidationDetails") != null) {
				packValidationDetails = (PackValidationDetails) arguments
						.getSerializable("mPackValidationDetails");
			}
			isMultiConnection = arguments.getInt("IsMulitConnection", 0);

			// Null strings become "" so that the endsWith check below and FetchPacksTask's
			// equality checks can run on them.
			selectedAdditionalPackages = selectedAdditionalPackages == null ? ""
					: selectedAdditionalPackages;
			selectedOptionalAlacarte = selectedOptionalAlacarte == null ? ""
					: selectedOptionalAlacarte;
			selectedPackText = selectedPackText == null ? ""
					: selectedPackText;
			optionalAlacarteAmount = arguments.getInt("optionalAlacarteAmount",
					0);
			hdRegionalType = arguments.getInt("HDRegionalType", 0);
			minimumHdRegionalCount = arguments.getInt("MinimumHDRegionalCount",
					0);
			preValidationMessage = arguments.getString("preValidationMessage");
			checkoutForBasePackChange = arguments
					.getBoolean("flagCheckoutForBasePackChange");
			activatedPacks = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
			newPackInfoLabel.setText(preValidationMessage);
		}
		// Drops one trailing comma before the value is sent to the service, e.g. "12,34," becomes
		// "12,34".
		if (selectedOptionalAlacarte.endsWith(",")) {
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0,
					selectedOptionalAlacarte.length() - 1);
		}

		taxLayout = (LinearLayout) v.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) v.findViewById(R.id.layoutNoTax);

		TextView txt1 = (TextView) v.findViewById(R.id.line1);
		TextView txt2 = (TextView) v.findViewById(R.id.line2);

		txt1.setText(AppConfig.stateText5);
		txt2.setText(AppConfig.stateText6);
		continueButton = (Button) v.findViewById(R.id.btnContinue);
		// Continue, cancel and all five tab buttons get listeners that keep a reference to this
		// fragment.
		continueButton.setOnClickListener(new EntAddOnContinueClickListener(this));

		Button cancelButton = (Button) v.findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new EntAddOnCancelClickListener(this));

		// TAB NAVIGATION
		basePackButton.setOnClickListener(new EntAddOnBasePackClickListener(this));
		// The get-HD tab opens the optional à la carte screen and the add-on tab opens the à la
		// carte screen, both through validateAndOpen.
		getHdButton.setOnClickListener(new OptionalPackClickListener(this));
		addOnButton.setOnClickListener(new AddAlacarteClickListener(this));
		adChannelButton.setOnClickListener(new EntAddOnAddChannelClickListener(this));
		activeServiceButton
				.setOnClickListener(new EntAddOnActiveServicesClickListener(this));
	}

	/**
	 * Keeps only the entries named "EP" and sets each one's default flag from whether its offer ID
	 * belongs to a pack already in entPacks, so earlier choices show as pre-selected. It changes
	 * the passed objects in place. Example: entPacks holds offer IDs 5 and 9, and the fetched EP
	 * entries have IDs 5 and 7; 5 is marked default and 7 is not. It is called by FetchPacksTask
	 * on success and by onResume.
	 */
	void showEntertainmentPacks(
			ArrayList<OfferPackageDetail> offerPackages) {
		Log.i("Alacarte", "offerPackageDetail==" + offerPackages.size());
		ArrayList<Integer> entOfferIDs = new ArrayList<Integer>();
		if (entPacks != null && entPacks.size() > 0) {
			for (int i = 0; i < entPacks.size(); i++) {
				entOfferIDs.add(entPacks.get(i).getOfferId());
			}
		}

		ArrayList<OfferPackageDetail> entList = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < offerPackages.size(); i++) {
			if (offerPackages.get(i).getAlaCarteName().equalsIgnoreCase("EP")) {
				if (entOfferIDs.contains(offerPackages.get(i).getOfferId()))
					offerPackages.get(i).setIsDefault(true);
				else
					offerPackages.get(i).setIsDefault(false);
				entList.add(offerPackages.get(i));

			}
		}
		Log.i("Alacarte", "Entertainment==" + entList.size());
		if (entList.size() <= 0)
			loadProgressBox.setVisibility(View.GONE);

		// Every call builds a new adapter, so any selection held only in the old adapter is
		// replaced by the default flags set above.
		adapter = new PackageChannelAdapter(activity, entList, 2,
				packagePriceDetails, rechargeOfferType, checkoutButton);

		channelBlock.setAdapter(adapter);

		Animation out = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
		loadProgressBox.startAnimation(out);
		loadProgressBox.setVisibility(View.GONE);
		Animation in = AnimationUtils.loadAnimation(activity, R.anim.fadein);
		channelBlock.startAnimation(in);

		// Turns back on the list and continue button that onCreateView disabled while the fetch
		// was running.
		activity.setViewsEnabled(channelBlock, true);
		activity.setViewsEnabled(continueButton, true);
	}

	/**
	 * Takes the limit from the first scheme validation named "EP" (0 if there is none) and opens
	 * the next screen only when at least that many packs are selected. Otherwise it shows the
	 * validation code of the first scheme validation entry. Example: a limit of 2 with one pack
	 * selected shows the message; two selected proceed. Nothing happens while the adapter or its
	 * selected list is null, for instance before the fetch completes.
	 */
	final void validateAndOpen(Fragment fragment, String nextFragmentTag) {
		// minimum number of entertainment packs required by the validation
		// rules
		int packLimit = 0;

		for (int i = 0; i < packValidationDetails.getSchemePackValidations()
				.size(); i++) {
			if (packValidationDetails.getSchemePackValidations().get(i)
					.getPackName().equalsIgnoreCase("EP")) {
				packLimit = packValidationDetails.getSchemePackValidations()
						.get(i).getPackLimit();
				break;
			}
		}
		ArrayList<OfferPackageDetail> getAddedPers = new ArrayList<OfferPackageDetail>();

		if (adapter != null)
			adapter.getSelectedSummary();
		if (adapter != null && adapter.getSelectedList() != null) {
			// This local list shadows the entPacks field; commitFragment updates the field later.
			ArrayList<OfferPackageDetail> entPacks = adapter.getSelectedList();

			// Check that enough entertainment packs are selected
			if (entPacks != null && entPacks.size() >= packLimit)
				openNextFragment(fragment, nextFragmentTag);
			else
				activity.showMessage(packValidationDetails
						.getSchemePackValidations().get(0).getValidationCode());
		}

	}

	/**
	 * Looks only at the last scheme validation entry, and only when there are at least two
	 * entries. "RP" replaces the target with the regional screen and "NP" with the paid add-on
	 * screen; any other name keeps the requested fragment. Example: entries EP then RP send any
	 * tab click to ModifyRegionalFragment, while a lone EP entry keeps the caller's choice.
	 */
	private void openNextFragment(Fragment fragment, String nextFragmentTag) {
		int modifyAdditionalPackcount = packValidationDetails
				.getSchemePackValidations().size();
		if (modifyAdditionalPackcount > 1) {
			if (packValidationDetails.getSchemePackValidations().get(
					modifyAdditionalPackcount - 1) != null)
				if (packValidationDetails.getSchemePackValidations()
						.get(modifyAdditionalPackcount - 1).getPackName()
						.equalsIgnoreCase("RP")) {
					fragment = new ModifyRegionalFragment();
					nextFragmentTag = "RechargeRegPack";

				} else if (packValidationDetails.getSchemePackValidations()
						.get(modifyAdditionalPackcount - 1).getPackName()
						.equalsIgnoreCase("NP")) {
					fragment = new ModifyPaidAddOnFragment();
					nextFragmentTag = "RechargePaidAddOnPack";
				}
		}
		commitFragment(fragment, nextFragmentTag);

	}

	/**
	 * Precondition: the adapter is non-null, because its summary is read unconditionally on the
	 * next lines.
	 */
	protected void commitFragment(Fragment fragment, String nextFragmentTag) {
		Bundle bundle = new Bundle();

		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);

		String[] selectedList = adapter.getSelectedSummary();
		// The count comes from the summary's second element; a value that is not an integer throws
		// NumberFormatException here.
		countEntPack = Integer.parseInt(selectedList[1]);

		entAlacartePackList = selectedList[0];
		int currentTotalAmnt;
		if (adapter != null) {
			currentTotalAmnt = totalAmount + adapter.sumSelectedAmount();
		} else
			currentTotalAmnt = totalAmount;

		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);

		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList",
				selectedAdditionalPackages);
		bundle.putString("rechargeType", rechargeType);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", totalAmount);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);

		if (extraPackList != null && !extraPackList.equalsIgnoreCase("")
				&& extraPackList.length() > 0)
			entAlacartePackList = entAlacartePackList + extraPackList;

		// A "0" is always appended, so an empty selection is sent as "0"; the same string goes
		// under both keys.
		bundle.putString("entAlacartePackList", entAlacartePackList + "0");
		bundle.putString("alacartePackList", entAlacartePackList + "0");

		bundle.putInt("countEntPack", countEntPack);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);

		if (adapter != null) {
			// The field takes the adapter's current selection, so the next screen, and this one on
			// return, see the latest choice.
			entPacks = adapter.getSelectedList();
		}

		if (entPacks != null && entPacks.size() > 0) {
			checkoutForBasePackChange = true;
		}
		bundle.putBoolean("flagCheckoutForBasePackChange",
				checkoutForBasePackChange);

		// The validation details and the first entry's code are forwarded only when the overall
		// validation code is 1.
		if (packValidationDetails.getValidationCode() == 1) {
			bundle.putSerializable("mPackValidationDetails",
					packValidationDetails);
			bundle.putString(
					"preValidationMessage",
					packValidationDetails.getSchemePackValidations().get(0)
							.getValidationCode());
		}
		bundle.putString("activatedPackList", activatedPacks);
		bundle.putString("optionalAlacarteName", optionalAlacarteName);

		// SELECTED ALL PACK LIST
		bundle.putSerializable("selectedEntPack", entPacks);
		bundle.putSerializable("selectedPaidAddOnPack", paidAddOnPacks);
		bundle.putSerializable("selectedRegionalPack", regionalPacks);
		bundle.putSerializable("selectedHDRegionalPack", hdRegionalPacks);
		bundle.putSerializable("selectedAlaCartePack", alaCartePacks);
		bundle.putSerializable("selectedMeraApnaPack", selectedMeraApnaPacks);
		bundle.putSerializable("selectedActiveServices", activeServices);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", isMultiConnection);
		fragment.setArguments(bundle);
		FragmentManager mFragmentManager = activity.getFragmentManager();
		// Set in onResume and cleared in onPause, so a click that arrives while paused is dropped.
		// The two tagged entries are popped inclusively so that they do not stay beneath the new
		// screen. The commit allows state loss so it does not throw once state has been saved.
		if (isResumed) {
			// pop the earlier recharge and checkout entries off the back stack
			mFragmentManager.popBackStack("Recharge/Upgrade",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			mFragmentManager.popBackStack("ModifySelPackDetails",
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
			// open next fragment
			FragmentTransaction mFragmentTransaction = mFragmentManager
					.beginTransaction();
			mFragmentTransaction.replace(R.id.frame_container, fragment,
					nextFragmentTag);
			mFragmentTransaction.addToBackStack(nextFragmentTag);
			mFragmentTransaction.commitAllowingStateLoss();

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.arguments = this.getArguments();
		// The host must be a BaseNavigationActivity, or this cast throws.
		activity = (BaseNavigationActivity) this.getActivity();
		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.c(false);
			actionBar.b(false);
			actionBar.a(false);
		}
		// Needed so that onCreateOptionsMenu runs and the checkout and back buttons exist.
		setHasOptionsMenu(true);

	}

	/**
	 * Sets up the selected pack menu item with its checkout and back buttons.
	 * 
	 * @param menu
	 * @param inflater
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		// Store a reference to the menu item.
		yourPackMenuItem = menu.findItem(R.id.yourSelectedPack);

		// Get the menu item's action view.
		final RelativeLayout layout = (RelativeLayout) yourPackMenuItem
				.getActionView();

		// Get the action view buttons.
		checkoutButton = (Button) layout.findViewById(R.id.checkout);
		backButton = (Button) layout.findViewById(R.id.backbtn);
		// change title
		TextView header = (TextView) layout.findViewById(R.id.heading);
		header.setText("Modify Pack");

		// The background is cleared with 0 before the icon is set; the icon reflects the flag as
		// it stood when the menu was built.
		if (checkoutForBasePackChange) {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		} else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}

		checkoutButton.setOnClickListener(new EntAddOnCheckoutClickListener(this));

		backButton.setOnClickListener(new EntAddOnBackClickListener(this));

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// first time creating this view, so we need to create one
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.modify_recharge_ent_alacarte,
					container, false);
			bindViews(rootView);
			activity.callGoogleAnalytics("Modify Pack - Add Entertainment AddOn");
			// The list and continue button stay disabled until showEntertainmentPacks turns them
			// back on; when offline, only a message is shown and no fetch starts.
			if (activity.isNetworkAvailable()) {
				activity.setViewsEnabled(channelBlock, false);
				activity.setViewsEnabled(continueButton, false);

				new FetchPacksTask(this).execute();
				loadProgressBox.setVisibility(View.VISIBLE);
			} else {
				String msg = activity.getResources().getString(
						R.string.net_prob_msg);
				activity.showMessage(msg);
			}
		}
		return rootView;
	}

	boolean isResumed = false;

	@Override
	public void onPause() {
		super.onPause();
		isResumed = false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Highlights the base pack tab in orange and greys out the other four, relying on the views
	 * from bindViews.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		activity.callGoogleAnalytics("Modify Pack - Add Entertainment AddOn");
		// Highlight the base pack tab
		basePackButton.setBackground(getResources().getDrawable(
				R.drawable.sel_base_pack));
		getHdButton.setBackground(getResources().getDrawable(
				R.drawable.dis_get_hd));
		addOnButton.setBackground(getResources().getDrawable(
				R.drawable.dis_add_on));
		adChannelButton.setBackground(getResources().getDrawable(
				R.drawable.dis_apna_pack));
		activeServiceButton.setBackground(getResources().getDrawable(
				R.drawable.dis_active_service));

		getHdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));
		adChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));

		// offerPackages is still null on the first resume while the fetch runs; on later resumes
		// of the cached view the list is rebuilt from it.
		if (offerPackages != null && offerPackages.size() > 0)
			showEntertainmentPacks(offerPackages);
	}

}
