package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.TextureData;
import com.galdalia.flyisland.extenders.TextureExt;

public class DecipherResUtils {

	/** Loads the image file as it is. */
	public static TextureExt getTexture(FileHandle file) {
		return new TextureExt(TextureData.Factory.loadFromFile(file, false));
	}

	/** Encodes and decodes a saved value: swapping the two halves is its own inverse and keeps 0. */
	public static int dataDeal(int value) {
		return Integer.rotateLeft(value, 16);
	}
}
