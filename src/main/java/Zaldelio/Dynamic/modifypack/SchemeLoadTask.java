/*
 * Loads a subscriber's offer packages in the background and refreshes the home screen from them on
 * the UI thread. fetchSchemes stores the subscriber and calls the service. showSchemes updates the
 * notification badge, may start BannerLoadTask, and saves the packages per card number. It also
 * picks the ZONAL package's name and taxed price for HomeFragment and applies the stored or passed
 * subscriber. hasError, errorMessage and subscriber carry results from the background call to
 * showSchemes, and progressDialog is closed at its end.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.network.DeviceRegistrar;
import Zaldelio.Dynamic.model.OfferPackageDetail_ORM;
import Zaldelio.Dynamic.model.Subscriber_ORM;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
class SchemeLoadTask extends AsyncTask
{
	private boolean hasError;
	private String errorMessage;
	/**
	 * Replaced by the first element given to execute; the default instance only remains if
	 * fetchSchemes never ran.
	 */
	private Subscriber_ORM subscriber = new Subscriber_ORM();
	 ProgressDialog progressDialog ;

	final HomeFragment owner;
	SchemeLoadTask(HomeFragment paramHomeFragment)
	{
		this.owner=paramHomeFragment;
	}
	
	protected ArrayList<OfferPackageDetail_ORM> fetchSchemes(Subscriber_ORM[] paramArrayOfSubscriber)
	{
		// execute must receive a Subscriber_ORM[] with at least one element; both the cast in
		// doInBackground and this index depend on it.
		this.subscriber = paramArrayOfSubscriber[0];
	    ArrayList<OfferPackageDetail_ORM> localArrayList=null;
	    ApiService localDishApiService = new ApiService();
	    if(this.owner.activity.isNetworkAvailable())
	    {
	    try
	    {
	      // ServiceException is caught first and any other Exception after it, so a failed call
	      // returns null with hasError set.
	      localArrayList = localDishApiService.getPackPriceDetailsWithCategory(this.owner.activity, this.subscriber);
	    }
	    catch (ServiceException localServiceException)
	    {
	    	this.hasError = true;
	    	errorMessage = localServiceException.getMessage();
	    }
	    catch (Exception localException)
	    {
	        this.hasError = true;
	        errorMessage = localException.getMessage();
	      }
	    }
	    else
	    {
		    this.hasError = true;
	    	errorMessage = this.owner.activity.getResources().getString(R.string.net_prob_msg);
	     }
		return localArrayList ;
	  }

	/**
	 * Runs on the UI thread and, once the fragment is detached, only closes the progress dialog.
	 */
	protected void showSchemes(ArrayList<OfferPackageDetail_ORM> result)
	{
		if(this.owner.isAdded())
		{
			// The badge is refreshed before the error check, so it updates even when the package
			// fetch failed.
			DeviceRegistrar localDeviceRegistrar = new DeviceRegistrar(this.owner.activity,this.owner.rootView);
			this.owner.notificationCount=localDeviceRegistrar.getUnreadCount();
			System.out.println("badge count home screen onPostExecute  mUnreadCount" + this.owner.notificationCount);
			this.owner.updateBadge();
			
		    // Banners reload when launchFlag is 1 or no slider images are held, whether or not
		    // this fetch failed.
		    if (owner.launchFlag==1 || this.owner.sliderImages == null)
		    new BannerLoadTask(this.owner).execute(new String[0]);
		    if(this.owner.isAdded())
		    {
		      if (hasError)
		        this.owner.activity.showMessage(errorMessage );
		      else
		      {
		    	  if ((result != null) && (result.size() > 0))
		    	  {
		    		  this.owner.offerPackages = result;
		    		  // Stored packages for this card number are deleted before the new list is
		    		  // saved, so storage matches the latest response.
		    		  this.owner.activity.deleteOfferPackages(this.subscriber.getVcNo(), 0);
		    		  int price = 0;
		    		  for (int i = 0; i < this.owner.offerPackages.size(); i++)
		    		  {
		    			  // If several packages are ZONAL, the last one sets subscriberSchemeName
		    			  // and pendingCount; the taxed price is truncated to int, e.g. 199.99
		    			  // becomes 199.
		    			  if (this.owner.offerPackages.get(i).getPackageType().equalsIgnoreCase("ZONAL"))
		    			  {
		    				  this.owner.subscriberSchemeName = this.owner.offerPackages.get(i).getDisplayName();
		    				  this.owner.pendingCount = ((int)this.owner.offerPackages.get(i).getPackPriceWithTax());
		    				  System.out.println("## selected subscriberSchemeName is-->" + this.owner.subscriberSchemeName);
		    			  }
		    			  price += this.owner.offerPackages.get(i).getPrice();
		    			  // Each package is tagged with the current AppConfig.vcNo before it is
		    			  // saved.
		    			  this.owner.offerPackages.get(i).setVcNo(AppConfig.vcNo);
		    			  this.owner.activity.saveOfferPackage(this.owner.offerPackages.get(i));
		    		  }
		    	  }
		    	  // Runs even when the result was null or empty. If reading the stored subscriber
		    	  // throws, the subscriber passed to execute is applied instead.
		    	  try
		    	  {
		    		  this.owner.applySubscriber(this.owner.activity.getSubscriber(AppConfig.vcNo));
		    	  }
		    	  catch (Exception localException)
		    	  {
		    		  this.owner.applySubscriber(this.subscriber);
		    	  }
		      }
		    }
		}
		progressDialog.cancel();
	}

	@Override
	protected void onPreExecute()
	{
		// A dialog left from an earlier run of this instance is cancelled before a new one is
		// made. showProgress displays it only while no subscriber has been fetched, but
		// showSchemes cancels it either way.
		if (progressDialog != null)
			progressDialog.cancel();
		progressDialog = new ProgressDialog(this.owner.activity); 
	    if(owner.fetchedSubscriber == null)
	    this.owner.activity.showProgress("Getting Details..", progressDialog);
	 	   
	}

	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
	  return  fetchSchemes((Subscriber_ORM[]) paramArrayOfParams);
	}

	@Override
	protected void onPostExecute(Object paramParam) {
	  showSchemes((ArrayList<OfferPackageDetail_ORM>)paramParam);
	}
}
