package Zaldelio.Dynamic.utilies;

import android.util.Log;

import com.a.a.x;

/**
 * Logs the raw response text and passes it with the tag to the owner's callback, if one is set.
 */
class StringResponseListener
implements x<String>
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
	public void a(String s)
	{
		Log.i("VOLLEY", s);
		if(owner.callback != null)
			owner.callback.onResponse(tag, s);
	}
}
