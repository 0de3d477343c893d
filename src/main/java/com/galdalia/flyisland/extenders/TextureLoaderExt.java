/*
 * Plugs TextureExt into the libGDX AssetManager: the manager resolves the file name through the
 * resolver given to the constructor and passes that handle to load, which builds the texture
 * straight from the file.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.myutils.DecipherResUtils;

/**
 * Loads a TextureExt through DecipherResUtils, as Assets does for direct textures. The parameter
 * may be null.
 */
public class TextureLoaderExt extends SynchronousAssetLoader<TextureExt, TextureLoaderExt.TextureParameterEx> {

	/**
	 * Has no fields; it only fills the loader's parameter type.
	 */
	public static class TextureParameterEx extends AssetLoaderParameters<TextureExt> {
	}

	public TextureLoaderExt(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public TextureExt load(AssetManager assetManager, String fileName, FileHandle file, TextureParameterEx parameter) {
		return DecipherResUtils.getTexture(file);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureParameterEx parameter) {
		// Nothing has to be loaded before the texture, and the manager takes null as no
		// dependencies.
		return null;
	}
}
