package Zaldelio.Dynamic.utilies;

import com.android.volley.VolleyError;

/**
 * Receives the outcome of an ApiRequestSender request, tagged with its request type: the
 * response text, or the Volley error.
 */
public interface PropertySetter {

    /**
     * Called when the request failed; tag is the request type the call was sent with.
     */
    void setProperty(String tag, VolleyError error);

    void setProperty(String tag, String response);
}
