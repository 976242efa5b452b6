package Zaldelio.Dynamic.utilies;

class RegisterRequest extends com.a.a.a.o
{
final ApiRequestSender owner;

RegisterRequest(ApiRequestSender owner, int method, String url, com.a.a.x listener, com.a.a.w errorListener)
{
super(method, url, listener, errorListener);
this.owner = owner;
}

@Override
public String a()
{
// Sends a JSON content type, although the body is built by the base class.
return "application/json";
}
}
