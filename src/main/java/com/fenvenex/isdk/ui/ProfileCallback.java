/*
 * Receives the details fetched on AccountItemClickListener's grid path and opens the new-user form
 * with them, the list's title, and true then false as the two flags. The listener's direct path
 * instead passes null details, no title, and false for both flags. The other hooks do nothing.
 */
package com.fenvenex.isdk.ui;

import com.fenvenex.isdk.DetailsCallback;
import com.fenvenex.isdk.TransactionDetails;

class ProfileCallback implements DetailsCallback {

    final AccountItemClickListener parent;

    ProfileCallback(AccountItemClickListener parent) {
        this.parent = parent;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String message) {

    }

    @Override
    public void onDetailsLoaded(
            TransactionDetails details) {

        ISDKScreens.showNewUserForm(
                parent.parent.context,
                details,
                parent.parent.title,
                true,
                false);
    }

    @Override
    public void onDismiss() {

    }


    @Override
    public void onCompromised() {
        // stub
    }

    @Override
    public void onFailure() {
        // stub
    }
}
