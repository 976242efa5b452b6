/*
 * Logs the reply to DeviceRegistrar.registerDevice, the result on HTTP 200 and the call on
 * failure; other status codes are ignored and the registrar is not changed.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.model.CommonResponse;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RegistrationCallback implements Callback<CommonResponse> {

    final DeviceRegistrar repository;

    RegistrationCallback(DeviceRegistrar repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<CommonResponse> request, Response<CommonResponse> response) {

        if (response.code() == 200) {
            Log.i("fcm response", "fcm response==" + response.body().getResult());
        }
    }

    @Override
    public void onFailure(Call<CommonResponse> call, Throwable t) {
        Log.i("fcm onFailure response", "fcm response==" + call.toString());
    }
}
