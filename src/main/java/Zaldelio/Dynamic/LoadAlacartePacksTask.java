/*
 * Fetches the existing ala carte packs through ApiService.getExistingAlaCartesExcludingAo on a
 * worker thread and passes them to DeleteAlacarteActivity.bulkInsertLcn. If the server is
 * unreachable or the call throws, it shows an error dialog instead.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.app.AlertDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadAlacartePacksTask extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>> {
	final DeleteAlacarteActivity activity;
	private boolean hasError = false;
	private String errorMessage;

	LoadAlacartePacksTask(DeleteAlacarteActivity deleteAlacarteActivity) {
		this.activity = deleteAlacarteActivity;
	}

	protected ArrayList<OfferPackageDetail> loadPacks(Integer... vcNo) {
		ApiService service = new ApiService();
		if (!activity.isServerReachable()) {
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		} else {
			try {
				return service.getExistingAlaCartesExcludingAo();
			} catch (ServiceException se) {
				hasError = true;
				errorMessage = se.getMessage();
			}
		}
		// This line is reached only after an error has been recorded, so showPacks takes the
		// dialog branch for this null.
		return null;
	}

	protected void showPacks(ArrayList<OfferPackageDetail> result) {
		if (hasError) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			// The dialog can't be cancelled, and its only button finishes the activity through
			// AlertOkListener, so acknowledging a load failure closes the delete screen.
			builder.setMessage(errorMessage).setCancelable(false)
					.setPositiveButton("Ok", new AlertOkListener(this));
			AlertDialog alertShow = builder.create();
			// show can throw if the activity's window is gone by the time the task finishes; the
			// exception is printed rather than passed on.
			try {
				alertShow.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.bulkInsertLcn(result);
		}
	}

	@Override
	protected ArrayList<OfferPackageDetail> doInBackground(Integer... params) {
		return loadPacks(params);
	}

	@Override
	protected void onPostExecute(ArrayList<OfferPackageDetail> result) {
		showPacks(result);
	}

}
