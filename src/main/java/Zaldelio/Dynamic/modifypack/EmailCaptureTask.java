/*
 * Sends an email address to ApiService.updateEmailId off the UI thread and prints the service's
 * reply when done. The address is the first element of the String array given to execute.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.adapters.ApiService;
import Zaldelio.Dynamic.utilies.ServiceException;

import android.os.AsyncTask;

class EmailCaptureTask extends AsyncTask
{
	private boolean hasError;
	  private String errorMessage;
	  private String email = "";
	final HomeFragment owner; 
	EmailCaptureTask(HomeFragment paramHomeFragment)
	{
	  this.owner=paramHomeFragment; 
	}


    protected String fetchEmailCapture(String[] paramString)
    {
      // Index 0 is read without a length check, so execute must get at least one string or this
      // throws ArrayIndexOutOfBoundsException.
      this.email = paramString[0];
      String str = null;

      ApiService localDishApiService = new ApiService();
      try
      {
        str = localDishApiService.updateEmailId(paramString[0]);
      }
      catch (ServiceException localServiceException)
      {
        this.hasError = true;
        this.errorMessage = localServiceException.getMessage();
      }
      return str;
    }

    protected void showEmailCaptureResult(String result)
    {
    	System.out.println("email capture result is correct-->"+result);
    }

    @Override
    protected Object doInBackground(Object[] paramArrayOfParams)
    {
      return  fetchEmailCapture((String[]) paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(Object paramObject)
    {
      showEmailCaptureResult((String)paramObject);
    }
}
