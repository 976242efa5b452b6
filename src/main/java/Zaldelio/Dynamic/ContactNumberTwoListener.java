/*
 * Call button for the second contact: asks the activity to confirm a call to the western number
 * stored by ContactLoadTask.
 */
package Zaldelio.Dynamic;

import android.view.View;

class ContactNumberTwoListener
        implements View.OnClickListener {

    final ContactUsActivity activity;
    ContactNumberTwoListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.confirmCall(this.activity.westPhone);
    }
}
