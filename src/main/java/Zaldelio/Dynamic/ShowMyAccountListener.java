/*
 * Dialog button handler that clears the fragment back stack and shows a fresh HomeFragment, tagged
 * "My Account", in frame_container.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.modifypack.HomeFragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

class ShowMyAccountListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    ShowMyAccountListener(GenActionBarActivity genActionBarActivity) {
        activity = genActionBarActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        FragmentManager fm = activity.getFragmentManager();
        // popBackStack is asynchronous, so the entry count stays fixed during the loop and one pop
        // is queued for each existing entry; with 3 entries, 3 pops run before the new
        // transaction.
        for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
            fm.popBackStack();
        }
        Fragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("isLaunch", 1);
        fragment.setArguments(bundle);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.frame_container, fragment, "My Account");
        ft.addToBackStack("My Account");
        ft.commit();
    }
}
