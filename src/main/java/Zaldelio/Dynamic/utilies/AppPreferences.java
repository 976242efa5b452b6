/*
 * Wraps one private SharedPreferences file, app_prefs, behind a lazily created shared instance.
 * Each setter opens an editor, writes or removes one key and commits synchronously; each getter
 * reads its key with a fixed default.
 */
package Zaldelio.Dynamic.utilies;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Class to store app preferences like the app rating flags,
 * user login time and launch count
 *
 */
public class AppPreferences {

    /**
     * Shared Singleton
     */
    private static AppPreferences 	instance = null;

    /**
     * Shared preferences store used
     * to store user login time etc.
     */
    private SharedPreferences 		preferences;

    private AppPreferences(Context context) {
        preferences =  context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context opens the store; a context passed on any later call is
     * ignored.
     */
    public static AppPreferences getInstance(Context context) {

        if(instance==null){
            instance = new AppPreferences(context);
        }
        return instance;
    }


    public void setUserLogin(long login) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("pref_user_login_app", AppConfig.startTimeSeconds);
        editor.commit();
    }
    
    public void setAppRate(boolean appRate) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_app_rate", appRate);
        // commit() writes to disk before returning, so the flag is persisted once the method ends.
        editor.commit();
    }
    public boolean isAppRate() {

        // Defaults to true, so with no stored value the flag reads as set until setAppRate(false)
        // is saved.
        boolean appRate = preferences.getBoolean("pref_app_rate",true);
        return appRate;
    }
    public void setLaterAppRate(boolean appRate) {

        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("pref_later_app_rate", appRate);
        editor.commit();
    }
    public boolean isLaterAppRate() {

        // Defaults to false when the key has never been written.
        boolean appRate = preferences.getBoolean("pref_later_app_rate",false);
        return appRate;
    }
    /**
     * Method returns current login information
     * @return long
     */
    public long getUserLogin() {
        // When no login time was ever stored, the current AppConfig.startTimeSeconds is returned
        // instead.
        long userData = preferences.getLong("pref_user_login_app", AppConfig.startTimeSeconds);


        return userData;
    }
    
    public int getLaunchCount(){
    	// Returns 0 before the first increment and again after resetLaunchCount.
    	return preferences.getInt("pref_launch_count", 0);
    }
    
    public void incrementLaunchCount(){
    	// Reads and writes in separate steps: a stored 4 becomes 5, and a missing key counts as 0
    	// and becomes 1.
    	int c = getLaunchCount();
    	SharedPreferences.Editor editor = preferences.edit();
    	editor.putInt("pref_launch_count", (c+1)); 
    	editor.commit();
    }
    
    public void resetLaunchCount(){
    	SharedPreferences.Editor editor = preferences.edit();
    	// Removing the key instead of writing 0 gives the same reading, because getLaunchCount
    	// falls back to 0.
    	editor.remove("pref_launch_count");
    	editor.commit();
    }
   

   
}
