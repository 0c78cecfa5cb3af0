/*
 * Reads and writes int values in the app's default shared preferences, keyed by the given name.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    public static int getPreferenceInt(Context context, String preference) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A key never written yields 0.
        return prefs.getInt(preference, 0);
    }

    public static int putPreferenceInt(Context context, String preference, int value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(preference, value).apply();
        // apply saves asynchronously; the returned value is simply the argument passed in.
        return value;
    }
}
