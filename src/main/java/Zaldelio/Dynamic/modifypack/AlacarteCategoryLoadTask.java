/*
 * Loads the à la carte categories for the saved VC number off the main thread and hands them to
 * AlacarteFragment. onPreExecute shows the fragment's progress box, doInBackground delegates to
 * loadCategories, and onPostExecute delegates to showCategories. A network or service failure is
 * not thrown; it is recorded in hasError and errorMessage on the worker thread and read afterwards
 * on the main thread. AsyncTask runs an instance only once, so these fields never carry over from
 * one load to the next.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.AlacarteCategory;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.List;

class AlacarteCategoryLoadTask extends AsyncTask<Void, Void, List<AlacarteCategory>> {

	final AlacarteFragment fragment;
	/**
	 * Set on any failure; showCategories checks it before looking at the list at all.
	 */
	private boolean hasError = false;
	private String errorMessage;

	AlacarteCategoryLoadTask(final AlacarteFragment alacarteFragment) {
		this.fragment = alacarteFragment;
	}

	@Override
	protected List<AlacarteCategory> doInBackground(final Void... params) {
		return loadCategories(params);
	}

	protected List<AlacarteCategory> loadCategories(final Void... params) {
		final ApiService apiService = new ApiService();

		// Starts empty, so a failure returns an empty list rather than null; only hasError tells a
		// failure apart from a server that had no categories.
		List<AlacarteCategory> categories = new ArrayList<>();
		if (!this.fragment.activity.isNetworkAvailable()) {
			this.errorMessage = this.fragment.activity
					.getResources().getString(R.string.net_prob_msg);
			this.hasError = true;
		} else {
			try {
				// If the call throws, categories keeps the empty list from above.
				categories = apiService
						.getAlacarteCategories(AppConfig.vcNo);
			} catch (final ServiceException exception) {
				this.hasError = true;
				this.errorMessage = exception.getMessage();
			}
		}
		return categories;
	}

	@Override
	protected void onPostExecute(final List<AlacarteCategory> categories) {
		showCategories(categories);
	}

	protected void showCategories(final List<AlacarteCategory> categories) {
		// The fragment may have been detached while the request ran; in that case no view is
		// touched.
		if (this.fragment.isAdded()) {
			final Animation fadeOut = AnimationUtils.loadAnimation(
					this.fragment.activity, R.anim.fadeout);
			this.fragment.loadProgressBox.startAnimation(fadeOut);
			this.fragment.loadProgressBox.setVisibility(View.GONE);
			// An error wins over the list: the alert is shown and the (empty) list is ignored.
			if (this.hasError) {
				this.fragment.activity.showFailureAlert(this.errorMessage);
			} else if (categories != null) {
				// An empty result picks a layout from AppConfig.retryLimit, which
				// HomeSubscriberDetailsTask fills from the subscriber's getIsTaxApplicable: 0
				// shows noTaxLayout, any other value shows taxLayout.
				if (categories.size() == 0) {
					if (AppConfig.retryLimit == 0) {
						this.fragment.taxLayout.setVisibility(View.GONE);
						this.fragment.noTaxLayout.setVisibility(View.VISIBLE);
					} else {
						this.fragment.taxLayout.setVisibility(View.VISIBLE);
						this.fragment.noTaxLayout.setVisibility(View.GONE);
					}
					this.fragment.activity
							.showMessage("No Add-On Pack is available.");
				} else {
					// Stored on the fragment before it is shown, so the fragment keeps the loaded
					// list.
					this.fragment.categories = categories;
					this.fragment.showCategories(this.fragment.categories);
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.fragment.loadProgressBox.setVisibility(View.VISIBLE);
	}
}
