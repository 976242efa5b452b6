/*
 * Closes the add a la carte screen by popping the top entry off the activity's fragment back
 * stack.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class AddAlacarteCancelClickListener implements View.OnClickListener {
    final AddAlacarteFragment host;

    @Override
    public void onClick(View v) {
        host.activity.getFragmentManager().popBackStack();
    }


    AddAlacarteCancelClickListener(AddAlacarteFragment addAlacarteFragment) {

        host = addAlacarteFragment;
    }
}
