/*
 * Handles Volley request results for the navigation activity. Both callbacks log the tag and
 * payload and cancel the progress dialog if it is showing. An error only adds a toast. A success
 * is acted on only for tag "103". A response containing "User not Exits" swaps in ItzFragment and
 * selects drawer item 5, and any other response shows its second comma-separated field.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.modifypack.ItzFragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

class VolleyResponseListener implements Zaldelio.Dynamic.utilies.PropertySetter {
    final BaseNavigationActivity activity;

    VolleyResponseListener(BaseNavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setProperty(String tag, com.android.volley.VolleyError volleyError) {

        Log.d(activity.logTag,
                "Volley requester " + tag);
        Log.d(activity.logTag,
                "Volley JSON post" + volleyError);
        // The null and isShowing checks let this run whether or not a progress dialog was opened
        // for the request.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        Toast.makeText(activity, "Error in API", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProperty(String tag, String jsonString) {
        Log.d(activity.logTag, "Volley requester " + tag);
        Log.d(activity.logTag, "Volley JSON post" + jsonString);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        // Successful responses for any other tag are only logged.
        if (tag.equalsIgnoreCase("103")) {
            if (jsonString.contains("User not Exits")) {
                final ItzFragment mainFragment = new
                        ItzFragment();

                final FragmentManager fragmentManager = activity.getFragmentManager();
                final FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                // Index 5 is used for the fragment tag, the back stack name, the drawer check, the
                // selection and the title. navTitles therefore needs at least six entries, and its
                // entry 5 must match drawer item 5.
                fragmentTransaction.replace(R.id.frame_container, mainFragment,
                        activity.navTitles[5]);
                fragmentTransaction.addToBackStack(activity.navTitles[5]);
                fragmentTransaction.commitAllowingStateLoss();

                BaseNavigationActivity.drawerList.setItemChecked(5, true);
                BaseNavigationActivity.drawerList.setSelection(5);
                activity.setTitle(activity.navTitles[5]);
                // drawerList and drawerLayout are static fields read through the class, not
                // through the activity instance.
                BaseNavigationActivity.drawerLayout.closeDrawer(BaseNavigationActivity.drawerList);
                Toast.makeText(activity, "User not Exits", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Other responses are read as comma-separated values, and the second field is
                // shown. A response with no comma shows no toast.
                final String[] dataArr = jsonString.split(",");
                if (dataArr.length > 1) {
                    Toast.makeText(activity, dataArr[1], Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
