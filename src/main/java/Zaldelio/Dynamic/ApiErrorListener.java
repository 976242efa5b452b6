/*
 * Receives Volley request outcomes through the two PropertySetter callbacks and logs the request
 * tag and payload, using GenActionBarActivity.emptyValue as the log tag.
 */
package Zaldelio.Dynamic;

import Zaldelio.Dynamic.utilies.PropertySetter;

import android.util.Log;
import android.widget.Toast;

class ApiErrorListener implements PropertySetter {
	final GenActionBarActivity activity;

	ApiErrorListener(GenActionBarActivity genActionBarActivity) {
		activity = genActionBarActivity;
	}

	@Override
	public void setProperty(String tag, com.android.volley.VolleyError ob) {
		Log.d(GenActionBarActivity.emptyValue, "Volley requester " + tag);
		Log.d(GenActionBarActivity.emptyValue, "Volley JSON post" + ob);
		Toast.makeText(activity, activity.getResources().getString(R.string.error_api_msg),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void setProperty(String tag, String ob) {
		Log.d(GenActionBarActivity.emptyValue, "Volley requester " + tag);
		Log.d(GenActionBarActivity.emptyValue, "Volley JSON post" + ob);
	}
}
