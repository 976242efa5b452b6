/*
 * Fetches the subscriber's current balance and then fills the payment screen according to the
 * offer and recharge type. onPreExecute shows a progress box and disables the payment layout.
 * doInBackground queries the API unless the server is unreachable. onPostExecute re-enables the
 * layout, stores the balance as upgradeAmount and sets the amount fields and buttons.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Subscriber;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class LoadSubscriberTask extends AsyncTask<Void, Void, Subscriber> {
	
	final RechargePaymentActivity activity;
	private LinearLayout progressBox;
	private LinearLayout paymentLayout;
	
	private boolean hasError;
	private String errorMessage;

    LoadSubscriberTask(RechargePaymentActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute() {
		// Views are looked up on the UI thread and kept so that onPostExecute can hide the
		// progress box and animate the same layout.
		progressBox = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
		paymentLayout = (LinearLayout) activity.findViewById(R.id.layoutPayment);
		
		progressBox.setVisibility(LinearLayout.VISIBLE);
		activity.setViewsEnabled(paymentLayout, false);
	}
	
	@Override
	protected Subscriber doInBackground(Void... params) {
		Subscriber subscriber = null;
		ApiService apiService = new ApiService();
		// An unreachable server skips the request and records the network message, and the method
		// then returns null.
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
		// The layout is re-enabled before the error check, so the user can act again even after a
		// failed load.
		activity.setViewsEnabled(paymentLayout, true);
		
		if(hasError){
			activity.showAlert(errorMessage);
		}else{
			if(subscriber != null){
				activity.upgradeAmount = subscriber.getCurrentBalance();
				// The branches are checked in order, so a long-term offer "L" takes priority over
				// every recharge type. A null subscriber skips all field updates.
				if(activity.rechargeOfferType.equalsIgnoreCase("L")){
					// long-term offer: twelve months of the pack price are taken off the total
					int packVale = (int) Math.round(activity.packagePriceDetails.getAmount() * 12);
					// For example, a pack amount of 150.0 gives 1800, and a totalAmount of 2000
					// then shows 200 in both the edit box and the total.
					int _totalAmount = activity.totalAmount - packVale;
					activity.amountEdit.setText(""+Math.round(_totalAmount));
					activity.totalAmountView.setText(""+Math.round(_totalAmount));
				}else if(activity.rechargeType.equalsIgnoreCase("CURRENT") && activity.offerType == 1){
					activity.amountEdit.setText("");
					activity.totalAmountRow.setVisibility(View.GONE);
				}else if(activity.rechargeType.equalsIgnoreCase("CURRENT")){
					// For example, a pack value of 300.0 plus alacarte 45.5 gives 345.5. The edit
					// box then shows the rounded 346, and the total shows "345.50".
					double _totalAmount = subscriber.getCurrentPackValue() + subscriber.getTotalAlacartePrice();
					activity.amountEdit.setText(""+Math.round(Double.parseDouble(""+_totalAmount)));
					activity.totalAmountView.setText(""+String.format("%.02f",Double.valueOf(_totalAmount)));
				}else if(activity.rechargeType.equalsIgnoreCase("UPGRADE")){
					// A balance of 50 or more hides the amount and payment rows and the options,
					// and turns the button into a plain Submit. A lower balance shows those rows
					// with the rounded totalAmount.
					if(activity.upgradeAmount >= 50.0F ){
						activity.rechargeAmountRow.setVisibility(View.GONE);
						activity.paymentOptionRow.setVisibility(View.GONE);
						activity.optionsLayout.setVisibility(View.GONE);
						activity.rechargeButton.setText("Submit");
					}else{
						activity.rechargeAmountRow.setVisibility(View.VISIBLE);
						activity.paymentOptionRow.setVisibility(View.VISIBLE);
						activity.amountEdit.setText(""+Math.round(Double.parseDouble(""+activity.totalAmount)));
					}
					activity.totalAmountView.setText(""+String.format("%.02f",Double.valueOf(activity.totalAmount)));
				}else if(activity.rechargeType.equalsIgnoreCase("DOWNGRADE")){
					// A downgrade shows the new totalAmount beside the existing pack and alacarte
					// value and sets the amount to pay to 0.
					double _totalAmount = subscriber.getCurrentPackValue() + subscriber.getTotalAlacartePrice();
					activity.rechargeButton.setText("Click to Confirm Downgrade!");
					activity.totalAmountView.setText(""+String.format("%.02f",Double.valueOf(activity.totalAmount)));
					activity.existingAmountView.setText(""+String.format("%.02f",Double.valueOf(_totalAmount)));
					activity.amountEdit.setText("0");
				}
			}
			
			// The fade animations run only on success; after an error the progress box stays on
			// screen.
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
			progressBox.startAnimation(animation);
			progressBox.setVisibility(LinearLayout.GONE);
			
			Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.fadein);
			paymentLayout.startAnimation(animation1);
		}
	}
}
