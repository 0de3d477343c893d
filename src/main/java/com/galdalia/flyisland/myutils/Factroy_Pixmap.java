/*
 * Returns a new RGBA4444 pixmap of the given size, filled with one colour whose components range
 * from 0 to 1. The caller must dispose it.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.graphics.Pixmap;

public class Factroy_Pixmap {

	public Pixmap get(int width, int height,float r,float g, float b, float a){
		Pixmap pix = new Pixmap(width, height, Pixmap.Format.RGBA4444);
		pix.setColor(r, g, b, a);
		pix.fill();
		return pix;
	}
	
}
