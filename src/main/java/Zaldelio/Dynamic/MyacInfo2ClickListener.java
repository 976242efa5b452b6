/*
 * Click handler that only opens the activity's edit dialog through showEditRmnDialog; the clicked
 * view is ignored.
 */
package Zaldelio.Dynamic;

import android.view.View;

class MyacInfo2ClickListener implements View.OnClickListener {
        final MyacInfoActivity2 activity;

        MyacInfo2ClickListener(MyacInfoActivity2 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.showEditRmnDialog();
        }
    }
