/*
 * A singleton that owns the game's loaded resources through two layers. Two AssetManagers load
 * queued files asynchronously: mainManager holds the sounds queued for the begin screen, and
 * tmpManager holds per-screen files that each loadRes call clears and re-queues. Getters such as
 * getTexture, getBitmapFont, getAtlas and getSkeletonData check tmpManager first. If the file is
 * not there, they fall back to ObjectMap caches that they fill by loading synchronously. init must
 * run before anything is queued, because it registers the loaders for TextureExt and SkeletonData.
 * After queuing, updateRes and getLoadProgress are polled until loading finishes. clearTmpRes
 * frees the ObjectMap caches, and disposeAll frees those caches and both managers.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Keys;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.extenders.SkelLoader;
import com.galdalia.flyisland.extenders.TextureExt;
import com.galdalia.flyisland.extenders.TextureLoaderExt;
import com.galdalia.flyisland.screens.Screen_ResLoading;

public class Assets {
	/**
	 * Created eagerly, but the constructor is public, so new Assets() would create a second set of
	 * managers and caches.
	 */
	private static final Assets INSTANCE = new Assets();
	public static Assets getInst() {
		return INSTANCE;
	}

	/**
	 * Stays null until init. loadRes(int) passes it so the reward tile maps use linear texture
	 * filtering.
	 */
	private TmxMapLoader.Parameters tmxParameter;
	private BitmapFontLoader.BitmapFontParameter fontPatameter;
	// 主页面的资源缓存
	private final AssetManager mainManager;
	// 非主页面的资源缓存
	private final AssetManager tmpManager;
	
	/**
	 * Holds textures created outside tmpManager, keyed by path. Both getTexture overloads share
	 * these keys. clearTmpRes disposes these textures.
	 */
	private final ObjectMap<String, TextureExt> textureMap;
	private final ObjectMap<String, BitmapFont> fontMap;
	/**
	 * particleMap and particleEffectMap are always filled together under the same effect-file key.
	 * clearTmpRes relies on this, because it looks up particleEffectMap using particleMap's keys.
	 */
	private final ObjectMap<String, ParticleEffectPool> particleMap;
	private final ObjectMap<String, ParticleEffect> particleEffectMap;
	//key为图集路径地址 例如  "dir/dir/test.atlas"
	private final ObjectMap<String, SkeletonData> skeletonDataMap;
	/**
	 * Filled by getAtlas, and therefore also by getSkeletonData, keyed by the .atlas path.
	 */
	private final ObjectMap<String, TextureAtlas> atlasMap;

	public Assets() {
		mainManager = new AssetManager();
		tmpManager = new AssetManager();
		textureMap = new ObjectMap<String, TextureExt>();
		fontMap = new ObjectMap<String, BitmapFont>();
		particleMap = new ObjectMap<String, ParticleEffectPool>();
		particleEffectMap = new ObjectMap<String, ParticleEffect>();
		skeletonDataMap = new ObjectMap<String, SkeletonData>();
		atlasMap = new ObjectMap<String, TextureAtlas>();
	}

	public void init() {
		tmxParameter = new TmxMapLoader.Parameters();
		tmxParameter.textureMagFilter = TextureFilter.Linear;
		tmxParameter.textureMinFilter = TextureFilter.Linear;
		
		fontPatameter = new BitmapFontLoader.BitmapFontParameter();
		fontPatameter.minFilter = TextureFilter.Linear;
		fontPatameter.magFilter = TextureFilter.Linear;

		// These custom loaders are required because AssetManager has no built-in loader for
		// TextureExt or SkeletonData, so queuing those types before init fails.
		mainManager.setLoader(TextureExt.class, new TextureLoaderExt(new InternalFileHandleResolver()));
		mainManager.setLoader(SkeletonData.class, new SkelLoader(new InternalFileHandleResolver()));
		mainManager.setLoader(TextureAtlas.class, new TextureAtlasLoader(new InternalFileHandleResolver()));

		tmpManager.setLoader(TextureExt.class, new TextureLoaderExt(new InternalFileHandleResolver()));
		tmpManager.setLoader(SkeletonData.class, new SkelLoader(new InternalFileHandleResolver()));
		tmpManager.setLoader(TiledMap.class, new TmxMapLoader());
		tmpManager.setLoader(BitmapFont.class, new BitmapFontLoader(new InternalFileHandleResolver()));
	}

	/**
	 * 按目标界面加载对应资源
	 */
	public void loadRes(Screen_ResLoading.LoadResType type) {
		// Calls here only queue files; nothing is loaded until updateRes is polled. toMain and
		// toMap first clear tmpManager, which unloads everything it owned, and TableFactory's
		// temporary data. toBegin adds to mainManager without clearing it.
		switch (type) {
		case toMain:
			tmpManager.clear();
			TableFactory.getInst().clearTempRes();
			TableFactory.getInst().init();
			tmpManager.load("img/scene/screen/startBg.jpg", TextureExt.class);
			tmpManager.load("img/btn/backBtn.png", TextureExt.class);
			tmpManager.load("img/btn/setBtn.png", TextureExt.class);
			tmpManager.load("img/scene/screen/numFrame.png", TextureExt.class);
			tmpManager.load("img/btn/addBtn.png", TextureExt.class);
			tmpManager.load("img/btn/addBtn.png", TextureExt.class);
			
			tmpManager.load("img/scene/screen/btnLight.png", TextureExt.class);
			tmpManager.load("img/btn/roleBtn0.png", TextureExt.class);
			tmpManager.load("img/btn/roleBtn1.png", TextureExt.class);
			tmpManager.load("img/btn/petBtn0.png", TextureExt.class);
			tmpManager.load("img/btn/petBtn1.png", TextureExt.class);
			tmpManager.load("img/btn/moreBtn0.png", TextureExt.class);
			tmpManager.load("img/btn/moreBtn1.png", TextureExt.class);
			
			tmpManager.load("img/scene/screen/roleCreateBg.jpg", TextureExt.class);
			tmpManager.load("img/scene/screen/battlePowerIcon.png", TextureExt.class);
			tmpManager.load("img/scene/screen/line.png", TextureExt.class);
			tmpManager.load("img/scene/screen/bar0.png", TextureExt.class);
			tmpManager.load("img/scene/screen/bar1.png", TextureExt.class);
			tmpManager.load("img/scene/screen/bar2.png", TextureExt.class);
			tmpManager.load("img/scene/screen/infoFrameBgS.png", TextureExt.class);
			break;
		case toMap:
			tmpManager.clear();
			TableFactory.getInst().clearTempRes();
			tmpManager.load("img/scene/screen/mapRes/cloudBg.jpg", TextureExt.class);
			tmpManager.load("img/btn/backBtn.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapTxt0.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapTxt1.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapTxt2.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapTxt3.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapTxt4.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/unitMap0.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapBtn00.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/mapBtn01.png", TextureExt.class);
			tmpManager.load("img/scene/screen/mapRes/arrow0.png", TextureExt.class);
			break;
		case toBegin:
			// Each sound is keyed by its FileHandle path string, so getSound must be given the
			// same path form, for example "voice/sound/<name>".
			FileHandle[] files = Gdx.files.internal("voice/sound").list();
			for (int i = 0; i < files.length; i++) {
				mainManager.load(files[i].toString(), Sound.class);
			}
			break;

		default:
			break;
		}

	}
	/**
	 * Queues the resources for the level selected by resKind. TableFactory builds its level table
	 * from resKind.
	 */
	public void loadRes(int resKind) {
		tmpManager.clear();
		TableFactory.getInst().clearTempRes();
		TableFactory.getInst().init();
		TableFactory.getInst().initLevelTable(resKind);

		tmpManager.load("role/hero/girl.atlas", SkeletonData.class);
		// Queues enemy_1.atlas through enemy_5.atlas. Each one is loaded as SkeletonData and keyed
		// by its atlas path.
		for (int i = 1; i <= 5; i++) {
			tmpManager.load("role/enemy/enemy_"+i+".atlas", SkeletonData.class);
		}

		tmpManager.load("tmx/reward0.tmx", TiledMap.class,tmxParameter);
		tmpManager.load("tmx/reward1.tmx", TiledMap.class,tmxParameter);
		tmpManager.load("tmx/reward2.tmx", TiledMap.class,tmxParameter);
	}

	
	/**
	 * @return 当前资源是否加载完毕
	 */
	public boolean updateRes(int resKind) {
		// A resKind of -1 polls mainManager (the begin-screen sounds); any other value polls
		// tmpManager. Call this once per frame until it returns true.
		return resKind!=-1?tmpManager.update():mainManager.update();
	}


	/**
	 * A texture found in tmpManager is returned without being cached, so it stays owned by
	 * tmpManager and is freed by tmpManager.clear(), not by clearTmpRes. A path found in neither
	 * place is loaded synchronously through DecipherResUtils and cached.
	 */
	public TextureExt getTexture(String filePath) {
		TextureExt texture;
		if(tmpManager.isLoaded(filePath, TextureExt.class)) {
			return tmpManager.get(filePath,TextureExt.class);
		}else if(textureMap.containsKey(filePath)){
			texture = textureMap.get(filePath);
		}else{
			texture = DecipherResUtils.getTexture(Gdx.files.internal(filePath));
			textureMap.put(filePath,texture);
		}
		return texture;
	}
	
	/**
	 * If filePath is already cached, px is ignored and the existing texture is returned. Otherwise
	 * px is wrapped and cached under filePath, which here works only as a name.
	 */
	public Texture getTexture(String filePath, Pixmap px) {
		Texture texture;
		if(textureMap.containsKey(filePath)){
			texture = textureMap.get(filePath);
		}else{
			TextureExt newTexture = new TextureExt(px);
			textureMap.put(filePath,newTexture);
			texture = newTexture;
		}
		return texture;
	}

	public AtlasRegion getAtlas(String filePath,String regionName) {
		// findRegion returns null when the atlas has no region with that name.
		return getAtlas(filePath).findRegion(regionName);
	}
	
	public TextureAtlas getAtlas(String filePath) {
		TextureAtlas atlas;
		if(!atlasMap.containsKey(filePath)){
			FileHandle packFile = Gdx.files.internal(filePath);
			// The page image directory is the pack file's parent, and flip is false.
			TextureAtlasData data = new TextureAtlasData(packFile,packFile.parent(), false);
			for (TextureAtlasData.Page page : data.getPages()){
				// Each page texture is loaded through DecipherResUtils before the atlas is built.
				// Backslashes in the page path are turned into forward slashes so that the
				// internal lookup resolves.
				page.texture = DecipherResUtils.getTexture(Gdx.files.internal(page.textureFile.path().replaceAll("\\\\", "/")));
			}
			// Since every page.texture is already set, the atlas uses those textures; disposing
			// the atlas later frees them.
			atlas = new TextureAtlas(data);
			atlasMap.put(filePath,atlas);
			return atlas;
		}else{
			atlas = atlasMap.get(filePath);
			return atlas;
		}
	}

	/**
	 * Checks mainManager, then tmpManager. Unlike textures there is no synchronous fallback: an
	 * unloaded sound returns null.
	 */
	public Sound getSound(String filePath) {
		return mainManager.isLoaded(filePath, Sound.class)?
				mainManager.get(filePath, Sound.class):
				tmpManager.isLoaded(filePath, Sound.class)?tmpManager.get(filePath, Sound.class):
					null;
	}

	/**
	 * The key "default" builds libGDX's built-in font, and any other key loads that .fnt file.
	 * Both kinds get linear filtering and are cached in fontMap.
	 */
	public BitmapFont getBitmapFont(String filePath) {
		BitmapFont font;
		if(tmpManager.isLoaded(filePath, BitmapFont.class)) {
			font = tmpManager.get(filePath, BitmapFont.class);
		}else if(fontMap.containsKey(filePath)) {
			font = fontMap.get(filePath);
		}else{
			if(filePath.equals("default")) {
				font = new BitmapFont();
				font.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}else {
				font = new BitmapFont(Gdx.files.internal(filePath),false);
				font.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
			}
			fontMap.put(filePath, font);
		}
		return font;
	}
	
	public TiledMap getTiledMap(String filePath) {
		// Only tmpManager is checked, so this returns null until loadRes(int) has queued the map
		// and updateRes has finished loading it.
		return tmpManager.isLoaded(filePath,TiledMap.class)?tmpManager.get(filePath, TiledMap.class):null;
	}

	public SkeletonData getSkeletonData(String filePath) {
		SkeletonData skeletonData;
		if(tmpManager.isLoaded(filePath, SkeletonData.class)) {
			skeletonData = tmpManager.get(filePath, SkeletonData.class);
		}else{
			if(skeletonDataMap.containsKey(filePath)){
				skeletonData = skeletonDataMap.get(filePath);
			}else{
				// Building the skeleton also caches its atlas in atlasMap. The JSON path is the
				// atlas path with ".atlas" replaced, so "role/hero/girl.atlas" reads
				// "role/hero/girl.json".
				TextureAtlas atlas = getAtlas(filePath);
				SkeletonJson json = new SkeletonJson(atlas);
				skeletonData = json.readSkeletonData(Gdx.files.internal(filePath.replace(".atlas", ".json")));
				skeletonDataMap.put(filePath,skeletonData);
			}
		}
		return skeletonData;
	}

	/**
	 * Only the first call for an effectFile uses imagesDir, initNum and maxNum to load the effect
	 * and build its pool. Later calls ignore those arguments and just obtain from the existing
	 * pool.
	 */
	public ParticleEffect getParticle(String effectFile, String imagesDir,
			int initNum, int maxNum) {
		ParticleEffect effect;
		if(particleMap.containsKey(effectFile)) {
			effect = particleMap.get(effectFile).obtain();
		}else {
			effect = new ParticleEffect();
			effect.load(Gdx.files.internal(effectFile), Gdx.files.internal(imagesDir));
			ParticleEffectPool pool = new ParticleEffectPool(effect, initNum, maxNum);
			particleMap.put(effectFile, pool);
			// The loaded effect owns the textures that the pool's copies share.
			particleEffectMap.put(effectFile, effect);
			effect = particleMap.get(effectFile).obtain();
		}
		return effect;
	}
	
	public float getLoadProgress(int resKind) {
		// Uses the same resKind rule as updateRes; the value runs from 0 to 1.
		return resKind!=-1?tmpManager.getProgress():mainManager.getProgress();
	}
	
	public void disposeAll() {
		// The caches are emptied first, and then each manager disposes what it loaded.
		clearTmpRes();
		mainManager.dispose();
		tmpManager.dispose();
	}
	
	/**
	 * Frees everything loaded outside the managers and leaves tmpManager untouched.
	 * skeletonDataMap is only cleared, because the atlas textures behind those skeletons are
	 * disposed in the atlas loop.
	 */
	public void clearTmpRes(){
		Keys<String> keys = textureMap.keys();
		for(String string:keys) {
			textureMap.get(string).dispose();
		}
		textureMap.clear();
		
		for(String string:fontMap.keys()) {
			fontMap.get(string).dispose();
		}
		fontMap.clear();
		
		for(String string:particleMap.keys()) {
			ParticleEffectPool tempPool = particleMap.get(string);
			particleEffectMap.get(string).dispose();
			// Disposing the stored effect frees the textures its pooled copies share; clearing the
			// pool then drops its free copies.
			tempPool.clear();
		}
		particleMap.clear();
		particleEffectMap.clear();
		
		for(String string:atlasMap.keys()) {
			atlasMap.get(string).dispose();
		}
		atlasMap.clear();
		skeletonDataMap.clear();
	}
	
}
