/*
 * Loads slider banner images in the background and fills the home screen's slider pager. On an
 * error, the pager falls back to the bitmaps HomeFragment already holds. Otherwise any fetched
 * banners replace the stored slider images, the pager gets a URL-based ImageLoader adapter, page
 * indicators are rebuilt and email capture starts. Progress is shown only while no subscriber has
 * been fetched, and HomeFragment.loadingDialog is shared with the fragment and closed at the end
 * of showBanners.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.ImageLoader;
import Zaldelio.Dynamic.adapters.ImageSliderAdapter;
import Zaldelio.Dynamic.model.SliderImge_ORM;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class BannerLoadTask extends AsyncTask 
  {
      private boolean hasError;
      private String errorMessage;
      final HomeFragment owner;
      BannerLoadTask(HomeFragment paramHomeFragment)
	  {
    	 this.owner=paramHomeFragment; 
	  }
      /**
       * Returns null when offline or when the service throws ServiceException, and sets hasError
       * and errorMessage; other exceptions are not caught here.
       */
      protected ArrayList<SliderImge_ORM> fetchBanners(String[] args)
        {
          ArrayList<SliderImge_ORM> localArrayList=null;  
          ApiService localDishApiService = new ApiService();
          if(this.owner.activity.isNetworkAvailable())
	      {
	          try
	          {
	        	  localArrayList = localDishApiService.getBannerImages();
	          }
	          catch (ServiceException localServiceException)
	          {
	            this.hasError = true;
	            this.errorMessage = localServiceException.getMessage();
	          }
	      }
          else
          {
        	  this.hasError = true;
      		  this.errorMessage = this.owner.activity.getResources().getString(R.string.net_prob_msg);
          }
		return localArrayList;
        }

      protected void showBanners(ArrayList<SliderImge_ORM> result)
        {
          // When the fragment is no longer attached, showBanners does nothing, including the
          // loadingDialog cancel at the end.
          if(this.owner.isAdded())
          {
          // On an error, errorMessage is not shown; the pager is rebuilt from owner.sliderBitmaps,
          // with one indicator per bitmap.
          if (hasError)
          {
        	  this.owner.sliderAdapter = new ImageSliderAdapter(this.owner.activity, this.owner.sliderBitmaps);
        	  this.owner.sliderPager.setAdapter(this.owner.sliderAdapter);
        	  this.owner.buildPageIndicators(this.owner.sliderBitmaps.size());
          }
          else
          {
        	  if ((result != null) && (result.size() > 0))
        	  {
        		  // Stored images are deleted and rewritten only for a non-empty list, so an empty
        		  // response keeps the earlier images in storage.
        		  this.owner.activity.deleteSliderImages();
        		  for (int i = 0; i < result.size(); i++)
        			  this.owner.activity.saveSliderImage(result.get(i));
        	  }
        	  ImageLoader sliderAdapterwithurl = new ImageLoader(owner.activity, result);
        	  this.owner.sliderPager.setAdapter(sliderAdapterwithurl);
        	  // The indicator count follows the fetched list, e.g. 3 banners give 3 indicator
        	  // dots.
        	  this.owner.buildPageIndicators(result.size());
          	this.owner.captureEmail();
          }
          this.owner.loadingDialog.cancel();
        }
  }
    
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		// Created even when it is not shown, because showBanners cancels it whenever the fragment
		// is attached.
		this.owner.loadingDialog = new ProgressDialog(this.owner.activity); 
	    if(this.owner.fetchedSubscriber == null)
	    this.owner.activity.showProgress("Getting Banner..", this.owner.loadingDialog);
	   
	}

	@Override
	protected Object doInBackground(Object... paramArrayOfParams) {
			// The cast requires a String[]; SchemeLoadTask starts this task with new String[0].
			return	fetchBanners((String[]) paramArrayOfParams);
	}

	@Override
	protected void onPostExecute(Object paramParam) {
		showBanners((ArrayList<SliderImge_ORM>)paramParam);
	}

  }
