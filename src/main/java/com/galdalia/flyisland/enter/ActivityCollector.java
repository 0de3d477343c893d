/*
 * Activities registered through addActivity are kept in one static list; finishAll finishes them
 * and empties it, both under the class lock.
 */
package com.galdalia.flyisland.enter;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's activities, so that exiting can finish them all.
 */
public class ActivityCollector {
	private static final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static synchronized void finishAll() {
		for (Activity activity : activities) {
			// Activities already finishing are left as they are.
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
