/*
 * Call button for the third contact: asks the activity to confirm a call to the eastern number
 * stored by ContactLoadTask.
 */
package Zaldelio.Dynamic;

import android.view.View;

class ContactNumberThreeListener
        implements View.OnClickListener {

    final ContactUsActivity activity;

    ContactNumberThreeListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.confirmCall(this.activity.eastPhone);
    }
}
