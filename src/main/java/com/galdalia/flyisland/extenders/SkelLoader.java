/*
 * Loads a Spine skeleton from an atlas file in two steps driven by AssetManager. getDependencies
 * parses the atlas and queues one TextureExt load per page. load later fetches those textures,
 * builds the atlas and reads the skeleton JSON. The parsed atlas is kept in a field between the
 * two calls, so load relies on getDependencies having just run for the same file.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.galdalia.flyisland.extenders.TextureLoaderExt.TextureParameterEx;

public class SkelLoader extends SynchronousAssetLoader<SkeletonData, SkelLoader.Parameter> {

    public static class Parameter extends AssetLoaderParameters<SkeletonData> {
        public boolean flip = false;
    }

    TextureAtlasData atlasData;

    public SkelLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public SkeletonData load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
        for (Page page : atlasData.getPages()) {
            // Backslashes in page paths become forward slashes so the lookup matches the name the
            // texture was queued under.
            Texture texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), TextureExt.class);
            page.texture = texture;
        }
        TextureAtlas atlas = new TextureAtlasEx(atlasData);
        SkeletonJson json = new SkeletonJson(atlas);
        // The JSON is the internal file whose name is the atlas name with every ".atlas" replaced
        // by ".json"; for example, hero.atlas gives hero.json.
        SkeletonData skeletonData = json.readSkeletonData(Gdx.files.internal(fileName.replace(".atlas", ".json")));
        return skeletonData;
    }


    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, Parameter parameter) {
        FileHandle imgDir = atlasFile.parent();
        // A null parameter means pages are not flipped.
        if (parameter != null)
            atlasData = new TextureAtlasData(atlasFile, imgDir, parameter.flip);
        else {
            atlasData = new TextureAtlasData(atlasFile, imgDir, false);
        }
        Array<AssetDescriptor> dependencies = new Array<AssetDescriptor>();
        for (Page page : atlasData.getPages()) {
            // Each page gets a fresh TextureParameterEx with its defaults.
            TextureParameterEx params = new TextureParameterEx();
            dependencies.add(new AssetDescriptor<TextureExt>(page.textureFile,
                     TextureExt.class, params));
        }
        return dependencies;
    }
    public static class TextureAtlasEx extends TextureAtlas{
        public TextureAtlasEx(TextureAtlasData data) {
            super(data);
        }
    }
}
