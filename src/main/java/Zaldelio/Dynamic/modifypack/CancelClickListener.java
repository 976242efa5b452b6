/*
 * Click listener for the Cancel button that keeps its DeleteAddOnFragment but performs no action
 * when clicked.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DeleteAddOnFragment fragment;

    CancelClickListener(DeleteAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
    }
}
