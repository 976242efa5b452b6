/*
 * Static helpers that read and write string and long values in the private SharedPreferences file
 * named by prefsName. The file is looked up from the given Context on every call, and missing keys
 * read back as an empty string or 0L.
 */
package com.fenvenex.isdk.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

	static String prefsName = "ISDK_PREFS";

	public static String getString(Context c, String key) {
		SharedPreferences prefs = c.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		String value = prefs.getString(key, "");
		return value;
	}

	public static void putLong(Context c, String key, Long value) {
		SharedPreferences prefs = c.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// The Long is unboxed here, so a null value throws NullPointerException before anything is
		// written.
		editor.putLong(key, value);
		editor.commit();
	}

	public static void putString(Context c, String key, String value) {
		SharedPreferences prefs = c.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static Long getLong(Context c, String key) {
		SharedPreferences prefs = c.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Long value = prefs.getLong(key, 0L);
		return value;
	}

}
