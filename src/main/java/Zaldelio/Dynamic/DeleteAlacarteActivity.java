/*
 * Lists the add-on packs so the user can pick the ones to remove. onCreate reads the mode extras,
 * binds views and, when the network is available, disables the list and Continue, shows the
 * progress box and starts LoadAlacartePacksTask with this activity. bulkInsertLcn receives the
 * loaded packs, fills the list and enables the controls again. Continue and Cancel are handled by
 * separate listener classes that are given this activity. It reuses the add-channels layout, with
 * the top bar hidden and the label text changed.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.adapters.PackageChannelAdapter;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class DeleteAlacarteActivity extends GenActionBarActivity{
	
	private ListView channelList;
	private Button continueButton;
	private LinearLayout loadProgressBox;
	private TextView topBar;
	/**
	 * Stays null until bulkInsertLcn runs, and is replaced by a new adapter each time that method
	 * is called.
	 */
	public PackageChannelAdapter packageAdapter;
	private TextView packInfoLabel;
	private String rechargeType;
	String statusMessage = "";
	int selectionCount = 0;
	private String optionalFlag = "";
	private Bundle extras=null;
	

	private void bindViews() {
		 		
		channelList = (ListView) findViewById(R.id.channelBlock);
		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);
		topBar = (TextView) findViewById(R.id.topBar);
		topBar.setVisibility(View.GONE);
		packInfoLabel = (TextView) findViewById(R.id.lblNewPackInfo);
		packInfoLabel.setText("Select the packs you want to delete");
		
		extras=getIntent().getExtras(); 

		if(extras!=null)
		{
			rechargeType = extras.getString("rechargeType");
			optionalFlag = extras.getString("optionalFlag");
		}	
		// getStringExtra returns null for a key that is absent, so both fields can be null whether
		// or not extras exist.
		rechargeType = getIntent().getStringExtra("rechargeType");
		optionalFlag = getIntent().getStringExtra("optionalFlag");

			

		continueButton = (Button) findViewById(R.id.btnContinue);	
		continueButton.setOnClickListener(new DeleteAlacarteClickListener(this));
		Button cancelButton = (Button) findViewById(R.id.btnCancel);
		cancelButton.setOnClickListener(new CloseClickListener(this));
	}
	
	
	/**
	 * Takes the loaded pack list, sets a new adapter on it, fades out and hides the progress box,
	 * fades the list in, and enables again the two views that onCreate disabled.
	 */
	void bulkInsertLcn(ArrayList<OfferPackageDetail> detail) {
		packageAdapter = new PackageChannelAdapter(this, detail, 1);
		channelList.setAdapter(packageAdapter);
		
		Animation hideAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
		loadProgressBox.startAnimation(hideAnimation);
		loadProgressBox.setVisibility(View.GONE);
		
		Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
		channelList.startAnimation(fadeIn);

		setViewsEnabled(channelList, true);
		setViewsEnabled(continueButton, true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_add_alacarte);
		rechargeType = getIntent().getStringExtra("rechargeType");
		optionalFlag = getIntent().getStringExtra("optionalFlag");
		bindViews();
		setupActionBar();
		// Offline, no loader runs: the list stays empty with no adapter, and only a message is
		// shown.
		if(isNetworkAvailable())
		{
			// Kept disabled until bulkInsertLcn, so Continue cannot be pressed before the list has
			// an adapter.
			setViewsEnabled(channelList,false);
			setViewsEnabled(continueButton,false);
			LoadAlacartePacksTask loader = new LoadAlacartePacksTask(this);
			loader.execute();
			loadProgressBox.setVisibility(View.VISIBLE);
		}
		else
		{
			showSuccessMessage(getResources().getString(R.string.net_prob_msg));
		}
		
	}
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The same vcNo check as the dashboard: an empty or null value closes this screen each
		// time it comes back to the foreground.
		if (AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.action_home:
			// CLEAR_TOP with SINGLE_TOP returns to the existing dashboard instance and removes the
			// screens above it, rather than stacking a new dashboard.
			navigateToWithFlags(this, DashBoardActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			break;
		// Respond to the action bar's Up/Home button
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
