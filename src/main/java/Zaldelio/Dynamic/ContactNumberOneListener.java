/*
 * Call button for the first contact: asks the activity to confirm a call to the northern number
 * stored by ContactLoadTask.
 */
package Zaldelio.Dynamic;

import android.view.View;

class ContactNumberOneListener
        implements View.OnClickListener {

    final ContactUsActivity activity;

    ContactNumberOneListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.confirmCall(this.activity.northPhone);
    }
}
