package Zaldelio.Dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Legacy entertainment add-on step; the activity twin of RechargeEntAddOnFragment. RechargeEntPackageTask
 * loads the paid add-on packs, of which the entertainment ("EP") ones are listed; Continue
 * (RechargeEntSubmitListener) opens the a-la-carte add-on screen.
 */
public class RechargeEntAddAlacarteActivity extends RechargeAddOnStepActivity {

	String selectedAdditionalPackageList = "";
	private String regionalPackList = "";
	/** Entertainment packs chosen on this screen and how many. */
	String entAlacartePackList = "";
	int countEntPack = 0;

	public RechargeEntAddAlacarteActivity() {
		// "EP" packs are listed, and the chosen ones go to RechargeAddAlacarteActivity under
		// "selectedEntPack".
		super("EP", RechargeAddAlacarteActivity.class, "selectedEntPack");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStep(R.layout.fragment_recharge_ent_add_alacarte, "Entertainment Add On",
				new RechargeEntSubmitListener(this), new RechargeEntCloseListener(this));
		((TextView) findViewById(R.id.screenHeadTxt)).setText("Entertainment Add-On Pack(s)");
		Intent intent = getIntent();
		// May be null; passed on as received.
		selectedAdditionalPackageList = intent.getStringExtra("selectedAdditionalPackageList");
		// A missing regional list becomes empty, so putChoices never writes "null".
		regionalPackList = intent.getStringExtra("RgnAddOnPackList") == null ? "" : intent.getStringExtra("RgnAddOnPackList");
		loadPacks(new RechargeEntPackageTask(this));
	}

	/** Opens the a-la-carte add-on screen; skipped is true when this screen had nothing to choose. */
	void goToPayment(boolean skipped) {
		openNextScreen(skipped);
	}

	/** The chosen entertainment packs and the regional packs of the previous screen, ending in "0". */
	@Override
	void putChoices(Intent intent, boolean skipped) {
		// For example, "3," here and "8,0" from regional give "3,8,0"; when skipped, the result is
		// "8,0".
		intent.putExtra("entAlacartePackList", (skipped ? "" : entAlacartePackList) + regionalPackList);
		// The count is sent even when the step was skipped.
		intent.putExtra("countEntPack", countEntPack);
	}
}
