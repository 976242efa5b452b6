package Zaldelio.Dynamic.utilies;

/**
 * Forwards a registration failure: the callback gets the error object itself, not a string.
 */
class RegisterErrorListener implements com.a.a.w
{
final ApiRequestSender owner;
private final String requestType;

RegisterErrorListener(ApiRequestSender owner, String requestType)
{
this.owner = owner;
this.requestType = requestType;
}

@Override
public void a(com.a.a.ac error)
{
com.a.a.ad.b("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
if(owner.callback != null)
owner.callback.setProperty(requestType, error);
}
}
