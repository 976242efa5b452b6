package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Legacy pack selection for an upgrade, downgrade (optionalFlag "D") or annual recharge
 * (rechargeOfferType "L"), opened from DashBoardActivity; the activity twin of
 * RechargeSelPackFragment. Loading runs as a chain of tasks: SessionTokenTask, LanguageZoneListTask,
 * SchemeListTask, SchemeDetailTask and OfferListTask. Continue loads the optional packs
 * (ZonalPackageTask) and opens the next screen.
 */
public class RechargeSelPackActivity extends GenActionBarActivity implements View.OnClickListener {

	int langZoneId = 0, subscriberSchemeId = 0;
	String langZoneName = "", subscriberSchemeName = "";
	int selectedZonalPackId = 0;
	double totalAmount = 0;
	/** The chosen zonal pack: its code, its OfferPackageDetailID and its name (PackageSelectedListener). */
	int zonalPackId = 0, basePackId = 0;
	String basePackName = "";
	/** Regional packs checked so far and how many may be checked. */
	int pendingCount2 = 0, requiredCount = 0;
	/** Set by SessionTokenTask: send pack codes instead of package ids. */
	boolean isZonalMode = AppConfig.useZonalCode;
	String rechargeType = "", optionalFlag = "", rechargeOfferType = "";
	PackagePriceDetails packagePriceDetails;

	LinearLayout loadProgressBox, mainBlock;
	Spinner langZoneSpinner, basePackSpinner;
	private Spinner zonalPackSpinner;
	View zonalRegionalLayout;
	TextView flagMessageView;
	Button hdToSdButton;
	private LinearLayout additionalPackLayout, additionalPackListLayout;
	private ArrayList<OfferPackageDetail> regionalPacks = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_recharge_sel_pack);
		setupActionBar();

		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		mainBlock = (LinearLayout) findViewById(R.id.mainblock);
		zonalRegionalLayout = findViewById(R.id.layoutZonalandRegionalPack);
		langZoneSpinner = (Spinner) findViewById(R.id.ddlLangZone);
		basePackSpinner = (Spinner) findViewById(R.id.ddlBasePack);
		zonalPackSpinner = (Spinner) findViewById(R.id.ddlZonalPack);
		flagMessageView = (TextView) findViewById(R.id.flagMsgTextView);
		hdToSdButton = (Button) findViewById(R.id.btnHD2SD);
		additionalPackLayout = (LinearLayout) findViewById(R.id.layoutAdditionalZonalPack);
		additionalPackListLayout = (LinearLayout) findViewById(R.id.layoutAdditionalZonalPackList);
		TextView screenHeadText = (TextView) findViewById(R.id.screenHeadTxt);
		((TextView) findViewById(R.id.textCurrentPack)).setText(AppConfig.currentPackName);
		((TextView) findViewById(R.id.textPackPrice)).setText(AppConfig.rechargeAmount);

		// Missing extras become "" so the equalsIgnoreCase checks below never see null.
		rechargeType = getIntent().getStringExtra("rechargeType") == null ? "" : getIntent().getStringExtra("rechargeType");
		optionalFlag = getIntent().getStringExtra("optionalFlag") == null ? "" : getIntent().getStringExtra("optionalFlag");
		rechargeOfferType = getIntent().getStringExtra("rechargeOfferType") == null ? "" : getIntent().getStringExtra("rechargeOfferType");
		if (optionalFlag.equalsIgnoreCase("D")) {
			screenHeadText.setText("Downgrade");
		}
		if (rechargeOfferType.equalsIgnoreCase("L")) {
			getActionBar().setTitle("Annual Recharge");
		}

		((Button) findViewById(R.id.btnContinue)).setOnClickListener(this);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);
		hdToSdButton.setOnClickListener(new SwitchPackClickListener(this));

		// Only the first task of the load chain is started here. Each later task follows from the
		// one before it.
		new SessionTokenTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnContinue:
			// An annual recharge first loads the annual price; PriceDetailsTask then submits.
			if (rechargeOfferType.equalsIgnoreCase("L")) {
				if (isNetworkAvailable()) {
					new PriceDetailsTask(this).execute();
				} else {
					showMessage(getResources().getString(R.string.net_prob_msg));
				}
			} else {
				submitSelection();
			}
			break;
		case R.id.btnCancel:
			finish();
			break;
		}
	}

	/**
	 * The regional pack list (getRegionalPackList) carries the pack type in packageDescription,
	 * the pack code (SWPackageCodeZT) in offerId, the OfferPackageDetailID in regionalCount and
	 * the number of regional packs to choose in maxCount.
	 * First pass (showAll true): fills the zonal pack spinner. Second pass, after a zonal pack was
	 * chosen: builds one check box per regional ("AZ") pack, leaving out the chosen zonal pack.
	 */
	void showRegionalSpinner(ArrayList<OfferPackageDetail> list, Boolean showAll) {
		ArrayList<OfferPackageDetail> zonalPacks = new ArrayList<OfferPackageDetail>();
		// regionalPacks is rebuilt on every pass. Check box tags index into the list of the latest
		// pass.
		regionalPacks = new ArrayList<OfferPackageDetail>();
		// The count comes from the first entry alone. An empty list throws
		// IndexOutOfBoundsException here.
		requiredCount = list.get(0).getMaxCount();
		((TextView) findViewById(R.id.lblSouthRegionalPackageRemarks)).setText("Please Select any " + requiredCount);
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getPackageDescription().trim().equalsIgnoreCase("AZ")) {
				regionalPacks.add(list.get(i));
			} else {
				zonalPacks.add(list.get(i));
			}
		}
		// With no zonal packs the whole zonal and regional block is hidden, even when "AZ" packs
		// exist.
		if (zonalPacks.size() == 0) {
			zonalRegionalLayout.setVisibility(View.GONE);
		} else if (showAll) {
			ArrayAdapter<OfferPackageDetail> zonalAdapter = new ArrayAdapter<OfferPackageDetail>(
					this, R.layout.simple_spinner_item_smaller, zonalPacks);
			zonalAdapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
			zonalPackSpinner.setAdapter(zonalAdapter);
			zonalPackSpinner.setOnItemSelectedListener(new PackageSelectedListener(this, zonalPacks));
			zonalRegionalLayout.setVisibility(View.VISIBLE);
		} else {
			additionalPackListLayout.removeAllViews();
			if (regionalPacks.size() > 0) {
				additionalPackLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < regionalPacks.size(); i++) {
					// The chosen zonal pack is matched by name and gets no box. Its index is
					// skipped, so the tags can have a gap.
					if (!basePackName.equalsIgnoreCase(regionalPacks.get(i).getPackageName())) {
						CheckBox packBox = new CheckBox(this);
						// The tag is the index in regionalPacks, and submitSelection looks the
						// boxes up by it.
						packBox.setTag(i);
						packBox.setText(regionalPacks.get(i).getPackageName());
						packBox.setTextColor(Color.WHITE);
						packBox.setOnCheckedChangeListener(new PackCheckChangeListener(this));
						additionalPackListLayout.addView(packBox);
					}
				}
			} else {
				additionalPackLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Joins the checked regional packs (codes or ids, as isZonalMode says) with commas, ending with
	 * "0", and loads the optional packs for them.
	 */
	void submitSelection() {
		String selectedAdditionalPackageList = "";
		// With langZoneId 11 or subscriberSchemeId 72, checked boxes are ignored and the list is
		// only "0".
		if (regionalPacks != null && !(langZoneId == 11 || subscriberSchemeId == 72)) {
			for (int i = 0; i < regionalPacks.size(); i++) {
				CheckBox packBox = (CheckBox) additionalPackListLayout.findViewWithTag(i);
				// A skipped index has no box, so the lookup gives null for it.
				if (packBox != null && packBox.isChecked()) {
					selectedAdditionalPackageList += (isZonalMode ? regionalPacks.get(i).getOfferId()
							: regionalPacks.get(i).getRegionalCount()) + ",";
				}
			}
		}
		// Packs 5 and 7 checked give "5,7,0". None checked gives "0".
		selectedAdditionalPackageList += "0";
		Log.i("selectedAdditionalPackageList", "selectedAdditionalPackageList==" + selectedAdditionalPackageList);
		// The same flag picks pack code or OfferPackageDetailID for the zonal pack as for the
		// regional list.
		selectedZonalPackId = isZonalMode ? zonalPackId : basePackId;
		if (isNetworkAvailable()) {
			new ZonalPackageTask(this).execute(selectedAdditionalPackageList);
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * With no optional packs (an empty list or a single "--NONE--" entry) the regional add-on
	 * screen opens directly; otherwise the optional pack screen.
	 */
	void openNextScreen(ArrayList<OfferPackageDetail> offerList, String selectedAdditionalPackageList) {
		Intent intent;
		// offerList must not be null. A lone "--NONE--" entry counts as no optional pack.
		if (offerList.size() == 0 || (offerList.size() == 1
				&& offerList.get(0).getPackageName().equalsIgnoreCase("--NONE--"))) {
			intent = new Intent(this, RechargeRegionalAddOnAlacarteActivity.class);
		} else {
			intent = new Intent(this, RechargeOptionalAlacarteActivity.class);
		}
		intent.putExtra("subscriberSchemeID", subscriberSchemeId);
		intent.putExtra("subscriberSchemeName", subscriberSchemeName);
		intent.putExtra("langZoneID", langZoneId);
		intent.putExtra("langZoneName", langZoneName);
		intent.putExtra("zonalPackID", selectedZonalPackId);
		intent.putExtra("selectedAdditionalPackageList", selectedAdditionalPackageList);
		intent.putExtra("rechargeType", rechargeType);
		intent.putExtra("optionalFlag", optionalFlag);
		// The total is cut to int, so 299.5 is sent as 299.
		intent.putExtra("totalAmnt", (int) totalAmount);
		// The optional pack starts as "0". RechargeOptionalAlacarteActivity replaces it when that
		// screen is shown.
		intent.putExtra("selectedOptionalAlacarte", "0");
		intent.putExtra("rechargeOfferType", rechargeOfferType);
		intent.putExtra("mPackagePriceDetails", packagePriceDetails);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
		// The progress box is hidden only after the next screen has been started.
		loadProgressBox.setVisibility(View.GONE);
	}
}
