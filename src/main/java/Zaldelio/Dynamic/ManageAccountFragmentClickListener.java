/*
 * Click handler that fetches the subscriber for AppConfig.vcNo and builds arguments from it and a
 * price. It then opens ManageAccountFragment in the main frame, on the back stack under "Manage
 * Account", so Back returns to the previous screen.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.modifypack.ManageAccountFragment;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

 class ManageAccountFragmentClickListener implements View.OnClickListener {
    private final double price;
    final BaseNavigationActivity activity;

    ManageAccountFragmentClickListener(final BaseNavigationActivity activity, final double price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onClick(final View v) {
        activity.subscriberOrm = new Subscriber_ORM();
        activity.subscriberOrm = activity.getSubscriber(AppConfig.vcNo);
        Bundle bundle = new Bundle();
        // The double price is cut to an int here, so 99.5 becomes 99.
        bundle.putInt("totalAlacartePrice", (int) price);
        // A null subscriber leaves both the subscriber and alacarteList keys out of the bundle;
        // the add-on list is added only when it is non-null.
        if (activity.subscriberOrm != null) {
            if (activity.subscriberOrm.getAlaCartePckg() != null) {
                bundle.putSerializable("alacarteList", activity.subscriberOrm
                        .getAlaCartePckg());
            }
            bundle.putSerializable("subscriber", activity.subscriberOrm);
        }
        Fragment fragment = new ManageAccountFragment();
        fragment.setArguments(bundle);


        if (fragment != null) {
            FragmentManager fragmentManager = activity.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager
                    .beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment,
                    "Manage Account");
            fragmentTransaction.addToBackStack("Manage Account");
            // The state-loss-tolerant commit means the transaction is not refused after
            // onSaveInstanceState, though it may not survive a restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }
}
