/*
 * Back handler that pops one entry off the activity's fragment back stack, and does nothing when
 * the stack is empty.
 */
package Zaldelio.Dynamic.modifypack;

import android.app.FragmentManager;
import android.view.View;

class PopBackStackClickListener implements View.OnClickListener {
    final ModifyPackFragment owner;

    PopBackStackClickListener(ModifyPackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FragmentManager fm = owner.activity.getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }
}
