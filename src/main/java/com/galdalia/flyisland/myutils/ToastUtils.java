/*
 * Posts an Android short toast through the application's handler and drops a repeat of the last
 * message until a timer clears it two seconds later.
 */
package com.galdalia.flyisland.myutils;

import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Timer;

public class ToastUtils {
	private final static AndroidApplication app = (AndroidApplication) Gdx.app;
	private static String lastStr = "";

	public static void show(final String str) {
		if (lastStr.equals(str)) {
			return;
		}
		lastStr = str;
		app.handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(app, str, Toast.LENGTH_SHORT).show();
			}
		});
		// Each call schedules its own reset, so a timer from an earlier message can clear a newer
		// one early.
		Timer.schedule(new Timer.Task() {

			@Override
			public void run() {
				lastStr = "";
			}
		}, 2);
	}
}
