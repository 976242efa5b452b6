/*
 * Handles the add-channel button. When AppConfig.stateCode3 is 531 it starts a PackageSwapLoadTask
 * if the server is reachable; for any other value it hands off to the activity's checkout.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

class AddChannelClickListener implements View.OnClickListener {
        final AddChannelActivity activity;

        AddChannelClickListener(AddChannelActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (AppConfig.stateCode3 == 531) {
                // An unreachable server only shows net_prob_msg, and no task is started.
                if (!activity.isServerReachable()) {
                    activity.showMessage(activity.getResources().getString(R.string.net_prob_msg));
                } else {
                    new PackageSwapLoadTask(activity).execute();
                }
            } else {
                activity.checkout();
            }
        }
    }
