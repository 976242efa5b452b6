/*
 * Handles a tap on the POC wallet option; it mirrors ImbOptionClickListener but is keyed on
 * DeviceInfo.getMerchantName(). Unless that value is "0", it records POC in
 * ISDKScreens.activeWallet, shows the POC header and footer, hides the IMB ones, and opens a PIN
 * entry in the container. A value of "1" opens the Pockets PIN entry, "2" opens the iMobile one,
 * and any other value only switches the layout. A value of "0" shows a toast instead.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvenex.isdk.DeviceInfo;

final class PocOptionClickListener implements View.OnClickListener {
    final RelativeLayout imbHeader;
    final RelativeLayout pocHeader;
    final RelativeLayout pocFooter;
    final RelativeLayout imbFooter;
    final Context context;
    final LinearLayout container;

    PocOptionClickListener(RelativeLayout imbHeader, RelativeLayout pocHeader, RelativeLayout pocFooter, RelativeLayout imbFooter, Context context, LinearLayout container) {
        this.imbHeader = imbHeader;
        this.pocHeader = pocHeader;
        this.pocFooter = pocFooter;
        this.imbFooter = imbFooter;
        this.context = context;
        this.container = container;
    }

    public void onClick(View v) {
        if (!DeviceInfo.getMerchantName().equals("0")) {
            ISDKScreens.activeWallet = "POC";
            this.imbHeader.setVisibility(View.GONE);
            this.pocHeader.setVisibility(View.VISIBLE);
            this.pocFooter.setVisibility(View.VISIBLE);
            this.imbFooter.setVisibility(View.GONE);
            // Neither comparison trims, so a padded value such as " 1" switches the layout but
            // opens no PIN entry.
            if (DeviceInfo.getMerchantName().equals("1")) {
                ISDKScreens.showPocketsPinEntry(this.context, null, this.container, null, true);
            } else if (DeviceInfo.getMerchantName().equals("2")) {
                ISDKScreens.showImobilePinEntry(this.context, this.container, null, true);
            }

        } else {
            Toast.makeText(context, "Pockets is not activated on your device", Toast.LENGTH_LONG).show();
        }
    }
}
