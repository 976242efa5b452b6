/*
 * Shows the regional add-on packs (entries whose name is "RP") during pack modification, and
 * carries the subscriber's earlier choices on to the next screen. onCreate takes the host
 * activity, onCreateView inflates the layout once and calls initViews, which copies the incoming
 * argument bundle into fields and wires every button, and then starts a loader task when the
 * network is up. populateList keeps only the "RP" packs and binds them to packAdapter, or, when
 * there are none, leaves for the recharge screen. Tab clicks go through checkAndShow, which
 * enforces the minimum regional count before showNext and showFragment rebuild the bundle and
 * replace the frame.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackValidationDetails;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;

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

public class ModifyRegionalFragment extends Fragment {

	/**
	 * Holds the argument bundle; onCreate reads it and initViews reads it again before unpacking
	 * it.
	 */
	private Bundle arguments;
	/**
	 * Set in onCreate by casting getActivity(), so the host must be a BaseNavigationActivity or a
	 * ClassCastException is thrown.
	 */
	BaseNavigationActivity activity;
	int subscriberSchemeId;
	private String subscriberSchemeName;
	int langZoneId;
	private String langZoneName;
	int zonalPackId;
	String selectedAdditionalPackages;
	/**
	 * Becomes "" when absent, and initViews strips one trailing comma, so "12,15," becomes
	 * "12,15".
	 */
	String selectedOptionalAlacarte;
	/**
	 * Starts from "totalAmnt". Each openRechargeUpgrade call adds the adapter's selected sum to
	 * it, so repeated calls keep accumulating.
	 */
	private int totalAmount;
	private String rechargeType;
	private String optionalFlag = "";
	private boolean isDish99Pack = false;
	private View rootView;
	/**
	 * Never read from the arguments; initViews only turns its null into "".
	 */
	private String pendingSelection;
	/**
	 * Null until populateList builds it, and checkAndShow does nothing while it is null.
	 */
	public PackageChannelAdapter packAdapter;
	ListView channelList;
	/**
	 * True only between onResume and onPause; showFragment commits navigation only while it is
	 * true, so a tab click handled while paused is dropped.
	 */
	boolean isResumed = false;
	Button backButton;
	/**
	 * Taken from the options-menu action view in onCreateOptionsMenu and handed to the adapter in
	 * populateList.
	 */
	Button checkoutButton;

	RelativeLayout hdLayout;
	RelativeLayout basePackLayout;
	RelativeLayout addOnLayout;
	RelativeLayout addChannelLayout;
	RelativeLayout activeServiceLayout;

	ImageButton hdButton;
	ImageButton basePackButton;
	ImageButton addOnButton;
	ImageButton addChannelButton;
	ImageButton activeServiceButton;
	
	/**
	 * Has no initial list, so it stays null unless the arguments carry "selectedActiveServices".
	 */
	private ArrayList<OfferPackageDetail> paidAddOnPacks;	
	private LinearLayout loadProgressBox;
	private TextView topBar;
	private TextView screenHeadText;
	private int optionalAlacarteAmount;
	Button continueButton;
	int selectedRegionalCount = 0;
	/**
	 * openRechargeUpgrade appends "0" to this string for both pack-list keys.
	 */
	String selectedRegionalCodes = "";
	private String rechargeOfferType = "";
	ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();	
	private ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedPaidAddOn = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedMeraApna = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegional = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> hdRegionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> selectedAlaCartePacks = new ArrayList<AlacartePack>();
	/**
	 * Defaults to a fresh instance, and initViews keeps that default when the bundle has none, so
	 * getChannelCount in openRechargeUpgrade has an object to call on.
	 */
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	private ArrayList<OfferPackageDetail> unusedPacks = new ArrayList<OfferPackageDetail>();
	private int hdRegionalType = 0;
	private int minimumHdRegionalCount = 0;
	private int offerPackageId = 0;
	private int offerId = 0;
	private int basePackPrice = 0;
	private String activatedPackList;
	private String optionalAlacarteName;
	private int multiConnection = 0;
	/**
	 * initViews and checkAndShow read getSchemePackValidations().get(0), so the validation list
	 * must hold at least one entry.
	 */
	private PackValidationDetails packValidationDetails = new PackValidationDetails();
	private String preValidationMessage;
	private TextView newPackInfoLabel;
	
	/**
	 * Read from the arguments and set to true by showFragment once the adapter has a selection; it
	 * is never set back to false here. onCreateOptionsMenu uses it to choose the checkout icon
	 * over the your-pack icon.
	 */
	private boolean checkoutFlag = false;
	MenuItem yourSelectedPackItem;
	
	/**
	 * Copies every carried-over field, plus the adapter's current regional selection, into a new
	 * bundle, attaches it to newFragment and swaps that fragment into frame_container under
	 * fragmentName.
	 */
	private void showFragment(final Fragment newFragment,
			final String fragmentName) {
		final Bundle bundle = new Bundle();
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList",
				selectedAdditionalPackages);
		bundle.putString("rechargeType", rechargeType);
		bundle.putInt("totalAmnt", basePackPrice);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		bundle.putString("optionalFlag", optionalFlag);
		
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", multiConnection);
		bundle.putInt("HDRegionalType", hdRegionalType);
		bundle.putInt("MinimumHDRegionalCount", minimumHdRegionalCount);

		bundle.putInt("optionalAlacarteAmount", optionalAlacarteAmount);
		
		// Starts as an empty list so that "selectedRegionalPack" is never null when populateList
		// has not built the adapter yet.
		ArrayList<OfferPackageDetail> selectedRegionalList = new ArrayList<OfferPackageDetail>();
		
		if(packAdapter != null) {
			selectedRegionalList = packAdapter.getSelectedList();
		}
		
		// Any non-empty selection turns the flag on; an empty one leaves it as it arrived.
		if(selectedRegionalList!=null && selectedRegionalList.size()>0){
			checkoutFlag = true;
		}
		bundle.putBoolean("flagCheckoutForBasePackChange", checkoutFlag);
		// With validation code 1, the details and the first entry's validation code travel on; the
		// receiving screen reads the code as "preValidationMessage", which this class's initViews
		// shows in newPackInfoLabel.
		if(packValidationDetails.getValidationCode()== 1){
			bundle.putSerializable("mPackValidationDetails", packValidationDetails);
			bundle.putString("preValidationMessage", packValidationDetails.getSchemePackValidations().get(0).getValidationCode());
		}
		
		bundle.putSerializable("selectedEntPack", entPacks);
		bundle.putSerializable("selectedPaidAddOnPack", selectedPaidAddOn);
		bundle.putSerializable("selectedRegionalPack", selectedRegionalList);
		bundle.putSerializable("selectedHDRegionalPack", hdRegionalPacks);
		bundle.putParcelableArrayList("selectedAlaCartePack",selectedAlaCartePacks);
		bundle.putSerializable("selectedMeraApnaPack", selectedMeraApna);
		bundle.putSerializable("selectedActiveServices", paidAddOnPacks);
		bundle.putString("activatedPackList", activatedPackList);
		bundle.putString("optionalAlacarteName", optionalAlacarteName);
		
		newFragment.setArguments(bundle);

		FragmentManager fragmentManager = activity.getFragmentManager();
		
		// Both named entries are popped inclusively before the replace, so earlier optional-pack
		// and pack-detail screens, and everything above them, leave the back stack instead of
		// piling up on each hop.
		if (isResumed) {
			fragmentManager.popBackStack("ModifyOptPack",
					fragmentManager.POP_BACK_STACK_INCLUSIVE);
			fragmentManager.popBackStack("ModifySelPackDetails",
					fragmentManager.POP_BACK_STACK_INCLUSIVE);
			final FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(R.id.frame_container, newFragment, fragmentName);
			ft.addToBackStack(fragmentName);
			// commitAllowingStateLoss lets the commit go ahead even after the activity has saved
			// its state; in that case the transaction can be lost if the state is restored.
			ft.commitAllowingStateLoss();
			activity.overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
		}

	}
	
	/**
	 * Binds the views, unpacks the argument bundle into fields and gives every button a listener
	 * that holds this fragment.
	 */
	private void initViews(final View v) {
		channelList = (ListView) v.findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) v
				.findViewById(R.id.loadProgressBarBox);
		topBar = (TextView) v.findViewById(R.id.topBar);
		screenHeadText = (TextView) v.findViewById(R.id.screenHeadTxt);
		newPackInfoLabel = (TextView) v.findViewById(R.id.lblNewPackInfo);
		screenHeadText.setText("Regional Add-On Pack(s)");

		basePackButton = (ImageButton) v.findViewById(R.id.basepackview);
		hdButton = (ImageButton) v.findViewById(R.id.gethdview);
		addOnButton = (ImageButton) v.findViewById(R.id.addonview);
		addChannelButton = (ImageButton) v.findViewById(R.id.adchannelview);
		activeServiceButton = (ImageButton) v
				.findViewById(R.id.activeserviceview);

		basePackLayout = (RelativeLayout) v.findViewById(R.id.basepacklayout);
		hdLayout = (RelativeLayout) v.findViewById(R.id.gethdviewlayout);
		addOnLayout = (RelativeLayout) v.findViewById(R.id.addonviewlayout);
		addChannelLayout = (RelativeLayout) v
				.findViewById(R.id.adchannelviewlayout);
		activeServiceLayout = (RelativeLayout) v
				.findViewById(R.id.activeserviceviewlayout);

		topBar.setText("Regional Add On");

		// With no arguments, every field keeps its initial value.
		arguments = getArguments();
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
			
			// A missing offer type becomes "", so the later rechargeOfferType.equals("L") cannot
			// throw.
			rechargeOfferType = arguments.getString("rechargeOfferType") == null ? ""
					: arguments.getString("rechargeOfferType");
			packagePriceDetails = (PackagePriceDetails) (arguments
					.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
					: (PackagePriceDetails) arguments
							.getParcelable("mPackagePriceDetails"));
			
			// Each list replaces its initial value only when its key is present, so missing keys
			// leave empty lists, except paidAddOnPacks, which stays null.
			if (arguments.getSerializable("selectedEntPack") != null) {
				entPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedEntPack");
			}
			
			if (arguments.getSerializable("selectedPaidAddOnPack") != null) {
				selectedPaidAddOn = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedPaidAddOnPack");
			}
			if (arguments
					.getParcelableArrayList("selectedAlaCartePack") != null) {
				selectedAlaCartePacks = arguments
						.getParcelableArrayList("selectedAlaCartePack");
			}
			if (arguments.getSerializable("selectedMeraApnaPack") != null) {
				selectedMeraApna = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedMeraApnaPack");
			}
			if (arguments.getSerializable("selectedRegionalPack") != null) {
				selectedRegional = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedRegionalPack");
			}
			if (arguments.getSerializable("selectedHDRegionalPack") != null) {
				hdRegionalPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedHDRegionalPack");
			}
			if (arguments.getSerializable("selectedActiveServices") != null) {
				paidAddOnPacks = (ArrayList<OfferPackageDetail>) arguments
						.getSerializable("selectedActiveServices");
			}
			if (arguments.getSerializable("mPackValidationDetails") != null) {
				packValidationDetails = (PackValidationDetails) (arguments.getSerializable("mPackValidationDetails"));
			}
			
			multiConnection = arguments.getInt("IsMulitConnection", 0);
			selectedAdditionalPackages = (selectedAdditionalPackages == null) ? ""
					: selectedAdditionalPackages;
			selectedOptionalAlacarte = (selectedOptionalAlacarte == null) ? ""
					: selectedOptionalAlacarte;
			pendingSelection = (pendingSelection == null) ? ""
					: pendingSelection;
			optionalAlacarteAmount = arguments.getInt("optionalAlacarteAmount",
					0);
			hdRegionalType = arguments.getInt("HDRegionalType", 0);
			minimumHdRegionalCount = arguments
					.getInt("MinimumHDRegionalCount", 0);
			// getBoolean with no default gives false when the key is missing.
			checkoutFlag = arguments.getBoolean("flagCheckoutForBasePackChange");
			activatedPackList = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
			preValidationMessage = arguments.getString("preValidationMessage");
			newPackInfoLabel.setText(preValidationMessage);
			
		}

		// Removes only one trailing comma; "3,4,," would become "3,4,".
		if (selectedOptionalAlacarte.endsWith(",")) {
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0,
					selectedOptionalAlacarte.length() - 1);
		}

		continueButton = (Button) v.findViewById(R.id.btnContinue);

		// The continue button is hidden when the first validation entry is for regional packs
		// ("RP", in any case), and shown otherwise.
		if (packValidationDetails.getSchemePackValidations().get(0)
				.getPackName().equalsIgnoreCase("RP")) {
			continueButton.setVisibility(View.GONE);
		} else {
			continueButton.setVisibility(View.VISIBLE);
		}
		continueButton.setOnClickListener(new ModifyRegionalContinueClickListener(this));

		final Button btn = (Button) v.findViewById(R.id.btnCancel);
		btn.setOnClickListener(new ModifyRegionalCancelClickListener(this));

		basePackButton.setOnClickListener(new ModifyRegionalBasePackClickListener(this));

		hdButton.setOnClickListener(new OptPackClickListener(this));

		addOnButton
				.setOnClickListener(new AlacarteClickListener(this));

		addChannelButton
				.setOnClickListener(new ModifyRegionalAddChannelClickListener(this));

		activeServiceButton
				.setOnClickListener(new ModifyRegionalActiveServicesClickListener(this));

	}

	/**
	 * Keeps only the packs whose a-la-carte name equals "RP", ignoring case. For example, names
	 * RP, NP and rp keep two entries, in their original order.
	 */
	void populateList(final ArrayList<OfferPackageDetail> packList) {

		ArrayList<OfferPackageDetail> regionalPackList = new ArrayList<OfferPackageDetail>();

		for (int index = 0; index < packList.size(); index++) {

			if (packList.get(index).getAlaCarteName()
					.equalsIgnoreCase("RP")) {
				regionalPackList.add(packList.get(index));
			}

		}

		// no regional packs in the list: leave this screen and open the recharge screen
		if (regionalPackList.size() == 0) {

			// With no regional packs, any "RechargeOptPack" fragment is removed and the top
			// back-stack entry is popped before the recharge screen opens.
			FragmentManager fragmentManager = getFragmentManager();
			Fragment frag = fragmentManager
					.findFragmentByTag("RechargeOptPack");
			if (frag != null) {
				android.app.FragmentTransaction ft = fragmentManager
						.beginTransaction();
				ft.remove(frag);
				ft.commit();
			}

			fragmentManager.popBackStack();

			openRechargeUpgrade(true);

		} else {
			packAdapter = new PackageChannelAdapter(activity,
					regionalPackList, 2, packagePriceDetails, rechargeOfferType, checkoutButton);
			channelList.setAdapter(packAdapter);

		}

		packAdapter = new PackageChannelAdapter(activity, regionalPackList,
				2, packagePriceDetails, rechargeOfferType, checkoutButton);
		channelList.setAdapter(packAdapter);

		// The progress box is faded out and hidden, and the list fades in, which ends the loading
		// state that onCreateView started.
		final Animation fadeOut = AnimationUtils.loadAnimation(activity,
				R.anim.fadeout);
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);

		final Animation fadeIn = AnimationUtils.loadAnimation(activity,
				R.anim.fadein);
		channelList.startAnimation(fadeIn);
	}

	/**
	 * When there is more than one validation entry, the last one chooses the target. "RP" opens a
	 * new ModifyRegionalFragment tagged "RechargeRegPack", and "NP" opens ModifyPaidAddOnFragment
	 * tagged "RechargePaidAddOnPack". With entries [RP, NP], the paid add-on screen opens whatever
	 * tab was clicked. With one entry, or any other name, the requested fragment is used.
	 */
	private void showNext(final Fragment newFragment, final String fragmentName) {
		ModifyPaidAddOnFragment paidAddOnFragment;
		ModifyRegionalFragment regionalFragment;
		Fragment fragment = newFragment;
		String tag = fragmentName;
		int count = packValidationDetails.getSchemePackValidations().size();
		if (count > 1) {
			if (packValidationDetails.getSchemePackValidations().get(count - 1) != null) {
				if (packValidationDetails.getSchemePackValidations()
						.get(count - 1).getPackName()
						.equalsIgnoreCase("RP")) {
					regionalFragment = new ModifyRegionalFragment();
					tag = "RechargeRegPack";
					fragment = regionalFragment;
				} else if (packValidationDetails.getSchemePackValidations()
						.get(count - 1).getPackName()
						.equalsIgnoreCase("NP")) {
					paidAddOnFragment = new ModifyPaidAddOnFragment();
					tag = "RechargePaidAddOnPack";
					fragment = paidAddOnFragment;
				}
			}

		}

		showFragment(fragment, tag);

	}
	
	/**
	 * The limit of the first "RP" validation entry sets the minimum; it is 0 when no such entry
	 * exists. For example, with limit 2 and one selected pack, the first entry's validation code
	 * is shown as a message and nothing opens; with two or more selected, showNext runs.
	 */
	final void checkAndShow(final Fragment newFragment, final String fragmentName) {
		int minRegionPacks = 0;
		for (int i = 0; i < packValidationDetails.getSchemePackValidations()
				.size(); i++) {
			if (packValidationDetails.getSchemePackValidations().get(i)
					.getPackName().equalsIgnoreCase("RP")) {
				minRegionPacks = packValidationDetails
						.getSchemePackValidations().get(i).getPackLimit();
				break;
			}
		}

		ArrayList<OfferPackageDetail> _selectedPack = new ArrayList<OfferPackageDetail>();
		if(packAdapter != null) {
			packAdapter.getSelectedSummary();
		}
		
		// Nothing happens when the adapter or its selected list is null, because populateList has
		// not run yet.
		if (packAdapter != null && packAdapter.getSelectedList() != null) {
			_selectedPack = packAdapter.getSelectedList();
			if (_selectedPack == null
					|| _selectedPack.size() < minRegionPacks) {
				activity.showMessage(packValidationDetails
						.getSchemePackValidations().get(0)
						.getValidationCode());
			} else {
				showNext(newFragment, fragmentName);
			}

		}
	}

	/**
	 * Opens EntAddOnFragment with the same carried-over fields as showFragment, minus the
	 * validation and checkout-flag keys, plus the pack-code lists. Unlike showFragment, it does
	 * not check isResumed and pops nothing.
	 */
	protected void openRechargeUpgrade(boolean saveFlag) {

		Fragment fragment = new EntAddOnFragment();

		if (packAdapter != null) {
			// For "L" offers, the selected sum is multiplied by the channel count: a sum of 50
			// with 3 channels adds 150. Other offer types add 50.
			if (rechargeOfferType.equals("L")) {
				totalAmount = totalAmount
						+ (packAdapter.sumSelectedAmount() * packagePriceDetails
								.getChannelCount());
			} else {
				totalAmount = totalAmount + packAdapter.sumSelectedAmount();
			}
		} else {
			totalAmount = totalAmount;
		}

		final Bundle bundle = new Bundle();
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList",
				selectedAdditionalPackages);
		bundle.putString("rechargeType", rechargeType);
		bundle.putInt("totalAmnt", basePackPrice);
		bundle.putInt("BasePackPrice", basePackPrice);
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putBoolean("isDish99PackFlag", isDish99Pack);
		bundle.putString("rechargeOfferType", rechargeOfferType);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", multiConnection);
		bundle.putInt("HDRegionalType", hdRegionalType);
		bundle.putInt("MinimumHDRegionalCount", minimumHdRegionalCount);
		bundle.putInt("optionalAlacarteAmount", optionalAlacarteAmount);

		// Both pack-list keys get the same string: selectedRegionalCodes with "0" appended.
		bundle.putString("RgnAddOnPackList", selectedRegionalCodes + "0");
		bundle.putString("alacartePackList", selectedRegionalCodes + "0");

		// Stays an empty list when there is no adapter, so the regional key is still non-null.
		ArrayList<OfferPackageDetail> packDetailList = new ArrayList<OfferPackageDetail>();
		if(packAdapter != null) {
			packDetailList = packAdapter.getSelectedList();
		}

		bundle.putSerializable("selectedEntPack", entPacks);
		bundle.putSerializable("selectedRegionalPack", packDetailList);
		bundle.putSerializable("selectedHDRegionalPack", hdRegionalPacks);
		bundle.putSerializable("selectedAlaCartePack", selectedAlaCartePacks);
		bundle.putSerializable("selectedMeraApnaPack", selectedMeraApna);
		bundle.putSerializable("selectedActiveServices", paidAddOnPacks);
		fragment.setArguments(bundle);

		final FragmentTransaction ft = activity.getFragmentManager()
				.beginTransaction();
		ft.replace(R.id.frame_container, fragment, "Recharge/Upgrade");
		ft.addToBackStack("Recharge/Upgrade");
		// The replace is pushed under "Recharge/Upgrade", so back returns to this screen.
		ft.commitAllowingStateLoss();
		activity.overridePendingTransition(R.anim.nav_anim_next,
				R.anim.nav_anim_exit);

	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();		
		// The activity reference must exist before onCreateView and the click handlers use it.
		activity = (BaseNavigationActivity) getActivity();
		final ActionBar ab = this.activity.getSupportActionBar();
		if (ab != null) {
			ab.c(false);
			ab.b(false);
			ab.a(false);
		}
		// Needed so that onCreateOptionsMenu runs and creates checkoutButton and backButton.
		this.setHasOptionsMenu(true);
	}
	
	/**
	 * The menu item's action view supplies the header's checkout button, back button and heading;
	 * each button gets a listener that holds this fragment.
	 */
	@Override
	public void onCreateOptionsMenu(final Menu menu,
			final MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);

		final RelativeLayout headerLayout = (RelativeLayout) yourSelectedPackItem.getActionView();
		checkoutButton = (Button) headerLayout.findViewById(R.id.checkout);
		backButton = (Button) headerLayout.findViewById(R.id.backbtn);

		final TextView heading = (TextView) headerLayout
				.findViewById(R.id.heading);
		heading.setText("Modify Pack");

		if(checkoutFlag){
			// Clearing with 0 before each setBackgroundResource makes sure the new icon replaces
			// the old background.
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.checkout_ic);
		} else {
			checkoutButton.setBackgroundResource(0);
			checkoutButton.setBackgroundResource(R.drawable.your_pack_ic);
		}
		
		checkoutButton.setOnClickListener(new ModifyRegionalCheckoutClickListener(this));
		backButton.setOnClickListener(new ModifyRegionalBackClickListener(this));
		
		super.onCreateOptionsMenu(menu, inflater);
	}

	/**
	 * The view is inflated and initialised only once and then cached, so returning through the
	 * back stack reuses it without re-reading the arguments or reloading packs.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		if (this.rootView == null) {
			this.rootView = inflater.inflate(
					R.layout.modify_recharge_regional_layout, container, false);
			this.initViews(this.rootView);
			activity.callGoogleAnalytics("Modify Pack - Add Regional AddOn");
			if (activity.isNetworkAvailable()) {
				// The loader starts only when the network is available; the progress box shows
				// until populateList fades it out. Offline, only the message appears.
				new ModifyRegionalOfferPackageLoader(this).execute();
				loadProgressBox.setVisibility(View.VISIBLE);
			} else {
				activity.showMessage(activity.getResources().getString(
						R.string.net_prob_msg));
			}
		}
		return this.rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the flag makes showFragment ignore tab clicks until the next onResume.
		isResumed = false;
	}

	@Override
	public void onPrepareOptionsMenu(final Menu menu) {
		super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Each resume logs the analytics screen again and repaints the tab strip so that the base-pack
	 * tab stands out. The base-pack layout gets its own colour, and the other four share one.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		activity.callGoogleAnalytics("Modify Pack - Add Regional AddOn");
		
		basePackButton.setBackground(getResources().getDrawable(
				R.drawable.sel_base_pack));
		hdButton.setBackground(getResources().getDrawable(
				R.drawable.dis_get_hd));
		addOnButton
				.setBackground(getResources().getDrawable(R.drawable.dis_add_on));
		addChannelButton.setBackground(getResources().getDrawable(
				R.drawable.dis_apna_pack));
		activeServiceButton.setBackground(getResources().getDrawable(
				R.drawable.dis_active_service));
		hdLayout.setBackgroundColor(Color.parseColor("#333436"));
		basePackLayout.setBackgroundColor(Color.parseColor("#ed4524"));
		addOnLayout.setBackgroundColor(Color.parseColor("#333436"));

		addChannelLayout.setBackgroundColor(Color.parseColor("#333436"));
		activeServiceLayout.setBackgroundColor(Color.parseColor("#333436"));
	}

}
