/*
 * Shows the payment summary for changing a subscriber's pack. It reads the chosen packs, price
 * details and flags from its arguments, lists the selected add-on packs and computes the amount to
 * show. It also starts background tasks (subscriber load, scheme or offer swap, EMI details), each
 * of which receives the fragment. Listeners such as PaymentTypeCheckListener write
 * paymentCategory, paymentPeriod and paymentGateway straight into its package-visible fields.
 * submitPayment reads those fields and the amount boxes to pick the payable amount, then opens a
 * confirmation dialog whose Ok goes to PayNowClickListener. Because these helper classes share the
 * fields, the values depend on the order in which views are bound, tasks finish and listeners
 * fire.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.AlaCarteListAdapter;
import Zaldelio.Dynamic.adapters.EmiAdapter;
import Zaldelio.Dynamic.model.EMIDetails;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.PackageSwap;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ModifyPackFragment extends Fragment{
	/**
	 * Cached so that onCreateView inflates and binds the layout only once; later calls return the
	 * same view with its state intact.
	 */
	private View rootView;
	private Button cancelButton;
	BaseNavigationActivity activity;
	MenuItem yourSelectedPackItem;
	private Button checkoutButton,backButton;
	TextView totalPriceText;
	TableRow emiDetailsRow;
	public AlaCarteListAdapter channelAdapter;
	EditText paymentAmountEdit;
	ListView channelListView;
	RadioButton dishWalletRadio,debitRadio,creditRadio,walletRadio,netBankingRadio,iciciRadio;
	Button rechargeButton;
	/**
	 * Base pack price from the "BasePackPrice" argument; a quarter of it (integer division) is
	 * both the default instalment in buildEmiSchedule and part of the first-instalment minimum in
	 * submitPayment.
	 */
	int basePackPrice = 0;
	RelativeLayout paymentRelativeLayout;
	private RelativeLayout addOnsBlock,addChannelBlock;
	TextView instalmentText;
	LinearLayout paymentLayout;
	LinearLayout walletLayout;
	LinearLayout loadProgressBox;
	private TextView newPackInfoLabel;
	private String subscriberSchemeName = "";
	private String langZoneName = "";
	private ImageView wallet1Image,oxigenImage,itzWalletImage,mobikwikImage;
	
private LinearLayout taxLayout;
private LinearLayout noTaxLayout;
	
	/**
	 * These defaults equal the values PaymentTypeCheckListener sets for the debit-card choice, so
	 * a payment made without touching the radios uses "DC", "3D" and "ONE97".
	 */
	String paymentCategory = "DC";
	String rechargeType = "";
	String paymentPeriod = "3D";
	/**
	 * alaCartePackList holds comma-joined offer ids and is rebuilt by buildPackString on submit;
	 * optionalFlagCopy is the flag chosen in submitPayment, forced to "AR" for annual ("L")
	 * offers.
	 */
	String alaCartePackList,optionalFlag = "",optionalFlagCopy = "";
	String rechargeOfferType = "";
	int alaCarteTotal = 0;
	int subscriberSchemeId,langZoneId,zonalPackId,offerPackageId,offerId;
	Subscriber_ORM subscriber;	
	
	/**
	 * All codes except paymentGateway are reset on each submitPayment; paymentGateway becomes
	 * "FTR" for downgrades in bindViews.
	 */
	String srCode = "",urCode = "",extraCode = "",extraCodeTwo = "",crCode = "",dcFlag = "",paymentGateway= "ONE97";
	
	private ImageView emiInfoButton;
	private TableRow emiRow;
	ArrayList<OfferPackageDetail> selectedPacks;
	private CheckBox emiCheckBox;
	/**
	 * totalAmount starts from the "totalAmnt" argument, but submitPayment overwrites it with the
	 * number parsed from the displayed total (0 if that text is not an integer).
	 */
	int totalAmount,selectedPackTotal;
	
	private ListView meraApnaListView;
	
	private Bundle arguments;
	
	private ArrayList<OfferPackageDetail> selectedEntertainmentPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedAlaCartePacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedMeraApnaPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedRegionalPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> selectedHdRegionalPacks = new ArrayList<OfferPackageDetail>();
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	/**
	 * Every list argument that is absent is replaced by this same list instance, so those category
	 * fields all point at one object.
	 */
	private ArrayList<OfferPackageDetail> emptyPackList = new ArrayList<OfferPackageDetail>();
	String selectedAdditionalPackList = "";
	String selectedOptionalAlacarte = "";
	private int offerType = 0;
	/**
	 * Compared against 50 and against totalAmount when submitPayment and buildEmiSchedule choose
	 * their branch.
	 */
	float basePriceFloat = 0;
	int payableAmount = 0;
	int minPaymentAmount = 0;


	boolean emiSelected = false;
	int emiInstalmentCount = 0;
	/**
	 * When 1 on an annual offer, submitPayment pays the entered amount instead of the full total.
	 */
	protected int firstInstalmentFlag = 0;
	/**
	 * Stays null until buildEmiSchedule runs; after that it is always a list, possibly empty.
	 */
	ArrayList<EMIDetails> emiDetailList = null;
	private int multiConnection = 0;
	/**
	 * Set to 1 when the server supplied instalments; that skips the first-instalment minimum check
	 * in submitPayment.
	 */
	private int emiFirstPaid = 0;
	/**
	 * Amount by which the annual add-ons exceed the required minimum, scaled by channel count; it
	 * is added to the first-instalment minimum and passed to EmiAdapter.
	 */
	int emiTotalAdjust = 0;
	private int emiFirstPaidFlag = 0;
	int roundedTotal = 0;
	String selectedPackString = "";
	double emiRate = 0.00;
	
	/**
	 * Annual total minus the minimum add-on value times channel count; this is the figure shown
	 * and locked in the amount box.
	 */
	int adjustedTotal = 0;
	
	private PackageSwap packageSwap = null;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Arguments are read again in bindViews, which also parses them into fields.
		arguments = getArguments();

		activity = (BaseNavigationActivity) getActivity();
		// The same hash string is set again on every onResume.
		activity.hashString("Modify Pack");
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.your_selected_pack, menu);
		yourSelectedPackItem = menu.findItem(R.id.yourSelectedPack);
		// The menu item's action view hosts the header with the heading, the back button and the
		// checkout button.
		RelativeLayout selectedPackContainer = (RelativeLayout) yourSelectedPackItem.getActionView();

		checkoutButton = (Button) selectedPackContainer.findViewById(R.id.checkout);
		backButton = (Button) selectedPackContainer.findViewById(R.id.backbtn);
		TextView labelHeading = (TextView) selectedPackContainer.findViewById(R.id.heading);
		labelHeading.setText("Modify pack ");
		// Checkout is hidden because payment starts from the page's own continue button.
		checkoutButton.setVisibility(View.GONE);

		backButton.setOnClickListener(new PopBackStackClickListener(this));
		
		super.onCreateOptionsMenu(menu,inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The inflate-and-bind path runs only on the first call, so the tasks and analytics below
		// also fire only once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_recharge_payment, container, false);
			bindViews(rootView);


			//track screen view event as screen has changed
			if(rechargeOfferType.equalsIgnoreCase("L")){
				activity.callGoogleAnalytics("ANNUAL - Payment Summary");
			}else if(rechargeType.equalsIgnoreCase("DOWNGRADE")){
				activity.callGoogleAnalytics("DOWNGRADE - Payment Summary");
			}else if(rechargeType.equalsIgnoreCase("UPGRADE")){
				activity.callGoogleAnalytics("UPGRADE - Payment Summary");
			}

			// Subscriber data is loaded only when a network is available; otherwise only a message
			// is shown.
			if(activity.isNetworkAvailable()) {
				new ModifyPackSubscriberLoadTask(this).execute();
			} else {
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
			}
		}
		return rootView;
	}
	
	private void bindEmiInfoClick() {
		emiInfoButton.setOnClickListener(new ShowPacksClickListener(this));
	}

	/**
	 * Binds every widget, copies arguments into fields, fills both pack lists, computes the
	 * displayed total, starts the swap and EMI tasks and wires listeners. It must run before any
	 * listener or task reads these fields.
	 */
	private void bindViews(View rootView2) {
		newPackInfoLabel = (TextView) rootView2.findViewById(R.id.lblNewPackInfo);
		totalPriceText = (TextView) rootView2.findViewById(R.id.totalprice);
		channelListView = (ListView) rootView2.findViewById(R.id.channelBlock);
		meraApnaListView = (ListView) rootView2.findViewById(R.id.channelBlockmerapack);
		addChannelBlock = (RelativeLayout) rootView2.findViewById(R.id.addachannelblock);
		addOnsBlock = (RelativeLayout) rootView2.findViewById(R.id.addonsblock);
		paymentAmountEdit = (EditText) rootView2.findViewById(R.id.txtPymntAmnt);
		dishWalletRadio = (RadioButton) rootView2.findViewById(R.id.paymntDishWallet);
		debitRadio = (RadioButton) rootView2.findViewById(R.id.paymntTypeDebit);
		creditRadio = (RadioButton) rootView2.findViewById(R.id.paymntTypeCredit);
		walletRadio = (RadioButton) rootView2.findViewById(R.id.paymntTypeWallet);
		netBankingRadio = (RadioButton) rootView2.findViewById(R.id.paymntTypeNetbanking);
		paymentLayout = (LinearLayout) rootView2.findViewById(R.id.wishtopayLayout);
		rechargeButton = (Button) rootView2.findViewById(R.id.btnRechargeGo);
		cancelButton = (Button) rootView2.findViewById(R.id.btnCancel);
		loadProgressBox = (LinearLayout) rootView2.findViewById(R.id.loadProgressBarBox);
		paymentRelativeLayout = (RelativeLayout) rootView2.findViewById(R.id.layoutPayment);
		walletLayout = (LinearLayout) rootView2.findViewById(R.id.wallet_layout);
		wallet1Image = (ImageView) rootView2.findViewById(R.id.paymntTypeWallet1);
		itzWalletImage = (ImageView)rootView2.findViewById(R.id.itzTypeWallet);
		mobikwikImage = (ImageView)rootView2.findViewById(R.id.mobikwikTypeWallet);
		oxigenImage = (ImageView)rootView2.findViewById(R.id.oxigenTypeWallet);
		iciciRadio = (RadioButton) rootView2.findViewById(R.id.paymntTypeICICI);
		// This second lookup replaces the first, so every later use of rechargeButton (visibility,
		// click listener, payment-type listeners) refers to btnContinue.
		rechargeButton = (Button) rootView2.findViewById(R.id.btnContinue);

		taxLayout = (LinearLayout) rootView2.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) rootView2.findViewById(R.id.layoutNoTax);
		TextView lineView1 = (TextView) rootView2.findViewById(R.id.line1);
		TextView lineView2 = (TextView) rootView2.findViewById(R.id.line2);
		lineView1.setText(AppConfig.stateText5);
		lineView2.setText(AppConfig.stateText6);

		// The continue button stays hidden until a payment type is chosen;
		// PaymentTypeCheckListener makes it visible.
		rechargeButton.setVisibility(View.GONE);
		walletLayout.setVisibility(View.GONE);

		// A retryLimit of 0 shows the no-tax layout; any other value shows the tax layout.
		if (AppConfig.retryLimit == 0) {
			taxLayout.setVisibility(View.GONE);
			noTaxLayout.setVisibility(View.VISIBLE);
		} else {
			taxLayout.setVisibility(View.VISIBLE);
			noTaxLayout.setVisibility(View.GONE);
		}

		emiRow = (TableRow) rootView2.findViewById(R.id.emiRow);

		emiCheckBox = (CheckBox) rootView2.findViewById(R.id.chkEMI);
		emiInfoButton = (ImageView) rootView2.findViewById(R.id.emiInfoBtn);
		emiDetailsRow = (TableRow) rootView2.findViewById(R.id.emiDetailsRow);
		instalmentText = (TextView) rootView2.findViewById(R.id.txtInstalment);

		arguments = getArguments();
		//Read the values passed to this fragment
		if(arguments != null) {

			rechargeType = arguments.getString("rechargeType");
			// A missing optionalFlag becomes "" so that it can be copied into optionalFlagCopy
			// without a null.
			optionalFlag = (arguments.getString("optionalFlag") == null ? "" : arguments.getString("optionalFlag"));

		this.subscriberSchemeId = arguments.getInt("subscriberSchemeID",0);
		this.subscriberSchemeName = arguments.getString("subscriberSchemeName");
		this.langZoneId = arguments.getInt("langZoneID", 0);
		this.langZoneName = arguments.getString("langZoneName");
		this.offerPackageId = arguments.getInt("offerPackageID",0);
		this.offerId = arguments.getInt("offerID",0);
		this.zonalPackId = arguments.getInt("zonalPackID",0);
		this.selectedAdditionalPackList = arguments.getString("selectedAdditionalPackageList");
		this.selectedOptionalAlacarte = arguments.getString("selectedOptionalAlacarte");
		this.alaCartePackList = arguments.getString("alacartePackList");
		this.totalAmount = arguments.getInt("totalAmnt",0);
		this.basePackPrice = arguments.getInt("BasePackPrice",0);
		this.offerType = arguments.getInt("OfferType",0);
		this.multiConnection = arguments.getInt("IsMulitConnection",0);
		}
		// Defaulting to "" lets the later equalsIgnoreCase("L") checks run even when the argument
		// is absent.
		this.rechargeOfferType = (arguments.getString("rechargeOfferType") == null ? "" : arguments.getString("rechargeOfferType"));
		
		// Missing price details fall back to a fresh PackagePriceDetails, so the getters below
		// always have an object.
		this.packagePriceDetails = (PackagePriceDetails)(arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails() :  arguments.getParcelable("mPackagePriceDetails"));
		
		this.selectedEntertainmentPacks = (ArrayList<OfferPackageDetail>) (arguments.getSerializable("selectedEntPack") == null ? emptyPackList : arguments.getSerializable("selectedEntPack"));
		this.selectedAlaCartePacks = (ArrayList<OfferPackageDetail>)(arguments.getSerializable("selectedAlaCartePack") == null ? emptyPackList : arguments.getSerializable("selectedAlaCartePack"));
		this.selectedMeraApnaPacks = (ArrayList<OfferPackageDetail>)(arguments.getSerializable("selectedMeraApnaPack") == null ? emptyPackList : arguments.getSerializable("selectedMeraApnaPack"));
		this.selectedRegionalPacks = (ArrayList<OfferPackageDetail>)(arguments.getSerializable("selectedRegionalPack") == null ? emptyPackList : arguments.getSerializable("selectedRegionalPack"));
		this.selectedHdRegionalPacks = (ArrayList<OfferPackageDetail>)(arguments.getSerializable("selectedHDRegionalPack") == null ? emptyPackList : arguments.getSerializable("selectedHDRegionalPack"));

		
		// Null strings are turned into "" so that later concatenation and endsWith calls work.
		selectedAdditionalPackList = (this.selectedAdditionalPackList ==  null ? "" : this.selectedAdditionalPackList);
		selectedOptionalAlacarte = (this.selectedOptionalAlacarte ==  null ? "" : this.selectedOptionalAlacarte);
		alaCartePackList = (this.alaCartePackList ==  null ? "" : this.alaCartePackList);

		// The combined list holds HD regional, entertainment, regional and à la carte packs, in
		// that order; Mera Apna packs get their own list below.
		selectedPacks = new ArrayList<OfferPackageDetail>();
		selectedPacks.addAll(this.selectedHdRegionalPacks);
		selectedPacks.addAll(this.selectedEntertainmentPacks);
		selectedPacks.addAll(this.selectedRegionalPacks);
		selectedPacks.addAll(this.selectedAlaCartePacks);
		
		newPackInfoLabel.setText(subscriberSchemeName);

		channelAdapter = new AlaCarteListAdapter(activity, selectedPacks);
		channelListView.setAdapter(channelAdapter);
		
	 // The add-ons block is shown only when at least one pack was selected.
	 if(selectedPacks != null && (selectedPacks.size() > 0)){
		 addOnsBlock.setVisibility(View.VISIBLE);
		 channelListView.setVisibility(View.VISIBLE);
	 }else{
		 addOnsBlock.setVisibility(View.GONE);
		 channelListView.setVisibility(View.GONE);
	 }
		
    //Setting the Mera Apna Adapter
	ArrayList<OfferPackageDetail>meraApna = new ArrayList<OfferPackageDetail>();
	meraApna.addAll(this.selectedMeraApnaPacks);
	
	AlaCarteListAdapter meraApnaSelectedListAdapter = new AlaCarteListAdapter(activity, this.selectedMeraApnaPacks);
	meraApnaListView.setAdapter(meraApnaSelectedListAdapter);
	 // The Mera Apna block is shown only when that list is non-empty.
	 if(this.selectedMeraApnaPacks != null && (this.selectedMeraApnaPacks.size() > 0)){
		 meraApnaListView.setVisibility(View.VISIBLE);
		 addChannelBlock.setVisibility(View.VISIBLE);
	 }else{
		 meraApnaListView.setVisibility(View.GONE);
		 addChannelBlock.setVisibility(View.GONE);
	 }
	 

	 ListViewUtils.setListViewHeightBasedOnChildren(channelListView);
	 ListViewUtils.setListViewHeightBasedOnChildren(meraApnaListView);

		// Annual ("L") branch: it checks a minimum add-on value, derives the reduced total, locks
		// the amount and loads EMI details.
		if(this.rechargeOfferType.equalsIgnoreCase("L"))
			{
				String packWithAnnualSelectionLabel = "";
				this.alaCarteTotal = 0;
				int optionalAlacarteTotal = 0;
				   
				   // The GraceDays/CycleMonths pair picks which default packs count toward the
				   // minimum: (1,0) entertainment, (0,1) regional, (1,1) both. Any other pair
				   // leaves alaCarteTotal at 0.
				   if(this.packagePriceDetails.getGraceDays() ==1 && this.packagePriceDetails.getCycleMonths()==0){
					   this.alaCarteTotal = sumSelectedPrices(this.selectedEntertainmentPacks);
					   packWithAnnualSelectionLabel = "Entertainment";
				   }else if(this.packagePriceDetails.getGraceDays() ==0 && this.packagePriceDetails.getCycleMonths()==1){
					   this.alaCarteTotal = sumSelectedPrices(this.selectedRegionalPacks);
					   packWithAnnualSelectionLabel = "Regional";
				   }else if(this.packagePriceDetails.getGraceDays() ==1 && this.packagePriceDetails.getCycleMonths()==1){
					   this.alaCarteTotal = sumSelectedPrices(this.selectedEntertainmentPacks) + sumSelectedPrices(this.selectedRegionalPacks);
					   packWithAnnualSelectionLabel = "Entertainment/Regional";
				   }

				   // Unlike sumSelectedPrices, this sums every selected pack's price, whether or
				   // not it is a default pack.
				   if(selectedPacks != null && (selectedPacks.size() > 0)){
					   for (int i = 0; i < selectedPacks.size(); i++) {
						optionalAlacarteTotal += selectedPacks.get(i).getPrice();
					}
				   }
					
				// getMaxSubscribers acts as the minimum add-on value; below it the user is told,
				// the continue button is hidden and no swap task starts.
				if(this.alaCarteTotal < this.packagePriceDetails.getMaxSubscribers()){	
					activity.showMessage("Please select " + packWithAnnualSelectionLabel + " Add-On Packs worth Minimum Rs."+ this.packagePriceDetails.getMaxSubscribers()+".");
					rechargeButton.setVisibility(View.GONE);
				}else {
					if(!activity.isServerReachable()){
						activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
					}else{
						new SchemeSwapTask(this).execute(new Void[0]);
					}
				}
				// Worked example: optional total 300, minimum 200 and channel count 12 give
				// emiTotalAdjust = 3600 - 2400 = 1200. With totalAmount 5000, adjustedTotal = 5000
				// - 2400 = 2600.
				this.emiTotalAdjust = (optionalAlacarteTotal * packagePriceDetails.getChannelCount()) - (packagePriceDetails.getMaxSubscribers() * packagePriceDetails.getChannelCount());
				this.adjustedTotal = totalAmount - (packagePriceDetails.getMaxSubscribers() * packagePriceDetails.getChannelCount());

				System.out.println("payterm  totalAmntLDP is-->" + adjustedTotal + "and mPackagePriceDetails.getAlaCarteMinLimit() is-->" + packagePriceDetails.getMaxSubscribers() + "mPackagePriceDetails.getPackPeriod() is -->" + packagePriceDetails.getChannelCount() + "and alacartePackList is-->" + alaCartePackList);

				this.roundedTotal = 0;
				// adjustedTotal is already an int, so rounding leaves its value unchanged.
				this.roundedTotal = Math.round(adjustedTotal);
				totalPriceText.setText(""+Math.round(adjustedTotal));
				paymentAmountEdit.setText("" + Math.round(adjustedTotal));		
				// On annual offers the amount box is read-only: it is disabled and its key
				// listener is removed.
				paymentAmountEdit.setEnabled(false);
				paymentAmountEdit.setKeyListener(null);
				// Started after the totals are set, so the EMI result sees this branch's
				// emiTotalAdjust.
				new EmiDetailsTask(this).execute(new Void[0]);

				} else {
					if(!activity.isServerReachable()){
						activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
					}else{
						// The offer swap runs only for scheme ids 531 and 606; other non-annual
						// schemes skip it.
						if(subscriberSchemeId==531 || subscriberSchemeId==606) {
							new OfferSwapTask(this).execute(new Void[0]);
						}

					}
					// Non-annual offers show the total passed in, and the amount box stays
					// editable.
					totalPriceText.setText(""+totalAmount);
					paymentAmountEdit.setText("" + totalAmount);
				}
		
		debitRadio.setOnCheckedChangeListener(new PaymentTypeCheckListener(this));
		creditRadio.setOnCheckedChangeListener(new CardPaymentCheckListener(this));
		netBankingRadio.setOnCheckedChangeListener(new NetBankingCheckListener(this));
		iciciRadio.setOnCheckedChangeListener(new UpiCheckListener(this));
		walletRadio.setOnCheckedChangeListener(new PpiPaymentCheckListener(this));
		dishWalletRadio.setOnCheckedChangeListener(new WalletCheckListener(this));
		wallet1Image.setOnClickListener(new ModifyPackPpiClickListener(this));
		oxigenImage.setOnClickListener(new ModifyPackOxigenClickListener(this));
		mobikwikImage.setOnClickListener(new ModifyPackMobikwikClickListener(this));
		rechargeButton.setOnClickListener(new ModifyPackRechargeClickListener(this));
		cancelButton.setOnClickListener(new ModifyPackCancelClickListener(this));
		// Downgrades hide the payment choices and use the "FTR" gateway.
		if(rechargeType.equals("DOWNGRADE")){
			paymentLayout.setVisibility(View.GONE);
			debitRadio.setVisibility(View.GONE);
			creditRadio.setVisibility(View.GONE);
			netBankingRadio.setVisibility(View.GONE);
			walletRadio.setVisibility(View.GONE);
			paymentGateway = "FTR";
		}
		
		bindEmiInfoClick();
		bindEmiCheckClick();
		
	}
	
	
	/**
	 * Adds the price of only those packs whose getIsDefault is true; a null or empty list gives 0.
	 */
	private int sumSelectedPrices(ArrayList<OfferPackageDetail> packList) {
		int total = 0;
		if(packList != null){
		for (int i = 0; i < packList.size(); i++) {
			if(packList.get(i).getIsDefault()) {
				total += packList.get(i).getPrice();
			}
		}
		}
		return total;
	}

	private void bindEmiCheckClick() {
		emiCheckBox.setOnClickListener(new EmiCheckListener(this));
	}

	/**
	 * Resets the codes, rebuilds the pack id list, parses both amounts, then runs the checks in
	 * order. The first failing check shows a message and stops; otherwise the payable amount is
	 * set and a confirmation dialog is shown.
	 */
	final void submitPayment()
	{
		payableAmount = 0;
		minPaymentAmount = 0;
		totalAmount = 0;
		srCode = "SR";
		crCode = "CR";
		// The UR code wraps today's date, formatted as dd/MM/yy, between "UR" and "RI".
		urCode = "UR" + activity.formatDate("dd/MM/yy") + "RI";
		dcFlag = "";
		extraCode = "";
		extraCodeTwo = "";
		// Rebuilds alaCartePackList from the current category lists before the payment is sent.
		this.buildPackString();
		
		
		
		
			// A non-numeric entry leaves minPaymentAmount at 0, which the upgrade check then
			// rejects.
			try {
				minPaymentAmount = Integer.parseInt(paymentAmountEdit.getText().toString().trim());
			} catch (NumberFormatException ee) {
			}
			try {
				// For annual offers this reads back adjustedTotal, because that is what the total
				// text shows.
				totalAmount = Integer.parseInt(totalPriceText.getText().toString().trim());
			} catch (NumberFormatException ee) {
			}
		
		if(rechargeType.equalsIgnoreCase("UPGRADE") && (basePriceFloat < 50) && minPaymentAmount==0){
			activity.showMessage("Please enter correct amount.");
		}else if(this.rechargeOfferType.equalsIgnoreCase("L") && this.firstInstalmentFlag == 1 && emiFirstPaid==0 && minPaymentAmount < (this.basePackPrice/4)+this.emiTotalAdjust){
			activity.showMessage("Minimum payment amount can’t be less than "+ (this.basePackPrice/4+this.emiTotalAdjust) + " which is your first installment.");
		}else if(!this.rechargeOfferType.equalsIgnoreCase("L") && (this.emiInstalmentCount==1) && (minPaymentAmount+this.basePriceFloat) < totalAmount) {
			activity.showMessage("Subscriber is in freedom pack, so minimum required amount should be Rs." + totalAmount);
		}
		else if ((this.rechargeOfferType.equalsIgnoreCase("L") && firstInstalmentFlag==1) || (rechargeType.equalsIgnoreCase("UPGRADE") && basePriceFloat < 50)){
			payableAmount = minPaymentAmount;
			optionalFlagCopy = this.optionalFlag;
			if(this.rechargeOfferType.equals("L")){
				optionalFlagCopy = "AR";
			}
			
			
			AlertDialog.Builder a_builder = new AlertDialog.Builder(activity);
			// The dialog's Ok hands off to PayNowClickListener, which receives the fragment and so
			// sees the fields set here.
			a_builder.setMessage("Please do not refresh or press the back button.").setCancelable(true).setPositiveButton("Ok", new PayNowClickListener(this));			
			AlertDialog alert = a_builder.create();
			try{
				alert.show();
				}catch(Exception e){
					e.printStackTrace();
				}
		} else {
			// Full-payment path: the displayed total is paid and crCode becomes "FTR".
			payableAmount = totalAmount;
			optionalFlagCopy = this.optionalFlag;
			crCode = "FTR";
			if(this.rechargeOfferType.equals("L")){
				optionalFlagCopy = "AR";
			}

			AlertDialog.Builder a_builder = new AlertDialog.Builder(activity);
			a_builder.setMessage("Please do not refresh or press the back button.").setCancelable(true).setPositiveButton("Ok", new PayNowClickListener(this));			
			AlertDialog alert = a_builder.create();
			try{
				alert.show();
				}catch(Exception e){
					e.printStackTrace();
				}
		}
	}//submitPayment()

	

	/**
	 * Given server instalments, it copies them with renumbered sequence numbers and locks the EMI
	 * box checked. Given none, it may show the EMI option and build a default four-part schedule
	 * instead.
	 */
	final void buildEmiSchedule(ArrayList<EMIDetails> emiDetailList2) {
		if (emiDetailList2 != null && emiDetailList2.size() > 0) {
			
			emiDetailList = new ArrayList<EMIDetails>();
			double totalTaxVal =0.00;
			for (int i = 0; i < emiDetailList2.size(); i++) {
				// Sequence numbers are reset to 1..n in list order, and the last constructor
				// argument is always 0 here.
				EMIDetails emiDetails = new EMIDetails(i+1, emiDetailList2.get(i).getPrincipalAmount(), emiDetailList2.get(i).getInterestAmount(),
						emiDetailList2.get(i).getStartDate(), emiDetailList2.get(i).getEndDate(),0);
				emiDetailList.add(emiDetails);

					totalTaxVal = totalTaxVal + emiDetailList2.get(i).getInterestAmount();
				}
			emiFirstPaid = 1;
			

			// EMI row visibility is changed only for single-connection subscribers
			// (multiConnection 0).
			if(multiConnection == 0){
			if(!(basePriceFloat >= totalAmount) && packagePriceDetails.getTierCount() != 0) {
				emiRow.setVisibility(View.VISIBLE);
			} else {
				emiRow.setVisibility(View.GONE);
			}
			}

			// Server instalments already exist, so the EMI box is forced on and cannot be toggled.
			emiCheckBox.setChecked(true);
			emiCheckBox.setEnabled(false);
			emiCheckBox.setClickable(false);
			
		} else {
			emiFirstPaid = 0;
			emiDetailList = new ArrayList<EMIDetails>();
			
			if(multiConnection == 0){
				// The default schedule is built only when priority is 0 and the subscriber is
				// single-connection.
				if(packagePriceDetails.getPriority() == 0) {
						if(!(basePriceFloat >= totalAmount) && packagePriceDetails.getTierCount() != 0) {
							if(packagePriceDetails.getPriority() == 0){
								emiRow.setVisibility(View.VISIBLE);
							}
						} else {
							emiRow.setVisibility(View.GONE);
						}
		


				emiCheckBox.setChecked(false);
				emiCheckBox.setEnabled(true);
				emiCheckBox.setClickable(true);
				
				
				// Integer quarter of the base price, e.g. 1999 / 4 = 499, so the four parts can
				// sum to less than the price.
				int emiAmount = basePackPrice/4;
				SimpleDateFormat df = new SimpleDateFormat("mm/dd/yyyy");
				 Date startDate = null;
				try {
					// Every default instalment uses this same parsed date for start and end; if
					// parsing fails it stays null.
					startDate = df.parse("01/01/0001");
				} catch (ParseException e) {
					e.printStackTrace();
				}
				for (int i = 0; i < 4; i++) {
					
					EMIDetails emiDetail = null;
					// Only the first instalment gets flag 1; the other three get 0.
					if(i+1 == 1){
						emiDetail = new EMIDetails(i+1, emiAmount, 0.0, startDate, startDate,1);
					}else{
						emiDetail = new EMIDetails(i+1, emiAmount, 0.0, startDate, startDate,0);
					}
					
					
					emiDetailList.add(emiDetail);

				}		
				}
			}
			
		}
	}

	/**
	 * Joins offer ids from the Mera Apna, entertainment, regional, HD regional and à la carte
	 * lists, in that order, into one comma list. When the scheme equals AppConfig.stateCode3, only
	 * packs with group id 0 are taken from the first four lists; à la carte packs are always
	 * included.
	 */
	private String buildPackString(){
		this.alaCartePackList = "";
		String[] packIdArr = {"",""};
		if(this.selectedMeraApnaPacks != null){
			if(this.selectedMeraApnaPacks.size() > 0){
				for (int i = 0; i < this.selectedMeraApnaPacks.size(); i++) {
					if(this.subscriberSchemeId == AppConfig.stateCode3){
						if(this.selectedMeraApnaPacks.get(i).getGroupId() == 0){
							this.alaCartePackList += this.selectedMeraApnaPacks.get(i).offerId + ",";
						}
					}else{
						this.alaCartePackList += this.selectedMeraApnaPacks.get(i).offerId + ",";
					}

				}
			}
		}

		
		if(this.selectedEntertainmentPacks != null){
			if(this.selectedEntertainmentPacks.size() > 0){
				for (int i = 0; i < this.selectedEntertainmentPacks.size(); i++) {

					if(this.subscriberSchemeId == AppConfig.stateCode3){
						if(this.selectedEntertainmentPacks.get(i).getGroupId() == 0){
							this.alaCartePackList += this.selectedEntertainmentPacks.get(i).offerId + ",";
						}
					}else{
						this.alaCartePackList += this.selectedEntertainmentPacks.get(i).offerId + ",";
					}

				}
			}
		}

		
		if(this.selectedRegionalPacks != null){
			if(this.selectedRegionalPacks.size() > 0){
				for (int i = 0; i < this.selectedRegionalPacks.size(); i++) {

					if(this.subscriberSchemeId == AppConfig.stateCode3){
						if(this.selectedRegionalPacks.get(i).getGroupId() == 0){
							this.alaCartePackList += this.selectedRegionalPacks.get(i).offerId + ",";
						}
					}else{
						this.alaCartePackList += this.selectedRegionalPacks.get(i).offerId + ",";
					}

				}
			}
		}

		
		if(this.selectedHdRegionalPacks != null){
			if(this.selectedHdRegionalPacks.size() > 0){
				for (int i = 0; i < this.selectedHdRegionalPacks.size(); i++) {

					if(this.subscriberSchemeId == AppConfig.stateCode3){
						if(this.selectedHdRegionalPacks.get(i).getGroupId() == 0){
							this.alaCartePackList += this.selectedHdRegionalPacks.get(i).offerId + ",";
						}
					}else{
							this.alaCartePackList += this.selectedHdRegionalPacks.get(i).offerId + ",";
					}

				}
			}
		}
		
		if(this.selectedAlaCartePacks != null){
			if(this.selectedAlaCartePacks.size() > 0){
				for (int i = 0; i < this.selectedAlaCartePacks.size(); i++) {
					this.alaCartePackList += this.selectedAlaCartePacks.get(i).offerId + ",";

				}
			}
		}
		
		// Drops the trailing comma, e.g. "12,15," becomes "12,15"; with no packs the result stays
		// "".
		if(this.alaCartePackList.endsWith(",")){

			this.alaCartePackList = this.alaCartePackList.substring(0,this.alaCartePackList.length()-1);
		}
					
		return this.alaCartePackList;
		
	}

	/**
	 * Not cancelable: Ok goes to CancelAndRefreshListener and Cancel to CancelDialogListener, both
	 * given the fragment.
	 */
	public void showMessageDialog(String message)
	{
		AlertDialog.Builder a_builder = new AlertDialog.Builder(activity);
		a_builder.setMessage(message).setCancelable(false).setPositiveButton("Ok", new CancelAndRefreshListener(this)).setNegativeButton("Cancel", new CancelDialogListener(this));			

		AlertDialog alert = a_builder.create();
		// An exception from show is caught and printed, so a failed display does not crash the
		// fragment.
		try{
			alert.show();
			}catch(Exception e){
				e.printStackTrace();
			}
	}

	

	

	public void showEmiDialog(ArrayList<EMIDetails> emiDetailList2) {
		  final Dialog dialog = new Dialog(activity);
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		  // requestWindowFeature has to precede setContentView, otherwise Android throws.
		  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  dialog.setContentView(R.layout.multivc_dialog);
		  dialog.setCancelable(true);
		  ListView listview = (ListView) dialog.findViewById(R.id.list);

	      TextView dialogTitle = (TextView) dialog.findViewById(R.id.title4);
	      dialogTitle.setText("EMI Details");
		  
		  // The adapter receives emiTotalAdjust along with the instalment list.
		  listview.setAdapter(new EmiAdapter(activity, emiDetailList2,this.emiTotalAdjust));
		  // Item clicks go to DismissOnItemClickListener, which is handed this dialog.
		  listview.setOnItemClickListener(new DismissOnItemClickListener(this,dialog));
		  dialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();

		//Setting hash string
		activity.hashString("Modify Pack");

		//track screen view event as screen has changed
		if (rechargeOfferType.equalsIgnoreCase("L")) {
			activity.callGoogleAnalytics("ANNUAL - Payment Summary");
		} else if (rechargeType.equalsIgnoreCase("DOWNGRADE")) {
			activity.callGoogleAnalytics("DOWNGRADE - Payment Summary");
		} else if (rechargeType.equalsIgnoreCase("UPGRADE")) {
			activity.callGoogleAnalytics("UPGRADE - Payment Summary");
		}
	}
}
