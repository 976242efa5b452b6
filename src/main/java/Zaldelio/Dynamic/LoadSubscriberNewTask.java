/*
 * Loads the subscriber's current balance for the newer payment screen. A progress box is shown
 * while the payment layout is disabled, and the fetch runs off the UI thread. On success the
 * balance is stored and the layout fades back in enabled.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class LoadSubscriberNewTask extends AsyncTask<Void, Void, Subscriber> {
	
	final RechargePaymentNewActivity activity;
	private LinearLayout progressBox;
	private RelativeLayout paymentLayout;
	
	private boolean hasError;
	private String errorMessage;

    LoadSubscriberNewTask(RechargePaymentNewActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute() {
		// The views are looked up here on the UI thread and kept in fields so that onPostExecute
		// can reverse the same changes.
		progressBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
		paymentLayout = (RelativeLayout) activity.findViewById(R.id.layoutPayment);
		
		progressBox.setVisibility(LinearLayout.VISIBLE);
		activity.setViewsEnabled(paymentLayout, false);
	}
	
	@Override
	protected Subscriber doInBackground(Void... params) {
		Subscriber subscriber = null;
		ApiService apiService = new ApiService();
		// If the server cannot be reached, no request is made, the network message is recorded and
		// null is returned.
		if(!activity.isServerReachable()){
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		}else{
			try {
				subscriber = apiService.getSubscriberCurrentBalance(AppConfig.vcNo);
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return subscriber;
	}
	
	@Override
	protected void onPostExecute(Subscriber subscriber) {
		// On error only the alert is shown, so the progress box stays visible and the payment
		// layout stays disabled.
		if(hasError){
			activity.showAlert(errorMessage);
		}else{
			// A null subscriber without an error leaves unusedRate unchanged but still restores
			// the layout.
			if(subscriber != null)
				activity.unusedRate = subscriber.getCurrentBalance();
			// The progress box fades out and is hidden, and then the payment layout fades in and
			// is re-enabled.
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
			progressBox.startAnimation(animation);
			progressBox.setVisibility(LinearLayout.GONE);
			
			Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.fadein);
			paymentLayout.startAnimation(animation1);
			activity.setViewsEnabled(paymentLayout, true);
		}
	}
}
