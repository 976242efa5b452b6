/*
 * Loads the contact phone numbers in the background and writes them into the ContactUsFragment
 * fields and text views. Only after that succeeds does it start CategoryLoadTask, so the category
 * spinner fills after the contact info. The progress box is shown and the main layout disabled
 * before the request, and both are restored afterwards whatever the result.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.model.CommonItem;
import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;

class ContactInfoLoadTask extends
		AsyncTask<Integer, Void, ArrayList<CommonItem>> {
	private boolean hasError = false;
	private String errorMessage;
	private String pendingMessage = "";

	final ContactUsFragment owner;

	ContactInfoLoadTask(ContactUsFragment owner) {
		this.owner = owner;
	}

	/**
	 * Returns null when the service throws, and keeps the message for onContactInfoLoaded.
	 */
	protected ArrayList<CommonItem> loadContactInfo(Integer... params) {
		ArrayList<CommonItem> contactInfoList = null;
		ZaldelioAccountService service = new ZaldelioAccountService();
		try {
			contactInfoList = service.getContactUsItems();
		} catch (ServiceException e) {
			hasError = true;
			errorMessage = e.getMessage();
		}
		return contactInfoList;
	}

	protected void onContactInfoLoaded(ArrayList<CommonItem> contactInfoList) {
		// Nothing is touched once the fragment is detached.
		if (owner.isAdded()) {
			if (hasError) {
				owner.activity.showMessage(errorMessage);
			} else {
				try {
					if (contactInfoList != null && contactInfoList.size() > 0) {

						// Entries are read by position, 0 to 5 in the order north, west, east,
						// south, helpline, toll free. A list with fewer than six items makes get
						// throw, so the catch skips the remaining assignments and the
						// CategoryLoadTask start.
						owner.northPhone = contactInfoList.get(0).getCode();
						owner.westPhone = contactInfoList.get(1).getCode();
						owner.eastPhone = contactInfoList.get(2).getCode();
						owner.southPhone = contactInfoList.get(3).getCode();
						owner.helplinePhone = contactInfoList.get(4).getCode();
						owner.tollFreePhone = contactInfoList.get(5).getCode();
						owner.northValue.setText(owner.northPhone);
						owner.westValue.setText(owner.westPhone);
						owner.eastValue.setText(owner.eastPhone);
						owner.southValue.setText(owner.southPhone);
						owner.cc1Value.setText(owner.helplinePhone);
						owner.cc2Value.setText(owner.tollFreePhone);

						new CategoryLoadTask(owner).execute();
					} else {
						owner.activity.showMessage("Please try again.");
					}
				} catch (Exception e) {
					hasError = true;
					errorMessage = e.getMessage();
				}
			}

			// Enable UI elements and hide the loading bar
			owner.loadProgressBox.setVisibility(View.GONE);
			owner.activity.setViewsEnabled(owner.mainLayout, true);

		}
	}

	@Override
	protected ArrayList<CommonItem> doInBackground(Integer... arg0) {
		return loadContactInfo(arg0);
	}

	@Override
	protected void onPostExecute(ArrayList<CommonItem> soapResponse) {
		onContactInfoLoaded(soapResponse);
	}

	@Override
	protected void onPreExecute() {
		owner.loadProgressBox.setVisibility(View.VISIBLE);
		owner.activity.setViewsEnabled(owner.mainLayout, false);
	}
}
