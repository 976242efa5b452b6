package Zaldelio.Dynamic;

import android.content.Intent;
import android.os.Bundle;

/**
 * Legacy a-la-carte add-on step, the last before RechargePaymentActivity; the activity twin of
 * AddAlacarteFragment. RechargeAlacartePackageTask loads the paid add-on packs, of which the "NP"
 * ones are listed; Continue (RechargeAlacarteSubmitListener) opens the payment screen.
 */
public class RechargeAddAlacarteActivity extends RechargeAddOnStepActivity {

	String entAlacartePackList = "";
	/** A-la-carte packs chosen on this screen and how many. */
	String alacartePackList = "";
	int extraCount = 0;

	public RechargeAddAlacarteActivity() {
		// "NP" packs are listed, and the chosen ones go to RechargePaymentActivity under
		// "selectedAlaCartePack".
		super("NP", RechargePaymentActivity.class, "selectedAlaCartePack");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStep(R.layout.activity_recharge_add_alacarte, "Add-On Pack(s)",
				new RechargeAlacarteSubmitListener(this), new RechargeAlacarteCloseListener(this));
		Intent intent = getIntent();
		// A missing extra becomes empty, so putChoices never writes "null" into the list.
		entAlacartePackList = intent.getStringExtra("entAlacartePackList") == null ? "" : intent.getStringExtra("entAlacartePackList");
		loadPacks(new RechargeAlacartePackageTask(this));
	}

	/** Opens RechargePaymentActivity; skipped is true when this screen had nothing to choose. */
	void goToPayment(boolean skipped) {
		openNextScreen(skipped);
	}

	/** The a-la-carte list is this screen's packs, "0," and the earlier add-on packs. */
	@Override
	void putChoices(Intent intent, boolean skipped) {
		// For example, "5," here and "9," earlier give "5,0,9,"; when skipped, the result is
		// "0,9,".
		intent.putExtra("alacartePackList", (skipped ? "" : alacartePackList) + "0," + entAlacartePackList);
	}
}
