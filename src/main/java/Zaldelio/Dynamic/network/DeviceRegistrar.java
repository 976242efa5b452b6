/*
 * Links the device to the notification server and keeps a local ORMLite table of NotificationMsg
 * rows through DatabaseHelper. registerDevice, updateNotificationCount and refreshNotifications
 * only enqueue Retrofit requests; their callbacks run later and call back into this object, the
 * count and list callbacks through insertNotifications, which clears the table and writes the
 * server list. The other methods work on the table directly: reading all rows, counting unread
 * ones, marking rows read and deleting all. The response and loadingLayout fields are shared with
 * NotificationCountCallback.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.model.CommonResponse;
import Zaldelio.Dynamic.model.DeviceRegistration;
import Zaldelio.Dynamic.model.MsgList;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.model.NotificationMsgResponse;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.DatabaseHelper;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Fetches notifications from the server and mirrors them into the local ORMLite table. Every call
 * uses AppConfig.smsId as the user id and "SR" as the user type.
 */
public class DeviceRegistrar {
    /**
     * Starts empty and is replaced by NotificationCountCallback when the server reports error code
     * 0; updateNotificationCount returns it before its own request finishes, so callers get the
     * previous value.
     */
    NotificationMsgResponse response;
    Context context;
    /**
     * Must be set before updateNotificationCount runs with showLoader 1, since both it and its
     * callback change its visibility.
     */
    LinearLayout loadingLayout;
    /**
     * Stays null when the constructor receives a null view.
     */
    private View rootView;

    public DeviceRegistrar(Context context, View view) {
        this.context = context;
        response = new NotificationMsgResponse();
        if (view != null) {
            this.rootView = view;
        }
    }

    // replaces any stored notifications with the given list
    void insertNotifications(List<MsgList> msgList){
        Log.i("msgList", " gcm insertIntoNotificationTbl  msgList="+msgList);
        // Both branches insert the list; when the table already holds rows they are deleted first.
        // An empty list with stored rows leaves the table empty, and a failed read (null) skips
        // the delete.
        if (getNotificationsFromTable()!=null&&getNotificationsFromTable().size()>0){
            deleteNotifications();
            insertMessages(msgList);
        }else
        {insertMessages(msgList);}
    }

    /**
     * Copies row id, title, description and read flag of each message into a new row; an
     * SQLException stops the loop, keeping the rows created before it.
     */
    private void insertMessages(List<MsgList> msgList){
        DatabaseHelper mdDatabaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            // This is how, a reference of DAO object can be done
            Dao<NotificationMsg, Integer> mNotificationDao = mdDatabaseHelper.getNotificationMsgDao();
            for ( int i=0;i<msgList.size();i++){
                NotificationMsg item = new NotificationMsg();
                item.setMsgRowID(msgList.get(i).getMsgRowId());
                item.setTitle(msgList.get(i).getTitle());
                item.setDescription(msgList.get(i).getDescription());
                item.setIsRead(msgList.get(i).getIsRead());
                mNotificationDao.create(item);
                Log.i("msgList"," gcm getNotificationMsgListFromTable  insertIntoNotificationTable="+mNotificationDao);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any running service has the NotificationCounterUpdateService class name;
     * NotificationCountCallback checks it before stopping that service.
     */
    final boolean isServiceRunning() {
        Boolean isRunning = false;

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if ("Zaldelio.Dynamic.Notification.NotificationCounterUpdateService".equals(service.service.getClassName())) {
                isRunning = true;
            }
        }

        return isRunning;
    }

    /**
     * showLoader 1 shows loadingLayout until the callback hides it; any other value leaves it
     * alone. The list arrives in NotificationCountCallback, which stores it and stops the counter
     * service.
     */
    public  NotificationMsgResponse updateNotificationCount(int showLoader) {
        // call API to update count, optionally showing the loading layout
        Log.i("GCM"," gcm notificationCountUpdate called");
        Log.i("notificationCountUpdate","insert called vc no is-->"+AppConfig.vcNo+"sms id is"+AppConfig.smsId+"app type-->"+AppConfig.appTypeId);
        if(showLoader==1)   {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        Call<NotificationMsgResponse> requestCount = ApiClient.getClient().create(NotificationApi.class).getNotificationMsgList(AppConfig.smsId,"SR",AppConfig.appTypeId);
        requestCount.enqueue(new NotificationCountCallback(this, showLoader));
        return response;
    }

    /**
     * Returns every stored row, or null when the query throws.
     */
    public  ArrayList<NotificationMsg> getNotificationsFromTable(){
        DatabaseHelper mdDatabaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        ArrayList<NotificationMsg> mNotificationMsgList = null;
        try {
            Log.d("getting","get List");
            Dao<NotificationMsg, Integer> mNotificationDao = mdDatabaseHelper.getDao(NotificationMsg.class);
            mNotificationMsgList = (ArrayList<NotificationMsg>) mNotificationDao.queryBuilder().query();
            Log.i("msgList"," gcm getNotificationMsgListFromTable  mNotificationMsgList="+mNotificationMsgList);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mNotificationMsgList;
    }

    /**
     * Sends the token and handset details with the app type as a string; RegistrationCallback only
     * logs the outcome, so nothing is stored locally.
     */
    public void registerDevice(String tokenId,String imei,String model,String manufacturer) {
        // Call the device registration API
        DeviceRegistration registration = new DeviceRegistration();
        System.out.println("fcm smsid of app-->"+AppConfig.smsId+"tokenID is -->"+tokenId);
        registration.setUserId(AppConfig.smsId);
        registration.setSubUserType("SR");
        registration.setDeviceRegistrationId(tokenId);
        registration.setCellImei(imei);
        registration.setCellManufacturer(manufacturer);
        registration.setCellModel(model);
        registration.setAppTypeId(""+AppConfig.appTypeId);
        Call<CommonResponse> register = ApiClient.getClient().create(NotificationApi.class).deviceRegistration(registration);
        register.enqueue(new RegistrationCallback(this));
    }

    /**
     * Loads the unread rows, those with IsRead 0, and counts them in Java; a failed query gives 0.
     */
    public int getUnreadCount(){
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        ArrayList<NotificationMsg> mNotificationMsgList = null;
        try {
            Log.i("Notification","Notification getUnreadNotificationCount");
            Dao<NotificationMsg, Integer> mNotificationDao = helper.getDao(NotificationMsg.class);

            QueryBuilder<NotificationMsg, Integer> queryBuilder = mNotificationDao.queryBuilder();
            queryBuilder.where().eq("IsRead", 0);

            mNotificationMsgList = (ArrayList<NotificationMsg>) queryBuilder.query();
            Log.i("Notification","Notification mNotificationMsgList size is-->"+mNotificationMsgList.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return   mNotificationMsgList==null?0:mNotificationMsgList.size();
    }

    /**
     * Sets isRead to 1 on rows whose msgRowID equals rowId, the server id copied in
     * insertMessages.
     */
    public int markAsRead(int rowId){
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        try {
            Dao<NotificationMsg, Integer> mNotificationDao = helper.getDao(NotificationMsg.class);
            UpdateBuilder<NotificationMsg, Integer> updateBuilder = mNotificationDao.updateBuilder();
            updateBuilder.updateColumnValue("isRead" , 1);
            updateBuilder.where().eq("msgRowID", rowId);
            updateBuilder.update();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        int statusCode = 0;
        return statusCode;
    }

    /**
     * A delete builder with no where clause removes every row; returns the count deleted, or 0
     * when the delete fails.
     */
    public  int deleteNotifications(){
        Log.i("Notification","NotificationFromTable="+getNotificationsFromTable().size());
        DatabaseHelper helper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
        int deleteStatus = 0;
        try {
            Dao<NotificationMsg, Integer> mNotificationDao = helper.getDao(NotificationMsg.class);
            DeleteBuilder builder = mNotificationDao.deleteBuilder();
            deleteStatus = builder.delete();
            Log.i("deleteStatus","deleteStatus="+deleteStatus);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return deleteStatus;
    }

    /**
     * Sends the same list request as updateNotificationCount but without the loader or service
     * stop; NotificationListCallback stores the result only when the server list is longer.
     */
    public void refreshNotifications(){
        Call<NotificationMsgResponse> listRefresh = ApiClient.getClient().create(NotificationApi.class).getNotificationMsgList(AppConfig.smsId,"SR",AppConfig.appTypeId);
        System.out.println("fcm smsid of app smsid-->"+AppConfig.smsId);
        listRefresh.enqueue(new NotificationListCallback(this));
    }
}
