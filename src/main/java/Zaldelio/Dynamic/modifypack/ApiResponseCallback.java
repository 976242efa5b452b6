/*
 * Receives request results for an InstantRechargePaymentFragment and reacts on that fragment. A
 * failure is logged and reported with a short toast, and a success is logged and then routed by
 * its requester tag.
 */
package Zaldelio.Dynamic.modifypack;

import Zaldelio.Dynamic.utilies.PropertySetter;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

class ApiResponseCallback implements PropertySetter {
    final InstantRechargePaymentFragment fragment;

    ApiResponseCallback(InstantRechargePaymentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On error, the requester and error are only logged, and the toast uses the fragment's
     * activity as its context.
     */
    @Override
    public void setProperty(String requester, VolleyError error) {
        Log.d(fragment.fragmentName, "Volley requester " + requester);
        Log.d(fragment.fragmentName, "Volley JSON post" + error);
        Toast.makeText(fragment.getActivity(), "Error in API", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setProperty(String requester, String response) {
        Log.d(fragment.fragmentName, "Volley requester " + requester);
        Log.d(fragment.fragmentName, "Volley JSON post" + response);
        // The tag match ignores case, but both response checks are case-sensitive substring tests.
        // The register dialog appears only when the subscriber id is absent from the response and
        // the exact not-found text is present.
        if (requester.equalsIgnoreCase("103")) {
            if (!response.contains(fragment.subscriberId) && (response.contains("User not Exits"))) {
                fragment.showItzRegisterDialog();
            }
        } else if (requester.equalsIgnoreCase("MOBIKWIK")) {
            Log.d(fragment.fragmentName, "Volley requester " + requester);
            Log.d(fragment.fragmentName, "Volley JSON post" + response);
        }
    }
}
