package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.math.MathUtils;

public class MyMaths {

	/** Angle in degrees of the vector from (x1, y1) to (x2, y2), -180..180. */
	public static float getAngle(float x1, float y1, float x2, float y2) {
		return MathUtils.atan2(y2 - y1, x2 - x1) * MathUtils.radDeg;
	}

	/** Squared distance between the two points. */
	public static float getA1toA2Dst2(float x1, float y1, float x2, float y2) {
		return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
	}

	/** Pet level 1..50 to its look 0..4, ten levels a look. */
	public static int change1_50To0_4(int lv) {
		return (lv - 1) / 10;
	}
}
