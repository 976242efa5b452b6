/*
 * Handles the back button in FreeMeraApnaFragment's menu header by popping the host activity's
 * fragment back stack. It does nothing when no manager is returned or the stack holds no entries.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FreeMeraApnaFragment fragment;

    BackClickListener(FreeMeraApnaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        FragmentManager manager = fragment.activity.getFragmentManager();
        if (manager != null) {
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();

            }
        }
    }
}
