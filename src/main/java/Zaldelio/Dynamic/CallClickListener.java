/*
 * Dialog button handler that closes the dialog and places a phone call to the stored number with
 * an ACTION_CALL intent started from the activity.
 */
package Zaldelio.Dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

class CallClickListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;
    private final String phoneNumber;

    CallClickListener(GenActionBarActivity activity, String number) {
        this.activity = activity;
        this.phoneNumber = number;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i0) {
        dialogInterface.cancel();
        // On API 19 and above the intent goes to whatever app handles tel: URIs. Below that it is
        // pinned to the com.android.phone package.
        if ((Build.VERSION.SDK_INT >= 19)) {

            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(call);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setPackage("com.android.phone");
            intent.setData(Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }
}
