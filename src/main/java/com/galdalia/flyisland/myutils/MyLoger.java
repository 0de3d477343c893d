/*
 * Thin static wrappers that pass tag and message to Android's Log.
 */
package com.galdalia.flyisland.myutils;

import android.util.Log;

public class MyLoger {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
