/*
 * Loads the add-on categories for the current VC number off the UI thread and shows them in the
 * activity's list. onPreExecute puts up a spinner stored on the activity, and doInBackground
 * fetches the list through ApiService. onPostExecute then takes the spinner down and picks one
 * outcome: an error dialog, an empty-list dialog, or a CategoryAdapter bound to the list view.
 * Failures are not thrown across threads; they are recorded in hasError and errorMessage for the
 * UI step to read.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.CategoryAdapter;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class AlacarteLoadTask
        extends AsyncTask<Void, Void, List<AlacarteCategory>> {

    final AddAlacarteActivity activity;
    /**
     * Written only by the background step and read in onPostExecute, which AsyncTask runs after
     * doInBackground has finished.
     */
    private String errorMessage;
    private boolean hasError = false;

    AlacarteLoadTask(AddAlacarteActivity addAlacarteActivity) {
        this.activity = addAlacarteActivity;
    }

    private void showAlacarteCategories(List<AlacarteCategory> alacarteCategories) {
        // The dialog was created in onPreExecute, which runs before this step, so it already
        // exists here.
        this.activity.progressDialog.dismiss();
        // The error case is tested first because the background step returns an empty list on
        // failure. Without this order, an offline start would show the no-pack dialog instead of
        // the network message.
        if (this.hasError) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setMessage(errorMessage).setCancelable(false).setPositiveButton("Ok", new DialogFinishListener(this));
            AlertDialog localAlertDialog = builder.create();
            // If showing fails, for example because the activity window is gone, the exception is
            // only printed and the task ends without crashing.
            try {
                localAlertDialog.show();
            }
            catch (Exception localException3) {
                localException3.printStackTrace();
            }
        } else if (alacarteCategories != null) {
            if (alacarteCategories.size() == 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("No Add-On Pack is available.").setCancelable(false).setPositiveButton("Ok", new FinishActivityListener(this));
                AlertDialog localAlertDialog = builder.create();
                try {
                    localAlertDialog.show();
                }
                catch (Exception localException2) {
                    localException2.printStackTrace();
                }
            } else {
                // The list is kept on the activity as well as in the adapter, so code that reads
                // categories sees the same items the list shows.
                this.activity.categories = alacarteCategories;
                CategoryAdapter localCategoryAdapter = new CategoryAdapter(this.activity, alacarteCategories);
                this.activity.listView.setAdapter(localCategoryAdapter);
            }
        }
    }

    protected List<AlacarteCategory> loadAlacarteCategories(Void... paramVarArgs) {
        ApiService localDishApiService = new ApiService();
        // Starts empty so the result is non-null on the offline and service-error paths.
        List localArrayList = new ArrayList();
        if (!this.activity.isNetworkAvailable()) {
            this.errorMessage = this.activity.getResources().getString(R.string.net_prob_msg);
            this.hasError = true;
        } else {
            try {
                localArrayList = localDishApiService.getAlacarteCategories(AppConfig.vcNo);
            } catch (ServiceException localServiceException) {
                this.hasError = true;
                this.errorMessage = localServiceException.getMessage();
            }
        }
        return localArrayList;
    }

    @Override
    protected List<AlacarteCategory> doInBackground(Void... params) {
        return loadAlacarteCategories(params);
    }

    @Override
    protected void onPostExecute(List<AlacarteCategory> result) {
        showAlacarteCategories(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progressDialog = new ProgressDialog(this.activity);
        this.activity.progressDialog.setMessage("please wait..");
        this.activity.progressDialog.setIndeterminate(true);
        this.activity.progressDialog.show();
    }
}
