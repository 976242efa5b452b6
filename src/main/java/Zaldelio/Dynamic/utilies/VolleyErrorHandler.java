package Zaldelio.Dynamic.utilies;

import com.a.a.ac;
import com.a.a.w;

/**
 * Logs a Volley error and passes it to the owner's callback together with the request tag. Nothing
 * is passed on when the callback is null.
 */
class VolleyErrorHandler
implements w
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
	public void a(ac error)
	{
		com.a.a.ad.b("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
		if(owner.callback != null)
			owner.callback.onError(tag, error);
	}
}
