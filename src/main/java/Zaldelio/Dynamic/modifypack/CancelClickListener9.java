package Zaldelio.Dynamic.modifypack;

import android.view.View;

class CancelClickListener9 implements View.OnClickListener {
    final RegionalAddOnFragment fragment;

    CancelClickListener9(RegionalAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Returns to the previous step without passing any selections back.
        fragment.activity.getFragmentManager().popBackStack();
    }
}
