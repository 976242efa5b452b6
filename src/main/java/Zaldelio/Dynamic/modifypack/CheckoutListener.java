/*
 * Handles the checkout button in FreeMeraApnaFragment's header by asking the fragment to open
 * FreePackDetailsFragment. navigateTo only switches screens when the distinct selected pack count
 * matches the required count. The soft keyboard is hidden afterwards, but only if some view
 * currently has focus.
 */
package Zaldelio.Dynamic.modifypack;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CheckoutListener implements View.OnClickListener {
    final FreeMeraApnaFragment fragment;

    CheckoutListener(FreeMeraApnaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        FreePackDetailsFragment opdf = new FreePackDetailsFragment();

        fragment.navigateTo(opdf, "RechargeFMAPScreenFragment");
        InputMethodManager imm = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = fragment.activity.getCurrentFocus();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
