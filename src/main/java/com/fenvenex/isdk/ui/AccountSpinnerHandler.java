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
        if (i3 < 0) {
            if (ISDKScreens.spinnerFive == spinner) {
                ISDKScreens.accountFilterOne = "";
                ISDKScreens.accountFilterTwo = "";
            }
        } else {
            ISDKScreens.spinnerFive = spinner;
            if (i == 1) {
                ISDKScreens.accountFilterOne = "SBA";
                ISDKScreens.accountFilterTwo = CustomerSession.getAccountList(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 2) {
                ISDKScreens.accountFilterOne = "CC";
                ISDKScreens.accountFilterTwo = CustomerSession.getAccountIds(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 3) {
                ISDKScreens.accountFilterOne = "POC";
                ISDKScreens.accountFilterTwo = CustomerSession.getAccountTypes(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerFour, 0);
            } else if (i == 4) {
                ISDKScreens.accountFilterOne = "DC";
                ISDKScreens.accountFilterTwo = CustomerSession.getAccountNames(false).get(i3);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerOne, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerTwo, 0);
                ISDKScreens.setSpinnerSelection(ISDKScreens.spinnerThree, 0);
            }
            ISDKScreens.accountFilterThree = ISDKScreens.accountFilterOne + "-" + ISDKScreens.accountFilterTwo;
        }
    }
}
