/*
 * Touch handler that sets a two-star "Below average" rating, showing the status text with the
 * first two stars lit and the remaining three dimmed.
 */
package Zaldelio.Dynamic;

import android.view.MotionEvent;
import android.view.View;

class RatingBelowAverageTouchListener implements View.OnTouchListener {
	
	final RechargeRatingActivity activity;

    RatingBelowAverageTouchListener(RechargeRatingActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.selectedRating = 2;
		activity.ratingStatusView.setText("Below average");
		activity.ratingStatusView.setVisibility(View.VISIBLE);
		activity.firstStarView.setImageResource(R.drawable.rating_enable);
		activity.secondStarView.setImageResource(R.drawable.rating_enable);
		activity.thirdStarView.setImageResource(R.drawable.rating_disable);
		activity.fourthStarView.setImageResource(R.drawable.rating_disable);
		activity.fifthStarView.setImageResource(R.drawable.rating_disable);
		// Any touch action, not only a tap, reapplies this rating. Returning false lets the view's
		// other touch and click handling still receive the event.
		return false;
	}
}
