/*
 * Volley success listener that logs each response body and passes it to the owner's callback under
 * this listener's tag.
 */
package Zaldelio.Dynamic.utilies;

import android.util.Log;

import com.android.volley.Response.Listener;

class StringResponseListener
implements Listener<String>
{

	final ApiRequestSender owner;

	private final String tag;

	StringResponseListener(ApiRequestSender apirequestsender, String s)
	{
		super();
		owner = apirequestsender;
		tag = s;
	}

	@Override
	public void onResponse(String s)
	{
		Log.i("VOLLEY", s);
		// The callback is read when the response arrives; if it is null, the body is only logged.
		if(owner.callback != null)
			owner.callback.setProperty(tag, s);
	}
}
