/*
 * Declares the notification endpoints relative to ApiClient's base URL: two GETs whose arguments
 * become query parameters, and a POST whose DeviceRegistration is sent as a JSON body by the Gson
 * converter.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.model.CommonResponse;
import Zaldelio.Dynamic.model.DeviceRegistration;
import Zaldelio.Dynamic.model.NotificationMsg;
import Zaldelio.Dynamic.model.NotificationMsgResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface NotificationApi {

    @GET("GetNotificationMsgDetail")
    Call<NotificationMsg> getNotificationMsgDetail(@Query("messageID") int messageID,
                                                   @Query("userId") int userId,
                                                   @Query("userType") String userType,
                                                   @Query("appTypeId") String appTypeId);

    /**
     * Returns the message list along with the error code and message that
     * NotificationCountCallback and NotificationListCallback check before storing.
     */
    @GET("GetNotificationMsgList")
    Call<NotificationMsgResponse> getNotificationMsgList(@Query("userId") int userId,
                                                         @Query("userType") String userType,
                                                         @Query("appTypeId") String appTypeId);

    @POST("DeviceRegistration")
    Call<CommonResponse> deviceRegistration(@Body DeviceRegistration deviceRegistration);

}
