/*
 * Loads the movie-on-demand list off the UI thread and hands it to MovieOnDemandFragment.
 * onPreExecute shows the progress box and sets movieLoadFlag to 1, doInBackground calls
 * fetchMovies, and onPostExecute calls showMovies. Errors are not thrown across threads:
 * fetchMovies records them in failed and errorMessage, and showMovies reads them on the UI thread.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.MovieOnDemandModel;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.MovieOnDemandAdapter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

class MovieOnDemandLoadTask extends AsyncTask<Void, Void, ArrayList<MovieOnDemandModel>>
{
	final MovieOnDemandFragment fragment;
	private boolean failed;
	private String errorMessage;

	MovieOnDemandLoadTask(MovieOnDemandFragment movieOnDemandFragment)
	{
		this.fragment = movieOnDemandFragment;
	}

	protected ArrayList<MovieOnDemandModel> fetchMovies(Void... params)
	{
		ArrayList<MovieOnDemandModel> movieOnDemandList = null;
		ApiService plansService = new ApiService();
		// The network is checked again in the background because it can drop after the fragment
		// started the task.
		if (!this.fragment.activity.isNetworkAvailable())
		{
			this.failed = true;
			this.errorMessage = this.fragment.activity.getResources().getString(R.string.net_prob_msg);
		}
		else
			try{ movieOnDemandList = plansService.getMovieOnDemandList();}
			catch (ServiceException e){
			this.failed = true;
			this.errorMessage = e.getMessage();
		}
		// Null on any failure; showMovies reads the list only when failed is false.
		return movieOnDemandList;
	}
	
	
	protected void onPreExecute()
	{
		this.fragment.progressBox.setVisibility(View.VISIBLE);
		// movieLoadFlag is 1 only while loading runs and goes back to 0 when it ends.
		this.fragment.activity.movieLoadFlag=1;
	}
	
	protected void showMovies(ArrayList<MovieOnDemandModel> movieOnDemandList)
	{
		// A detached fragment gets no UI updates, and movieLoadFlag stays 1.
		if (!this.fragment.isAdded())
		{
			return;
		}

		// A retryLimit of 0 shows the no-tax layout and any other value shows the tax layout,
		// whether or not loading failed.
		if(AppConfig.retryLimit==0) {
			this.fragment.taxLayout.setVisibility(View.GONE);
			this.fragment.noTaxLayout.setVisibility(View.VISIBLE);
		} else {
			this.fragment.taxLayout.setVisibility(View.VISIBLE);
			this.fragment.noTaxLayout.setVisibility(View.GONE);
		}

		if (this.failed)
		{
			this.fragment.activity.showFailureAlert(this.errorMessage);
		}
		else
		{

			// An empty result gets no new adapter, so nothing is listed and no message appears.
			if(movieOnDemandList.size()!=0)
			{
				this.fragment.adapter = new MovieOnDemandAdapter(this.fragment.activity,movieOnDemandList);
				this.fragment.listView.setAdapter(this.fragment.adapter);
			}

		}

		Animation myFadeOutAnimation = AnimationUtils.loadAnimation(this.fragment.activity, R.anim.fadeout);
		this.fragment.progressBox.startAnimation(myFadeOutAnimation);
		this.fragment.progressBox.setVisibility(View.GONE);

		this.fragment.activity.movieLoadFlag = 0;
	}

	protected ArrayList<MovieOnDemandModel> doInBackground(Void[] params)
	{
		return fetchMovies(params);
	}
	
	protected void onPostExecute(ArrayList<MovieOnDemandModel> result)
	{
		showMovies(result);
	}
}
