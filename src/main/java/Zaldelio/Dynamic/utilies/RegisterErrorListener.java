/*
 * Receives Volley failures for a registration request, logs the message through VolleyLog, and
 * passes the VolleyError itself to the owner's callback under the request type.
 */
package Zaldelio.Dynamic.utilies;

class RegisterErrorListener implements com.android.volley.Response.ErrorListener
{
final ApiRequestSender owner;
private final String requestType;

RegisterErrorListener(ApiRequestSender owner, String requestType)
{
this.owner = owner;
this.requestType = requestType;
}

@Override
public void onErrorResponse(com.android.volley.VolleyError error)
{
com.android.volley.VolleyLog.d("Error => ", (new StringBuilder("Error: ")).append(error.getMessage()).toString());
if(owner.callback != null)
owner.callback.setProperty(requestType, error);
}
}
