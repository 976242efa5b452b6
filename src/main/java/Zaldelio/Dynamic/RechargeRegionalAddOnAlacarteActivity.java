package Zaldelio.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Legacy regional add-on step; the activity twin of RegionalAddOnFragment. OfferPackageTask loads
 * the paid add-on packs, of which the regional ("RP") ones are listed; Next
 * (RegionalAddOnNextClickListener) checks the count and opens the entertainment add-on screen.
 */
public class RechargeRegionalAddOnAlacarteActivity extends RechargeAddOnStepActivity {

	String selectedAdditionalPackages = "";
	/** Regional packs chosen on this screen and how many. */
	String regionalAddOnPacks = "";
	int entPackCount = 0;

	public RechargeRegionalAddOnAlacarteActivity() {
		// Only "RP" packs are listed here, and the next step is RechargeEntAddAlacarteActivity.
		super("RP", RechargeEntAddAlacarteActivity.class, "selectedRegionalPack");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStep(R.layout.fragment_recharge_ent_add_alacarte, "Regional Add On",
				new RegionalAddOnNextClickListener(this), new FinishClickListener(this));
		((TextView) findViewById(R.id.screenHeadTxt)).setText("Regional Add-On Pack(s)");
		selectedAdditionalPackages = getIntent().getStringExtra("selectedAdditionalPackageList");
		// A null value becomes "0". The optional screen sends "<offerId>," or "0,", and the
		// trailing comma is cut, so "12," becomes "12".
		selectedOptionalAlacarte = selectedOptionalAlacarte == null ? "0" : selectedOptionalAlacarte;
		if (selectedOptionalAlacarte.endsWith(",")) {
			selectedOptionalAlacarte = selectedOptionalAlacarte.substring(0, selectedOptionalAlacarte.length() - 1);
		}
		loadPacks(new OfferPackageTask(this));
	}

	/** The optional pack without its trailing comma and the chosen regional packs, ending in "0". */
	@Override
	void putChoices(Intent intent, boolean skipped) {
		intent.putExtra("selectedOptionalAlacarte", selectedOptionalAlacarte);
		// The list always ends in "0", so it is just "0" when no regional pack was chosen.
		intent.putExtra("RgnAddOnPackList", regionalAddOnPacks + "0");
	}
}
