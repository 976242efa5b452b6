package Zaldelio.Dynamic.utilies;

import com.a.a.a.o;
import com.a.a.w;
import com.a.a.x;

/**
 * A Volley request that declares its body content type as JSON.
 */
class JsonPostRequest extends o
{

	final ApiRequestSender owner;

	JsonPostRequest(ApiRequestSender apirequestsender, int method, String s, x listener, w errorListener)
	{
		super(method, s, listener, errorListener);
		owner = apirequestsender;
	}

	@Override
	public String a(){
		return "application/json";
	}

}
