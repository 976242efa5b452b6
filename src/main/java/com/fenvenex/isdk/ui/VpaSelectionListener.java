/*
 * Item-selected listener that is also told which VPA string was chosen.
 */
package com.fenvenex.isdk.ui;

import android.widget.AdapterView;

public interface VpaSelectionListener extends AdapterView.OnItemSelectedListener {
    void onVpaSelected(String vpa);
}
