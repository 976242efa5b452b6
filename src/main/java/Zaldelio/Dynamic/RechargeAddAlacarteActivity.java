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
 * Legacy a-la-carte add-on step, the last before RechargePaymentActivity; the activity twin of
 * AddAlacarteFragment. RechargeAlacartePackageTask loads the paid add-on packs, of which the "NP"
 * ones are listed; Continue (RechargeAlacarteSubmitListener) opens the payment screen.
 */
public class RechargeAddAlacarteActivity extends GenActionBarActivity {

	int subscriberSchemeId, langZoneId, zonalPackId;
	String entAlacartePackList = "", selectedOptionalAlacarte = "";
	private int totalAmount;
	private String rechargeOfferType = "";
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	PackageChannelAdapter adapter;
	/** A-la-carte packs chosen on this screen and how many. */
	String alacartePackList = "";
	int extraCount = 0;
	private ListView channelList;
	private LinearLayout loadProgressBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_add_alacarte);
		setupActionBar();
		channelList = (ListView) findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		((TextView) findViewById(R.id.topBar)).setText("Add-On Pack(s)");
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(new RechargeAlacarteSubmitListener(this));
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new RechargeAlacarteCloseListener(this));

		Intent intent = getIntent();
		subscriberSchemeId = intent.getIntExtra("subscriberSchemeID", 0);
		langZoneId = intent.getIntExtra("langZoneID", 0);
		zonalPackId = intent.getIntExtra("zonalPackID", 0);
		totalAmount = intent.getIntExtra("totalAmnt", 0);
		entAlacartePackList = intent.getStringExtra("entAlacartePackList") == null ? "" : intent.getStringExtra("entAlacartePackList");
		selectedOptionalAlacarte = intent.getStringExtra("selectedOptionalAlacarte");
		rechargeOfferType = intent.getStringExtra("rechargeOfferType") == null ? "" : intent.getStringExtra("rechargeOfferType");
		if (intent.getParcelableExtra("mPackagePriceDetails") != null) {
			packagePriceDetails = (PackagePriceDetails) intent.getParcelableExtra("mPackagePriceDetails");
		}

		if (isNetworkAvailable()) {
			loadProgressBox.setVisibility(View.VISIBLE);
			new RechargeAlacartePackageTask(this).execute();
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * Lists the "NP" packs; with none, this step is skipped.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> offerPackages) {
		ArrayList<OfferPackageDetail> packs = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < offerPackages.size(); i++) {
			if (offerPackages.get(i).getAlaCarteName().equalsIgnoreCase("NP")) {
				packs.add(offerPackages.get(i));
			}
		}
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);
		if (packs.size() == 0) {
			goToPayment(true);
		} else {
			adapter = new PackageChannelAdapter(this, packs, 2, packagePriceDetails, rechargeOfferType, null);
			channelList.setAdapter(adapter);
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
			channelList.startAnimation(fadeIn);
		}
	}

	/**
	 * Opens RechargePaymentActivity with every selection of the flow; the a-la-carte list is this
	 * screen's packs, "0," and the earlier add-on packs. skipped is true when this screen had
	 * nothing to choose.
	 */
	void goToPayment(boolean skipped) {
		int amount = totalAmount;
		ArrayList<OfferPackageDetail> selected = new ArrayList<OfferPackageDetail>();
		if (adapter != null && !skipped) {
			amount += adapter.sumSelectedAmount();
			if (adapter.getSelectedList() != null) {
				selected = adapter.getSelectedList();
			}
		}
		Intent intent = new Intent(this, RechargePaymentActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("alacartePackList", (skipped ? "" : alacartePackList) + "0," + entAlacartePackList);
		intent.putExtra("totalAmnt", amount);
		intent.putExtra("selectedAlaCartePack", selected);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}
}
