/*
 * Fetches the subscriber's add-on eligibility list off the UI thread and reports the outcome
 * through the owning HomeFragment's activity. onPreExecute shows a progress dialog. doInBackground
 * hands its arguments to fetchAddOns, and onPostExecute passes the returned list to showAddOns,
 * which closes the dialog and picks one of three outcomes. The hasError and errorMessage fields
 * carry a failure from the background thread to the UI thread, so fetchAddOns must set them before
 * it returns. The request values come from AppConfig, not from the task's arguments.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.GetMAPAddOnEligibilityResult;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class AddOnEligibilityTask extends AsyncTask
{
	  /**
	   * Set only by fetchAddOns; once it is true, showAddOns shows errorMessage and ignores any
	   * list.
	   */
	  private boolean hasError = false;
	  private String errorMessage;
	  private ProgressDialog progressDialog;
	  final HomeFragment owner;
	  AddOnEligibilityTask(HomeFragment paramHomeFragment)
	  {
	   this.owner=paramHomeFragment; 
	  }

	  /**
	   * Returns null when the network is unavailable or the service call throws, and sets hasError
	   * and errorMessage in both cases. The numbers argument is not read.
	   */
	  protected ArrayList<GetMAPAddOnEligibilityResult> fetchAddOns(Integer[] numbers)
	  {
		  ArrayList<GetMAPAddOnEligibilityResult> getMAPAddOnEligibilityResultsArrayList = null;
		  ZaldelioAccountService localZaldelioAccountService = new ZaldelioAccountService();
		  if (!this.owner.activity.isNetworkAvailable())
		  {
			  this.hasError = true;
			  this.errorMessage = this.owner.activity.getResources().getString(R.string.net_prob_msg);
		  }
		  else
		  {
			  try
			  {
				  new ArrayList<GetMAPAddOnEligibilityResult>();
				  getMAPAddOnEligibilityResultsArrayList = localZaldelioAccountService.getMapAddOnEligibility(AppConfig.smsId, AppConfig.stateCode3,AppConfig.zoneId,AppConfig.customerType);
			  }
			  catch(ServiceException localServiceException)
			  {
				  this.hasError = true;
				  this.errorMessage = localServiceException.getMessage();
			  }
			  catch (Exception e) {
				 this.hasError = true;
				  this.errorMessage = e.getMessage();
			}
			 
		  }
		  return getMAPAddOnEligibilityResultsArrayList;
	  }
	   
	 

	  protected void showAddOns(ArrayList<GetMAPAddOnEligibilityResult> result)
	  {
		  if (this.progressDialog != null && this.progressDialog.isShowing())
			  this.progressDialog.dismiss();
		      
		  // An error takes priority, a non-empty list opens the eligibility popup, and a null or
		  // empty list without an error shows the blank add-on message.
		  if (this.hasError)
		   this.owner.activity.showMessage(errorMessage);
	    else if ((result != null) && (result.size() > 0))
	    {
	    	this.owner.showEligibilityPopup(result);
	    }
	    else
	    this.owner.activity.showMessage(this.owner.activity.getResources().getString(R.string.blank_addon_msg));
	  }

	  @Override
	  protected Object doInBackground(Object[] paramArrayOfParams)
	  {
		  // The cast requires execute to be given an Integer[]; any other array type throws
		  // ClassCastException here.
		  return fetchAddOns((Integer[])paramArrayOfParams);
	  }

	  @Override
	  protected void onPostExecute(Object paramObject)
	  {
		  showAddOns((ArrayList<GetMAPAddOnEligibilityResult>)paramObject);
	  }

	  @Override
	  protected void onPreExecute()
	  {
		  super.onPreExecute();
		  // The dialog is created on the UI thread here and dismissed in showAddOns only if it is
		  // still showing.
		  this.progressDialog = new ProgressDialog(this.owner.activity);
		  if (this.progressDialog != null)
			  this.owner.activity.showProgress("Getting Details..", this.progressDialog);
	  }
}
