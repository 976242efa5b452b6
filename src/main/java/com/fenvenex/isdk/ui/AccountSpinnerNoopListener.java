/*
 * Item-selection listener for the default-account spinner built by AccountsFetchCallback. Both
 * callbacks are empty, so picking an account does nothing here.
 */
package com.fenvenex.isdk.ui;

import android.view.View;
import android.widget.AdapterView;

class AccountSpinnerNoopListener implements AdapterView.OnItemSelectedListener {
	final AccountsFetchCallback owner;

	AccountSpinnerNoopListener(AccountsFetchCallback accountsFetchCallback) {
		this.owner = accountsFetchCallback;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
