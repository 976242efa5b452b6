/*
 * Saves a registration token in the private "DeviceRegistration" preferences under
 * "DeviceRegistrationID", comparing it case-insensitively with the trimmed stored value.
 */
package Zaldelio.Dynamic.Notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class NotificationTokenStore {

	public static boolean updateRegistrationToken(Context context, String token) {
		boolean isTokenSame=true;
		String registeredTokenID = null;
		SharedPreferences settings = context.getSharedPreferences("DeviceRegistration", Context.MODE_PRIVATE);
		registeredTokenID = settings.getString("DeviceRegistrationID","");
			
		if(!registeredTokenID.trim().equalsIgnoreCase(token)){
			SharedPreferences.Editor editor = settings.edit();
			// When an earlier non-empty token differs, the whole preferences file is cleared
			// before the new token is written; the first save, which sees the "" default, skips
			// the clear.
			if(!registeredTokenID.trim().equalsIgnoreCase("")){
				editor.clear();
				editor.commit();
			}
		
			editor.putString("DeviceRegistrationID",token);
			editor.commit();
		}else{
			if(!registeredTokenID.trim().equalsIgnoreCase(token)){
				isTokenSame=false;
			}
		}

		Log.i("registeredTokenID","registeredTokenID=="+registeredTokenID);
		Log.i("registeredTokenID","token=="+token);
		return isTokenSame;
	
	}
}
