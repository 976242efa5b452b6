/*
 * Hands a SENDTO intent with a fixed smsto address to whichever app handles it. If no installed
 * app handles it, startActivity throws ActivityNotFoundException.
 */
package Zaldelio.Dynamic;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class SmsClickListener
        implements View.OnClickListener {

    final ContactUsActivity activity;

    SmsClickListener(ContactUsActivity contactUsActivity) {
        this.activity = contactUsActivity;
    }

    @Override
    public void onClick(View paramView) {
        Uri localUri = Uri.parse("smsto:12345");
        Intent localIntent = new Intent("android.intent.action.SENDTO", localUri);
        this.activity.startActivity(localIntent);
    }
}
