/*
 * Shows the optional packs for the chosen recharge and lets the user pick at most one. It then
 * forwards that choice to the regional add-on screen. onCreate reads the ids and running total
 * from the incoming extras, disables the main block and starts OptionalAlacarteLoadTask.
 * OptionalAlacarteItemClickListener sets selectedIndex. Continue reads that index together with
 * alacartePackages to build the next intent. The new intent carries every incoming extra plus the
 * chosen pack and its price.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.OptionalChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Legacy optional pack step after RechargeSelPackActivity; the activity twin of
 * OptionalAddOnFragment. OptionalAlacarteLoadTask lists the optional packs, one of which can be
 * chosen (OptionalAlacarteItemClickListener); Continue opens the regional add-on screen.
 */
public class RechargeOptionalAlacarteActivity extends GenActionBarActivity implements View.OnClickListener {

	/**
	 * Ids from the pack selection screen. Missing extras read as 0.
	 */
	int subscriberSchemeId, langZoneId, zonalPackId;
	String selectedAdditionalPackageList = "", rechargeType = "";
	/**
	 * Running price in whole units. Only the chosen optional pack's price is added here.
	 */
	private int totalAmount;
	/**
	 * Stays null until the packs are loaded. openAlacarteScreen treats null or empty as "no pack
	 * chosen".
	 */
	ArrayList<OfferPackageDetail> alacartePackages;
	OptionalChannelAdapter adapter;
	ListView channelListView;
	LinearLayout loadProgressBox;
	RelativeLayout mainBlock;
	/** The chosen optional pack; -1 means none. Read by OptionalChannelAdapter. */
	public int selectedIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_recharge_optional_alacarte);
		setupActionBar();
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		mainBlock = (RelativeLayout) findViewById(R.id.mainblock);
		channelListView = (ListView) findViewById(R.id.channelBlock);
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(this);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(this);

		Intent intent = getIntent();
		subscriberSchemeId = intent.getIntExtra("subscriberSchemeID", 0);
		langZoneId = intent.getIntExtra("langZoneID", 0);
		zonalPackId = intent.getIntExtra("zonalPackID", 0);
		totalAmount = intent.getIntExtra("totalAmnt", 0);
		// String extras may be null when the sender left them out, since no default is given.
		rechargeType = intent.getStringExtra("rechargeType");
		selectedAdditionalPackageList = intent.getStringExtra("selectedAdditionalPackageList");

		channelListView.setOnItemClickListener(new OptionalAlacarteItemClickListener(this));
		// Keeps the screen from taking input while the pack list is still loading.
		setViewsEnabled(mainBlock, false);
		new OptionalAlacarteLoadTask(this).execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnContinue:
			openAlacarteScreen();
			break;
		case R.id.btnCancel:
			finish();
			break;
		}
	}

	/**
	 * Opens the regional add-on screen with the chosen optional pack ("0," when none) and its
	 * price added to the total.
	 */
	void openAlacarteScreen() {
		// "0," means no pack. A chosen pack keeps the same trailing-comma form, so offer id 15
		// gives "15,".
		String selectedOptionalAlacarte = "0,";
		int amount = totalAmount;
		// All three checks are needed: with no loaded list, or with selectedIndex still -1, the
		// defaults are sent.
		if (alacartePackages != null && alacartePackages.size() > 0 && selectedIndex != -1) {
			selectedOptionalAlacarte = alacartePackages.get(selectedIndex).getOfferId() + ",";
			// The cast drops any fraction. A total of 300 and a price of 49.5 give 349.
			amount += (int) alacartePackages.get(selectedIndex).getPrice();
		}
		Intent intent = new Intent(this, RechargeRegionalAddOnAlacarteActivity.class);
		// Every incoming extra is copied first. The two puts below then replace the same keys, so
		// the next screen sees the updated choice and total.
		intent.putExtras(getIntent());
		intent.putExtra("selectedOptionalAlacarte", selectedOptionalAlacarte);
		intent.putExtra("totalAmnt", amount);
		startActivity(intent);
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}
}
