/*
 * Sends a movie order off the UI thread behind a progress dialog. onPreExecute shows the dialog,
 * doInBackground runs sendOrder, and onPostExecute dismisses it and shows either the error or a
 * non-empty response. The error fields carry a failure from the background thread to showResult.
 * The activity must be a GenActionBarActivity, since both phases cast to it.
 */
package Zaldelio.Dynamic.utilies;

import Zaldelio.Dynamic.GenActionBarActivity;
import Zaldelio.Dynamic.R;
import Zaldelio.Dynamic.adapters.ApiService;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class OrderRequestTask extends AsyncTask
{
final MovieOnDemandAdapter adapter;
private boolean error;
private String errorMessage;
private ProgressDialog progressDialog;

OrderRequestTask(MovieOnDemandAdapter adapter)
{
this.adapter = adapter;
}

protected String sendOrder(String params[])
{
ApiService apiService = new ApiService();
// Checked first, so nothing is sent offline and the message comes from R.string.net_prob_msg.
if(!((GenActionBarActivity)adapter.activity).isNetworkAvailable())
{
error = true;
errorMessage = adapter.activity.getResources().getString(R.string.net_prob_msg);
return null;
}
String response;
try
{
response = apiService.submitMovieOrder(params[0], params[1]);
}
catch(ServiceException serviceException)
{
error = true;
errorMessage = serviceException.getMessage();
return null;
}
return response;
}

protected void showResult(String response)
{
    progressDialog.dismiss();
    // error must be checked before response, because failures return null and response.length()
    // would throw.
    if(error)
    {
        ((GenActionBarActivity)adapter.activity).showMessage(errorMessage);
    }
    else
        if(response.length() != 0)
            ((GenActionBarActivity)adapter.activity).showAlert(response);

}

protected Object doInBackground(Object params[])
{
return sendOrder((String[])params);
}

protected void onPostExecute(Object result)
{
showResult((String)result);
}

protected void onPreExecute()
{
progressDialog = new ProgressDialog(adapter.activity);
progressDialog.setMessage("please wait..");
progressDialog.setIndeterminate(true);
progressDialog.show();
}
}
