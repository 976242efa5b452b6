/*
 * Touch handler that sets a one-star "Poor" rating, showing the status text with only the first
 * star lit and the other four dimmed.
 */
package Zaldelio.Dynamic;

import android.view.MotionEvent;
import android.view.View;

class RatingPoorTouchListener implements View.OnTouchListener {
	
	final RechargeRatingActivity activity;

    RatingPoorTouchListener(RechargeRatingActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.selectedRating = 1;
		activity.ratingStatusView.setText("Poor");
		activity.ratingStatusView.setVisibility(View.VISIBLE);
		activity.firstStarView.setImageResource(R.drawable.rating_enable);
		activity.secondStarView.setImageResource(R.drawable.rating_disable);
		activity.thirdStarView.setImageResource(R.drawable.rating_disable);
		activity.fourthStarView.setImageResource(R.drawable.rating_disable);
		activity.fifthStarView.setImageResource(R.drawable.rating_disable);
		// Every touch event reapplies the same state regardless of action. Returning false leaves
		// the event unconsumed for other handlers on the view.
		return false;
	}
}
