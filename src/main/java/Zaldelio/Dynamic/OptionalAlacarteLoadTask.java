/*
 * Loads the optional alacarte packages for the selected zone, scheme and pack. If there is nothing
 * to choose it skips straight to the alacarte screen; otherwise it fills the channel list with an
 * OptionalChannelAdapter. On failure it alerts and closes the activity. In every case it hides the
 * progress box and enables the main block at the end.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.adapters.OptionalChannelAdapter;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

class OptionalAlacarteLoadTask extends AsyncTask<Void, Void, Void> {
	
	final RechargeOptionalAlacarteActivity activity;
	private boolean hasError;
	private String errorMessage;

    OptionalAlacarteLoadTask(RechargeOptionalAlacarteActivity activity) {
        this.activity = activity;
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.loadProgressBox.setVisibility(LinearLayout.VISIBLE);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// The old list is cleared first, so a failed or skipped request leaves it null and
		// onPostExecute takes no list branch.
		activity.alacartePackages = null;
		ApiService apiService = new ApiService();
		Log.d("zonalPackID",""+ activity.zonalPackId);
		if(!activity.isServerReachable()){
			hasError = true;
			errorMessage = activity.getResources().getString(R.string.net_prob_msg);
		}else{
			try {
				activity.alacartePackages = apiService.getOptionalAlaCartes(AppConfig.vcNo,activity.langZoneId, activity.subscriberSchemeId, activity.zonalPackId, activity.selectedAdditionalPackageList, activity.rechargeType);
			} catch (ServiceException e) {
				hasError = true;
				errorMessage = e.getMessage();
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// On error the alert is shown and the activity finishes. The animation and enable steps
		// below still run on the finishing screen.
		if(hasError){
			activity.showAlert(errorMessage);
			activity.finish();
		}else if(activity.alacartePackages!=null){
			// An empty list or a single "--NONE--" entry, compared without case, both count as
			// nothing to choose and go to the alacarte screen.
			if(activity.alacartePackages.size()==0){
				activity.openAlacarteScreen();
			}else if(activity.alacartePackages.size()==1 && activity.alacartePackages.get(0).getPackageName().toString().equalsIgnoreCase("--NONE--")){
				activity.openAlacarteScreen();
			}else{
				// The adapter is kept on the activity because the item click listener calls
				// notifyDataSetChanged on it.
				activity.adapter = new OptionalChannelAdapter(activity, activity.alacartePackages);
				activity.channelListView.setAdapter(activity.adapter);
			}
		}
		
		// These steps run after every outcome, so the progress box is always hidden and the main
		// block is enabled again.
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.fadeout);
		activity.loadProgressBox.startAnimation(animation);
		activity.loadProgressBox.setVisibility(LinearLayout.GONE);
		
		Animation animation1 = AnimationUtils.loadAnimation(activity, R.anim.fadein);
		activity.channelListView.startAnimation(animation1);
		activity.setViewsEnabled(activity.mainBlock, true);
	}
}
