/*
 * Keeps one account chosen across four category spinners on the account list screen. When a real
 * entry is picked in one spinner, it records that spinner, a category code and the matching entry
 * from a CustomerSession list into ISDKScreens' static fields. It then resets the other three
 * spinners to their placeholder and builds the display string. The standard item callbacks are
 * empty, so selection changes reach this class only through onCategorySelected.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.fenvenex.isdk.CustomerSession;

/**
 * Concrete implementation of AccountSpinnerListener.
 * Handles account type selection from spinners in the account list UI.
 */
final class AccountSpinnerHandler implements AccountSpinnerListener {
    AccountSpinnerHandler() {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public final void onCategorySelected(Spinner spinner, int i, int i2) {
        // Position 0 is the placeholder entry
        int i3 = i2 - 1;
        // A placeholder pick clears the stored type and number only when it comes from the spinner
        // that holds the current selection, so resetting the other spinners to position 0 leaves
        // that selection intact.
        if (i3 < 0) {
            if (ISDKScreens.selectedSpinner == spinner) {
                ISDKScreens.selectedAccountType = "";
                ISDKScreens.selectedAccountNo = "";
            }
        } else {
            // Example: category i = 2 at position i2 = 3 gives i3 = 2, so the type becomes CC and
            // the number becomes getAccountIds(false).get(2). Spinners one, three and four go back
            // to 0. A category outside 1 to 4 still takes over selectedSpinner but keeps the
            // previous type and number.
            ISDKScreens.selectedSpinner = spinner;
            if (i == 1) {
                ISDKScreens.selectedAccountType = "SBA";
                ISDKScreens.selectedAccountNo = CustomerSession.getAccountList(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 2) {
                ISDKScreens.selectedAccountType = "CC";
                ISDKScreens.selectedAccountNo = CustomerSession.getAccountIds(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 3) {
                ISDKScreens.selectedAccountType = "POC";
                ISDKScreens.selectedAccountNo = CustomerSession.getAccountTypes(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 4) {
                ISDKScreens.selectedAccountType = "DC";
                ISDKScreens.selectedAccountNo = CustomerSession.getAccountNames(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
            }
            // Rebuilt after every real pick as type, a hyphen, then number, e.g. CC-followed by
            // the entry; PayClickListener stores it with the account details.
            ISDKScreens.selectedAccountDisplay = ISDKScreens.selectedAccountType + "-" + ISDKScreens.selectedAccountNo;
        }
    }
}
