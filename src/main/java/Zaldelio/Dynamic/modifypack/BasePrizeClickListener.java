/*
 * Handles a click by asking the host fragment to show its base pack price dialog, passing the
 * prizes list given at construction and the fixed key "basePackPrize".
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

import java.util.ArrayList;

class BasePrizeClickListener implements View.OnClickListener {
	private final ArrayList prizes;
	final ManageAccountFragment host;

	BasePrizeClickListener(ManageAccountFragment host, ArrayList prizes) {
		this.host = host;
		this.prizes = prizes;
	}
	public void onClick(View v) {
		host.showBasePackPriceDialog(prizes, "basePackPrize");
	}
}
