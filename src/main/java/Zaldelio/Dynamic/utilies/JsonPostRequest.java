/*
 * Volley StringRequest that declares its request body as application/json through
 * getBodyContentType, while the response is still delivered to the listener as a String.
 */
package Zaldelio.Dynamic.utilies;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

class JsonPostRequest extends StringRequest
{

	final ApiRequestSender owner;

	JsonPostRequest(ApiRequestSender apirequestsender, int method, String s, Listener listener, ErrorListener errorListener)
	{
		super(method, s, listener, errorListener);
		owner = apirequestsender;
	}

	@Override
	public String getBodyContentType(){
		return "application/json";
	}

}
