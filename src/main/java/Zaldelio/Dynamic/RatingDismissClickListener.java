/*
 * Click handler that resets the stored launch count, records that rating was put off, and closes
 * the rating screen. Both preference writes happen before finish.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppPreferences;

import android.view.View;

class RatingDismissClickListener implements View.OnClickListener {
    final AppRatingScreenActivity activity;

    RatingDismissClickListener(AppRatingScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AppPreferences.getInstance(this.activity.getApplicationContext()).resetLaunchCount();
        AppPreferences.getInstance(this.activity.getApplicationContext()).setLaterAppRate(true);
        this.activity.finish();
    }
}
