/*
 * Volley error listener that logs each failure and hands the VolleyError to the owner's callback
 * with the tag it was built with, when a callback exists.
 */
package Zaldelio.Dynamic.utilies;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorHandler
implements ErrorListener
{

	final ApiRequestSender owner;

	private final String tag;

	VolleyErrorHandler(ApiRequestSender apirequestsender, String s)
	{
		super();
		owner = apirequestsender;
		tag = s;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// If the error carries no message, the log line reads "Error: null".
		com.android.volley.VolleyLog.d("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
		if(owner.callback != null)
			owner.callback.setProperty(tag, error);
	}
}
