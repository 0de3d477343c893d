/*
 * A Texture that switches to linear minification and magnification filtering right after each of
 * its three constructors loads the image, so scaled drawing is smoothed rather than blocky.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;

public class TextureExt extends Texture {

	public TextureExt(Pixmap pixmap) {
		super(pixmap);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	public TextureExt(TextureData data) {
		super(data);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

	public TextureExt(String internalPath) {
		super(internalPath);
		setFilter(TextureFilter.Linear, TextureFilter.Linear);
	}

}
