/*
 * Retrofit callback that fills NotificationDetailsActivity with a fetched NotificationMsg. On HTTP
 * 200 the body is stored in activity.notification, and its title, description and details are
 * written to their views. The terms block is revealed only when the terms text is not blank. Both
 * a failure and any response hide the progress box.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.NotificationMsg;

import android.util.Log;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NotificationDetailsCallback implements Callback<NotificationMsg> {
        final NotificationDetailsActivity activity;

        NotificationDetailsCallback(NotificationDetailsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Call<NotificationMsg> call, Throwable t) {
            activity.progressBox.setVisibility(View.GONE);
            Log.i("GCM", " gcm NotificationDetailsActivity is mFCMNotificationMessagefailed is--");
        }

        @Override
        public void onResponse(Call<NotificationMsg> call, Response<NotificationMsg> response) {
            Log.i("GCM", " gcm NotificationDetailsActivity is response.code() is--" + response.code());
            // Any other status code leaves the views untouched and only hides the progress box.
            if (response.code() == 200) {
                activity.notification = response.body();

                Log.i("GCM", " gcm NotificationDetailsActivity is mFCMNotificationMessage is--" + activity.notification);

                // Concatenating with "" turns a null field into the text "null" rather than
                // passing null to setText.
                activity.titleView.setText("" + activity.notification.getTitle());
                activity.descriptionView.setText("" + activity.notification.getDescription());
                activity.detailsView.setText("" + activity.notification.getDetails());
                if (!activity.notification.getTnC().trim().equalsIgnoreCase("")) {
                    activity.termsLayout.setVisibility(View.VISIBLE);
                    activity.termsView.setText(activity.notification.getTnC());
                }
            }
            activity.progressBox.setVisibility(View.GONE);
        }
    }
