/*
 * Handles a tap on a pack's info area by mapping the pack name to a description URL from
 * AppConfig. It passes that URL to the fragment and refreshes the adapter.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.AppConfig;

import android.view.View;

class PackSelectClickListener implements View.OnClickListener
{

	final PackListAdapter adapter;
	private final String packName;

	PackSelectClickListener(PackListAdapter adapter, String packName)
	{
		this.adapter = adapter;
		this.packName = packName;
	}

	@Override
	public void onClick(View arg0)
	{
		// The names are compared without regard to case. A name that matches none of the four
		// leaves this empty, and the empty string is still passed on.
		String pack_url = "";
		if (packName.equalsIgnoreCase("Game-On-Hd"))
		{
			pack_url = AppConfig.gameOnHdUrl;
		}
		else if (packName.equalsIgnoreCase("Game-On-Hd-Regional"))
		{
			pack_url = AppConfig.gameOnHdRegionalUrl;
		}
		else if (packName.equalsIgnoreCase("Full-On-Hd"))
		{
			pack_url = AppConfig.fullOnHdUrl;
		}
		else if (packName.equalsIgnoreCase("Full-On-Hd-Regional"))
		{
			pack_url = AppConfig.fullOnHdRegionalUrl;
		}

		adapter.fragment.showPackDescription(pack_url);

		adapter.notifyDataSetChanged();
	}
}
