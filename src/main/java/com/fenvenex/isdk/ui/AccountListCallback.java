/*
 * Fills the account ListView when the account lookup answers. On success it stores the accounts in
 * PaymentState and makes the list fill its parent, with 20-pixel top and bottom margins. It then
 * switches the list to single choice with row 0 checked, binds an adapter over
 * DeviceInfo.getExtraParams(), and attaches AccountItemClickListener for taps. On error it applies
 * the same layout with an empty adapter and shows the message as a long toast. The other hooks do
 * nothing. AccountItemClickListener and ConfirmCallback later read these fields through their
 * parent references.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvenex.isdk.BankAccount;
import com.fenvenex.isdk.CustomerListCallback;
import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.PaymentState;

import java.util.ArrayList;

final class AccountListCallback implements CustomerListCallback {

    final ListView listView;
    final Context context;
    /**
     * Read by AccountItemClickListener: false sends a tap to the new-user form, and true sends it
     * to the grid fetch or to account registration.
     */
    final boolean fromSettings;
    final String title;
    /**
     * ConfirmCallback passes the negation of this flag on to the card expiry form.
     */
    final boolean finishOnSelect;

    AccountListCallback(
            ListView listView,
            Context context,
            boolean fromSettings,
            String title,
            boolean finishOnSelect) {

        this.listView = listView;
        this.context = context;
        this.fromSettings = fromSettings;
        this.title = title;
        this.finishOnSelect = finishOnSelect;
    }

    @Override
    public void onStart() {
        // stub
    }

    @Override
    public void onSuccess(String message) {
        // stub
    }

    @Override
    public void onAccountsLoaded(ArrayList<BankAccount> accounts) {

        // Stored before the adapter is bound, so the account list already exists when the first
        // tap is mapped to a position.
        PaymentState.setAccounts(accounts);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(
                0, 20,
                0, 20);

        listView.setLayoutParams(params);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Row 0 starts checked; in single-choice mode a later tap moves the check to the tapped
        // row.
        listView.setItemChecked(0, true);

        // Row labels come from DeviceInfo.getExtraParams(), while a tap selects the same index in
        // PaymentState's account list, so the two must line up in order.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(
                        context,
                        android.R.layout
                                .simple_list_item_single_choice,
                        DeviceInfo.getExtraParams());

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(
                new AccountItemClickListener(this));
    }

    @Override
    public void onCompromised() {
        // stub
    }

    @Override
    public void onError(String errorMessage) {

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);

        params.setMargins(
                0, 20,
                0, 20);

        listView.setLayoutParams(params);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(0, true);

        // An empty list replaces any rows bound earlier, leaving nothing to select.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(
                        context,
                        android.R.layout
                                .simple_list_item_single_choice,
                        new ArrayList<String>());

        listView.setAdapter(adapter);

        Toast.makeText(
                context,
                errorMessage,
                Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onFailure() {
        // stub
    }
}
