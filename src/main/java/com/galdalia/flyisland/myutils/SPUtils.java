/*
 * Static getters and commits over one SharedPreferences handle; init must run before any other
 * call, since every method reads sp.
 */
package com.galdalia.flyisland.myutils;

import android.content.SharedPreferences;

/**
 * The save store: one SharedPreferences file. Every commit is written at once.
 */
public class SPUtils {
	private static SharedPreferences sp;

	public static void init(SharedPreferences preferences) {
		sp = preferences;
	}

	/**
	 * Returns def when the key is missing; a key stored as another type makes SharedPreferences
	 * throw ClassCastException.
	 */
	public static boolean getDataFormSp(String key, boolean def) {
		return sp.getBoolean(key, def);
	}

	public static int getDataFormSp(String key, int def) {
		return sp.getInt(key, def);
	}

	public static long getDataFormSp(String key, long def) {
		return sp.getLong(key, def);
	}

	public static String getDataFormSp(String key, String def) {
		return sp.getString(key, def);
	}

	public static void commit(String key, boolean value) {
		// Each commit opens its own editor and writes synchronously, so saving several values
		// means several blocking writes.
		sp.edit().putBoolean(key, value).commit();
	}

	public static void commit(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public static void commit(String key, long value) {
		sp.edit().putLong(key, value).commit();
	}

	public static void commit(String key, String value) {
		sp.edit().putString(key, value).commit();
	}
}
