package com.mivobex;

import android.util.Log;

/** Stand-in for the mivobex SDK's logger. */
public class LogS {
	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
