/*
 * Click handler that submits the chosen rating, rejecting the submission until a star rating has
 * been picked.
 */
package Zaldelio.Dynamic;

import android.view.View;
import android.widget.Toast;

class SubmitRatingClickListener implements View.OnClickListener {
	final RechargeRatingActivity activity;

	SubmitRatingClickListener(RechargeRatingActivity activity) {
		this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		
		// selectedRating stays at zero or below until one of the star touch listeners sets a value
		// from 1 to 5.
		if (activity.selectedRating <= 0) {
			Toast.makeText(activity.context, "Please first submit your rating", Toast.LENGTH_SHORT).show();
		}else{
			// The feedback text is copied onto the activity first, because SubmitRatingTask reads
			// it from there.
			activity.unusedNote = activity.feedbackEdit.getText().toString();
			new SubmitRatingTask(activity).execute(new String[0]);
		}
	}
}
