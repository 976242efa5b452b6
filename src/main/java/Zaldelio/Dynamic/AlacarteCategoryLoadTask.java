/*
 * Loads add-on channel categories for the current subscriber off the UI thread and hands them to
 * the add-channel activity. onPreExecute shows the progress box and disables the checkout view,
 * doInBackground calls loadCategories, and onPostExecute passes the result to showCategories. The
 * hasError and errorMessage fields carry a failure from the background step to the UI step. An
 * error dialog or a no-add-on dialog finishes the activity when its button is pressed, while a
 * non-empty list is stored on the activity and shown.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

class AlacarteCategoryLoadTask extends AsyncTask<Void, Void, List<AlacarteCategory>> {
    final AddChannelActivity activity;
    /**
     * Written in loadCategories on the background thread and read in showCategories, which
     * AsyncTask runs only after doInBackground has returned.
     */
    private boolean hasError = false;
    private String errorMessage;

    AlacarteCategoryLoadTask(AddChannelActivity activity) {
        this.activity = activity;
    }

    protected List<AlacarteCategory> loadCategories(final Void... params) {
        ApiService apiService = new ApiService();
        List<AlacarteCategory> list = new ArrayList<AlacarteCategory>();
        // When the server is unreachable no request is made, and the empty list is returned with
        // the error flag set.
        if (!activity.isServerReachable()) {
            final String strProductName = activity.getResources().getString(R.string.net_prob_msg);
            errorMessage = strProductName;
            hasError = true;
        } else {
            try {
                // The categories are looked up by the subscriber ID stored in
                // AppConfig.vcNo.
                final String subscriberID = AppConfig.vcNo;
                list = apiService.getAlacarteCategories(subscriberID);
            } catch (ServiceException e) {
                hasError = true;
                errorMessage = e.getMessage();
            }
        }

        return list;
    }

    protected void showCategories(List<AlacarteCategory> categories) {
        // The error check comes first, so a failure shows the error dialog rather than the
        // no-add-on message, even though the returned list is empty.
        if (hasError) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(errorMessage).setCancelable(false)
                    .setPositiveButton("Ok", new NetworkErrorFinishListener(this));

            final AlertDialog dialog = builder.create();
            try {
                dialog.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        } else if (categories != null) {
            // An empty but successful result ends the screen through NoAddOnFinishListener instead
            // of showing an empty list.
            if (categories.size() == 0) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("No Add-On Pack is available.").setCancelable(false)
                        .setPositiveButton("Ok", new NoAddOnFinishListener(this));

                final AlertDialog dialog = builder.create();
                try {
                    dialog.show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                // The list is stored on the activity before showList is called.
                activity.categories = categories;
                activity.showList();
            }
        }
    }

    @Override
    protected List<AlacarteCategory> doInBackground(final Void... params) {
        return loadCategories(params);
    }

    @Override
    protected void onPostExecute(final List<AlacarteCategory> result) {
        showCategories(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.container = (LinearLayout) activity.findViewById(R.id.loadProgressBarBox);
        activity.container.setVisibility(View.VISIBLE);
        activity.setViewsEnabled(activity.checkOutView, false);
    }
}
