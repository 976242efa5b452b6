/*
 * Posts the chosen star rating, the feedback note and the order id in the background. A loading
 * box is shown during the request; afterwards an error alert or a success popup appears.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

class SubmitRatingTask extends AsyncTask<String, Void, String> {
	final RechargeRatingActivity activity;

	private boolean hasError;
	private String errorMessage;

    SubmitRatingTask(RechargeRatingActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute() {
		activity.loadingBox.setVisibility(View.VISIBLE);
	}

	@Override
	protected String doInBackground(String... args) {
		// Every exception is caught and recorded in hasError and errorMessage, so the result is
		// null whenever the post fails.
		String result = null;
		try {
			result  =  new ApiService().postMobileRating(activity.selectedRating,activity.unusedNote, activity.orderId2);
		}catch (ServiceException e){
			hasError = true;
			errorMessage = e.getMessage();
		}catch (Exception e){
			hasError = true;
			errorMessage = e.getMessage();
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		activity.loadingBox.setVisibility(View.GONE);
		// Success is decided by hasError alone, not by the returned string, so even a null result
		// shows the success popup.
		if(hasError){
			activity.showAlert(errorMessage);
		}else{
			activity.showInfoPopup("Payment Successful", "Rating Submitted Successfully.");
		}
	}
}
