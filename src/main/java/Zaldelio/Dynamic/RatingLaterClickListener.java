/*
 * Click handler that opens the store through the rating activity and then sets the app-rate
 * preference to false. It does not finish the rating screen.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.AppPreferences;

import android.view.View;

class RatingLaterClickListener implements View.OnClickListener {
    final AppRatingScreenActivity activity;

    RatingLaterClickListener(AppRatingScreenActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.openStore(this.activity);
        AppPreferences.getInstance(this.activity.getApplicationContext()).setAppRate(false);
    }
}
