/*
 * Checkout on AlacarteFragment: each tap builds a fresh ModifySelPackDetailsFragment and passes it
 * to the fragment's navigateTo under the tag ModifySelPackDetails.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AlacarteCheckoutClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteCheckoutClickListener(AlacarteFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final ModifySelPackDetailsFragment modifySelPackDetailsFragment = new ModifySelPackDetailsFragment();
        fragment.navigateTo(modifySelPackDetailsFragment, "ModifySelPackDetails");
    }
}
