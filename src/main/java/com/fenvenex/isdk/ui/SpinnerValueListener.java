/*
 * Stores expiry selections in static fields. Row 7 sets the month token from the one-based index;
 * every other row sets the secret from the selected item.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

final class SpinnerValueListener implements AccountSpinnerListener {

    SpinnerValueListener() {
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    @Override
    public void onCategorySelected(Spinner category, int position, int value) {
        if (position == 7) {
            // The index starts at zero, so index 0 stores 1 and index 11 stores 12.
            ISDKScreens.sessionToken = (value + 1) + "";
        } else {
            ISDKScreens.sessionSecret = (String) category.getItemAtPosition(value);
        }
    }
}
