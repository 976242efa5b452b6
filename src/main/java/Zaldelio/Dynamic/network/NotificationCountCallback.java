/*
 * Handles the reply to DeviceRegistrar.updateNotificationCount: on HTTP 200 with error code 0 it
 * publishes the body in the registrar's response field and, when the list has entries, replaces
 * the local table with it. Whatever the outcome it then stops NotificationCounterUpdateService and
 * hides the loader if one was shown. ApiClient posts callbacks on the main thread, which lets
 * these methods change views.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.Notification.NotificationCounterUpdateService;
import Zaldelio.Dynamic.model.MsgList;
import Zaldelio.Dynamic.model.NotificationMsgResponse;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationCountCallback implements Callback<NotificationMsgResponse> {
    final DeviceRegistrar repository;
    /**
     * 1 means updateNotificationCount showed loadingLayout, which this callback must hide.
     */
    private final int showLoader;

    NotificationCountCallback(DeviceRegistrar repository, int showLoader) {
        this.repository = repository;
        this.showLoader = showLoader;
    }

    @Override
    public void onResponse(Call<NotificationMsgResponse> request,
                           Response<NotificationMsgResponse> response) {
        Log.i("notificationCountUpdate"," gcm insert called vc no response"+response.code());
        if (response.code() == 200) {
            if (response.body().getErrorCode().equalsIgnoreCase("0")){
                List<MsgList> msgList = response.body().getMsgList();
                Log.i("msgList"," gcm msgList="+(msgList!=null ? msgList.size() : 0));
                repository.response = response.body();
                // A null or empty list leaves the stored rows as they are.
                if (msgList!=null&&msgList.size()>0) {
                    repository.insertNotifications(msgList);
                }
            }else {
                Log.i("Error","Error="+response.body().getErrorMsg());
            }
        }
        // Runs for every response, so the next alarm starts the service again.
        if (repository.isServiceRunning()) {
            repository.context.stopService(new Intent(repository.context, NotificationCounterUpdateService.class));
        }
        if (showLoader==1) {
            repository.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure(Call<NotificationMsgResponse> call, Throwable t) {
        if (showLoader==1) {
            repository.loadingLayout.setVisibility(View.GONE);
        }
        // Stops the service without the isServiceRunning check made in onResponse.
        repository.context.stopService(new Intent(repository.context, NotificationCounterUpdateService.class));
    }
}
