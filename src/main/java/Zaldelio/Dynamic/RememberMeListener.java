/*
 * Copies the logged-in subscriber's details into the AppConfig and AppConstants globals whenever
 * the remember-me box changes, and saves them to preferences only when the box becomes checked.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.AppConstants;

import android.widget.CompoundButton;

class RememberMeListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity2 activity;

    RememberMeListener(LoginActivity2 activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Requires activity.subscriber to be set; Login2Task enables the box only after storing
        // it. A null getter result would make trim throw.
        AppConfig.vcNo = this.activity.subscriber.getMobileNo().trim();
        AppConfig.subscriberName = this.activity.subscriber.getEmail().trim();
        AppConfig.mobileNo = this.activity.subscriber.getStatus().trim();
        AppConfig.stateCounter3 = this.activity.subscriber.getIsMultiConnection();
        AppConfig.smsId = this.activity.subscriber.getStateId();
        AppConstants.loginVcNo = this.activity.subscriber.getMobileNo().trim();
        AppConstants.loginSubscriberName = this.activity.subscriber.getEmail().trim();
        AppConstants.loginMobileNo = this.activity.subscriber.getStatus().trim();
        AppConstants.appCounter = this.activity.subscriber.getIsMultiConnection();
        AppConstants.loginSmsId = this.activity.subscriber.getStateId();
        if (isChecked) {
            this.activity.saveSubscriberPrefs();
        }
    }
}
