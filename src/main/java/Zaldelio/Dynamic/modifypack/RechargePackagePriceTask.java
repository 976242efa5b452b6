/*
 * Fetches the annual package price details for the fragment's language zone and scheme, stores
 * them on RechargeSelPackFragment and calls submitSelection, or shows a message on failure. The
 * request arguments are never read, so the caller's empty String array only has to satisfy the
 * cast in doInBackground.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.model.PackagePriceDetails;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

class RechargePackagePriceTask extends AsyncTask
{

    private boolean hasError;
    private String errorMessage;
    final RechargeSelPackFragment fragment;

    protected PackagePriceDetails loadPackagePrice(String[] as)
    {
        PackagePriceDetails packagepricedetails = null;
        ApiService dishapiservice = new ApiService();
        try
        {
            // No reachability check is made here; RechargeSelPackContinueClickListener checks the
            // network before it starts this task.
            packagepricedetails = dishapiservice.getAnnualPackageDetail(fragment.langZoneId, fragment.subscriberSchemeId);
        }
        catch(ServiceException serviceexception)
        {
            hasError = true;
            errorMessage = serviceexception.getMessage();
        }
        catch(Exception exception)
        {
            hasError = true;
            errorMessage = exception.getMessage();
        }
        return packagepricedetails;
    }

    protected void showPackagePrice(PackagePriceDetails packagepricedetails)
    {
        if(fragment.isAdded())
        {
            if(hasError)
                fragment.navActivity.showMessage(errorMessage);
            else
            if(packagepricedetails != null)
            {
                // Stored before submitSelection runs, so the price is already on the fragment by
                // then.
                fragment.packagePriceDetails = packagepricedetails;
                fragment.submitSelection();
            }
        }
    }

    protected Object doInBackground(Object aobj[])
    {
        return loadPackagePrice((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showPackagePrice((PackagePriceDetails)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    RechargePackagePriceTask(RechargeSelPackFragment rechargeselpackfragment)
    {
        super();
        fragment = rechargeselpackfragment;
    }
}
