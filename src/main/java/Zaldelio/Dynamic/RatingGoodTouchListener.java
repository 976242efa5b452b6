/*
 * Touch handler that sets a four-star "Good" rating, showing the status text with stars one to
 * four lit and the fifth star dimmed.
 */
package Zaldelio.Dynamic;

import android.view.MotionEvent;
import android.view.View;

class RatingGoodTouchListener implements View.OnTouchListener {
	
	final RechargeRatingActivity activity;

    RatingGoodTouchListener(RechargeRatingActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.selectedRating = 4;
		activity.ratingStatusView.setText("Good");
		activity.ratingStatusView.setVisibility(View.VISIBLE);
		activity.firstStarView.setImageResource(R.drawable.rating_enable);
		activity.secondStarView.setImageResource(R.drawable.rating_enable);
		activity.thirdStarView.setImageResource(R.drawable.rating_enable);
		activity.fourthStarView.setImageResource(R.drawable.rating_enable);
		activity.fifthStarView.setImageResource(R.drawable.rating_disable);
		// Every touch event reapplies the same state regardless of action. Returning false leaves
		// the event unconsumed for other handlers on the view.
		return false;
	}
}
