/*
 * Refreshes the subscriber behind AppConfig.vcNo for HomeFragment and publishes it. onPreExecute
 * creates and shows the fragment's progressDialog; fetchSubscriber runs on the worker thread and
 * records a missing network or a ServiceException in hasError and errorMessage; showSubscriber, on
 * the main thread, closes the dialog and then shows an alert or the details. On success it copies
 * the subscriber's fields into the AppConfig statics that other screens read, fills the three home
 * texts and starts SchemeLoadTask with the same subscriber, which continues the home screen's load
 * chain.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

import java.text.SimpleDateFormat;

class HomeSubscriberDetailsTask extends AsyncTask
{
	/**
	 * Written only on the worker thread and read in showSubscriber after it, which AsyncTask
	 * orders.
	 */
	private boolean hasError;
	private String errorMessage;
	final HomeFragment owner;
	HomeSubscriberDetailsTask(HomeFragment paramHomeFragment)	
	{
		this.owner=paramHomeFragment;
	}
	
	protected Subscriber_ORM fetchSubscriber(Void... paramVarArgs)
	{
		// Stays null on any failure, and also when the service itself returns none; hasError
		// separates the two in showSubscriber.
		Subscriber_ORM	localSubscriber = null;
		ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
		// Checked again here because the network can drop between HomeFragment's check and this
		// background run.
		if(this.owner.activity.isNetworkAvailable())
		{
		try
		{
			localSubscriber = localZaldelioAccountService.getSubscriberDetailsForOrm(this.owner.activity, AppConfig.vcNo,"V");
		}
		catch (ServiceException localServiceException)
		{
			this.hasError = true;
			errorMessage = localServiceException.getMessage();
		}
		}
		else
		{
	    this.hasError = true;
	    this.errorMessage = this.owner.activity.getResources().getString(R.string.net_prob_msg);
		}
		return localSubscriber;
	}

	protected void showSubscriber(Subscriber_ORM paramSubscriber)
	{
		// If the fragment is detached, nothing is shown, and the progress dialog is not cancelled
		// either.
		if (this.owner.isAdded())
		  {
		    AnimationUtils.loadAnimation(this.owner.activity, R.anim.fadeout);
		    AnimationUtils.loadAnimation(this.owner.activity, R.anim.fadein);
		    // Depends on onPreExecute having set progressDialog; the dialog is closed before
		    // either outcome is shown.
		    this.owner.progressDialog.cancel();
		    if (this.hasError){
		      AlertDialog.Builder alert = new AlertDialog.Builder(this.owner.activity);
		 			 
		        // Not cancelable, so the user has to press Ok, which only closes the alert.
		        alert.setMessage(errorMessage)
		                .setCancelable(false)
		                .setPositiveButton("Ok",new HomeDialogCancelListener(HomeSubscriberDetailsTask.this));
		         
		        AlertDialog alertDialog = alert.create();
		        try {
		        	alertDialog.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
		    }
		    else
		    {
		    	 if (paramSubscriber != null)
		         {
		           // These globals are overwritten on each successful load, so any screen reading
		           // them afterwards sees this subscriber.
		           AppConfig.stateCounter3 = paramSubscriber.getStateId();
		           AppConfig.stateCounter2 = paramSubscriber.getPayTerm();
		           AppConfig.retryLimit = paramSubscriber.getIsTaxApplicable();
		           AppConfig.subscriberStatus = paramSubscriber.getStatus();
		           AppConfig.currentPackName = paramSubscriber.getPackageName();
		           AppConfig.tax = paramSubscriber.getTax();
		           AppConfig.stateText5 = paramSubscriber.getTaxLine1();
		           AppConfig.stateText6 = paramSubscriber.getTaxLine2();
		           System.out.println("## accountBalance is now" + paramSubscriber.getCurrentBalance());
		           AppConfig.currentBalance = "" + paramSubscriber.getCurrentBalance();
		           AppConfig.vcNo = paramSubscriber.getVcNo();
		           System.out.println("## Constant.toc: " + paramSubscriber.getCustomerTypeId());
		           // Formatted as day, short month name and two-digit year joined by hyphens, the
		           // same pattern HomeFragment uses.
		           AppConfig.switchOffDate = new SimpleDateFormat("dd-MMM-yy").format(paramSubscriber.getSwitchOffDate()).trim();
		           // The customer type is adopted only while it is still 0, and is then persisted
		           // under Toc in the popup preferences, so a later load does not replace it.
		           if (AppConfig.customerType == 0)
		           {
		        	   AppConfig.customerType = paramSubscriber.getCustomerTypeId();
		        	   SharedPreferences.Editor localEditor2 = this.owner.popupPreferences.edit();
		        	   localEditor2.putInt("Toc", AppConfig.customerType);
		        	   localEditor2.commit();
		           }
		           this.owner.vcNumberText.setText(AppConfig.vcNo);
		           this.owner.switchOffDateText.setText(AppConfig.switchOffDate);
		           this.owner.balanceText.setText(this.owner.activity.getResources().getString(R.string.Rs) + " " + AppConfig.currentBalance);
		           // The subscriber goes on as the parameter of SchemeLoadTask, which continues
		           // the load chain.
		           new SchemeLoadTask(this.owner).execute(new Subscriber_ORM[] { paramSubscriber });
		         }else{
			// Reached when the service returned no subscriber and reported no error.
			this.owner.activity.showMessage("No details found. Please try again.");
		    	   
		         }
		    }
		  }
	}

	
	@Override
	protected void onPreExecute()
	{ this.owner.progressDialog = new ProgressDialog(this.owner.activity);
    // Always true right after the constructor call, so the dialog is always shown.
    if (this.owner.progressDialog != null)
      this.owner.activity.showProgress("Getting Details..", this.owner.progressDialog);
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The raw AsyncTask passes the caller's array through, so the cast needs a Void[];
		// HomeFragment passes new Void[0], while calling execute with no arguments would give an
		// Object[] and throw ClassCastException.
		return fetchSubscriber((Void[])params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showSubscriber((Subscriber_ORM)result);
	}
	
}
