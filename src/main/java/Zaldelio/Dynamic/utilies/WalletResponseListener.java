/*
 * Logs a wallet response under the tag VOLLEY and forwards the string to the owner's callback,
 * keyed by the request type, when one is set.
 */
package Zaldelio.Dynamic.utilies;

import android.util.Log;

class WalletResponseListener implements com.android.volley.Response.Listener<String>
{
final ApiRequestSender owner;
private final String requestType;

WalletResponseListener(ApiRequestSender owner, String requestType)
{
this.owner = owner;
this.requestType = requestType;
}

@Override
public void onResponse(String response)
{
Log.i("VOLLEY", response);
if(owner.callback != null)
owner.callback.setProperty(requestType, response);
}
}
