/*
 * Handles a tap on the IMB wallet option. When DeviceInfo.getMerchantId() is not "0", it records
 * IMB in ISDKScreens.activeWallet, which PaymentClickListener later reads. It then shows the IMB
 * header and footer, hides the POC ones, and opens a PIN entry in the container. A value of "1"
 * opens the Pockets PIN entry and "2" opens the iMobile one; any other value only switches the
 * layout. A value of "0" changes nothing on screen and shows a toast.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fenvenex.isdk.DeviceInfo;

final class ImbOptionClickListener implements View.OnClickListener {
    final RelativeLayout imbHeader;
    final RelativeLayout pocHeader;
    final RelativeLayout pocFooter;
    final RelativeLayout imbFooter;
    final Context context;
    final LinearLayout container;

    ImbOptionClickListener(RelativeLayout imbHeader, RelativeLayout pocHeader, RelativeLayout pocFooter, RelativeLayout imbFooter, Context context, LinearLayout container) {
        this.imbHeader = imbHeader;
        this.pocHeader = pocHeader;
        this.pocFooter = pocFooter;
        this.imbFooter = imbFooter;
        this.context = context;
        this.container = container;
    }

    public void onClick(View v) {
        if (!DeviceInfo.getMerchantId().equals("0")) {
            ISDKScreens.activeWallet = "IMB";
            this.imbHeader.setVisibility(View.VISIBLE);
            this.pocHeader.setVisibility(View.GONE);
            this.pocFooter.setVisibility(View.GONE);
            this.imbFooter.setVisibility(View.VISIBLE);
            // Only the "2" check trims first. So " 2" opens the iMobile entry, while " 1" matches
            // neither branch and opens no PIN entry.
            if (DeviceInfo.getMerchantId().equals("1")) {
                ISDKScreens.showPocketsPinEntry(this.context, null, this.container, null, true);
            } else if (DeviceInfo.getMerchantId().trim().equals("2")){
                ISDKScreens.showImobilePinEntry(this.context, this.container, null, true);
            }
        }
        else{
            Toast.makeText(context,"iMobile is not activated on your device",Toast.LENGTH_LONG).show();
        }
    }
}
