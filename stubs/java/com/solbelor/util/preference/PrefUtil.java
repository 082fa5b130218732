// Stand-in for the maker's utility library (com.solbelor.util.preference): saved flags.
package com.solbelor.util.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Boolean flags kept in the app's shared preferences.
 */
public final class PrefUtil {
	private static final String NAME = "solbelor_prefs";

	private PrefUtil() {
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}
}
