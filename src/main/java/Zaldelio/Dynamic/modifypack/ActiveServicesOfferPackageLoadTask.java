/*
 * Loads paid a la carte upgrade packages off the main thread and hands them to
 * ActiveServicesFragment. onPreExecute shows the progress box and hides the grid, doInBackground
 * calls the API with ids read from the fragment, and onPostExecute adds up the default packages
 * into the fragment's extraAmount and alacartePackIds before showing the list, or shows the error
 * message instead.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ActiveServicesOfferPackageLoadTask extends AsyncTask
{
	/**
	 * Set on the background thread when the call throws, then read on the main thread to choose
	 * the error branch.
	 */
	private boolean hasError;
  private String errorMessage;
  
	private int position;
	final ActiveServicesFragment owner;
	  ActiveServicesOfferPackageLoadTask(ActiveServicesFragment paramActiveServicesFragment)
	  {
		  this.owner=paramActiveServicesFragment;
  }
  
  protected ArrayList<OfferPackageDetail> fetchOfferPackages(String... paramVarArgs)
  {
	  ArrayList localArrayList=null;
		  ApiService localDishApiService = new ApiService();
		  try
		  {
			  // The selection is normalised on the fragment itself: one trailing comma is dropped,
			  // so "4,7," becomes "4,7", and an empty result becomes "0". A non-numeric id makes
			  // Integer.valueOf throw, which the general catch records as an error.
			  if (this.owner.selectedOptionalAlacarte.endsWith(","))
				  this.owner.selectedOptionalAlacarte = this.owner.selectedOptionalAlacarte.substring(0 , this.owner.selectedOptionalAlacarte.length() - 1);
			  if (this.owner.selectedOptionalAlacarte.equalsIgnoreCase(""))
				  this.owner.selectedOptionalAlacarte = "0";
			  localArrayList = localDishApiService.getUpgradePaidAlaCartePackages(Integer.valueOf(this.owner.subscriberSchemeId), Integer.valueOf(this.owner.langZoneId), Integer.valueOf(this.owner.zonalPackId), this.owner.selectedOptionalAlacarte, this.owner.selectedOptionalAlacarte);
		  }
		  catch (ServiceException localServiceException)
		  {
			  this.hasError = true;
			  this.errorMessage = localServiceException.getMessage();
		  }
		  catch (Exception localException)
		  {
			  this.hasError = true;
			  this.errorMessage = localException.getMessage();
		  }
	  return localArrayList;
  }
  
  
  protected void showOfferPackages(ArrayList<OfferPackageDetail> paramArrayList)
  {
	  String str="";
	  // Nothing happens if the fragment is no longer attached.
	  if (this.owner.isAdded())
	  {
		  if (!this.hasError)
		  {
			  for(int i=0;i<paramArrayList.size();i++)
			  {
				  // Each default package adds its price to extraAmount, with the sum cast to int
				  // and the fraction dropped, and appends its id and a comma, so defaults 12 and
				  // 15 give "12,15,".
				  if (paramArrayList.get(i).getIsDefault())
				  {
					  this.position = i;
					  if (this.position != -1)
				      {
						  if ((paramArrayList != null) && (paramArrayList.size() > 0))	    
						  {
							ActiveServicesFragment fragmenttmp= this.owner;
							fragmenttmp.extraAmount =(int) (fragmenttmp.extraAmount + paramArrayList.get(this.position).getPrice());
						  }
						  str = str + paramArrayList.get(this.position).getPackageId() + ",";
						  this.owner.alacartePackIds = str;
				      }
				  }
			  }
			  this.owner.showActiveServices(paramArrayList);
	      }
	      else
	      {
	    	  this.owner.loadProgressBox.setVisibility(View.GONE);

	    	  this.owner.navActivity.showMessage(this.errorMessage);
	      }
    }
  }
  
  @Override
  protected Object doInBackground(Object... paramVarArgs)
  {
	  return fetchOfferPackages((String[])paramVarArgs);
  } 
  @Override
  protected void onPostExecute(Object paramObject1)
  {
	  showOfferPackages((ArrayList)paramObject1);
  }
  @Override
  protected void onPreExecute(){
    super.onPreExecute();
    this.owner.loadProgressBox.setVisibility(View.VISIBLE);
    this.owner.gridView.setVisibility(View.GONE);
	  
  }
}
