/*
 * The row id and parent view are ignored, so selectItem receives only the zero-based position
 * index.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards the clicked drawer position to selectItem.
 */
class OldNavItemClickListener implements AdapterView.OnItemClickListener {
        final OldBaseNavigationActivity activity;

        OldNavItemClickListener(OldBaseNavigationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
            activity.selectItem(position);
        }
    }
