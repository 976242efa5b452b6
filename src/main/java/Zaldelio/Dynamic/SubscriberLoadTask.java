/*
 * Loads the subscriber for AppConfig.vcNo on a background thread into activity.subscriber, then on
 * the UI thread copies its fields into AppConfig statics, refreshes notification registration,
 * builds a drawer or shows a blocking error alert, saves device details and smsId to shared
 * preferences, and calls fetchSubscriberInfo. The two steps share hasError and errorMessage.
 * Everything after the alert branch runs on both the error and success paths.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

class SubscriberLoadTask extends AsyncTask<Void, Void, Subscriber> {
    final BaseNavigationActivity activity;
    private boolean hasError;
    private String errorMessage;
    SubscriberLoadTask(BaseNavigationActivity activity) {
        this.activity=activity;
    }
    /**
     * Writes activity.subscriber itself and returns it; on a service failure or no network it
     * returns whatever that field already held.
     */
    protected Subscriber loadSubscriber(Void... params) {
        ZaldelioAccountService service=new ZaldelioAccountService();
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
        // These static copies are made before hasError is checked, so they run on the error path
        // too.
        AppConfig.retryLimit=subscriber.getSmsId();
        AppConfig.stateCounter3=subscriber.getIsMultiConnection();
        AppConfig.stateCounter2= subscriber.getCustomerTypeId();
        AppConfig.retryLimit=subscriber.getSmsId();
        AppConfig.stateText5= subscriber.getGstNumber();
        AppConfig.stateText6= subscriber.getTaxLine1();

        AppConfig.stateCounter4 = subscriber.getPackagePrice();
        // smsId is taken from the state id; DowngradeCheckTask later sends this value and compares
        // its reply to it.
        AppConfig.smsId= subscriber.getStateId();
        System.out.println("fcm smsid of app dashboard-->"+AppConfig.smsId);
        // Registration runs on every load, after smsId is set from the subscriber.
        DeviceRegistrar registrar = new DeviceRegistrar(activity,null);
        registrar.refreshNotifications();
        Log.i("subscriber.getIsMulitConnection()",""+subscriber.getIsHdSubs());
        if (hasError) {
            // show the error and close the screen on Ok
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Non-cancelable, so the only way out is Ok, which closes the activity; a failure to
            // show the alert is only printed.
            builder.setMessage(errorMessage)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new SubscriberErrorExitListener(this));
            AlertDialog alert = builder.create();
            try {
                alert.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(subscriber.getPackagePrice() == 1){
            activity.setupDrawer();
        }
        else {
            activity.setupAnnualDrawer();
        }

        // getDeviceId needs phone-state permission on the device, and is refused to ordinary apps
        // on Android 10 and later (null then).
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(
                Context.TELEPHONY_SERVICE);

        //////// IMEI NO.
        String imeiNo = null;
        try {
            // If the permission check throws, imeiNo stays null; putString with null then removes
            // the CellIMEINo key.
            imeiNo = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        //////// MODEL NO.
        String modelNo = android.os.Build.MODEL;

        //////// Manufacturer Name.
        String mfrName = android.os.Build.MANUFACTURER;
        // Device details go to the private DeviceRegistration preferences file.
        SharedPreferences deviceRegistrationData = activity.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor4 = deviceRegistrationData.edit();
        editor4.putString("CellIMEINo", imeiNo);
        editor4.putString("CellMODELNo", modelNo);
        editor4.putString("CellMFRName", mfrName);
        // commit() writes synchronously on the UI thread, and its boolean result is ignored.
        editor4.commit();

        SharedPreferences success = activity.getSharedPreferences("UserSuccessLogin", Context.MODE_PRIVATE);
        SharedPreferences.Editor SMSsave = success.edit();
        // Saves smsId under savedSmsIdKey, so a later start can read it back.
        SMSsave.putInt(AppConfig.savedSmsIdKey, AppConfig.smsId);
        SMSsave.commit();
        System.out.println("gcm  saved preference vc no is-->" + AppConfig.vcNo + "Constant.smsID is-->" + AppConfig.smsId);

        // Fetch full data
        activity.fetchSubscriberInfo();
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
