/*
 * Click handler that opens the owning fragment's EMI dialog with its emiDetailList as it stands at
 * click time.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class ShowPacksClickListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    ShowPacksClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showEmiDialog(owner.emiDetailList);
    }
}
