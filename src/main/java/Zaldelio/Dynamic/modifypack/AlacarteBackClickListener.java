/*
 * Goes back from the a la carte screen by passing a new ModifySelPackDetailsFragment to navigateTo
 * with the tag ModifySelPackDetails.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AlacarteBackClickListener implements View.OnClickListener {
    final AlacarteFragment fragment;

    AlacarteBackClickListener(final AlacarteFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final ModifySelPackDetailsFragment modifySelPackDetailsFragment = new ModifySelPackDetailsFragment();
        fragment.navigateTo(modifySelPackDetailsFragment, "ModifySelPackDetails");
    }
}
