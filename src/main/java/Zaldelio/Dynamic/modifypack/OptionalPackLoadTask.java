/*
 * Loads the optional add-on packs for OptionalAddOnFragment off the UI thread and applies the
 * result on it. The background step stores the packs or an error message. The UI step either shows
 * the error, forwards to the regional screen when there is nothing to choose, or binds the list
 * and restores the preselected row. It then hides the progress box and re-enables the screen.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class OptionalPackLoadTask extends AsyncTask<Void, Void, Void>{
    final OptionalAddOnFragment fragment ;
    private boolean hasError = false;
    private String errorMessage;
    OptionalPackLoadTask(OptionalAddOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.loadProgressBox.setVisibility(View.VISIBLE);
    }
    protected Void fetchOptionalPacks(Void... params) {
        // Cleared first so that a failed load leaves null rather than an earlier list.
        fragment.packs = null;
        ApiService OptionalAlacarteService = new ApiService();
        Log.d("zonalPackID", "" + fragment.zonalPackId);
        if (fragment.activity.isNetworkAvailable()) {
            try {
                fragment.packs = OptionalAlacarteService.getOptionalAlaCartes(AppConfig.vcNo,
                        fragment.langZoneId,
                        fragment.subscriberSchemeId,
                        fragment.zonalPackId,
                        fragment.additionalPackList, fragment.rechargeType);
            } catch (ServiceException e) {
                // The message is kept for the UI step, which shows it with showAlert.
                hasError = true;
                errorMessage = e.getMessage();
            }
        } else {
            hasError = true;
            errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
        }
        return null;
    }

    /**
     * Method will show the loaded optional packs in the list, or skip to the next screen when
     * there is nothing to choose. If the load failed, an error message will be shown to the user.
     */
    protected void showOptionalPacks(Void param) {
        // Skips all UI work if the fragment was detached while loading.
        if(fragment.isAdded()) {

            if (hasError) {
                fragment.activity.showAlert(errorMessage);
            } else if (fragment.packs != null) {
                if(fragment.packs.size() == 0) {
                    fragment.skipToRechargeScreen();
                } else if(fragment.packs.size() == 1 && (fragment.packs.get(0).getPackageLogo().toString()).equalsIgnoreCase("--NONE--")) {
                    fragment.skipToRechargeScreen();
                } else{
                	// A retryLimit of 0 selects the no-tax notice block; any other value shows the
                	// tax block.
                	if(AppConfig.retryLimit == 0) {
						fragment.taxBlock.setVisibility(View.GONE);
						fragment.noTaxBlock.setVisibility(View.VISIBLE);
					} else {
						fragment.taxBlock.setVisibility(View.VISIBLE);
						fragment.noTaxBlock.setVisibility(View.GONE);
					}
                    fragment.adapter = new OptionalChannelAdapter(
                            fragment, fragment.activity, fragment.packs);     //Set list to list adapter
                    fragment.packList.setAdapter(fragment.adapter);
                    // Restores the preselected row; if several entries are flagged, the last one
                    // wins.
                    for (int i=0; i < fragment.packs.size(); i++) {
                        if (fragment.packs.get(i).getIsSelected()) {
                            fragment.selectedIndex = i;
                        }
                    }
                    fragment.packList.setOnItemClickListener(new OptionalItemClickListener(this));
                }
            }
            // Runs for every outcome, including errors and skips.
            Animation fadeOut = AnimationUtils.loadAnimation(fragment.activity, R.anim.fadeout); //Hide ProgressBar with animation
            fragment.loadProgressBox.startAnimation(fadeOut);
            fragment. loadProgressBox.setVisibility(View.GONE);
            Animation fadeIn = AnimationUtils.loadAnimation(fragment.activity, R.anim.fadein); //Show List with Animation
            fragment.packList.startAnimation(fadeIn);
            // Re-enables the block that initViews disabled before the load started.
            fragment.activity.setViewsEnabled(fragment.mainBlock, true);
        }
    }
    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread, which keeps the
     * fetch and the display separate.
     */
    @Override protected Void doInBackground(Void... params) { return fetchOptionalPacks(params); }
    @Override protected void onPostExecute(Void result) {  showOptionalPacks(result); }
}
