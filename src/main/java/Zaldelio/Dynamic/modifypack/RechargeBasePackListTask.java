/*
 * Loads the base pack schemes for the subscriber and language zone in the background and fills the
 * fragment's base pack spinner with them. The raw AsyncTask methods cast their Object arguments
 * and delegate: doInBackground to loadSchemes and onPostExecute to showSchemes. loadSchemes turns
 * a ServiceException into hasError and errorMessage instead of throwing. showSchemes then picks
 * one of three outcomes: an alert, a filled spinner, or a not-available message.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.Scheme;
import Zaldelio.Dynamic.utilies.AppConfig;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

class RechargeBasePackListTask
    extends AsyncTask
{

    private boolean hasError;
    private String errorMessage;
    final RechargeSelPackFragment fragment;

    RechargeBasePackListTask(RechargeSelPackFragment rechargeselpackfragment)
    {
        super();
        fragment = rechargeselpackfragment;
    }

    protected ArrayList<Scheme> loadSchemes(Void avoid[])
    {
        ArrayList<Scheme> arraylist = null;
        ApiService dishapiservice = new ApiService();
        try
        {
            // Optional flag "D" forces the recharge type to "UPGRADE"; otherwise the fragment's
            // own type is sent. E.g. flag "D" with type "DOWNGRADE" sends "UPGRADE". Both
            // fragment.optionalFlag and fragment.rechargeOfferType must be non-null, because
            // equals is called on them.
            String rechargeType = ((fragment.optionalFlag.equals("D")) ? "UPGRADE" : fragment.rechargeType);
            // Offer type "L" replaces the sent flag with "AR"; any other type sends the fragment's
            // flag, so flag "D" with type "" sends "D".
            String optionalFlag = ((fragment.rechargeOfferType.equals("L")) ? "AR" : fragment.optionalFlag);
            arraylist = dishapiservice.getBasePackList(AppConfig.vcNo, fragment.langZoneId, rechargeType,optionalFlag);
        }
        catch(ServiceException serviceexception)
        {
            hasError = true;
            errorMessage = serviceexception.getMessage();
        }
        return arraylist;
    }

    protected void showSchemes(ArrayList<Scheme> arraylist)
    {
        // Nothing is touched if the fragment has been detached by the time the result arrives.
        if(fragment.isAdded())
        {
            if(hasError)
            {
                fragment.navActivity.showAlert(errorMessage);
                fragment.loadProgressBox.setVisibility(View.GONE);
            }
            else
            if(arraylist != null && arraylist.size() > 0)
            {
            	
            	// AppConfig.retryLimit of 0 selects the no-tax layout; any other value, including
            	// negatives, shows the tax layout.
            	if (AppConfig.retryLimit==0) {
            		
            		fragment.taxLayout.setVisibility(View.GONE);
            		fragment.noTaxLayout.setVisibility(View.VISIBLE);
        		}else{

            		fragment.taxLayout.setVisibility(View.VISIBLE);
            		fragment.noTaxLayout.setVisibility(View.GONE);
        		}
            	
            	ArrayAdapter arrayadapter = new ArrayAdapter(fragment.navActivity, R.layout.simple_spinner_item_smaller, android.R.id.text1, arraylist);
                arrayadapter.setDropDownViewResource(R.layout.twoline_spinner_item_smaller);
                fragment.basePackSpinner.setAdapter(arrayadapter);
                // The listener gets the same list the adapter shows, so a spinner position indexes
                // straight into it.
                fragment.basePackSpinner.setOnItemSelectedListener(new SchemeSelectedListener(this, arraylist));
                Animation animation = AnimationUtils.loadAnimation(fragment.navActivity, R.anim.fadeout);
                fragment.loadProgressBox.startAnimation(animation);
                fragment.loadProgressBox.setVisibility(View.GONE);
                // Only this success branch re-enables mainBlock; the error and empty branches just
                // hide the progress box.
                fragment.navActivity.setViewsEnabled(fragment.mainBlock, true);
            }
            else
            {
                // Reached when no error was recorded but the list is null or empty.
                fragment.navActivity.showMessage("Base pack is not available.");
                fragment.loadProgressBox.setVisibility(View.GONE);
            }
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return loadSchemes((Void[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showSchemes((ArrayList)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        fragment.loadProgressBox.setVisibility(View.VISIBLE);
    }
}
