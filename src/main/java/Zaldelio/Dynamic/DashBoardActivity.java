/*
 * Shows the main menu after login and sends each tapped row to another screen or action. onCreate
 * sets the layout and then calls bindViews, which looks up every row and registers the activity
 * itself as their one click listener. onClick then picks a target from the tapped view's id. Some
 * targets get string extras that tell the shared recharge screens which mode to run in, the
 * downgrade row starts a background task instead of opening a screen, and one row opens an
 * external store page. onResume closes the screen whenever the shared AppConfig.vcNo is empty.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;

public class DashBoardActivity extends GenActionBarActivity implements View.OnClickListener {

	private TableRow rechargeRow;
	private TableRow rechargeUpgradeRow;
	private TableRow rechargeAnnualPackRow;
	
	LinearLayout loadProgressBox;

	private TableRow myAccRow;
	private TableRow feedbackRow;
	private TableRow contactRow;
	private TableRow dishOnlineRow;
	private TableRow offersRow;
	private TableRow addChannelsRow;
	private TableRow rechargeDowngradeRow;
	private TableRow deleteChannelsRow;
	private TableRow changePasswordRow;
	private TableRow newAppRow;
	private TableRow modRow ;

	/**
	 * Must run after setContentView, because findViewById searches only the inflated layout; an id
	 * missing from the layout gives null, and the setOnClickListener calls below would then throw
	 * NullPointerException.
	 */
	private void bindViews() {
		rechargeRow = (TableRow) findViewById(R.id.rechargeRow);
		rechargeUpgradeRow = (TableRow) findViewById(R.id.rechargeUpgradeRow);
		// The field name and the id differ (rechargeAnnualPack), and onClick must switch on this
		// id, not on a "Row" name, for the tap to be handled.
		rechargeAnnualPackRow = (TableRow) findViewById(R.id.rechargeAnnualPack);
		addChannelsRow = (TableRow) findViewById(R.id.addChannelsRow);
		rechargeDowngradeRow = (TableRow) findViewById(R.id.rechargeDowngradeRow);
		myAccRow = (TableRow) findViewById(R.id.myAccRow);
		feedbackRow = (TableRow) findViewById(R.id.feedbackRow);
		contactRow = (TableRow) findViewById(R.id.contactRow);
		dishOnlineRow = (TableRow) findViewById(R.id.dishOnlineRow);
		offersRow = (TableRow) findViewById(R.id.offersRow);
		changePasswordRow = (TableRow) findViewById(R.id.ChangePasswordRow);
		// As above, the id is newapp, and the matching case in onClick uses R.id.newapp.
		newAppRow = (TableRow) findViewById(R.id.newapp);
		modRow = (TableRow) findViewById(R.id.modRow);

		deleteChannelsRow = (TableRow) findViewById(R.id.deleteChannelsRow);

		loadProgressBox = (LinearLayout) findViewById(R.id.loadProgressBarBox);

		rechargeRow.setOnClickListener(this);
		rechargeUpgradeRow.setOnClickListener(this);
		rechargeDowngradeRow.setOnClickListener(this);
		rechargeAnnualPackRow.setOnClickListener(this);
		addChannelsRow.setOnClickListener(this);
		myAccRow.setOnClickListener(this);
		feedbackRow.setOnClickListener(this);
		contactRow.setOnClickListener(this);
		dishOnlineRow.setOnClickListener(this);
		offersRow.setOnClickListener(this);
		changePasswordRow.setOnClickListener(this);
		newAppRow.setOnClickListener(this);
		modRow.setOnClickListener(this);
		deleteChannelsRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Uri uri;
		Intent intent = null;
		// Only the views registered in bindViews reach this switch; an id with no case falls out
		// of it and does nothing, and the navigateTo cases leave intent null.
		switch (v.getId()) {
		case R.id.rechargeRow:
			intent = new Intent(this, RechargePaymentActivity.class);
			// "CURRENT" goes straight to the payment screen, with no pack selection step, unlike
			// the upgrade and annual rows.
			intent.putExtra("rechargeType", "CURRENT");
			startActivity(intent);
			// Called right after startActivity so the custom enter and exit animations replace the
			// default transition for this launch.
			overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
			break;
		case R.id.rechargeUpgradeRow:
			intent = new Intent(this, RechargeSelPackActivity.class);
			intent.putExtra("rechargeType", "UPGRADE");
			intent.putExtra("optionalFlag", "R");
			startActivity(intent);
			overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
			break;
		case R.id.addChannelsRow:
			navigateTo(this, AddAlacarteActivity.class);
			break;
		case R.id.rechargeAnnualPack:
			intent = new Intent(this, RechargeSelPackActivity.class);
			intent.putExtra("rechargeType", "UPGRADE");
			intent.putExtra("optionalFlag", "R");
			// The annual row sends the same two extras as the upgrade row and differs from it only
			// by this extra rechargeOfferType "L".
			intent.putExtra("rechargeOfferType", "L");
			startActivity(intent);
			overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
			break;
		case R.id.myAccRow:

			intent = new Intent(this, MyacInfoActivity.class);
			intent.putExtra("isFrmDashbrd", true);
			startActivity(intent);
			overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);

			break;
		case R.id.rechargeDowngradeRow:

			// No screen is opened here; a new task instance is built on every tap and started with
			// this activity.
			DowngradeValidateTask task = new DowngradeValidateTask(this);
			task.execute();
			break;

			
		case R.id.deleteChannelsRow:
			intent = new Intent(this,DeleteAlacarteActivity.class);
			// DeleteAlacarteActivity gets the same rechargeType/optionalFlag pair as the upgrade
			// row and reads both in its onCreate.
			intent.putExtra("rechargeType", "UPGRADE");
			intent.putExtra("optionalFlag", "R");
			startActivity(intent);
			overridePendingTransition(R.anim.nav_anim_next,
					R.anim.nav_anim_exit);
			break;
			
		case R.id.ChangePasswordRow:
			navigateTo(this, ChangePasswordActivity.class);
			break;
		case R.id.feedbackRow:
			navigateTo(this, FeedbackActivity.class);
			break;
		case R.id.contactRow:
			navigateTo(this, ContactUsActivity.class);
			break;
		case R.id.dishOnlineRow:
			
			// Uses an implicit ACTION_VIEW intent, so whatever installed app handles the URI shows
			// the page; if no app can handle it, startActivity throws ActivityNotFoundException.
			uri =  Uri.parse("https://play.google.com/store/apps/details?id=com.example.onlinetv");
		    startActivity(new Intent(Intent.ACTION_VIEW, uri));
			
			
			
			break;
		case R.id.offersRow:
			navigateTo(this, OnlyForUOfferActivity.class);
			break;
		case R.id.modRow:
			navigateTo(this, MovieOnDemandsActivity.class);
			break;
		case R.id.newapp:
			navigateTo(this, BaseNavigationActivity.class);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws when content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_dashboard);
		bindViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// An empty or null vcNo closes the screen on every return to the foreground, not
		// only on first launch.
		if (AppConfig.vcNo == null || AppConfig.vcNo.equalsIgnoreCase("")) {
			finish();
		}
	}

}
