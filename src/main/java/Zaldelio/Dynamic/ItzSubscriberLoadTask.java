/*
 * Loads the subscriber's details for AppConfig.vcNo off the UI thread, then either fills the
 * activity's drawer or shows the failure in a dialog. loadSubscriber stores the result in the
 * activity's subscriber field and returns it. hasError and errorMessage carry a failure to
 * onSubscriberLoaded on the UI thread.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

class ItzSubscriberLoadTask
        extends AsyncTask<Void, Void, Subscriber> {

    final BaseNavigationActivity_ITZ activity;

    private boolean hasError;
    private String errorMessage;

    ItzSubscriberLoadTask(BaseNavigationActivity_ITZ activity) {
        this.activity = activity;
    }

    protected Subscriber loadSubscriber(Void... paramVarArgs) {
        ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
        if (this.activity.isServerReachable()) {
            try {
                // Assigned straight to the activity, so a failed call leaves its earlier
                // subscriber, which is what is then returned.
                this.activity.subscriber = localZaldelioAccountService.getSubscriberDetails(activity, AppConfig.vcNo, "V");
            } catch (ServiceException localServiceException) {
                this.hasError = true;
                this.errorMessage = localServiceException.getMessage();
            }
        } else {
            this.hasError = true;
            this.errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
        }
        return this.activity.subscriber;
    }

    protected void onSubscriberLoaded(Subscriber paramSubscriber) {
        Log.i("subscriber.getIsMulitConnection()", paramSubscriber.getIsHdSubs() + "");
        if (this.hasError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            // Not cancelable, so Back cannot close it; its only button, Ok, goes to
            // FinishOnClickListener.
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton("Ok", new FinishOnClickListener(this));
            AlertDialog localAlertDialog = builder.create();
            // Any exception from show is printed and not passed on.
            try {
                localAlertDialog.show();
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        } else {
            // populateDrawer runs only when loading succeeded, after activity.subscriber was set.
            this.activity.populateDrawer();
        }
    }

    @Override
    protected Subscriber doInBackground(Void... params) {
        return loadSubscriber(params);
    }

    @Override
    protected void onPostExecute(Subscriber result) {
        onSubscriberLoaded(result);
    }
}
