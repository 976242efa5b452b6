package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;

import android.os.Bundle;
import android.view.View;

class UpgradeNameClickListener implements android.view.View.OnClickListener {
	final ManageAccountFragment host;

	UpgradeNameClickListener(ManageAccountFragment host){
		this.host = host;
	}
	public void onClick(View v) {
		// Same flow as UpgradeClickListener, except that the scheme name is only put in when it is
		// not null.
		ModifyPackDetailsFragment modifyDetails_fragment = new ModifyPackDetailsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("rechargeType", "UPGRADE");
		bundle.putString("optionalFlag", "R");
		if (host.subscriber != null) {
			// A null scheme name leaves the key out rather than storing null, so the reader sees
			// the key as absent.
			if (host.subscriber.getSchemeName() != null)
				bundle.putString("subscriberSchemeName", host.subscriber.getSchemeName());
			bundle.putInt("subscriberSchemeID", host.subscriber.getSchemeId());
			bundle.putInt("BasePackPrice", host.subscriber.getBasePackPrice());
			bundle.putInt("totalAmnt", host.subscriber.getBasePackPrice());
		}
		bundle.putInt("langZoneID", Zaldelio.Dynamic.utilies.AppConfig.stateCode2);
		modifyDetails_fragment.setArguments(bundle);
		host.getFragmentManager().beginTransaction().replace(R.id.frame_container, modifyDetails_fragment, "ModifySelPackDetails").addToBackStack("ModifySelPackDetails").commit();
	 }
}
