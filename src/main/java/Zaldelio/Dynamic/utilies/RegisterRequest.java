/*
 * A Volley string request for registration that declares its body content type as
 * application/json; the parameters travel in the URL and no body is set here.
 */
package Zaldelio.Dynamic.utilies;

class RegisterRequest extends com.android.volley.toolbox.StringRequest
{
final ApiRequestSender owner;

RegisterRequest(ApiRequestSender owner, int method, String url, com.android.volley.Response.Listener listener, com.android.volley.Response.ErrorListener errorListener)
{
super(method, url, listener, errorListener);
this.owner = owner;
}

@Override
public String getBodyContentType()
{
return "application/json";
}
}
