/*
 * A singleton over one private SharedPreferences file; each init call replaces the instance, and
 * getInstance gives null until the first init.
 */
package com.alnezo.koirealfishlivewallpaper.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the pond's settings in SharedPreferences, so they last; PondRegistry reads them back.
 */
public class EffectManager {

	private static EffectManager instance;
	private final SharedPreferences preferences;

	private EffectManager(Context context) {
		// Every instance opens the same "effects" file, so a store made by a later init sees all
		// the values that earlier ones wrote.
		preferences = context.getSharedPreferences("effects", Context.MODE_PRIVATE);
	}

	public static void init(Context context) {
		instance = new EffectManager(context.getApplicationContext());
	}

	public static EffectManager getInstance() {
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		// apply() updates the in-memory values at once and writes the file in the background, so a
		// read right after already returns the new value.
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return preferences.getBoolean(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}
}
