/*
 * Dialog button handler that closes the dialog and replaces the frame container's content with a
 * new ItzFragment.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;

class ItzFragmentOpenListener implements DialogInterface.OnClickListener {
    final InstantRechargePaymentFragment fragment;
    ItzFragmentOpenListener(InstantRechargePaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        ItzFragment itzFragment = new ItzFragment();
        FragmentManager fragmentManager = fragment.getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.frame_container, itzFragment, "ITZFRAGMENT");
        // Recording the transaction on the back stack under the same tag lets Back return to the
        // previous screen.
        ft.addToBackStack("ITZFRAGMENT");
        // Commits even if the activity state was already saved, accepting that the change may be
        // lost on restore instead of throwing.
        ft.commitAllowingStateLoss();

    }
}
