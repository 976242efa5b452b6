/*
 * Builds the screen that shows a subscriber's chosen pack changes, totals their price and starts
 * the payment or recharge flow. onCreate stores the hosting activity, then onCreateView inflates
 * the layout once and calls bindViews. bindViews reads the fragment arguments, merges in the
 * subscriber's stored packages by category, sums prices into the static totalAmount, and attaches
 * list adapters and listeners. The modify buttons go through onClick to navigateToFragment, which
 * copies the current selection into a Bundle for the next screen. validateAndRecharge,
 * confirmRecharge and submitRecharge are not invoked inside this class; they share the amount and
 * payment-code fields, and the first two rebuild the pack id string with buildPackIdList before
 * checking the entered amount.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.adapters.HdChannelAdapter;
import Zaldelio.Dynamic.adapters.PackListAdapter;
import Zaldelio.Dynamic.adapters.SelectedPackAdapter;
import Zaldelio.Dynamic.adapters.SelectedPackageAdapter;
import Zaldelio.Dynamic.adapters.SimpleSelectedPackageAdapter;
import Zaldelio.Dynamic.model.AlacartePack;
import Zaldelio.Dynamic.model.EMIDetails;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.SubscriberAppPaymentValidation;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.ApiRequestSender;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment showing the selected pack details of a modify-pack request.
 */
public class ModifySelPackDetailsFragment extends Fragment implements View.OnClickListener {

	private TextView basePackPrice, optionalPackPrice;
	TextView totalPriceView;
	private TextView basePackName, optionalPackName;
	private ListView channelBlockList, addChannelList;
	ListView hdChannelsList;
	/**
	 * Static, so every binding of a new instance replaces these shared references; bindViews shows
	 * or hides each one depending on whether its list has items.
	 */
	public static TextView hdChannelsBlankMsg, activeServicesBlankMsg, channelBlockBlankMsg, addChannelBlankMsg;
	private ListView activeServicesList;
	LinearLayout wishToPayLayout, loadProgressBox, walletLayout;
	Button rechargeButton;
	PackListAdapter packListAdapter;
	HdChannelAdapter hdChannelAdapter;
	EditText paymentAmountInput;
	RadioButton netBankingRadio, iciciRadio, dishWalletRadio, debitRadio, creditRadio, walletRadio;
	private RelativeLayout paymentLayout;
	private ImageView itzWalletImage, paymentWalletImage, oxigenWalletImage, mobikwikWalletImage;
	private RelativeLayout alacarteAddOnLayout, optionalAddOnLayout, addChannelLayout, activeServiceLayout,
			optionalPackLayout;
	TableRow optionalPackRow;
	private TableRow lockingRow;

	Zaldelio.Dynamic.model.Subscriber_ORM subscriber;
	/**
	 * Static and set from the stored subscriber record in bindViews; it stays unchanged when no
	 * record is found for AppConfig.vcNo.
	 */
	public static String subscriberNumber;
	/**
	 * Static running total in whole rupees; bindViews sets it, updateTotalAmount lowers it, and
	 * the payment checks compare the entered amount against it, so every instance on the back
	 * stack sees the same value.
	 */
	public static int totalAmount;

	BaseNavigationActivity activity;
	private View rootView;

	/**
	 * selectedOptionalAlacarte starts as "0", but bindViews replaces it with the argument value,
	 * or "" when that is null, and clears it again when there is no optional pack price.
	 */
	String alacartePackList, selectedAdditionalPackageList = "", selectedOptionalAlacarte = "0";
	String rechargeType, optionalFlagCode = "", rechargeOfferType;
	private String optionalFlag = "", rechargeOfferTypeCode;
	int basePackCount = 0, offerPackageId = 0, offerId = 0;
	private int isMultiConnection = 0;
	int zonalPackId;
	private int selectedAlacarteCount;
	private String subscriberSchemeName = "", langZoneName = "", activatedPackList;
	int subscriberSchemeId, langZoneId;
	private int offerType = 0;
	float currentBalance = 0;
	private Bundle arguments;
	private Button modifyBasePackButton, modifyOptionalPackButton, alacarteAddOnsButton, addChannelsButton,
			activeServicesButton;
	private TextView lockingText;

	private String selectedPackNames = "";

	private String regionalAddOnPackList, entAlacartePackList = "";

	/**
	 * Read from the arguments. When false, the stored base pack name and price override the passed
	 * ones and the recharge button stays hidden; when true, the passed base pack is kept and the
	 * button is shown.
	 */
	private boolean flagCheckoutForBasePackChange;

	int basePackPriceValue = 0;

	/**
	 * Must be 1, together with rechargeOfferTypeCode "L", to reach the first-installment minimum
	 * and the low-balance message path in confirmRecharge.
	 */
	protected int installmentStatus = 0;
	ArrayList<OfferPackageDetail> hdRegionalPackList = new ArrayList<OfferPackageDetail>();
	ArrayList<OfferPackageDetail> entPackList = new ArrayList<OfferPackageDetail>(),
			regionalPackList = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> paidAddOnPackList = new ArrayList<OfferPackageDetail>();
	private ArrayList<AlacartePack> alacartePackArrayList = new ArrayList<AlacartePack>();
	private ArrayList<OfferPackageDetail> meraApnaPackList = new ArrayList<OfferPackageDetail>();
	/**
	 * Both are reset to 0 at the start of each payment method and then filled from the parsed
	 * input field and the total.
	 */
	int chargedAmount = 0, enteredAmount = 0;

	private ArrayList<OfferPackageDetail> entPackListFiltered = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> regionalPackListFiltered = new ArrayList<OfferPackageDetail>();
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();

	private ArrayList<OfferPackageDetail> activeServicesArrayList = new ArrayList<OfferPackageDetail>();

	int freedomPackFlag = 0;
	private boolean pendingFlag = false;

	String defaultPaymentType = "DC";

	/**
	 * oneNinetySevenPaymentType is switched to "FTR" in bindViews when the recharge type is
	 * DOWNGRADE.
	 */
	String threeDPaymentType = "3D", oneNinetySevenPaymentType = "ONE97";

	/*
	 * payment validation codes
	 */
	String paymentCodeOne = "", paymentCodeTwo = "", paymentCodeThree = "", paymentReference = "",
			paymentExtraOne = "", paymentExtraTwo = "";

	private ArrayList<EMIDetails> emiDetails = null;
	private double emiAmount = 0;

	/**
	 * Added to a quarter of the base pack price to give the first-installment minimum in
	 * confirmRecharge.
	 */
	int firstInstallmentAdjust = 0;

	private int firstInstallmentPaid = 0;
	/**
	 * The first-installment minimum check in confirmRecharge applies only while this is 0.
	 */
	private int lowBalanceCounter = 0;

	String selectedPackagesText = "";
	private ArrayList<OfferPackageDetail> activeOfferList = new ArrayList<OfferPackageDetail>();

	private ArrayList<OfferPackageDetail> offerSelectionList = new ArrayList<OfferPackageDetail>();
	/**
	 * Package id of the stored optional parent pack with category GF; buildPackIdList leaves the
	 * selected optional pack out of the id list when it equals this id.
	 */
	private int optionalAlacarteId = 0;
	private String optionalAlacarteName;
	int optionalAlacartePrice;

	private ArrayList<OfferPackageDetail_ORM> offerPackageOrmList = new ArrayList<OfferPackageDetail_ORM>();

	/**
	 * When non-null, confirmRecharge rejects any entered amount below its minimum recharge amount
	 * before any other check.
	 */
	SubscriberAppPaymentValidation paymentValidation = null;

	String selectedOptionalValue = "";

	/**
	 * Comma-separated list of the activity's active packs
	 * 
	 * @return String
	 */
	final String buildSelectedPackNames() {
		// Appends each entry of activity.activeList plus a comma to the selectedPackNames field,
		// so [A, B] gives "A,B,", and the trailing comma is stripped below to give "A,B". A null
		// or empty list leaves the field unchanged.
		if (null != activity.activeList) {
			if (activity.activeList.size() > 0) {
				for (int i = 0; i < activity.activeList.size(); i++) {
					selectedPackNames += activity.activeList.get(i) + ",";
				}

			}
		}

		if (selectedPackNames.endsWith(",")) {
			selectedPackNames = selectedPackNames.substring(0, selectedPackNames.length() - 1);
		}

		return selectedPackNames;
	}

	/**
	 * Adds prefix 91 to the last ten digits of the mobile Number
	 * 
	 * @param mobileNumber
	 * @return String mobileNumber
	 */
	private String toMobileNumber(String mobileNumber) {
		// Keeps only the last ten characters when the input is longer, then prefixes 91. For
		// example, "09876543210" becomes "9876543210" and then "919876543210"; a ten-digit input
		// just gains the prefix.
		mobileNumber = mobileNumber.length() > 10 ? mobileNumber.substring(mobileNumber.length() - 10,
				mobileNumber.length()) : mobileNumber;
		mobileNumber = "91" + mobileNumber;
		return mobileNumber;
	}

	/**
	 * Shows a cancelable notice whose Ok button hands the validation object to a
	 * PaymentConfirmListener bound to this fragment; nothing happens until the user confirms.
	 */
	private void showProcessingDialog(SubscriberAppPaymentValidation validation) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("Please do not refresh or press the back button.").setCancelable(true)
				.setPositiveButton("Ok", new PaymentConfirmListener(this, validation));
		AlertDialog alertDialog = builder.create();
		// Any exception from show is printed rather than rethrown, so the caller continues either
		// way.
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies the whole current selection (ids, names, prices, every category list and the price
	 * details) into a new Bundle, so the target screen can rebuild the same state and pass it
	 * back.
	 */
	private void navigateToFragment(Fragment targetFragment, String tag) {
		Bundle bundle = new Bundle();
		bundle.putString("fromScreen", "");
		bundle.putInt("subscriberSchemeID", subscriberSchemeId);
		bundle.putString("subscriberSchemeName", subscriberSchemeName);
		bundle.putInt("langZoneID", langZoneId);
		bundle.putString("langZoneName", langZoneName);
		bundle.putInt("zonalPackID", zonalPackId);
		bundle.putString("selectedAdditionalPackageList", selectedAdditionalPackageList);
		// Only the optional-pack screen tag forces "UPGRADE"; every other tag passes the current
		// rechargeType through unchanged.
		if (tag != null && tag.equalsIgnoreCase("ModifyOptPack")) {
			bundle.putString("rechargeType", "UPGRADE");
		} else {
			bundle.putString("rechargeType", rechargeType);
		}
		bundle.putString("optionalFlag", optionalFlag);
		bundle.putInt("totalAmnt", totalAmount);
		bundle.putInt("BasePackPrice", basePackPriceValue);
		bundle.putString("selectedAlacarte", "");
		bundle.putString("selectedOptionalAlacarte", selectedOptionalAlacarte);
		bundle.putString("rechargeOfferType", rechargeOfferTypeCode);
		// The category lists go in as the same ArrayList objects this fragment holds, under the
		// keys bindViews reads back.
		bundle.putSerializable("selectedHDRegionalPack", hdRegionalPackList);
		bundle.putSerializable("selectedEntPack", entPackList);
		bundle.putSerializable("selectedPaidAddOnPack", paidAddOnPackList);
		bundle.putSerializable("selectedRegionalPack", regionalPackList);
		bundle.putParcelableArrayList("selectedAlaCartePack", alacartePackArrayList);
		bundle.putSerializable("selectedMeraApnaPack", meraApnaPackList);
		bundle.putSerializable("selectedActiveServices", activeServicesArrayList);
		bundle.putParcelable("mPackagePriceDetails", packagePriceDetails);
		bundle.putInt("offerID", offerId);
		bundle.putInt("offerPackageID", offerPackageId);
		bundle.putInt("IsMulitConnection", isMultiConnection);
		bundle.putInt("optionalAlacarteAmount", optionalAlacartePrice);
		bundle.putBoolean("flagCheckoutForBasePackChange", flagCheckoutForBasePackChange);
		bundle.putString("activatedPackList", activatedPackList);
		bundle.putString("optionalAlacarteName", optionalAlacarteName);
		// The id string is rebuilt from the current lists at navigation time, not taken from the
		// stale alacartePackList field.
		bundle.putString("alacartePackList",buildPackIdList());
		bundle.putString("RgnAddOnPackList", regionalAddOnPackList);
		bundle.putString("entAlacartePackList", entAlacartePackList);

		targetFragment.setArguments(bundle);
		FragmentManager fragmentManager = activity.getFragmentManager();

		if (null != fragmentManager) {
			// visibleToUser is true only between onResume and onPause, so a click that arrives
			// while the fragment is paused builds the bundle but performs no transaction.
			if (visibleToUser) {
				FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

				fragmentTransaction.replace(Zaldelio.Dynamic.R.id.frame_container, targetFragment, tag);
				fragmentTransaction.addToBackStack(tag);
				// commitAllowingStateLoss lets the replace go through even after state has been
				// saved; the back stack entry uses the same tag, so back returns to this
				// fragment's cached view.
				fragmentTransaction.commitAllowingStateLoss();
				activity.overridePendingTransition(Zaldelio.Dynamic.R.anim.nav_anim_next, Zaldelio.Dynamic.R.anim.nav_anim_exit);
			}
		}
	}

	/**
	 * Runs once per instance from onCreateView. It binds views and listeners, loads arguments and
	 * the stored subscriber, merges stored packs into the category lists, computes totalAmount,
	 * and attaches the list adapters. It needs activity, which onCreate sets first.
	 */
	private void bindViews(View view) {
		paymentAmountInput = (EditText) view.findViewById(Zaldelio.Dynamic.R.id.txtPymntAmnt);
		basePackName = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.txtBasePack);
		basePackPrice = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.txtBasePackPrice);
		optionalPackName = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.txtOptionalPack);
		optionalPackPrice = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.txtOptionalPackPrice);
		totalPriceView = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.totalPrice);

		channelBlockList = (ListView) view.findViewById(Zaldelio.Dynamic.R.id.channelBlock);
		activeServicesList = (ListView) view.findViewById(Zaldelio.Dynamic.R.id.listactiveservices);

		hdChannelsList = (ListView) view.findViewById(Zaldelio.Dynamic.R.id.listHDChannels);
		addChannelList = (ListView) view.findViewById(Zaldelio.Dynamic.R.id.listAddChannel);
		regionalAndEntList = (ListView) view.findViewById(Zaldelio.Dynamic.R.id.regionalAndEntList);
		paymentLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.layoutPayment);
		alacarteAddOnLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.alacarte_add_on);
		optionalAddOnLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.optional_add_on_layout);
		addChannelLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.add_channel_layout);

		activeServiceLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.active_service_layout);
		optionalPackLayout = (RelativeLayout) view.findViewById(Zaldelio.Dynamic.R.id.imgoptionalpack);
		optionalPackRow = (TableRow) view.findViewById(Zaldelio.Dynamic.R.id.optionallayout);
		rechargeButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnRechargeGo);
		dishWalletRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntDishWallet);
		debitRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeDebit);
		creditRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeCredit);
		walletRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeWallet);
		netBankingRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeNetbanking);

		wishToPayLayout = (LinearLayout) view.findViewById(Zaldelio.Dynamic.R.id.wishtopayLayout);
		rechargeButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnRechargeGo);
		loadProgressBox = (LinearLayout) view.findViewById(Zaldelio.Dynamic.R.id.loadProgressBarBox);
		walletLayout = (LinearLayout) view.findViewById(Zaldelio.Dynamic.R.id.wallet_layout);

		paymentWalletImage = (ImageView) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeWallet1);
		itzWalletImage = (ImageView) view.findViewById(Zaldelio.Dynamic.R.id.itzTypeWallet);
		mobikwikWalletImage = (ImageView) view.findViewById(Zaldelio.Dynamic.R.id.mobikwikTypeWallet);
		oxigenWalletImage = (ImageView) view.findViewById(Zaldelio.Dynamic.R.id.oxigenTypeWallet);
		iciciRadio = (RadioButton) view.findViewById(Zaldelio.Dynamic.R.id.paymntTypeICICI);

		hdChannelsBlankMsg = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.blankmsgHDChannels);
		channelBlockBlankMsg = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.blankmsgchannelBlock);
		activeServicesBlankMsg = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.blankmsgactiveservices);

		addChannelBlankMsg = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.blankmsgAddChannel);

		lockingText = (TextView) view.findViewById(Zaldelio.Dynamic.R.id.lockingTxt);

		modifyBasePackButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnBasePackModify);
		modifyOptionalPackButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnOptionalAlacarteModify);
		alacarteAddOnsButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnAlacarteAddOns);
		addChannelsButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnAddChannels);
		activeServicesButton = (Button) view.findViewById(Zaldelio.Dynamic.R.id.btnActiveServices);

		lockingRow = (TableRow) view.findViewById(Zaldelio.Dynamic.R.id.tableRow);

		modifyBasePackButton.setOnClickListener(this);
		modifyOptionalPackButton.setOnClickListener(this);
		alacarteAddOnsButton.setOnClickListener(this);
		addChannelsButton.setOnClickListener(this);
		activeServicesButton.setOnClickListener(this);

		// Every string argument can be null here; several are normalised to "" further down, after
		// they are first read.
		arguments = getArguments();
		if (arguments != null) {
			rechargeType = arguments.getString("rechargeType");
			optionalFlag = arguments.getString("optionalFlag") == null ? "" : arguments.getString("optionalFlag");
			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			offerId = arguments.getInt("offerID", 0);
			zonalPackId = arguments.getInt("zonalPackID", 0);

			selectedAdditionalPackageList = arguments.getString("selectedAdditionalPackageList");
			selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			alacartePackList = arguments.getString("alacartePackList");
			totalAmount = arguments.getInt("totalAmnt", 0);
			basePackPriceValue = arguments.getInt("BasePackPrice", 0);

			offerType = arguments.getInt("OfferType", 0);
			isMultiConnection = arguments.getInt("IsMulitConnection", 0);

			optionalAlacartePrice = arguments.getInt("optionalAlacarteAmount", 0);
			activatedPackList = arguments.getString("activatedPackList");
			optionalAlacarteName = arguments.getString("optionalAlacarteName");
			regionalAddOnPackList = arguments.getString("RgnAddOnPackList");
			entAlacartePackList = arguments.getString("entAlacartePackList");

			// Stored ids are appended to these two strings in the merge loop below, so they must
			// be non-null first.
			regionalAddOnPackList = regionalAddOnPackList == null ? "" : regionalAddOnPackList;
			entAlacartePackList = entAlacartePackList == null ? "" : entAlacartePackList;

		}

		System.out.println("## selected receive subscriberSchemeName is-->" + subscriberSchemeName);

		// The fresh Subscriber_ORM is replaced immediately by the activity lookup, which may
		// return null; the null check below guards only the two fields read from it.
		subscriber = new Subscriber_ORM();
		subscriber = activity.getSubscriber(AppConfig.vcNo);
		if (subscriber != null) {
			subscriberNumber = subscriber.getVcNo();
			currentBalance = subscriber.getCurrentBalance();

			Log.i("result.getCurrentBalance()", currentBalance + "");
		}

		// Strips a single trailing comma, so "11,12," becomes "11,12".
		if (activatedPackList != null && activatedPackList.endsWith(",")) {
			activatedPackList = activatedPackList.substring(0, activatedPackList.length() - 1);
		}

		rechargeOfferTypeCode = arguments.getString("rechargeOfferType") == null ? "" : arguments
				.getString("rechargeOfferType");

		// Falls back to an empty PackagePriceDetails so the amount and quantity calculation
		// further down always has an object to read.
		packagePriceDetails = (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
				: (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails");

		// Each list argument replaces the default empty list only when present; missing keys keep
		// the empty lists created with the fields.
		if (arguments.getSerializable("selectedEntPack") != null) {
			entPackList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack");
		}
		if (arguments.getSerializable("selectedPaidAddOnPack") != null)
			paidAddOnPackList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedPaidAddOnPack");
		if (arguments.getParcelableArrayList("selectedAlaCartePack") != null) {
			alacartePackArrayList = arguments.getParcelableArrayList("selectedAlaCartePack");
		}
		if (arguments.getSerializable("selectedMeraApnaPack") != null)
			meraApnaPackList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedMeraApnaPack");
		if (arguments.getSerializable("selectedRegionalPack") != null)
			regionalPackList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedRegionalPack");

		if (arguments.getSerializable("selectedHDRegionalPack") != null)
			hdRegionalPackList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedHDRegionalPack");

		if (arguments.getSerializable("selectedActiveServices") != null)
			activeServicesArrayList = (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedActiveServices");

		selectedAdditionalPackageList = selectedAdditionalPackageList == null ? "" : selectedAdditionalPackageList;
		selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "" : selectedOptionalAlacarte;
		alacartePackList = alacartePackList == null ? "" : alacartePackList;

		// Defaults to false when the key is absent.
		flagCheckoutForBasePackChange = arguments.getBoolean("flagCheckoutForBasePackChange");

		// Shows only the text before the first hyphen, so "Gold-South" shows "Gold"; a name
		// without a hyphen is shown whole.
		if (subscriberSchemeName != null) {
			String[] subschemeNames = subscriberSchemeName.split("-");
			basePackName.setText(subschemeNames[0]);

		}

		// The passed optional pack name is shown first; the merge loop below may overwrite it with
		// a stored parent pack of category GF.
		if (optionalAlacarteName != null && !optionalAlacarteName.equalsIgnoreCase("")) {
			optionalPackName.setText(optionalAlacarteName);
		}

		basePackPrice.setText(activity.getResources().getString(Zaldelio.Dynamic.R.string.Rs) + " "
				+ Integer.toString(basePackPriceValue));
		optionalPackPrice.setText(activity.getResources().getString(Zaldelio.Dynamic.R.string.Rs) + " "
				+ Integer.toString(optionalAlacartePrice));

		// Load the subscriber's current packs once and sort them into the category lists
		if (!AppConfig.busy) {
			// The stored packs are merged only while AppConfig.busy is false, and the flag is set
			// true right after. Because nothing here sets it back, a later binding skips the merge
			// and uses only the argument lists.
			offerPackageOrmList = activity.getOfferPackages(AppConfig.vcNo);
			AppConfig.busy = true;

			for (int i = 0; i < offerPackageOrmList.size(); i++) {
				// ZONAL rows describe the base pack; all other rows are copied into both an
				// OfferPackageDetail and an AlacartePack and then sorted by package category.
				if (offerPackageOrmList.get(i).getPackageType().equalsIgnoreCase("ZONAL")) {

					// When the screen came from a base pack change, the passed base pack name and
					// price are kept and stored ZONAL rows are ignored.
					if (!flagCheckoutForBasePackChange) {
						subscriberSchemeName = offerPackageOrmList.get(i).getDisplayName();

						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							basePackName.setText(offerPackageOrmList.get(i).getDisplayName());
							// Overwrites the passed total with the stored parent base pack price;
							// the category loops below then add to this value unless the scheme
							// matches AppConfig.stateCode3.
							totalAmount = (int) offerPackageOrmList.get(i).getPrice();

						}
					}
				} else {
					OfferPackageDetail offerPackageDetail = new OfferPackageDetail();
					offerPackageDetail.setPrice(offerPackageOrmList.get(i).getPrice());
					offerPackageDetail.setPackageId(offerPackageOrmList.get(i).getPackageId());
					offerPackageDetail.setBsId(offerPackageOrmList.get(i).getBsId());
					offerPackageDetail.setPackageName(offerPackageOrmList.get(i).getDisplayName());
					offerPackageDetail.setSchemeType(offerPackageOrmList.get(i).getSchemeType());
					offerPackageDetail.setSchemeCode(offerPackageOrmList.get(i).getSchemeCode());
					// Stored packs are marked active (1), so when the scheme matches
					// AppConfig.stateCode3 they are left out of both the total and the id list.
					offerPackageDetail.setIsActive(1);

					AlacartePack alacartePack = new AlacartePack();
					alacartePack.setPrice(offerPackageOrmList.get(i).getPrice());
					// The package id goes into the AlacartePack type field, which is what
					// buildPackIdList reads back with getType.
					alacartePack.setType(offerPackageOrmList.get(i).getPackageId());
					alacartePack.setBsId(offerPackageOrmList.get(i).getBsId());
					alacartePack.setTitle(offerPackageOrmList.get(i).getDisplayName());
					alacartePack.setSchemeType(offerPackageOrmList.get(i).getSchemeType());
					alacartePack.setSchemeCode(offerPackageOrmList.get(i).getSchemeCode());
					alacartePack.setIsActive(1);

					// Only parent rows (getParentChild "P") are used in each category; child rows
					// are dropped. GF sets the optional pack, EP, RP, HR, AC and AS go to their
					// lists, and NP goes to the AlacartePack list. Any other category is ignored.
					if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("GF")) {

						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							// The id, name and price of the stored optional pack replace the
							// values from the arguments, and the labels are updated to match.
							optionalAlacarteId = offerPackageOrmList.get(i).getPackageId();
							optionalAlacarteName = offerPackageOrmList.get(i).getDisplayName();
							optionalAlacartePrice = (int) offerPackageOrmList.get(i).getPrice();

							optionalPackName.setText(offerPackageOrmList.get(i).getDisplayName());
							optionalPackPrice.setText(activity.getResources().getString(Zaldelio.Dynamic.R.string.Rs) + " "
									+ Integer.toString(optionalAlacartePrice));
						}

					} else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("EP")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							entPackList.add(offerPackageDetail);
							// The id is appended with a trailing comma, so two packs 7 and 9 give
							// "7,9,"; the string is passed on as is to the next screen.
							entAlacartePackList += offerPackageOrmList.get(i).getPackageId() + ",";
						}

					} else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("RP")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {

							regionalPackList.add(offerPackageDetail);
							regionalAddOnPackList += offerPackageOrmList.get(i).getPackageId() + ",";
						}

					} else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("NP")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							alacartePackArrayList.add(alacartePack);
						}

					} else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("HR")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							hdRegionalPackList.add(offerPackageDetail);
						}

					} else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("AC")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							meraApnaPackList.add(offerPackageDetail);
						}
					}

					else if (offerPackageOrmList.get(i).getPackageCategory().equalsIgnoreCase("AS")) {
						if (offerPackageOrmList.get(i).getParentChild().equalsIgnoreCase("P")) {
							activeServicesArrayList.add(offerPackageDetail);
						}
					}
				}
			}
		}

		// A zero optional price hides the optional row and clears the selected optional pack, so
		// buildPackIdList will not add it.
		if (optionalAlacartePrice == 0) {
			optionalPackRow.setVisibility(View.GONE);
			selectedOptionalAlacarte = "";
		} else {
			optionalAddOnLayout.setVisibility(View.VISIBLE);
			optionalPackRow.setVisibility(View.VISIBLE);
		}

		// The shared blank message shows only when there are no HD, entertainment or regional
		// packs and no optional price.
		if (hdRegionalPackList.size() == 0 && optionalAlacartePrice == 0 && entPackList.size() == 0
				&& regionalPackList.size() == 0) {
			hdChannelsBlankMsg.setVisibility(View.VISIBLE);
		} else {
			hdChannelsBlankMsg.setVisibility(View.GONE);
		}
		// Sums the prices of every category list. When the scheme matches AppConfig.stateCode3,
		// only items with isActive 0 are counted; otherwise every item counts.
		int amount = 0;
		for (int i = 0; i < hdRegionalPackList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += hdRegionalPackList.get(i).getPrice();
			} else if ((hdRegionalPackList.get(i).getIsActive()) == 0) {
				amount += hdRegionalPackList.get(i).getPrice();
			}

		}

		for (int i = 0; i < entPackList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += entPackList.get(i).getPrice();
			} else if ((entPackList.get(i).getIsActive()) == 0) {
				amount += entPackList.get(i).getPrice();
			}

		}

		for (int i = 0; i < paidAddOnPackList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += paidAddOnPackList.get(i).getPrice();
			} else if ((paidAddOnPackList.get(i).getIsActive()) == 0) {
				amount += paidAddOnPackList.get(i).getPrice();
			}

		}

		for (int i = 0; i < regionalPackList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += regionalPackList.get(i).getPrice();
			} else if ((regionalPackList.get(i).getIsActive()) == 0) {
				amount += regionalPackList.get(i).getPrice();
			}

		}

		for (int i = 0; i < meraApnaPackList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += meraApnaPackList.get(i).getPrice();
			} else if ((meraApnaPackList.get(i).getIsActive()) == 0) {
				amount += meraApnaPackList.get(i).getPrice();
			}

		}

		for (int i = 0; i < activeServicesArrayList.size(); i++) {
			if (subscriberSchemeId != AppConfig.stateCode3) {
				amount += activeServicesArrayList.get(i).getPrice();
			} else if ((activeServicesArrayList.get(i).getIsActive()) == 0) {
				amount += activeServicesArrayList.get(i).getPrice();
			}

		}

		if (alacartePackArrayList != null && alacartePackArrayList.size() > 0) {
			for (int i = 0; i < alacartePackArrayList.size(); i++) {
				if (subscriberSchemeId != AppConfig.stateCode3) {
					amount += alacartePackArrayList.get(i).getPrice();
				} else if ((alacartePackArrayList.get(i).getIsActive()) == 0) {
					amount += alacartePackArrayList.get(i).getPrice();
				}

			}
		}

		// For the AppConfig.stateCode3 scheme the total is rebuilt as optional price plus new
		// items only. Otherwise it adds to the base total: for example, a base of 300, an optional
		// price of 50 and packs of 20 and 30 give 300 + 50 + 50 = 400.
		if (AppConfig.stateCode3 == subscriberSchemeId) {
			totalAmount = (int) optionalAlacartePrice + amount;
		} else {
			totalAmount += (int) optionalAlacartePrice + amount;
		}

		// Unlike updateTotalAmount, no space is placed between the currency string and the number
		// here.
		totalPriceView.setText(activity.getResources().getString(Zaldelio.Dynamic.R.string.Rs) + totalAmount);
		paymentAmountInput.setText(totalAmount + "");

		// Subtracts the price-details line total from the grand total; for example, a total of 400
		// with amount 150 and quantity 2 gives 100. The (int) cast truncates the amount before
		// multiplying.
		selectedAlacarteCount = totalAmount - ((int) packagePriceDetails.getAmount() * packagePriceDetails.getQuantity());

		// The entertainment and regional packs share one list and one adapter, which also receives
		// the paid add-on list. The adapter exists only when at least one of the first two lists
		// is non-empty.
		if ((entPackList != null && entPackList.size() > 0) || (regionalPackList != null && regionalPackList.size() > 0)) {
			optionalAddOnLayout.setVisibility(View.VISIBLE);
			regionalAndEntList.setVisibility(View.VISIBLE);
			// Each adapter receives totalAmount by value at construction, together with the total
			// view, the input field and the button it may update.
			packListAdapter = new PackListAdapter(activity, entPackList, regionalPackList, paidAddOnPackList,
					totalPriceView, totalAmount, paymentAmountInput, regionalAndEntList, wishToPayLayout,
					rechargeButton);
			regionalAndEntList.setAdapter(packListAdapter);
			regionalAndEntList.setVisibility(View.VISIBLE);
		}

		if (null != alacartePackArrayList && alacartePackArrayList.size() > 0) {
			channelBlockBlankMsg.setVisibility(View.GONE); // channel Block
			SelectedPackAdapter packAdapter = new SelectedPackAdapter(activity, alacartePackArrayList, totalPriceView,
					totalAmount, paymentAmountInput, channelBlockList, wishToPayLayout, rechargeButton);
			channelBlockList.setAdapter(packAdapter);
			channelBlockList.setVisibility(View.VISIBLE);
		} else {
			channelBlockBlankMsg.setVisibility(View.VISIBLE);
		}

		if ((meraApnaPackList != null && meraApnaPackList.size() > 0)) { // Add Channel
			addChannelBlankMsg.setVisibility(View.GONE);
			SelectedPackageAdapter meraApnaPackageAdapter = new SelectedPackageAdapter(activity, meraApnaPackList,
					totalPriceView, totalAmount, paymentAmountInput, addChannelList, wishToPayLayout, rechargeButton);
			addChannelList.setAdapter(meraApnaPackageAdapter);
			addChannelList.setVisibility(View.VISIBLE);
		} else {
			addChannelBlankMsg.setVisibility(View.VISIBLE);
		}

		if ((activeServicesArrayList != null && activeServicesArrayList.size() > 0)) { // Active Services
			activeServicesBlankMsg.setVisibility(View.GONE);
			SimpleSelectedPackageAdapter meraApnaPackageAdapter = new SimpleSelectedPackageAdapter(activity,
					activeServicesArrayList, totalPriceView, totalAmount, activeServicesList, paymentAmountInput,
					wishToPayLayout, rechargeButton);
			activeServicesList.setAdapter(meraApnaPackageAdapter);
			activeServicesList.setVisibility(View.VISIBLE);
		} else {
			activeServicesBlankMsg.setVisibility(View.VISIBLE);
		}

		if (hdRegionalPackList != null && hdRegionalPackList.size() > 0) {
			hdChannelAdapter = new HdChannelAdapter(activity, hdRegionalPackList, totalPriceView, totalAmount,
					paymentAmountInput, hdChannelsList, wishToPayLayout, rechargeButton);
			hdChannelsList.setAdapter(hdChannelAdapter);
			hdChannelsList.setVisibility(View.VISIBLE);
		}

		// Called after the adapters are set; lists that received no adapter are passed as well.
		ListViewHeightHelper.setListViewHeightToContent(regionalAndEntList);
		ListViewHeightHelper.setListViewHeightToContent(channelBlockList);
		ListViewHeightHelper.setListViewHeightToContent(hdChannelsList);
		ListViewHeightHelper.setListViewHeightToContent(addChannelList);

		ListViewHeightHelper.setListViewHeightToContent(activeServicesList);

		// Each listener object is constructed with this fragment.
		optionalPackLayout.setOnClickListener(new DeleteConfirmClickListener(this));

		debitRadio.setOnCheckedChangeListener(new DebitCardCheckedListener(this));

		creditRadio.setOnCheckedChangeListener(new CreditCardCheckedListener(this));

		netBankingRadio.setOnCheckedChangeListener(new NetBankingCheckedListener(this));
		iciciRadio.setOnCheckedChangeListener(new UpiCheckedListener(this));
		walletRadio.setOnCheckedChangeListener(new PpiCheckedListener(this));
		dishWalletRadio.setOnCheckedChangeListener(new WalletCheckedListener(this));

		paymentWalletImage.setOnClickListener(new SelPackDetailsPpiClickListener(this));
		oxigenWalletImage.setOnClickListener(new SelPackDetailsOxigenClickListener(this));
		mobikwikWalletImage.setOnClickListener(new MobikwikPayClickListener(this));

		rechargeButton.setOnClickListener(new SubmitClickListener(this));

		// The recharge button is shown only when the screen came from a base pack change.
		if (!flagCheckoutForBasePackChange) {
			rechargeButton.setVisibility(View.GONE);
		} else {
			rechargeButton.setVisibility(View.VISIBLE);
		}

		lockingText.setText(Html.fromHtml("<font color=black>#</font> "
				+ activity.getResources().getString(Zaldelio.Dynamic.R.string.lockin_days_text)));

		// A downgrade needs no payment, so the payment options are hidden
		if (rechargeType.equals("DOWNGRADE")) {
			wishToPayLayout.setVisibility(View.GONE);
			debitRadio.setVisibility(View.GONE);
			creditRadio.setVisibility(View.GONE);
			netBankingRadio.setVisibility(View.GONE);
			walletRadio.setVisibility(View.GONE);
			// For a downgrade, the payment type that defaults to "ONE97" becomes "FTR", alongside
			// hiding the payment choices.
			oneNinetySevenPaymentType = "FTR";
		}

	}

	/**
	 * Declared here but bound in bindViews; it must be bound before the adapter and the height
	 * helper use it.
	 */
	private ListView regionalAndEntList;

	/**
	 * Starts the recharge request for the entered amount
	 */
	final void submitRecharge(String mobileNumber, String rechargeType, String payType, int paymentMode,
			int optionalSchemeId, int offerPackId, String optionalFlag, String planCode, String paymentType,
			String bankCode, float paidAmount, String cardNumber, String partnerTransactionId, int offerId,
			int transactionStatus, String ipAddress, String transactionId, String orderId, String transactionDate,
			String merchantTimestamp, String emailId, int installmentCount, double emiAmount, double discountAmount,
			String channelCode, int offerType, ApiRequestSender requestSender, String deviceId, int schemeId) {

		// Parses the amount field and builds the string argument list for a SubmitRechargeTask
		// bound to this fragment; on a parse failure the amount stays 0 and the request is still
		// sent.
		chargedAmount = 0;
		int amount = 0;
		// Reference code made of "UR", the date formatted as dd/MM/yy by the activity, and "RI".
		String frmdate = "UR" + activity.formatDate("dd/MM/yy") + "RI";

		try {
			amount = Integer.parseInt(paymentAmountInput.getText().toString().trim());
			chargedAmount = totalAmount;
		} catch (NumberFormatException e) {
		}

		// The AppConfig.stateCode3 scheme always forces an "ALACARTE" recharge, overriding the
		// argument.
		if (subscriberSchemeId == AppConfig.stateCode3) {
			rechargeType = "ALACARTE";
		}

		// Type code "A" for an a-la-carte recharge (case-insensitive match), "R" for every other
		// type.
		String typeCode = rechargeType.equalsIgnoreCase("ALACARTE") ? "A" : "R";

		SubmitRechargeTask rechargeTask = new SubmitRechargeTask(this);

		// Every value goes to the task as a string in a fixed order, with literal "SR", "CR" and
		// empty strings in fixed slots, and the mobile number last but one after the 91 prefix is
		// applied.
		rechargeTask.execute(rechargeType, typeCode, amount + "", optionalSchemeId + "", offerPackId + "",
				optionalFlag, planCode, paymentType, bankCode, paidAmount + "", cardNumber, partnerTransactionId,
				offerId + "", transactionStatus + "", "", "SR", "CR", frmdate, "", "", installmentCount + "",
				emiAmount + "", discountAmount + "", channelCode, offerType + "", toMobileNumber(mobileNumber), "");
	}

	void validateAndRecharge(String payType, String rechargeType, String bankCode,
			SubscriberAppPaymentValidation validation, String cardNo) {
		// Resets the amounts and payment codes, builds the date reference without the "RI" suffix,
		// and rebuilds the pack id list before it checks the entered amount.
		chargedAmount = 0;
		enteredAmount = 0;
		paymentCodeThree = "SR";
		paymentCodeTwo = "CR";
		paymentReference = "UR" + activity.formatDate("dd/MM/yy");
		paymentCodeOne = "";
		paymentExtraOne = "";
		paymentExtraTwo = "";

		// The return value is not used; the call refreshes the alacartePackList field that other
		// code reads.
		buildPackIdList();

		try {
			enteredAmount = Integer.parseInt(paymentAmountInput.getText().toString().trim());
			chargedAmount = totalAmount;

			// A zero or negative amount is rejected only while the pay section is visible and the
			// pay type is not "FTR". Otherwise the processing notice opens, and its Ok button
			// carries the validation onward. An input that does not parse shows neither.
			if (wishToPayLayout.getVisibility() == View.VISIBLE && !payType.equalsIgnoreCase("FTR") && enteredAmount <= 0) {
				activity.showMessage("Please enter a valid amount");
			} else {
				showProcessingDialog(validation);
			}
		} catch (NumberFormatException e) {
		}

	}

	/**
	 * Method to build a Package ID list for selected packages
	 * 
	 * @return String packIdList
	 */
	final String buildPackIdList() {
		// Builds a comma-separated id string from the add-channel list, the adapter's current pack
		// items, the HD list, the a-la-carte list and active services, in that order, then appends
		// the optional pack. For the AppConfig.stateCode3 scheme only items with isActive 0 are
		// included.
		alacartePackList = "";
		List<OfferPackageDetail> selectedAddDisplayPacks = new ArrayList<OfferPackageDetail>();

		if (null != meraApnaPackList && meraApnaPackList.size() > 0) {
			for (int i = 0; i < meraApnaPackList.size(); i++) {

				if (subscriberSchemeId == AppConfig.stateCode3) {
					if ((meraApnaPackList.get(i).getIsActive()) == 0) {
						alacartePackList += meraApnaPackList.get(i).getPackageId() + ",";
					}
				} else {
					alacartePackList += meraApnaPackList.get(i).getPackageId() + ",";
				}

			}
		}

		// The entertainment and regional packs are read from the adapter, so they are included
		// only when the adapter was created in bindViews.
		if (packListAdapter != null) {
			selectedAddDisplayPacks = packListAdapter.getItems();
		}
		if (null != selectedAddDisplayPacks && selectedAddDisplayPacks.size() > 0) {
			for (int i = 0; i < selectedAddDisplayPacks.size(); i++) {
				if (subscriberSchemeId == AppConfig.stateCode3) {
					if ((selectedAddDisplayPacks.get(i).getIsActive()) == 0) {
						alacartePackList += selectedAddDisplayPacks.get(i).getPackageId() + ",";
					}
				} else {
					alacartePackList += selectedAddDisplayPacks.get(i).getPackageId() + ",";
				}

			}
		}

		if (hdRegionalPackList != null && hdRegionalPackList.size() > 0) {
			for (int i = 0; i < hdRegionalPackList.size(); i++) {
				if (subscriberSchemeId == AppConfig.stateCode3) {
					if ((hdRegionalPackList.get(i).getIsActive()) == 0) {
						alacartePackList += hdRegionalPackList.get(i).getPackageId() + ",";
					}
				} else {
					alacartePackList += hdRegionalPackList.get(i).getPackageId() + ",";
				}

			}
		}

		// A-la-carte entries hold their package id in the type field, so getType is read here
		// instead of a package id.
		if (alacartePackArrayList != null && alacartePackArrayList.size() > 0) {
			for (int i = 0; i < alacartePackArrayList.size(); i++) {
				if (subscriberSchemeId == AppConfig.stateCode3) {
					if ((alacartePackArrayList.get(i).getIsActive()) == 0) {
						alacartePackList += alacartePackArrayList.get(i).getType() + ",";
					}
				} else {
					alacartePackList += alacartePackArrayList.get(i).getType() + ",";
				}

			}
		}
		if (activeServicesArrayList != null && activeServicesArrayList.size() > 0) {
			for (int i = 0; i < activeServicesArrayList.size(); i++) {
				if (subscriberSchemeId == AppConfig.stateCode3) {
					if ((activeServicesArrayList.get(i).getIsActive()) == 0) {
						alacartePackList += activeServicesArrayList.get(i).getPackageId() + ",";
					}
				} else {
					alacartePackList += activeServicesArrayList.get(i).getPackageId() + ",";
				}

			}
		}
		int selectedOpAlCarte = 0;
		try {
			if (selectedOptionalAlacarte != null && !selectedOptionalAlacarte.equals("")) {
				if (selectedOptionalAlacarte.endsWith(",")) {
					selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0,
							selectedOptionalAlacarte.length() - 1);
				}
			}
			// Strips a trailing comma from the field itself before parsing, so "310," becomes
			// "310" and parses to 310. Empty or non-numeric text leaves the value at 0, so nothing
			// is appended.
			selectedOpAlCarte = Integer.parseInt(selectedOptionalAlacarte);
		} catch (Exception e) {
		}
		// The optional pack is added only when it differs from the stored one. With add-channel
		// 101, HD 205 and a selected optional 310 that is not the stored id, the result is
		// "101,205,310".
		if (selectedOpAlCarte > 0 && selectedOpAlCarte != optionalAlacarteId) {
			alacartePackList += selectedOptionalAlacarte + ",";
		}

		// The final trailing comma is removed; with no selections the result is "".
		if (alacartePackList.endsWith(",")) {
			alacartePackList = alacartePackList.substring(0, alacartePackList.length() - 1);
		}

		return alacartePackList;
	}

	final void confirmRecharge(SubscriberAppPaymentValidation validation) {

		// Resets the amounts and payment codes, rebuilds the pack id list, then runs the checks
		// below in order; the first failing check shows its message and stops.
		chargedAmount = 0;
		enteredAmount = 0;
		paymentCodeThree = "SR";
		paymentCodeTwo = "CR";
		paymentReference = "UR" + activity.formatDate("dd/MM/yy") + "RI";
		paymentCodeOne = "";
		paymentExtraOne = "";
		paymentExtraTwo = "";
		buildPackIdList();

		// A downgrade sends "NA" in the second payment code instead of "CR".
		if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
			paymentCodeTwo = "NA";
		}
		try {
			// If the field does not parse, enteredAmount stays 0 and chargedAmount stays 0, which
			// leads to the final invalid-amount message unless an earlier check catches it.
			enteredAmount = Integer.parseInt(paymentAmountInput.getText().toString().trim());
			chargedAmount = totalAmount;
		} catch (NumberFormatException e) {

		}

		if (null != paymentValidation && enteredAmount < paymentValidation.getMinRechargeAmount()) {
			activity.showMessage("Your mininmum recharge amount should be  " + paymentValidation.getMinRechargeAmount());
		} else if ((rechargeOfferTypeCode.equalsIgnoreCase("L") && installmentStatus == 1 && lowBalanceCounter == 0 && enteredAmount < ((basePackPriceValue / 4) + firstInstallmentAdjust))) {
			activity.showMessage("Minimum payment amount can’t be less than "
					+ ((basePackPriceValue / 4) + firstInstallmentAdjust) + " which is your first installment.");
		} else if (!rechargeOfferTypeCode.equalsIgnoreCase("L") && freedomPackFlag == 1
				&& ((enteredAmount + currentBalance) < totalAmount)) {
			// Reached when the entered amount plus the current balance is below the total; for
			// example 200 entered with a balance of 50 against a total of 300 gives 250, which is
			// too little.
			activity.showMessage("Subscriber is in freedom pack, so minimum required amount should be Rs. "
					+ totalAmount);
		} else if (enteredAmount > 0) {

			String bodyString = "";
			// The installment and low-balance cases charge only what was entered and show the
			// low-balance text; otherwise the full total is charged, and a validation requiring no
			// amount switches the second payment code to "FTR".
			if ((rechargeOfferTypeCode.equalsIgnoreCase("L") && installmentStatus == 1)
					|| (rechargeType.equalsIgnoreCase("UPGRADE") && currentBalance < 50)) {

				chargedAmount = enteredAmount;
				bodyString = activity.getResources().getString(Zaldelio.Dynamic.R.string.low_balance_msg);
			} else {
				chargedAmount = totalAmount;
				if (validation != null && validation.getAmountRequired() == 0) {
					paymentCodeTwo = "FTR";
				}
				bodyString = "Please do not refresh or press the back button.";
			}
			// The flag sent on is the optional flag, except for offer type "L", which always uses
			// "AR".
			optionalFlagCode = optionalFlag;
			if (rechargeOfferTypeCode.equals("L")) {
				optionalFlagCode = "AR";
			}

			// The recharge proceeds only when the user taps Ok, which runs a
			// RechargeConfirmListener bound to this fragment.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(bodyString).setCancelable(true)
					.setPositiveButton("Ok", new RechargeConfirmListener(this));
			AlertDialog alertDialog = builder.create();
			try {
				alertDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.showMessage("Please enter a valid amount");
		}

	}

	/**
	 * Subtracts a price from the total and updates it on screen
	 * 
	 * @param price
	 * @param totalAmount2
	 * @param paymentAmountInput2
	 * @param channelBlockList2
	 * @param wishToPayLayout
	 */
	public void updateTotalAmount(final int price, TextView totalAmount2, EditText paymentAmountInput2,
			ListView channelBlockList2, LinearLayout wishToPayLayout) {

		// The price is subtracted only while the static total is above zero, so a total of 0 stays
		// 0. A total of 50 minus a price of 80 still becomes -30.
		if (totalAmount > 0) {
			totalAmount = totalAmount - price;
		}

		// Writes the new total to the view and the input field that were passed in, then resizes
		// the given list.
		totalAmount2.setText("\u20B9 " + Integer.toString((int) Math.round(totalAmount)));
		paymentAmountInput2.setText(Math.round(totalAmount) + "");
		ListViewHeightHelper.setListViewHeightToContent(channelBlockList2);
	}

	@Override
	public void onClick(View view) {

		// Each modify button opens its screen with the current selection; only the optional-pack
		// tag changes the recharge type passed on.
		switch (view.getId()) {
		case Zaldelio.Dynamic.R.id.btnBasePackModify:
			ModifyBasePackFragment modifyBasePackFragment = new ModifyBasePackFragment();
			navigateToFragment(modifyBasePackFragment, "Recharge/Upgrade");
			break;

		case Zaldelio.Dynamic.R.id.btnOptionalAlacarteModify:
			ModifyOptionalAlacarteFragment modifyOptionalAlacarteFragment = new ModifyOptionalAlacarteFragment();
			navigateToFragment(modifyOptionalAlacarteFragment, "ModifyOptPack");
			break;

		case Zaldelio.Dynamic.R.id.btnAlacarteAddOns:
			AlacarteFragment alacarteFragment = new AlacarteFragment();
			navigateToFragment(alacarteFragment, "Add A-La-Carte");
			break;

		case Zaldelio.Dynamic.R.id.btnAddChannels:
			AddChannelFragment addChannelFragment = new AddChannelFragment();
			navigateToFragment(addChannelFragment, "ModifyAddChannel");
			break;

		case Zaldelio.Dynamic.R.id.btnActiveServices:
			ActiveServicesFragment activeServicesFragment = new ActiveServicesFragment();
			navigateToFragment(activeServicesFragment, "ActiveServices");
			break;

		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// activity must be set here, before onCreateView runs bindViews, which reads from it
		// throughout.
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Your Pack Details");
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewParent, Bundle bundle) {
		// Inflate the layout for this fragment

		if (rootView == null) {
			// The view is inflated and bound only when no cached view exists, so returning from
			// the back stack reuses the same view, adapters and totals without rebinding.
			rootView = layoutInflater.inflate(Zaldelio.Dynamic.R.layout.modify_sel_pack_details, viewParent, false);

			bindViews(rootView);
			activity.callGoogleAnalytics("Modify Pack - Your Selected Pack");
		}

		return rootView;
	}

	/**
	 * Controls whether navigateToFragment commits; it is false until the first onResume.
	 */
	boolean visibleToUser = false;

	@Override
	public void onPause() {
		super.onPause();
		// Cleared on pause so navigation clicks are ignored until the fragment resumes.
		visibleToUser = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume, including a return from a screen opened through navigateToFragment.
		visibleToUser = true;
		activity.hashString("Your Pack Details");
		activity.callGoogleAnalytics("Modify Pack - Your Selected Pack");
	}

}
