package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.model.PackagePriceDetails;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One paid add-on step of the legacy recharge (regional, entertainment, then a-la-carte add-ons):
 * the step's task loads the paid add-on packs, of which those of the step's kind are listed, and
 * the chosen ones go on to the next screen with every extra of this one.
 */
abstract class RechargeAddOnStepActivity extends GenActionBarActivity {

	int subscriberSchemeId, langZoneId, zonalPackId;
	String selectedOptionalAlacarte = "";
	int totalAmount;
	private String rechargeOfferType = "";
	PackagePriceDetails packagePriceDetails = new PackagePriceDetails();
	PackageChannelAdapter adapter;
	private ListView channelList;
	private LinearLayout loadProgressBox;
	/** The AlaCarteName of the packs listed here, the screen opened next and its extra for the chosen packs. */
	private final String packKind;
	private final Class<?> nextScreen;
	private final String selectedKey;

	/**
	 * Subclasses pass these from their no-argument constructors, since Android creates activities
	 * through that constructor.
	 */
	RechargeAddOnStepActivity(String packKind, Class<?> nextScreen, String selectedKey) {
		this.packKind = packKind;
		this.nextScreen = nextScreen;
		this.selectedKey = selectedKey;
	}

	/**
	 * Shows the step's layout with its top bar text and its Continue and Cancel listeners, and reads
	 * the extras every step shares.
	 */
	void showStep(int layoutId, String topBar, View.OnClickListener onContinue, View.OnClickListener onCancel) {
		setContentView(layoutId);
		setupActionBar();
		channelList = (ListView) findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		((TextView) findViewById(R.id.topBar)).setText(topBar);
		((Button) findViewById(R.id.btnContinue)).setOnClickListener(onContinue);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(onCancel);

		Intent intent = getIntent();
		// Missing int extras read as 0.
		subscriberSchemeId = intent.getIntExtra("subscriberSchemeID", 0);
		langZoneId = intent.getIntExtra("langZoneID", 0);
		zonalPackId = intent.getIntExtra("zonalPackID", 0);
		totalAmount = intent.getIntExtra("totalAmnt", 0);
		// Unlike rechargeOfferType, this may stay null when the extra is missing.
		selectedOptionalAlacarte = intent.getStringExtra("selectedOptionalAlacarte");
		rechargeOfferType = intent.getStringExtra("rechargeOfferType") == null ? "" : intent.getStringExtra("rechargeOfferType");
		// Without the extra, the empty PackagePriceDetails created with the field is kept.
		if (intent.getParcelableExtra("mPackagePriceDetails") != null) {
			packagePriceDetails = (PackagePriceDetails) intent.getParcelableExtra("mPackagePriceDetails");
		}
	}

	/** Runs the step's package task, or says the network is down. */
	void loadPacks(AsyncTask<Integer, Void, ?> task) {
		// showStep must have run first, because it sets loadProgressBox and channelList.
		if (isNetworkAvailable()) {
			loadProgressBox.setVisibility(View.VISIBLE);
			task.execute();
		} else {
			showMessage(getResources().getString(R.string.net_prob_msg));
		}
	}

	/**
	 * Lists the packs of the step's kind; with none, this step is skipped.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> offerPackages) {
		ArrayList<OfferPackageDetail> packs = new ArrayList<OfferPackageDetail>();
		for (int i = 0; i < offerPackages.size(); i++) {
			// Matching is case-insensitive, and every pack needs a non-null AlaCarteName or this
			// throws.
			if (offerPackages.get(i).getAlaCarteName().equalsIgnoreCase(packKind)) {
				packs.add(offerPackages.get(i));
			}
		}
		Animation fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadProgressBox.startAnimation(fadeOut);
		loadProgressBox.setVisibility(View.GONE);
		// With no pack of this kind, the next screen opens at once with nothing chosen and the
		// total unchanged.
		if (packs.size() == 0) {
			openNextScreen(true);
		} else {
			adapter = new PackageChannelAdapter(this, packs, 2, packagePriceDetails, rechargeOfferType, null);
			channelList.setAdapter(adapter);
			Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
			channelList.startAnimation(fadeIn);
		}
	}

	/**
	 * Opens the next screen with every extra of this one, the total with the chosen packs' prices
	 * and the chosen packs. skipped is true when this screen had nothing to choose; the chosen
	 * packs' prices are then not added.
	 */
	void openNextScreen(boolean skipped) {
		int amount = totalAmount;
		ArrayList<OfferPackageDetail> selected = new ArrayList<OfferPackageDetail>();
		// adapter is null when no pack was listed, so the total goes on as received.
		if (adapter != null && !skipped) {
			// For example, a totalAmnt of 250 with chosen packs of 30 and 45 sends 325.
			amount += adapter.sumSelectedAmount();
			if (adapter.getSelectedList() != null) {
				selected = adapter.getSelectedList();
			}
		}
		Intent intent = new Intent(this, nextScreen);
		// Every extra is copied first, so the puts below override "totalAmnt" and add the rest.
		intent.putExtras(getIntent());
		intent.putExtra("totalAmnt", amount);
		intent.putExtra(selectedKey, selected);
		// Subclass extras go in last, after the shared ones.
		putChoices(intent, skipped);
		startActivity(intent);
		// Must follow startActivity to apply to this transition.
		overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
	}

	/** Puts the pack list chosen on this screen on the next screen's intent. */
	abstract void putChoices(Intent intent, boolean skipped);
}
