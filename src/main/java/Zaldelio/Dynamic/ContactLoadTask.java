/*
 * Fetches the contact-us phone numbers in the background and stores them on ContactUsActivity for
 * its call buttons. onPreExecute finds the loading box and the main layout, shows the box and
 * disables the content. onPostExecute reports an error or saves the numbers, then hides the box
 * and re-enables the content in every outcome.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.adapters.ZaldelioAccountService;
import Zaldelio.Dynamic.model.CommonItem;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;

class ContactLoadTask
        extends AsyncTask<Integer, Void, ArrayList<CommonItem>> {

    private boolean hasError;
    private String errorMessage;
    private String text = "";
    /**
     * Captured in onPreExecute and reused in onPostExecute, so both steps work on the same views.
     */
    private LinearLayout loadingBox;
    private RelativeLayout contentLayout;

    final ContactUsActivity activity;

    ContactLoadTask(ContactUsActivity activity) {
        this.activity = activity;
    }

    protected void onContactsLoaded(ArrayList<CommonItem> commonItems) {
        if (this.hasError) {
            this.activity.showMessage(errorMessage);
        } else if (commonItems != null) {
            // Needs at least four items in a fixed order: first north, second west, third east,
            // fourth south. The four call buttons read these fields.
            this.activity.northPhone = commonItems.get(0).getCode();
            this.activity.westPhone = commonItems.get(1).getCode();
            this.activity.eastPhone = commonItems.get(2).getCode();
            this.activity.southPhone = commonItems.get(3).getCode();
        } else {
            // Reached only when the service returned null without throwing.
            this.activity.showMessage("Please try again.");
        }
        this.loadingBox.setVisibility(View.GONE);
        this.activity.setViewsEnabled(contentLayout, true);
    }

    protected ArrayList<CommonItem> loadContacts(Integer... paramVarArgs) {
        ZaldelioAccountService service = new ZaldelioAccountService();
        // Stays null when the service throws. hasError is also set in that case, so the UI step
        // shows the error message rather than the retry message.
        ArrayList<CommonItem> codeItems = null;
        try {
            codeItems = service.getContactUsItems();
        } catch (ServiceException localServiceException) {
            this.hasError = true;
            this.errorMessage = localServiceException.getMessage();
        }
        return codeItems;
    }

    @Override
    protected ArrayList<CommonItem> doInBackground(Integer... params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(ArrayList<CommonItem> result) {
        onContactsLoaded(result);
    }

    @Override
    protected void onPreExecute() {
        this.loadingBox = ((LinearLayout) this.activity.findViewById(R.id.loadProgressBarBox));
        this.contentLayout = ((RelativeLayout) this.activity.findViewById(R.id.mainLayout));
        this.loadingBox.setVisibility(View.VISIBLE);
        this.activity.setViewsEnabled(this.contentLayout, false);
    }
}
