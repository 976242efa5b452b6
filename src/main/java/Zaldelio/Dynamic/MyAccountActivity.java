/*
 * Shows the account menu as four clickable table rows and routes each tap: recharge, account
 * details, add channel, or logout. initRows must run after setContentView so the rows exist.
 * Logout clears the session fields and saved preferences before going back to the dashboard.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

public class MyAccountActivity extends GenActionBarActivity implements
		View.OnClickListener {

	private TableRow accountRow, rechargeRow, logOutRow, addChannelRow;

	/**
	 * Every row shares this activity as its click listener, and onClick tells them apart by view
	 * id.
	 */
	private void initRows() {
		accountRow = (TableRow) findViewById(R.id.accountRow);
		accountRow.setOnClickListener(this);

		rechargeRow = (TableRow) findViewById(R.id.rechargeRow);
		rechargeRow.setOnClickListener(this);
		
		addChannelRow = (TableRow) findViewById(R.id.addChannelRow);
		addChannelRow.setOnClickListener(this);

		logOutRow = (TableRow) findViewById(R.id.logOutRow);
		logOutRow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rechargeRow:
			Intent intent = new Intent(this, RechargePaymentActivity.class);
			// "CURRENT" tells RechargePaymentActivity which kind of recharge to start.
			intent.putExtra("rechargeType", "CURRENT");
			startActivity(intent);
			break;
		case R.id.accountRow:
			navigateTo(this, MyacInfoActivity.class);
			break;
		
		case R.id.addChannelRow:
			navigateTo(this, AddChannelActivity.class);
		break;
		case R.id.logOutRow:
			// The session fields are cleared before the preferences, so screens that check
			// vcNo on resume, such as MyacInfoActivity, close themselves.
			AppConfig.vcNo = "";
			AppConfig.subscriberName = "";
			AppConfig.mobileNo = "";
			clearSubscriberPrefs();
			// CLEAR_TOP closes every activity above an existing DashBoardActivity in the back
			// stack, so Back after logout cannot reach account screens.
			navigateToWithFlags(this, DashBoardActivity.class,
					Intent.FLAG_ACTIVITY_CLEAR_TOP);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		initRows();
		setupActionBar();
	}
}
