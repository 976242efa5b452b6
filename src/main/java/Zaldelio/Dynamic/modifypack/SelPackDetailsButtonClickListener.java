/*
 * Opens a new ModifySelPackDetailsFragment through the host, tagged "ModifySelPackDetails", and
 * then hides the soft keyboard from whichever view holds focus.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SelPackDetailsButtonClickListener implements View.OnClickListener {
    final AddChannelFragment host;

    SelPackDetailsButtonClickListener(AddChannelFragment addChannelFragment) {
        this.host = addChannelFragment;
    }

    @Override
    public void onClick(View view) {
        this.host.navigateTo(new ModifySelPackDetailsFragment(), "ModifySelPackDetails");
        InputMethodManager inputMethodManager = (InputMethodManager) this.host.activity.getSystemService("input_method");
        View currentFocus = this.host.activity.getCurrentFocus();
        // getCurrentFocus returns null when no view has focus; the keyboard is then left alone,
        // since hiding it needs that view's window token.
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
