package com.lylib;

import android.app.Activity;

/** Stand-in for the lylib billing SDK: there is nothing to set up here. */
public class OBilling {
	public static void init(Activity activity) {
	}
}
