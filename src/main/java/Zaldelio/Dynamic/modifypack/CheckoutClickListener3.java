package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CheckoutClickListener3
        implements
        View.OnClickListener {
    final ModifyRegionalFragment screen;

    CheckoutClickListener3(
            final ModifyRegionalFragment screen) {
        this.screen = screen;
    }

    public void onClick(
            final View v) {
        // Checkout uses the same minimum check; showFragment later pops any existing entry with
        // this tag first.
        ModifySelPackDetailsFragment newFragment = new ModifySelPackDetailsFragment();
        screen.checkAndShow(newFragment,
                "ModifySelPackDetails");
    }
}
