/*
 * Cancel button handler for RegionalAddOnFragment: pops the top back stack entry so the user
 * returns to the previous screen.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RegionalAddOnCancelClickListener implements View.OnClickListener {
    final RegionalAddOnFragment fragment;

    RegionalAddOnCancelClickListener(RegionalAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.getFragmentManager().popBackStack();
    }
}
