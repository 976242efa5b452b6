/*
 * Fetches the movie-on-demand list in the background and binds it to the activity's list view.
 * onPreExecute creates and shows an indeterminate ProgressDialog stored on the activity.
 * loadMovies checks the network first and records failures in failed and errorMessage. showMovies
 * dismisses the dialog and installs a new MovieOnDemandAdapter only for a successful, non-empty
 * result.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.MovieOnDemandModel;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.MovieOnDemandAdapter;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class MovieOnDemandTask extends AsyncTask {
    final MovieOnDemandsActivity activity;
    private boolean failed;
    private String errorMessage;

    MovieOnDemandTask(MovieOnDemandsActivity activity) {
        this.activity = activity;
    }

    protected ArrayList<MovieOnDemandModel> loadMovies(Void... nothing) {
        ApiService apiService = new ApiService();
        // No request is attempted without a network; the network-problem string becomes the error.
        if (!this.activity.isNetworkAvailable()) {
            this.failed = true;
            this.errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
            return null;
        }
        try {
            return apiService.getMovieOnDemandList();
        } catch (ServiceException e) {
            this.failed = true;
            this.errorMessage = e.getMessage();
            return null;
        }
    }

    protected void showMovies(ArrayList<MovieOnDemandModel> movieList) {
        this.activity.progressDialog.dismiss();
        // failed is tested first, so the null list from a failed load is never dereferenced. After
        // a failure or an empty list, any earlier adapter stays in place.
        if (!this.failed && movieList.size() != 0) {
            this.activity.movieListHelper = new MovieOnDemandAdapter(this.activity, movieList);
            this.activity.movieListView.setAdapter(this.activity.movieListHelper);
        }
    }

    protected void onPreExecute() {
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage("please wait..");
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.show();
    }

    protected Object doInBackground(Object... args) {
        return loadMovies();
    }

    protected void onPostExecute(Object result) {
        showMovies((ArrayList) result);
    }
}
