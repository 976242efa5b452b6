/*
 * Shows the instant recharge layout with the standard action bar, and has no other logic.
 */
package Zaldelio.Dynamic;

import android.os.Bundle;

public class InstaRechargeActivity extends GenActionBarActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insta_recharge);
		setupActionBar();
	}
}
