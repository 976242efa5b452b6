/*
 * Builds the Retrofit client for the notification API at AppConfig.notificationApiUrl, combining
 * an OkHttp client that uses the SSL context SslContextProvider creates for that URL with a Gson
 * converter that reads dates as yyyy-MM-dd'T'HH:mm:ss.
 */
package Zaldelio.Dynamic.network;

import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.SslContextProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.os.Handler;
import android.os.Looper;
import javax.net.ssl.SSLContext;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private static final String BASE_URL = AppConfig.notificationApiUrl;
    private static Retrofit retrofit = null;
    public static Retrofit getClient() {
        SSLContext sslContext=null;
        try {sslContext = SslContextProvider.getInstance().createSslContext(BASE_URL); } catch (Exception e) {e.printStackTrace();}

        OkHttpClient okClient = new OkHttpClient.Builder().sslSocketFactory(sslContext.getSocketFactory()).build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        // Only the first call builds the instance, with that call's client and Gson; every later
        // call returns the same static instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(okClient)
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    // Callbacks touch views: deliver them on the main thread, as Retrofit does on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
