/*
 * Volley error listener that logs the error message and passes the VolleyError object to the
 * owner's callback under this listener's tag, if a callback is set.
 */
package Zaldelio.Dynamic.utilies;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class VolleyErrorForwarder
implements ErrorListener
{

	final ApiRequestSender owner;

	private final String tag;

	VolleyErrorForwarder(ApiRequestSender apirequestsender, String s)
	{
		super();
		owner = apirequestsender;
		tag = s;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		// A null message is appended as the text null, giving "Error: null".
		com.android.volley.VolleyLog.d("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
		if(owner.callback != null)
			owner.callback.setProperty(tag, error);
	}
}
