package com.epplus.publics;

import android.content.Context;

/** Stand-in for the EPPay SDK: one instance, nothing to release on exit. */
public class EPPayHelper {
	private static final EPPayHelper instance = new EPPayHelper();

	public static EPPayHelper getInstance(Context context) {
		return instance;
	}

	public void exit() {
	}
}
