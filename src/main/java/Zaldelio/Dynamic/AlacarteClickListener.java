/*
 * Click handler that passes the activity's loaded offer packages to bulkInsertLcn. The list stays
 * null until AlacartePriceTask stores a non-empty result; until then a message is shown.
 */
package Zaldelio.Dynamic;

import android.view.View;

class AlacarteClickListener implements View.OnClickListener {
    final MyacInfoActivity activity;

    AlacarteClickListener(MyacInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (this.activity.offerPackages != null) {
            this.activity.bulkInsertLcn(this.activity.offerPackages);
        } else {
            this.activity.showMessage("No Alacarte activated.");
        }
    }
}
