/*
 * Handles a tap on an account row. It marks the row checked and stores the account at the same
 * position in PaymentState as the selected one, then chooses the next step. When the stored
 * remarks equal "10", ignoring case, it requests a GCA for the selected account number, and
 * ConfirmCallback handles the reply. Otherwise it clears the shared root layout. It then opens the
 * new-user form when fromSettings is false. When fromSettings is true and merchant id and name are
 * both "0", it fetches grid values through ProfileCallback; otherwise it opens account
 * registration.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.TransactionDetails;
import com.fenvenex.isdk.UpiRequestFlow;

class AccountItemClickListener
        implements AdapterView.OnItemClickListener {

    final AccountListCallback parent;

    AccountItemClickListener(AccountListCallback parent) {
        this.parent = parent;
    }

    public void onItemClick(
            AdapterView<?> parentView,
            View clickedView,
            int position,
            long id) {


        parent.listView.setItemChecked(position, true);

        // The tapped position indexes PaymentState's account list directly, so that list must hold
        // at least as many entries as the rows shown.
        PaymentState.setSelectedAccount(
                PaymentState.getAccounts().get(position));

        // getRemarks() must not be null here, because equalsIgnoreCase is called on it.
        if (!PaymentState.getRemarks().equalsIgnoreCase("10")) {

            ISDKScreens.rootLayout.removeAllViews();

            if (!parent.fromSettings) {
                TransactionDetails details =
                        new TransactionDetails();

                    ISDKScreens.showNewUserForm(
                            parent.context,
                            details,
                            null,
                            false,
                            false);

            } else if (DeviceInfo.getMerchantId().equals("0")
                    && DeviceInfo.getMerchantName().equals("0")) {
                UpiRequestFlow.fetchGridValues(
                        parent.context,
                        NoAuthSessionData.getMobileNo(),
                        NoAuthSessionData.getNoAuthSession(),
                        new ProfileCallback(this));

            } else {
                ISDKScreens.showRegisterAccount(parent.context);

            }

        } else {

            // Reads the account stored just above, so this call must come after
            // setSelectedAccount.
            UpiRequestFlow.generateGcaForVpa(
                    parent.context,
                    PaymentState.getSelectedAccount().getAccountNumber(),
                    NoAuthSessionData.getNoAuthSession(),
                    NoAuthSessionData.getMobileNo(),
                    new ConfirmCallback(this));
        }
    }
}
