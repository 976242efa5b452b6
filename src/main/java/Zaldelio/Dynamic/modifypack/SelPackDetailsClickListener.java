/*
 * Shows a new ModifySelPackDetailsFragment in the host under the tag "ModifySelPackDetails", then
 * closes the soft keyboard if a view holds focus.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SelPackDetailsClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    SelPackDetailsClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.navigateTo(new ModifySelPackDetailsFragment(), "ModifySelPackDetails");
        InputMethodManager inputMethodManager = (InputMethodManager) this.host.activity.getSystemService("input_method");
        View currentFocus = this.host.activity.getCurrentFocus();
        // With no focused view there is no window token to pass to hideSoftInputFromWindow, so the
        // keyboard step is skipped.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
