package Zaldelio.Dynamic.utilies;

import com.a.a.ac;
import com.a.a.w;

/**
 * Works the same way as VolleyErrorHandler: it logs the error, then forwards it with the tag when
 * a callback is set.
 */
class VolleyErrorForwarder
implements w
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
	public void a(ac error)
	{
		com.a.a.ad.b("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
		if(owner.callback != null)
			owner.callback.onError(tag, error);
	}
}
