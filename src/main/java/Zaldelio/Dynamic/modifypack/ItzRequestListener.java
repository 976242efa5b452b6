/*
 * Receives replies from the ApiRequestSender used by ItzFragment and updates that fragment. It
 * picks a branch by the request type code the fragment sent. A failed request only logs and shows
 * a generic error toast.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.PropertySetter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

class ItzRequestListener implements PropertySetter {
final ItzFragment owner;

ItzRequestListener(ItzFragment fragment) {
    owner = fragment;
}

@Override
public void setProperty(String RequestType, com.android.volley.VolleyError error) {

    Log.d(owner.logTag, "Volley requester " + RequestType);
    Log.d(owner.logTag, "Volley JSON post" + error);
    Toast.makeText(owner.getActivity(), "Error in API", Toast.LENGTH_SHORT).show();

}

@Override
public void setProperty(String RequestType, String Response) {
    Log.d(owner.logTag, "Volley requester " + RequestType);
    Log.d(owner.logTag, "Volley JSON post" + Response);

    // A "101" reply is read as comma-separated fields: the third becomes walletId and the second
    // is shown to the user. A reply without "WID" is ignored.
    if (RequestType.equalsIgnoreCase("101")) {
        if (Response.contains("WID")) {
            String[] split = Response.split(",");
            if (split[2] != null) {
                owner.walletId = split[2];
            }
            if (Response.contains("Message sent successfully")) {
                // Moves the screen from the registration form to the OTP entry step.
                owner.registrationStep1.setVisibility(View.GONE);
                owner.registrationStep2.setVisibility(View.VISIBLE);
                Toast.makeText(owner.getActivity(), split[1], Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(owner.getActivity(), "Error in API", Toast.LENGTH_SHORT).show();
            }
        }
    } else if (RequestType.equalsIgnoreCase("102")) {
        if (Response.contains("User Register Succesfully")) {
            Toast.makeText(owner.getActivity(), "User Register Succesfully", Toast.LENGTH_SHORT).show();
        } else {
            // Any other "102" reply shows its second comma-separated field as the message.
            String[] split = Response.split(",");
            Toast.makeText(owner.getActivity(), split[1], Toast.LENGTH_SHORT).show();
        }
    }
}
}// end ItzRequestListener
