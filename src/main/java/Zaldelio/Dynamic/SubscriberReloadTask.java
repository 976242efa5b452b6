/*
 * Reloads the subscriber for AppConfig.vcNo in the background into activity.subscriber, then on
 * the UI thread copies a subset of its fields into AppConfig and either rebuilds navigation data
 * or shows a blocking error alert whose Ok finishes the activity. Unlike SubscriberLoadTask it
 * leaves smsId, stateCounter4 and device or preference data untouched.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.util.Log;

class SubscriberReloadTask extends AsyncTask<Void, Void, Subscriber>
{
    final BaseNavigationActivity_CR6744 activity;


    SubscriberReloadTask(BaseNavigationActivity_CR6744 activity) {
        this.activity=activity;
    }

    private boolean hasError;
    private String errorMessage;

    /**
     * Same contract as the load task: on failure the previous activity.subscriber is returned
     * unchanged.
     */
    protected Subscriber loadSubscriber(Void... params) {
        ZaldelioAccountService service =new ZaldelioAccountService();
        // Then load the data from the server
        if(activity.isServerReachable())
        {

            try {
                activity.subscriber= service.getSubscriberDetails(activity, AppConfig.vcNo,"V");
            } catch (ServiceException e) {
                hasError=true;
                errorMessage=e.getMessage();
            }
        }
        else
        {
            hasError=true;
            errorMessage=activity.getResources().getString(R.string.net_prob_msg);
        }
        return activity.subscriber;
    }

    protected void handleSubscriber(Subscriber subscriber) {
        // Copied before the error check, so these also run when the load failed.
        AppConfig.retryLimit=subscriber.getSmsId();
        AppConfig.stateCounter3=subscriber.getIsMultiConnection();
        AppConfig.stateCounter2= subscriber.getCustomerTypeId();
        AppConfig.retryLimit=subscriber.getSmsId();
        AppConfig.stateText5= subscriber.getGstNumber();
        AppConfig.stateText6= subscriber.getTaxLine1();

        Log.i("subscriber.getIsMulitConnection()",""+subscriber.getIsHdSubs());
        // Non-cancelable alert; Ok goes through ReloadErrorExitListener, and a failure to show it
        // is only printed.
        if (hasError) {
            // show the error and close the screen on Ok
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new ReloadErrorExitListener(this));
            AlertDialog alert = builder.create();
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // Navigation data is rebuilt only when no error was recorded.
            activity.initNavigationData();
        }

    }

    @Override
    protected Subscriber doInBackground(Void... params) {
        return loadSubscriber( params);
    }

    @Override
    protected void onPostExecute(Subscriber subscriber) {
        handleSubscriber(subscriber);
    }
}
