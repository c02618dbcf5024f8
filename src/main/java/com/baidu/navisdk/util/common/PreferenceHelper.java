/*
 * Keeps one private preferences file behind a singleton that is created on first use. The getters
 * return the caller's default when a key is absent, and each put commits its own edit at once.
 */
package com.baidu.navisdk.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The navi settings' store: one preferences file, read and written key by key.
 */
public class PreferenceHelper {

	/**
	 * Created on the first getInstance call and then kept for the process; it is built from the
	 * application context, so it holds no activity.
	 */
	private static PreferenceHelper instance = null;

	private SharedPreferences preferences;

	private PreferenceHelper(Context context) {
		preferences = context.getSharedPreferences("navi_preferences", Context.MODE_PRIVATE);
	}

	public static synchronized PreferenceHelper getInstance(Context context) {
		if (instance == null) {
			instance = new PreferenceHelper(context.getApplicationContext());
		}
		return instance;
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously, so the value is stored by the time this returns; on the
		// main thread the caller waits for the write.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		preferences.edit().putInt(key, value).commit();
	}
}
