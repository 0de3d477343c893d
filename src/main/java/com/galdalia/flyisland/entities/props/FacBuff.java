/*
 * Holds a factor until act calls have subtracted a total delta of 10, then sets needRemove to
 * true.
 */
package com.galdalia.flyisland.entities.props;

public class FacBuff {

	float fac;
	float timer = 10;

	public boolean needRemove = false;

	public FacBuff(float fac) {
		this.fac = fac;
	}

	public void act(float delta) {
		timer -= delta;
		if (timer <= 0) {
			needRemove = true;
		}
	}

	public float getFac() {
		return fac;
	}

}
