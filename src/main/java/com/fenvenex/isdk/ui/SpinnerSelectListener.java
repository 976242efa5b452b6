/*
 * Responds to the order spinner. Position 0 is skipped; any other position copies remarks and
 * payee from the order item at position minus one into PaymentState. During onboarding, with
 * merchant name and id both "0", it then runs the customer check and lets CustomerCheckCallback
 * choose the account fetch. Otherwise it fetches account details into the list view directly.
 * Category selections only record the spinner in ISDKScreens.selectedSpinner.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.fenvenex.isdk.DeviceInfo;
import com.fenvenex.isdk.NoAuthSessionData;
import com.fenvenex.isdk.PaymentState;
import com.fenvenex.isdk.UpiRequestFlow;

final class SpinnerSelectListener implements AccountSpinnerListener {


    final Context context;
    final ListView listView;

    SpinnerSelectListener(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void onItemSelected(
            AdapterView<?> view,
            View selectedView,
            int position,
            long id) {


        // Position 0 maps to no order item, so spinner position 3 reads order item 2.
        if (position != 0) {

            // Remarks must be set before the account fetch, because AccountItemClickListener later
            // compares them with "10".
            PaymentState.setRemarks(
                    PaymentState
                            .getOrderItems()
                            .get(position - 1)
                            .getRemarks());

            PaymentState.setPayee(
                    PaymentState
                            .getOrderItems()
                            .get(position - 1)
                            .getPayee());

            if (ISDKScreens.isOnboardingFlow && DeviceInfo.getMerchantName().equals("0")
                    && DeviceInfo.getMerchantId().equals("0")) {
                UpiRequestFlow.checkIciciCustomer(context, NoAuthSessionData.getMobileNo(), NoAuthSessionData.getNoAuthSession(),
                        new CustomerCheckCallback(this) );
            } else {
                ISDKScreens.fetchAccountDetailsForVpa(this.context, this.listView, null, true, true);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onCategorySelected(Spinner spinner, int spinnerPosition, int parentSpinnerPosition) {

        ISDKScreens.selectedSpinner = spinner;
    }
}
