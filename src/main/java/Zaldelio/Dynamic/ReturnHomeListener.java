/*
 * Dialog button handler that leaves the current flow for BaseNavigationActivity with the isLaunch
 * and ViewRatingScreen extras set to 1. When the fragment in frame_container is a
 * ModifySelPackDetailsFragment, it first resets AppConfig.busy and empties the static selection
 * collections shared by the pack and channel adapters and fragments, so the next pack change
 * starts with nothing selected.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.modifypack.AddChannelFragment;
import Zaldelio.Dynamic.modifypack.AlacarteFragment;
import Zaldelio.Dynamic.modifypack.ModifySelPackDetailsFragment;
import Zaldelio.Dynamic.adapters.AlacarteExpandableAdapter;
import Zaldelio.Dynamic.adapters.OfferPackageExpandableAdapter;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;

class ReturnHomeListener implements DialogInterface.OnClickListener {
    final GenActionBarActivity activity;

    ReturnHomeListener(GenActionBarActivity genActionBarActivity) {
        activity = genActionBarActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        FragmentManager fm = activity.getFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.frame_container);
        if (fragment instanceof ModifySelPackDetailsFragment) {
            AppConfig.busy = false;
            if (OfferPackageExpandableAdapter.selectedPackages != null) {
                // The collections are cleared in pairs: the channel pairs are emptied only when
                // selectedPackages has entries, and in the same way the ala carte pairs follow
                // selectedPacks.
                if (OfferPackageExpandableAdapter.selectedPackages.size() > 0) {
                    OfferPackageExpandableAdapter.selectedPackages.clear();
                    AddChannelFragment.selectedChannelPairs.clear();
                }
            }
            if (AlacarteExpandableAdapter.selectedPacks != null) {
                if (AlacarteExpandableAdapter.selectedPacks.size() > 0) {
                    AlacarteExpandableAdapter.selectedPacks.clear();
                    AlacarteFragment.selectedPairs.clear();
                }
            }
        }
        activity.finish();
        Intent intent = new Intent(activity, BaseNavigationActivity.class);
        intent.putExtra("isLaunch", 1);
        intent.putExtra("ViewRatingScreen", 1);
        // CLEAR_TOP with SINGLE_TOP brings back an existing BaseNavigationActivity and drops the
        // activities above it, instead of creating another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        // Applies the custom next and exit animations to this transition in place of the default
        // one.
        activity.overridePendingTransition(R.anim.nav_anim_next, R.anim.nav_anim_exit);
    }
}
