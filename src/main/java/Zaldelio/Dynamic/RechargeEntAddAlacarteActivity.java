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
 * Legacy entertainment add-on step; the activity twin of EntAddOnFragment2. RechargeEntPackageTask
 * loads the paid add-on packs, of which the entertainment ("EP") ones are listed; Continue
 * (RechargeEntSubmitListener) opens the a-la-carte add-on screen.
 */
public class RechargeEntAddAlacarteActivity extends GenActionBarActivity {

	int subscriberSchemeId, langZoneId, zonalPackId;
	String selectedAdditionalPackageList = "", selectedOptionalAlacarte = "";
	int totalAmount;
	private String rechargeOfferType = "", regionalPackList = "";
	private PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	PackageChannelAdapter adapter;
	/** Entertainment packs chosen on this screen and how many. */
	String entAlacartePackList = "";
	int countEntPack = 0;
	private ListView channelList;
	private LinearLayout loadProgressBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_recharge_ent_add_alacarte);
		setupActionBar();
		channelList = (ListView) findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		((TextView) findViewById(R.id.screenHeadTxt)).setText("Entertainment Add-On Pack(s)");
		((TextView) findViewById(R.id.topBar)).setText("Entertainment Add On");
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(new RechargeEntSubmitListener(this));
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new RechargeEntCloseListener(this));

		Intent intent = getIntent();
		subscriberSchemeId = intent.getIntExtra("subscriberSchemeID", 0);
		langZoneId = intent.getIntExtra("langZoneID", 0);
		zonalPackId = intent.getIntExtra("zonalPackID", 0);
		totalAmount = intent.getIntExtra("totalAmnt", 0);
		selectedAdditionalPackageList = intent.getStringExtra("selectedAdditionalPackageList");
		selectedOptionalAlacarte = intent.getStringExtra("selectedOptionalAlacarte");
		regionalPackList = intent.getStringExtra("RgnAddOnPackList") == null ? "" : intent.getStringExtra("RgnAddOnPackList");
		rechargeOfferType = intent.getStringExtra("rechargeOfferType") == null ? "" : intent.getStringExtra("rechargeOfferType");
		if (intent.getParcelableExtra("mPackagePriceDetails") != null) {
			packagePriceDetails = (PackagePriceDetails) intent.getParcelableExtra("mPackagePriceDetails");
		}

		if (isNetworkAvailable()) {
			loadProgressBox.setVisibility(View.VISIBLE);
			new RechargeEntPackageTask(this).execute();
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * Lists the entertainment ("EP") packs; with none, this step is skipped.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> offerPackages) {
		ArrayList<OfferPackageDetail> entPacks = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < offerPackages.size(); i++) {
			if (offerPackages.get(i).getAlaCarteName().equalsIgnoreCase("EP")) {
				entPacks.add(offerPackages.get(i));
			}
		}
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);
		if (entPacks.size() == 0) {
			goToPayment(true);
		} else {
			adapter = new PackageChannelAdapter(this, entPacks, 2, packagePriceDetails, rechargeOfferType, null);
			channelList.setAdapter(adapter);
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
			channelList.startAnimation(fadeIn);
		}
	}

	/**
	 * Opens the a-la-carte add-on screen with the chosen entertainment packs and the regional packs
	 * of the previous screen, ending in "0". skipped is true when this screen had nothing to
	 * choose.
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
		Intent intent = new Intent(this, RechargeAddAlacarteActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("entAlacartePackList", (skipped ? "" : entAlacartePackList) + regionalPackList);
		intent.putExtra("countEntPack", countEntPack);
		intent.putExtra("totalAmnt", amount);
		intent.putExtra("selectedEntPack", selected);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}
}
