/*
 * Once the grid values are fetched again, shows the new-user form with the loaded details and the
 * grid submit listener's return URL, passing true for both flags. The other callbacks do nothing.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.DetailsCallback;
import com.fenvenex.isdk.TransactionDetails;

class GridRetryCallback implements DetailsCallback {
    final GridSubmitCallback parent;

    GridRetryCallback(GridSubmitCallback holder) {
        this.parent = holder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String updateMsg) {
    }

    @Override
    public void onDetailsLoaded(TransactionDetails bean) {
        ISDKScreens.showNewUserForm(parent.parent.context, bean, parent.parent.returnUrl, true, true);
    }

    @Override
    public void onCompromised() {
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onDismiss() {

    }
}
