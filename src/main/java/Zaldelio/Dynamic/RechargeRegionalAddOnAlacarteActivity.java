package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Legacy regional add-on step; the activity twin of RegionalAddOnFragment. OfferPackageTask loads
 * the paid add-on packs, of which the regional ("RP") ones are listed; Next
 * (RegionalAddOnNextClickListener) checks the count and opens the entertainment add-on screen.
 */
public class RechargeRegionalAddOnAlacarteActivity extends GenActionBarActivity {

	int subscriberSchemeId, langZoneId, zonalPackId;
	String selectedAdditionalPackages = "", selectedOptionalAlacarte = "";
	private int totalAmount;
	private String rechargeOfferType = "";
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	PackageChannelAdapter adapter;
	/** Regional packs chosen on this screen and how many. */
	String regionalAddOnPacks = "";
	int entPackCount = 0;
	private ListView channelList;
	private LinearLayout loadProgressBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_recharge_ent_add_alacarte);
		setupActionBar();
		channelList = (ListView) findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		((TextView) findViewById(R.id.screenHeadTxt)).setText("Regional Add-On Pack(s)");
		((TextView) findViewById(R.id.topBar)).setText("Regional Add On");
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(new RegionalAddOnNextClickListener(this));
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new FinishClickListener(this));

		Intent intent = getIntent();
		subscriberSchemeId = intent.getIntExtra("subscriberSchemeID", 0);
		langZoneId = intent.getIntExtra("langZoneID", 0);
		zonalPackId = intent.getIntExtra("zonalPackID", 0);
		totalAmount = intent.getIntExtra("totalAmnt", 0);
		selectedAdditionalPackages = intent.getStringExtra("selectedAdditionalPackageList");
		selectedOptionalAlacarte = intent.getStringExtra("selectedOptionalAlacarte") == null ? "0" : intent.getStringExtra("selectedOptionalAlacarte");
		if (selectedOptionalAlacarte.endsWith(",")) {
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0, selectedOptionalAlacarte.length() - 1);
		}
		rechargeOfferType = intent.getStringExtra("rechargeOfferType") == null ? "" : intent.getStringExtra("rechargeOfferType");
		if (intent.getParcelableExtra("mPackagePriceDetails") != null) {
			packagePriceDetails = (PackagePriceDetails) intent.getParcelableExtra("mPackagePriceDetails");
		}

		if (isNetworkAvailable()) {
			loadProgressBox.setVisibility(View.VISIBLE);
			new OfferPackageTask(this).execute();
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * Lists the regional ("RP") packs; with none, this step is skipped.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> offerPackages) {
		ArrayList<OfferPackageDetail> regionalPacks = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < offerPackages.size(); i++) {
			if (offerPackages.get(i).getAlaCarteName().equalsIgnoreCase("RP")) {
				regionalPacks.add(offerPackages.get(i));
			}
		}
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);
		if (regionalPacks.size() == 0) {
			openNextScreen(true);
		} else {
			adapter = new PackageChannelAdapter(this, regionalPacks, 2, packagePriceDetails, rechargeOfferType, null);
			channelList.setAdapter(adapter);
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
			channelList.startAnimation(fadeIn);
		}
	}

	/**
	 * Opens the entertainment add-on screen. skipped is true when this screen had nothing to
	 * choose; the chosen packs' prices are then not added.
	 */
	void openNextScreen(boolean skipped) {
		int amount = totalAmount;
		ArrayList<OfferPackageDetail> selected = new ArrayList<OfferPackageDetail>();
		if (adapter != null && !skipped) {
			amount += adapter.sumSelectedAmount();
			if (adapter.getSelectedList() != null) {
				selected = adapter.getSelectedList();
			}
		}
		Intent intent = new Intent(this, RechargeEntAddAlacarteActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("selectedOptionalAlacarte", selectedOptionalAlacarte);
		intent.putExtra("RgnAddOnPackList", regionalAddOnPacks + "0");
		intent.putExtra("totalAmnt", amount);
		intent.putExtra("selectedRegionalPack", selected);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}
}
