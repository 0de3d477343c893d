/*
 * Wraps a text number; a value containing "~" is split there, and each getFloatValue call draws a
 * fresh random float between the two parts; otherwise the text is parsed as is.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.math.MathUtils;

public class MyType {
	private String value;
	private String[] splits;
	private boolean isRand;

	public MyType(String value) {
		setValue(value);
	}

	public float getFloatValue() {
		return isRand?MathUtils.random(Float.parseFloat(splits[0]), Float.parseFloat(splits[1])):Float.parseFloat(value);
	}

	private void setValue(String value) {
		this.value = value;
		if (value.contains("~")) {
			isRand = true;
			splits = value.split("~");
		}else isRand = false;
	}
}
