/*
 * Starts a RefreshStbTask with the subscriber's VC number and SMS id, the id turned into a String
 * by concatenation, once a network check passes; otherwise it shows a message.
 */
package Zaldelio.Dynamic.modifypack;

import android.view.View;

class RefreshSubscriberClickListener implements View.OnClickListener {
    final ManageAccountFragment fragment;

    RefreshSubscriberClickListener(ManageAccountFragment manageaccountfragment)
    {
        fragment = manageaccountfragment;
    }

    @Override
    public void onClick(View view)
    {
        if(fragment.recharge != null){
			if (fragment.activity.isNetworkAvailable()) {
				new RefreshStbTask(fragment).execute(fragment.recharge.getVcNo(),fragment.recharge.getSmsId()+"");
			} else {
				fragment.activity.showMessage("No Internet Connection");
			}
		} else {
			fragment.activity.showMessage("Invalid VC No. or SMS ID");
		}
    }
}
