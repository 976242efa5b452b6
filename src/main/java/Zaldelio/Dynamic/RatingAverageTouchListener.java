/*
 * Touch handler that sets a three-star "Average" rating on the rating screen, showing the status
 * text with stars one to three lit and four and five dimmed.
 */
package Zaldelio.Dynamic;

import android.view.MotionEvent;
import android.view.View;

class RatingAverageTouchListener implements View.OnTouchListener {
	
	final RechargeRatingActivity activity;

    RatingAverageTouchListener(RechargeRatingActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.selectedRating = 3;
		activity.ratingStatusView.setText("Average");
		activity.ratingStatusView.setVisibility(View.VISIBLE);
		activity.firstStarView.setImageResource(R.drawable.rating_enable);
		activity.secondStarView.setImageResource(R.drawable.rating_enable);
		activity.thirdStarView.setImageResource(R.drawable.rating_enable);
		activity.fourthStarView.setImageResource(R.drawable.rating_disable);
		activity.fifthStarView.setImageResource(R.drawable.rating_disable);
		// The action is not checked, so every touch event reapplies the rating. Returning false
		// leaves the event unconsumed for other handlers on the view.
		return false;
	}
}
