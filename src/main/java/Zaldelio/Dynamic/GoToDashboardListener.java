/*
 * Click handler that opens DashBoardActivity and finishes MyacInfoActivity, so pressing back does
 * not return to it.
 */
package Zaldelio.Dynamic;

import android.view.View;

class GoToDashboardListener implements View.OnClickListener {
    final MyacInfoActivity activity;

    GoToDashboardListener(MyacInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.navigateTo(this.activity, DashBoardActivity.class);
        this.activity.finish();
    }
}
