/*
 * Collects the payment choice and amount for an instant recharge and hands the final amount to
 * ConfirmationTask. onCreate fetches the host activity and builds the response callback and the
 * request helper. onCreateView inflates the layout once, wires the views in bindViews and starts
 * SubscriberLoadTask when the network is up. The payment radios and wallet listeners write
 * paymentType, paymentAuth and paymentGatewayName, which keep the last choice made, and the offer
 * panel sets selectedFirstOffer or selectedSecondOffer. The go button and the wallet clicks either
 * raise the offer prompt or call startRecharge, which checks the typed amount by recharge type and
 * picks the amount to confirm.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.BaseNavigationActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferOnlyforU;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.ApiRequestSender;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.PropertySetter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

public class InstantRechargePaymentFragment extends Fragment {
	BaseNavigationActivity activity;
	String subscriberId;
	Subscriber_ORM subscriber;
	int subscriberSchemeId;
	private String subscriberSchemeName = "";
	int langZoneId;
	private String langZoneName = "";
	private int offerPackageId;
	int zonalPackId;
	String additionalPackageList = "";
	String optionalAlacarte = "";
	String alacartePacks, rechargeType = "", optionalFlag = "";
	/**
	 * An offerType of 1 hides the offers panel when the view is built. The offer checkbox sets it
	 * to 1 or 0, and the take-offer button of showOfferDialog resets it to 0.
	 */
	int totalAmount, offerType = 0;
	/**
	 * Compared against 50 in startRecharge. Below 50, an UPGRADE checks and uses the typed amount;
	 * otherwise it uses the shown total.
	 */
	float minimumAmount = (float) (0f);

	/**
	 * These defaults match the debit card choice, so a recharge started before any radio is
	 * touched goes out as "DC" and "3D" on "ONE97".
	 */
	String paymentType = "DC";
	String paymentAuth = "3D";
	String rechargeOfferType = "";
	int firstOfferCount = 0;
	/**
	 * Reference amount that AmountTextWatcher compares against, and that OfferCheckListener puts
	 * back into the amount field when the offer checkbox is cleared.
	 */
	double existingAmount = 0;
	String lastAmount = "";
	/**
	 * Written, rounded, into the amount field when the offer checkbox is checked while an offer is
	 * selected.
	 */
	double offerAmount = 0;
	private ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> alaCartePacks = new ArrayList<OfferPackageDetail>();
	private ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	/**
	 * Fallback for each of the three pack lists when its argument is absent, so every absent list
	 * refers to this one instance.
	 */
	private ArrayList<OfferPackageDetail> emptyPacks = new ArrayList<OfferPackageDetail>();

	private ImageView paymntWalletIcon;
	private ImageView itzWalletIcon;
	private ImageView mobikwikWalletIcon;
	private RadioButton oxigenRadio;
	private ImageView oxigenWalletIcon;
	RadioButton walletRadio;
	private LinearLayout noTaxLayout;
	private LinearLayout taxLayout;

	String firstOfferLabel = "N/A";
	String secondOfferLabel = "N/A";
	/**
	 * Built by initCallback in onCreate, and it must exist before paymentHelper is created because
	 * it is passed to that helper's constructor.
	 */
	PropertySetter paymentCallback = null;
	ApiRequestSender paymentHelper;
	String fragmentName = "InstantRechargePaymentFragment";

	RadioButton creditRadio;
	RadioButton debitRadio;
	RadioButton netbankingRadio;
	RadioButton availOfferRadio;
	RadioButton enterAmountRadio;
	RadioButton iciciRadio;
	RadioButton dishWalletRadio;
	private TableRow totalAmountRow;
	private TableRow existingAmountRow;
	TableRow paymentOptionRow;
	EditText amountInput;
	TextView totalAmountText;
	TextView existingAmountText;
	TextView rechargeOfferText;
	LinearLayout paymentOptions;
	LinearLayout loadProgressBox;
	LinearLayout paymentLayout;
	LinearLayout onlyForYouLayout;
	LinearLayout walletLayout;
	TextView monthlyPrice;
	Button goButton;
	TextView termsLink;
	CheckBox offerCheckBox;
	String pendingAmount = "";
	/**
	 * Cached so that onCreateView inflates and binds only once per fragment instance; later calls
	 * return the same view with its listeners and state intact.
	 */
	private View rootView;
	private Bundle arguments;
	private RelativeLayout offerFirstLayout;
	RelativeLayout offerSelectionFirstLayout;
	RelativeLayout offerSelectionSecondLayout;

	private TextView offerTextFirst;
	private TextView amountFirst;
	private TextView offerTextSecond;
	private TextView amountSecond;
	private String alaCarteLabel = "";
	/**
	 * Offer flags holding 0 or 1. The offer click handlers in showOffers keep at most one of the
	 * pair at 1.
	 */
	int selectedFirstOffer = 0;
	int selectedSecondOffer = 0;
	private TextView walletRegister;
	
	/**
	 * Set by showOffers and passed to the offer prompt that the go button and the wallet clicks
	 * raise.
	 */
	String firstOfferText = "";
	String secondOfferText = "";
	String paymentGatewayName = "ONE97";
	private TextView walletBalance;

	/**
	 * Needs activity to be set already by onCreate, because it looks up the subscriber through it.
	 * It must also run before any listener fires, since the listeners read the fields it fills.
	 */
	private void bindViews(View v) {
		totalAmountText = (TextView) v.findViewById(R.id.txtPymtTotalAmnt);
		existingAmountText = (TextView) v.findViewById(R.id.txtPymtExistingAmnt);
		rechargeOfferText = (TextView) v.findViewById(R.id.textRechargeOffer);
		amountInput = (EditText) v.findViewById(R.id.txtPymntAmnt);
		totalAmountRow = (TableRow) v.findViewById(R.id.totalAmnRow);
		existingAmountRow = (TableRow) v.findViewById(R.id.existingMonthlyAmnRow);
		paymentOptionRow = (TableRow) v.findViewById(R.id.paymentOptionRow);

		debitRadio = (RadioButton) v.findViewById(R.id.paymntTypeDebit);
		creditRadio = (RadioButton) v.findViewById(R.id.paymntTypeCredit);
		netbankingRadio = (RadioButton) v.findViewById(R.id.paymntTypeNetbanking);
		availOfferRadio = (RadioButton) v.findViewById(R.id.rbtAvailOffer);
		enterAmountRadio = (RadioButton) v.findViewById(R.id.rbtEnterAmount);
		paymentOptions = (LinearLayout) v.findViewById(R.id.paymentOptions);
		goButton = (Button) v.findViewById(R.id.btnRechargeGo);
		loadProgressBox = (LinearLayout) v.findViewById(R.id.loadProgressBarBox);
		paymentLayout = (LinearLayout) v.findViewById(R.id.layoutPayment);
		onlyForYouLayout = (LinearLayout) v.findViewById(R.id.onlyForYou);
		monthlyPrice = (TextView) v.findViewById(R.id.txtMonthlyPrice);
		// Local copy of the same button lookup; the anonymous radio listeners below and the wallet
		// listener classes use this copy.
		final Button goButton = (Button) v.findViewById(R.id.btnRechargeGo);
		offerCheckBox = (CheckBox) v.findViewById(R.id.chkAvailOffer);
		termsLink = (TextView) v.findViewById(R.id.btnTnC);
		// OR-ing in the underline flag keeps the text's existing paint flags.
		termsLink.setPaintFlags(termsLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		subscriber = new Subscriber_ORM();
		subscriber = activity.getSubscriber(AppConfig.vcNo);
		iciciRadio = (RadioButton) v.findViewById(R.id.paymntTypeICICI);
		dishWalletRadio = (RadioButton) v.findViewById(R.id.paymntDishWallet);
		walletBalance = (TextView) v.findViewById(R.id.dishWalletBalance);
		walletRegister = (TextView) v.findViewById(R.id.dishWalletRegister);
		walletLayout = (LinearLayout) v.findViewById(R.id.wallet_layout);
		paymntWalletIcon = (ImageView) v.findViewById(R.id.paymntTypeWallet1);
		itzWalletIcon = (ImageView) v.findViewById(R.id.itzTypeWallet);
		mobikwikWalletIcon = (ImageView) v.findViewById(R.id.mobikwikTypeWallet);
		oxigenWalletIcon = (ImageView) v.findViewById(R.id.oxigenTypeWallet);
		oxigenRadio = (RadioButton) v.findViewById(R.id.paymntOxigenWallet);
		walletRadio = (RadioButton) v.findViewById(R.id.paymntTypeWallet);
		taxLayout = (LinearLayout) v.findViewById(R.id.layoutTax);
		noTaxLayout = (LinearLayout) v.findViewById(R.id.layoutNoTax);
		TextView line1 = (TextView) v.findViewById(R.id.line1);
		TextView line2 = (TextView) v.findViewById(R.id.line2);
		line1.setText(AppConfig.stateText5);
		line2.setText(AppConfig.stateText6);

		offerTextFirst = (TextView) v.findViewById(R.id.offerTextFirst);
		amountFirst = (TextView) v.findViewById(R.id.txtPaytermAmntFirst);
		offerTextSecond = (TextView) v.findViewById(R.id.offerTextSecond);
		amountSecond = (TextView) v.findViewById(R.id.txtPaytermAmntSecond);

		offerFirstLayout = (RelativeLayout) v.findViewById(R.id.offerLayoutFirst);
		offerSelectionSecondLayout = (RelativeLayout) v.findViewById(R.id.offerLayoutSelectionSecond);
		offerSelectionFirstLayout = (RelativeLayout) v.findViewById(R.id.offerLayoutSelectionFirst);

		// Without arguments these fields keep their initial values; the getInt defaults of 0 apply
		// only when a key is missing.
		arguments = getArguments();
		walletLayout.setVisibility(View.GONE);
		if (arguments != null) {
			rechargeType = arguments.getString("rechargeType");
			// A missing optionalFlag becomes "" rather than null.
			optionalFlag = (arguments.getString("optionalFlag") == null ? "" : arguments.getString("optionalFlag"));
			subscriberSchemeId = arguments.getInt("subscriberSchemeID", 0);
			subscriberSchemeName = arguments.getString("subscriberSchemeName");
			langZoneId = arguments.getInt("langZoneID", 0);
			langZoneName = arguments.getString("langZoneName");
			offerPackageId = arguments.getInt("offerPackageID", 0);
			zonalPackId = arguments.getInt("zonalPackID", 0);
			additionalPackageList = arguments.getString("selectedAdditionalPackageList");
			optionalAlacarte = arguments.getString("selectedOptionalAlacarte");
			alacartePacks = arguments.getString("alacartePackList");
			totalAmount = arguments.getInt("totalAmnt", 0);
			offerType = arguments.getInt("OfferType", 0);
		}
		taxLayout.setVisibility(View.GONE);
		noTaxLayout.setVisibility(View.VISIBLE);
		rechargeOfferType = (arguments.getString("rechargeOfferType") == null ? "" : arguments
				.getString("rechargeOfferType"));
		// Missing price details become a new PackagePriceDetails rather than null.
		packagePriceDetails = (arguments.getParcelable("mPackagePriceDetails") == null ? new PackagePriceDetails()
				: (PackagePriceDetails) arguments.getParcelable("mPackagePriceDetails"));
		// The stored Serializable is cast straight to the list type; a missing key falls back to
		// emptyPacks.
		entPacks = (arguments.getSerializable("selectedEntPack") == null ? emptyPacks
				: (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedEntPack"));
		alaCartePacks = (arguments.getSerializable("selectedAlaCartePack") == null ? emptyPacks
				: (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedAlaCartePack"));
		regionalPacks = (arguments.getSerializable("selectedRegionalPack") == null ? emptyPacks
				: (ArrayList<OfferPackageDetail>) arguments.getSerializable("selectedRegionalPack"));
		// Strings from absent arguments are turned from null into "".
		additionalPackageList = (additionalPackageList == null ? "" : additionalPackageList);
		optionalAlacarte = (optionalAlacarte == null ? "" : optionalAlacarte);
		alacartePacks = (alacartePacks == null ? "" : alacartePacks);

		offerCheckBox.setOnCheckedChangeListener(new OfferCheckListener(this));
		// Choosing the offer radio while no offer is picked shows a message and moves the choice
		// back to the enter-amount radio.
		availOfferRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (selectedFirstOffer == 0 && selectedSecondOffer == 0) {
					activity.showMessage("Please select any one offer.");
					enterAmountRadio.setChecked(true);
				}
			}
		});
		// Choosing to enter an amount clears the offer checkbox. When that changes the box,
		// OfferCheckListener runs and, if an offer was selected, restores the existing amount and
		// unlocks the field.
		enterAmountRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					offerCheckBox.setChecked(false);
				}
			}
		});
		// Each card or net-banking radio sets the three payment fields, clears every other payment
		// radio so only one stays checked, hides the wallet layout and shows the go button. The
		// values are debit "DC"/"3D", credit "CC"/"3D" and net banking "NB"/"USRPWD", all on
		// "ONE97".
		debitRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					paymentType = "DC";
					paymentAuth = "3D";
					paymentGatewayName = "ONE97";
					creditRadio.setChecked(false);
					netbankingRadio.setChecked(false);
					walletRadio.setChecked(false);
					iciciRadio.setChecked(false);
					dishWalletRadio.setChecked(false);
					oxigenRadio.setChecked(false);
					walletLayout.setVisibility(View.GONE);
					goButton.setVisibility(View.VISIBLE);

				}
			}
		});
		creditRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					paymentType = "CC";
					paymentAuth = "3D";
					paymentGatewayName = "ONE97";
					debitRadio.setChecked(false);
					netbankingRadio.setChecked(false);
					walletRadio.setChecked(false);
					iciciRadio.setChecked(false);
					dishWalletRadio.setChecked(false);
					oxigenRadio.setChecked(false);
					walletLayout.setVisibility(View.GONE);
					goButton.setVisibility(View.VISIBLE);
				}
			}
		});
		netbankingRadio.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					paymentType = "NB";
					paymentAuth = "USRPWD";
					paymentGatewayName = "ONE97";
					debitRadio.setChecked(false);
					creditRadio.setChecked(false);
					walletRadio.setChecked(false);
					iciciRadio.setChecked(false);
					dishWalletRadio.setChecked(false);
					oxigenRadio.setChecked(false);
					walletLayout.setVisibility(View.GONE);
					goButton.setVisibility(View.VISIBLE);
				}
			}
		});
		// Wallet radios and icons are handled by separate listener classes that share this
		// fragment's fields; the go button is passed to those that take it.
		walletRadio.setOnCheckedChangeListener(new PaymentMethodPpiListener(this, goButton));
		iciciRadio.setOnCheckedChangeListener(new PaymentMethodUpiListener(this, goButton));
		dishWalletRadio.setOnCheckedChangeListener(new PaymentMethodItzListener(this, goButton));
		oxigenRadio.setOnCheckedChangeListener(new OxigenWalletCheckListener(this, goButton));
		walletRegister.setOnClickListener(new ItzWalletClickListener(this));
		paymntWalletIcon.setOnClickListener(new PpiClickListener(this));
		itzWalletIcon.setOnClickListener(new ItzRegisterClickListener(this));
		mobikwikWalletIcon.setOnClickListener(new MobikwikClickListener(this));
		oxigenWalletIcon.setOnClickListener(new OxigenClickListener(this, goButton));
		goButton.setOnClickListener(new RechargeGoClickListener(this));

		// The watcher runs on every change to the field, including text set by OfferCheckListener.
		amountInput.addTextChangedListener(new AmountTextWatcher(this));

		if (offerType == 1) {
			onlyForYouLayout.setVisibility(View.GONE);
		}
		// A downgrade shows the existing-amount row and hides the amount field and all the payment
		// choices.
		if (rechargeType.equals("DOWNGRADE")) {
			existingAmountRow.setVisibility(View.VISIBLE);
			amountInput.setVisibility(View.GONE);
			paymentOptionRow.setVisibility(View.GONE);
			debitRadio.setVisibility(View.GONE);
			creditRadio.setVisibility(View.GONE);
			netbankingRadio.setVisibility(View.GONE);
			walletRadio.setVisibility(View.GONE);
			paymentOptions.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the two offer slots from the first two entries, so the list must hold at least two, or
	 * get throws IndexOutOfBoundsException. Prices are rounded to whole numbers and marked with
	 * "*", so 249.5 shows as "250*". Tapping an offer's layout or its text selects that offer: its
	 * flag goes to 1, the other flag goes to 0, and the offer checkbox is checked, whose listener
	 * fills in the offer amount. Tapping an already selected offer clears both flags and leaves
	 * the checkbox as it is.
	 */
	void showOffers(ArrayList<OfferOnlyforU> offers) {
		firstOfferText = offers.get(0).getOfferDescription();
		secondOfferText = offers.get(1).getOfferDescription();
		offerTextFirst.setText("" + firstOfferText);
		// ScrollingMovementMethod lets a long description scroll inside its text view.
		offerTextFirst.setMovementMethod(new ScrollingMovementMethod());
		amountFirst.setText(Math.round(Double.parseDouble("" + offers.get(0).getOfferPrice())) + "*");
		offerTextSecond.setText("" + secondOfferText);
		offerTextSecond.setMovementMethod(new ScrollingMovementMethod());
		amountSecond.setText(Math.round(Double.parseDouble("" + offers.get(1).getOfferPrice())) + "*");
		offerSelectionFirstLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedFirstOffer == 0) {
					selectedFirstOffer = 1;
					selectedSecondOffer = 0;
					offerCheckBox.setChecked(true);
				} else {
					selectedFirstOffer = 0;
					selectedSecondOffer = 0;
				}
			}
		});
		// Same toggle as on the layout above, so a tap on the text itself also selects the first
		// offer.
		offerTextFirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedFirstOffer == 0) {
					selectedFirstOffer = 1;
					selectedSecondOffer = 0;
					offerCheckBox.setChecked(true);
				} else {
					selectedFirstOffer = 0;
					selectedSecondOffer = 0;
				}
			}
		});
		offerSelectionSecondLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedSecondOffer == 0) {
					selectedSecondOffer = 1;
					selectedFirstOffer = 0;
					offerCheckBox.setChecked(true);
				} else {
					selectedFirstOffer = 0;
					selectedSecondOffer = 0;
				}
			}
		});
		offerTextSecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (selectedSecondOffer == 0) {
					selectedSecondOffer = 1;
					selectedFirstOffer = 0;
					offerCheckBox.setChecked(true);
				} else {
					selectedFirstOffer = 0;
					selectedSecondOffer = 0;
				}
			}
		});
	}

	// Rounded typed amount, or 0 when the text is not a number
	private int parseTypedAmount() {
		try {
			// Math.round returns a long, which is narrowed to int. For example, " 0.4 " is trimmed
			// and rounds to 0, and "abc" falls into the catch and also gives 0.
			return (int) Math.round(Double.parseDouble(amountInput.getText().toString().trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Called from the go button, the wallet clicks and the dialogs' continue buttons once the
	 * payment fields are set. It ends by running ConfirmationTask with the chosen amount.
	 */
	final void startRecharge() {
		// An empty entry, one that is not a number or one that rounds to 0 is refused only for an
		// upgrade under 50 or a current recharge. A downgrade skips both checks, and its hidden
		// field still gets parsed below.
		if ((rechargeType.equalsIgnoreCase("UPGRADE") && minimumAmount < 50)
				&& (amountInput.getText().toString().trim().equalsIgnoreCase("") || amountInput.getText().toString()
						.trim().equalsIgnoreCase("0") || parseTypedAmount() == 0)) {
			activity.showMessage("Please enter correct amount.");
			return;
		}
		// The || chain stops early, so parseTypedAmount runs only on text that is neither empty
		// nor "0".
		if (rechargeType.equalsIgnoreCase("CURRENT")
				&& (amountInput.getText().toString().trim().equals("") || amountInput.getText().toString().trim()
						.equalsIgnoreCase("0") || parseTypedAmount() == 0)) {
			activity.showMessage("Please enter correct amount.");
			return;
		}
		// Entered amount for small upgrades, current and downgrade recharges; otherwise the total amount
		int finalAmount = (rechargeType.equalsIgnoreCase("UPGRADE") && minimumAmount < 50 ? (int) Math
				.round(Double.parseDouble("" + amountInput.getText()))
				: (!(rechargeType.equalsIgnoreCase("CURRENT") || (rechargeType.equalsIgnoreCase("DOWNGRADE"))) ? (int) Math
						.round(Double.parseDouble(""
								+ totalAmountText.getText()))
						: (int) Math.round(Double.parseDouble(""
								+ amountInput.getText()))));
		// The amount is boxed into a one-element Integer array as the task's execute parameter.
		new ConfirmationTask(InstantRechargePaymentFragment.this)
				.execute(new Integer[] { finalAmount });
	}

	/**
	 * Asks whether to open the ITZ wallet screen. "Yes" replaces the main frame container with
	 * ItzFragment and puts it on the back stack under "ITZ Wallet", so Back returns here; "No"
	 * only cancels. Because setCancelable is false, only the two buttons close the dialog.
	 */
	public void showItzRegisterDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(
				activity.getResources().getString(R.string.itz_resister_msg))
				.setCancelable(false)
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								ItzFragment itz = new ItzFragment();
								final FragmentTransaction ft = getFragmentManager()
										.beginTransaction();
								ft.replace(R.id.frame_container, itz,
										"ITZ Wallet");
								ft.addToBackStack("ITZ Wallet");
								// commitAllowingStateLoss lets the transaction go through even
								// after the activity's state is saved, at the cost that this
								// change may be lost on restore.
								ft.commitAllowingStateLoss();
							}
						});
		AlertDialog alert = builder.create();
		// Any exception thrown by show is printed, and the dialog is simply not displayed.
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the payterm alert layout with a single text line whose web URLs become links.
	 * btnGetNow is relabelled "Continue without offer" and dismisses, then calls startRecharge.
	 * btnNoThanks is relabelled "Take Offer" and only dismisses, and when callFrom is 1 it also
	 * hides the offers panel and resets offerType to 0. The dialog is not cancelable, so a button
	 * or the close icon must dismiss it.
	 */
	protected void showOfferDialog(final String text, final int callFrom) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Android requires the no-title feature to be requested before setContentView, so this
		// order must stay.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_payterm_alert);
		dialog.setTitle("");

		TextView header = (TextView) dialog.findViewById(R.id.header);
		header.setText("Offer");
		TextView dialogTextOffer1 = (TextView) dialog.findViewById(R.id.dialogtextOfferFirst);
		TextView dialogTextOffer2 = (TextView) dialog.findViewById(R.id.dialogtextOfferSecond);
		dialogTextOffer2.setVisibility(View.GONE);
		Button btnNoThanks = (Button) dialog.findViewById(R.id.btnNoThanks);
		Button btnGetNow = (Button) dialog.findViewById(R.id.btnGetNow);
		btnGetNow.setTextSize(12);
		btnNoThanks.setTextSize(12);
		btnGetNow.setText("Continue without offer");
		btnGetNow.setBackgroundResource(R.drawable.small_button);
		btnNoThanks.setBackgroundResource(R.drawable.small_button);
		btnNoThanks.setText("Take Offer");
		ImageView imgButtonClose = (ImageView) dialog.findViewById(R.id.btnClose);
		dialogTextOffer1.setText("" + text);
		Linkify.addLinks(dialogTextOffer1, Linkify.WEB_URLS);
		btnGetNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startRecharge();
			}
		});
		btnNoThanks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (callFrom == 1) {
					onlyForYouLayout.setVisibility(View.GONE);
					offerType = 0;
				}
			}
		});
		imgButtonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The offer prompt raised when paying with no offer chosen while the offers panel is visible.
	 * btnNoThanks dismisses and goes on to startRecharge with the payment fields already set.
	 * btnGetNow dismisses and toggles the offer layout between visible and gone, leaving it
	 * unchanged if it is INVISIBLE.
	 */
	protected void showAlertDialog(final String text1, final String text2) {
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_payterm_alert);
		dialog.setTitle("");

		TextView dialogTextOffer1 = (TextView) dialog.findViewById(R.id.dialogtextOfferFirst);
		TextView dialogTextOffer2 = (TextView) dialog.findViewById(R.id.dialogtextOfferSecond);
		Button btnNoThanks = (Button) dialog.findViewById(R.id.btnNoThanks);
		Button btnGetNow = (Button) dialog.findViewById(R.id.btnGetNow);
		ImageView imgButtonClose = (ImageView) dialog.findViewById(R.id.btnClose);

		dialogTextOffer1.setText("" + text1);
		dialogTextOffer2.setText("" + text2);

		btnGetNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (offerFirstLayout.getVisibility() == View.VISIBLE) {
					offerFirstLayout.setVisibility(View.GONE);
				} else if (offerFirstLayout.getVisibility() == View.GONE) {
					offerFirstLayout.setVisibility(View.VISIBLE);
				}
			}
		});
		btnNoThanks.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				startRecharge();
			}
		});
		imgButtonClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	void initCallback() {
		paymentCallback = new ApiResponseCallback(this);
	}

	/**
	 * Runs before onCreateView, so activity, paymentCallback and paymentHelper exist by the time
	 * bindViews and the listeners need them. Casting getActivity() throws ClassCastException if
	 * the host is not a BaseNavigationActivity.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		arguments = getArguments();
		activity = (BaseNavigationActivity) getActivity();
		activity.hashString("Instant Recharge");
		activity.callGoogleAnalytics("Instant Recharge");
		// Order matters: initCallback fills paymentCallback before it is passed to the helper
		// below, and swapping the two lines would hand the helper null.
		initCallback();
		paymentHelper = new ApiRequestSender(paymentCallback, activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_instant_recharge_payment, container, false);
			bindViews(rootView);
			// Without a network only a message is shown. The bound view is still returned, and it
			// is not rebuilt later because rootView is now set.
			if (activity.isNetworkAvailable()) {
				new SubscriberLoadTask(InstantRechargePaymentFragment.this).execute(new Void[0]);
			}
			else
				activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
		}
		
		return rootView;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for the home item so the event counts as handled; any other item goes to
		// the superclass.
		switch (item.getItemId()) {
		case android.R.id.home:
			FragmentManager fm = getFragmentManager();
			Fragment accountFragment = new AccountFragment();
			FragmentTransaction ft = fm.beginTransaction();
			ft.commitAllowingStateLoss();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}


	/**
	 * Repeats the screen-name and analytics calls from onCreate, so they fire again each time the
	 * screen comes back to the foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		activity.hashString("Instant Recharge");
		activity.callGoogleAnalytics("Instant Recharge");
	}

}
