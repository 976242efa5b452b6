/*
 * Handles the reply to DeviceRegistrar.refreshNotifications, replacing the local table only when
 * the server's list has more entries; failures are ignored.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.model.MsgList;
import Zaldelio.Dynamic.model.NotificationMsgResponse;

import android.util.Log;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationListCallback implements Callback<NotificationMsgResponse> {

    final DeviceRegistrar repository;

    NotificationListCallback(DeviceRegistrar repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<NotificationMsgResponse> call, Response<NotificationMsgResponse> response) {
        System.out.println("fcm smsid of app response.code()-->"+response.code());
        if (response.code() == 200) {
            if (response.body().getErrorCode().equalsIgnoreCase("0")){
                List<MsgList> msgList = response.body().getMsgList();
                System.out.println("fcm smsid of app msgList-->"+msgList);
                // only store when the server has more messages than the local table
                if (msgList!=null&&repository.getNotificationsFromTable()!=null&&repository.getNotificationsFromTable().size()<msgList.size()) {
                    repository.insertNotifications(msgList);
                }
            }else {
                Log.i("Error","Error="+response.body().getErrorMsg());
            }
        }
    }

    @Override
    public void onFailure(Call<NotificationMsgResponse> call, Throwable t) {
    }
}
