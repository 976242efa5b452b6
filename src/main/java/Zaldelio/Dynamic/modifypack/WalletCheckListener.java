/*
 * When the wallet option is checked, unchecks the debit, credit, net banking and iciciRadio
 * options and shows the wallet panel in place of the recharge button.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.widget.CompoundButton;

class WalletCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ModifyPackFragment owner;

    WalletCheckListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        // Unlike the other options, this one sets no payment codes and leaves dishWalletRadio
        // alone. The recharge button stays hidden until another option is checked.
        if (isChecked) {
            owner.debitRadio.setChecked(false);
            owner.creditRadio.setChecked(false);
            owner.netBankingRadio.setChecked(false);
            owner.iciciRadio.setChecked(false);
            owner.walletLayout.setVisibility(View.VISIBLE);
            owner.rechargeButton.setVisibility(View.GONE);


        }
    }
}
