/*
 * Volley StringRequest whose getBodyContentType returns application/json, so the body it sends is
 * labeled as JSON; responses still reach the listener as plain strings.
 */
package Zaldelio.Dynamic.utilies;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

class JsonBodyRequest extends StringRequest
{

	final ApiRequestSender owner;

	JsonBodyRequest(ApiRequestSender apirequestsender, int method, String s, Listener listener, ErrorListener errorListener)
	{
		super(method, s, listener, errorListener);
		owner = apirequestsender;
	}

	@Override
	public String getBodyContentType()
	{
		return "application/json";
	}
}
