/*
 * Reads the regional pack selection from the adapter and stores its codes and count on the screen.
 * It then either asks for more packs or opens the upgrade recharge step.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ModifyRegionalContinueClickListener implements View.OnClickListener {
	final ModifyRegionalFragment screen;

	ModifyRegionalContinueClickListener(final ModifyRegionalFragment screen) {
		this.screen = screen;
	}

	public void onClick(final View v) {
		String[] packInfo = screen.packAdapter.getSelectedSummary();
		screen.selectedRegionalCount = Integer.parseInt(packInfo[1]);
		screen.selectedRegionalCodes = packInfo[0];
		int bonusCount = screen.packagePriceDetails.getBonusCount();
		// More packs are required only outside langZoneId 11 and when the bonus count is above 1;
		// e.g. a bonus count of 4 needs at least 3 packs.
		if ((screen.langZoneId != 11 && bonusCount > 1 && screen.selectedRegionalCount < bonusCount - 1)) {
			screen.activity.showMessage("Please select " + (bonusCount - 1)
					+ " regional pack.");
		} else {
			screen.openRechargeUpgrade(false);
		}
	}
}
