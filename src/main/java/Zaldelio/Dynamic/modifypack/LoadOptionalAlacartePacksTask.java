/*
 * Loads the optional (HD) à la carte packs for ModifyOptionalAlacarteFragment and shows them in
 * its grid. doInBackground writes the result straight into the fragment's selectedOfferPacks, or
 * records a failure in error and errorMessage; onPostLoad then runs on the main thread and reads
 * both. It drops a --NONE-- placeholder, marks the default pack by comparing each offer id with
 * the static optionalAlacarteSummary, binds a new PackListAdapter and finally hides the progress
 * box and enables the main block.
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

class LoadOptionalAlacartePacksTask extends AsyncTask<Void, Void, Void>
{
	final ModifyOptionalAlacarteFragment fragment;
	private String errorMessage;
	private boolean error;
	
	LoadOptionalAlacartePacksTask(ModifyOptionalAlacarteFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		fragment.loadProgressBox.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(Void... params)
	{
		// Cleared first so that a failed load leaves null rather than the previous list.
		fragment.selectedOfferPacks = null;
		ApiService apiService = new ApiService();

		Log.d("zonalPackID", ""+fragment.zonalPackId);

		if (!fragment.activity.isNetworkAvailable())
		{
			error = true;
			errorMessage = fragment.activity.getResources().getString(R.string.net_prob_msg);
		}
		else
		{
			try
			{
				// The request uses the fragment's zone, scheme, zonal pack, additional packages
				// and recharge type together with the global VC number.
				fragment.selectedOfferPacks = apiService.getOptionalAlaCartes(AppConfig.vcNo, fragment.langZoneId, fragment.subscriberSchemeId,
						fragment.zonalPackId, fragment.selectedAdditionalPackages, fragment.rechargeType);
			}
			catch (ServiceException e)
			{
				error = true;
				errorMessage = e.getMessage();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result)
	{
    onPostLoad(result);
		}

  protected void onPostLoad(Void result)
  {
    // If the fragment is detached, nothing runs, including hiding the progress box.
    if (fragment.isAdded())
    {
      if (error)
      {
        // After the alert, the code still falls through to the fade-out below, so the progress box
        // is hidden on failure too.
        fragment.activity.showAlert(errorMessage);
      }
      else if (fragment.selectedOfferPacks != null)
      {
        for(int i = 0; i<fragment.selectedOfferPacks.size(); i++)
        {
          // Only the first pack whose logo reads --NONE-- (any case) is removed; the break also
          // stops the loop before the index shift caused by the removal.
          if (fragment.selectedOfferPacks.get(i).getPackageLogo().toString().equalsIgnoreCase("--NONE--"))
          {
            fragment.selectedOfferPacks.remove(i);
            break;
          }
        }
        if (fragment.selectedOfferPacks != null) {

          // A trailing comma is trimmed, so a summary of 123, becomes 123 before it is compared
          // with offer ids below.
          if (ModifyOptionalAlacarteFragment.optionalAlacarteSummary.endsWith(","))
            ModifyOptionalAlacarteFragment.optionalAlacarteSummary = ModifyOptionalAlacarteFragment.optionalAlacarteSummary.substring(0, ModifyOptionalAlacarteFragment.optionalAlacarteSummary.length() - 1);

          fragment.offerAdapter = new PackListAdapter(fragment, fragment.activity, fragment.selectedOfferPacks);

          if (fragment.selectedOfferPacks != null && fragment.selectedOfferPacks.size() > 0)
          {
            // -1 means no pack is the default unless the loop below finds one.
            fragment.selectedIndex = -1;
            for (int i = 0; i < fragment.selectedOfferPacks.size(); i++)
            {
              // Because && binds tighter than ||, a pack becomes default when it is flagged
              // selected and the summary is empty, or when the summary equals its offer id in
              // decimal; for example, a summary of 123 marks offer 123 whatever its flag says. If
              // several packs match, the last one wins selectedIndex, yet each match keeps
              // isDefault true.
              if (fragment.selectedOfferPacks.get(i).getIsSelected() && ModifyOptionalAlacarteFragment.optionalAlacarteSummary.equals("") || ModifyOptionalAlacarteFragment.optionalAlacarteSummary.equalsIgnoreCase(Integer.toString(fragment.selectedOfferPacks.get(i).getOfferId())))
              {
                fragment.selectedIndex = i;
                fragment.selectedOfferPacks.get(i).setIsDefault(true);
              }
              else
              {
                fragment.selectedOfferPacks.get(i).setIsDefault(false);
              }
            }
          }

          if (fragment.selectedOfferPacks != null)
          {
            // An empty list still gets its adapter and grid below; only this message is added.
            if (fragment.selectedOfferPacks.size() == 0)
            {
              fragment.activity.showMessage("No HD Add-On Pack is available.");
            }
          }

          fragment.offerAdapter.setSelectedIndex(fragment.selectedIndex);
          if (fragment.offerAdapter != null)
          {
            fragment.gridView.setAdapter(fragment.offerAdapter);
            fragment.offerAdapter.setSelectedIndex(fragment.selectedIndex);
            fragment.gridView.setVisibility(View.VISIBLE);
          }
          // The row listener goes on channelListView and takes this task so that it can reach the
          // fragment.
          fragment.channelListView.setOnItemClickListener(new HighlightPackItemClickListener(this));
        }
      }

      // Runs in every outcome: error, null list or success.
      Animation fadeOutAnimation = AnimationUtils.loadAnimation(fragment.activity, R.anim.fadeout);
      fragment.loadProgressBox.startAnimation(fadeOutAnimation);
      fragment.loadProgressBox.setVisibility(View.GONE);

      Animation fadeInAnimation = AnimationUtils.loadAnimation(fragment.activity,R.anim.fadein);
      fragment.channelListView.startAnimation(fadeInAnimation);

      // mainBlock is enabled again after each load, whatever the outcome.
      fragment.activity.setViewsEnabled(fragment.mainBlock, true);
    }
	}
}
