package com.fenvenex.isdk.ui;

import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Callback interface triggered when an account type is selected in the account list screen.
 */
public interface AccountSpinnerListener extends AdapterView.OnItemSelectedListener {
    /**
     * i is the category of the spinner, 1 to 4; i2 is its selected position, with 0 as the
     * placeholder.
     */
    void onCategorySelected(Spinner spinner, int i, int i2);
}
