/*
 * Fetches the paid à la carte upgrade packages for the regional screen off the UI thread.
 * onPreExecute disables the channel list and continue button. doInBackground delegates to
 * fetchOffers, which checks that the server is reachable and calls the service. onPostExecute
 * delegates to showOffers, which re-enables both views. Before that, showOffers reports an error,
 * fills the list, or goes straight to the upgrade recharge step.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.model.OfferPackageDetail;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

import java.util.ArrayList;

class ModifyRegionalOfferPackageLoader extends AsyncTask<Integer, Void, ArrayList<OfferPackageDetail>>
{
	final ModifyRegionalFragment host;
	/**
	 * Set when the server is unreachable or the service throws; showOffers then shows errorMessage
	 * and ignores the result.
	 */
	private boolean failed = false;
	private String errorMessage;

	ModifyRegionalOfferPackageLoader(ModifyRegionalFragment modifyRegionalFragment)
	{
		host = modifyRegionalFragment;
	}

	protected ArrayList<OfferPackageDetail> fetchOffers(Integer... params)
	{
		ArrayList<OfferPackageDetail> oPLoad = null;
		ApiService dishApiService = new ApiService();
		if (!host.activity.isServerReachable())
		{
			failed = true;
			errorMessage = host.activity.getResources().getString(
					R.string.net_prob_msg);
		} else
		{
			try
			{
				// Empty selections are sent as "0", and the fragment's own fields are changed too,
				// so later reads of them also see "0".
				if (host.selectedAdditionalPackages.equals(""))
					host.selectedAdditionalPackages = "0";
				if (host.selectedOptionalAlacarte.equals(""))
					host.selectedOptionalAlacarte = "0";
				oPLoad = dishApiService.getUpgradePaidAlaCartePackages(
						host.subscriberSchemeId, host.langZoneId,
						host.zonalPackId, host.selectedAdditionalPackages,
						host.selectedOptionalAlacarte);
			}
			catch (ServiceException e)
			{
				failed = true;
				errorMessage = e.getMessage();
			}
		}
		return oPLoad;
	}

	protected void showOffers(ArrayList<OfferPackageDetail> oPLoaded)
	{
		if (host.isAdded())
		{
			// Without a failure, a null or empty list skips the list and opens the upgrade step
			// with true.
			if (failed)
			{
				host.activity.showMessage(errorMessage);
			}

			else if ((oPLoaded != null) && (oPLoaded.size() > 0))
				host.populateList(oPLoaded);
			else
				host.openRechargeUpgrade(true);
			// Re-enabled after every outcome, including failure, so the views disabled in
			// onPreExecute become usable again.
			host.activity.setViewsEnabled(host.channelList, true);
			host.activity.setViewsEnabled(host.continueButton, true);
		}
	}

	protected void onPreExecute()
	{
		super.onPreExecute();
		host.activity.setViewsEnabled(host.channelList, false);
		host.activity.setViewsEnabled(host.continueButton, false);
	}

	protected ArrayList<OfferPackageDetail> doInBackground(Integer[] params)
	{
		return fetchOffers(params);
	}

	protected void onPostExecute(ArrayList<OfferPackageDetail> result)
	{
		showOffers(result);
	}
}
