/*
 * Boots the game, loads the tables, and then asks Assets for each region, skeleton animation,
 * tiled map, font, particle and sound the game code names. A null lookup fails with the atlas and
 * name. The first test covers atlas regions, bullet frames and level backdrops. The second runs
 * the level-0 preload to completion before checking loaded resources. It ends by showing that
 * clearTmpRes disposes a particle's texture.
 */
package com.galdalia.flyisland.myutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.esotericsoftware.spine.SkeletonData;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.Background;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.EnemyProperty;
import com.galdalia.flyisland.extenders.ParticleActorExt;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;
import com.galdalia.flyisland.screens.Screen_Start;

/** Every asset the code names loads through Assets as the game loads it, with every name asked of it. */
@RunWith(GameRunner.class)
public class AssetsTest {
	private final Device device = new Device();
	private final Assets assets = Assets.getInst();

	@Test
	public void atlasRegionsAndLevelScenesAreFound() throws Exception {
		device.boot();
		// Bullet lookups below need the tables initialized first.
		TableFactory.getInst().init();
		regions(Constdata.IMG_GAMERES, "coin", "gem0", "gem1", "gem2", "gem3", "proBuff", "speedBuf", "lifeBg", "speedLine",
				"speedEffect", "proEffect", "petSkillEffect0", "petSkillEffect1", "petSkillEffect4", "girlSkillEffect",
				"boySkillEffect", "bangAnim", "bangAnim1", "bangEffect");
		regions(Constdata.IMG_MainScreenRes, "levelBtn", "sportBtn", "skillBtn", "upBtn", "shopBtn", "packBtn", "friendBtn",
				"taskBtn", "hpIcon", "mpIcon", "skillIcon", "lifeIcon");
		regions(Constdata.IMG_Shop, "rmb2", "rmb6", "rmb10", "rmb16", "rmb20", "giftFrame0", "giftFrame1", "giftFrame2", "giftFrame3");
		for (int i = 0; i < 5; i++) {
			regions(Constdata.IMG_Shop, "petIcon" + i, "gemIcon" + i);
		}
		// every bullet of bullet.json, cut into frames as its sprite is
		for (JsonValue b : table("bullet")) {
			BulletProperty bp = TableFactory.getInst().getBullet(b.getString("bulletId"));
			assertNotNull(b.getString("bulletId") + " " + bp.imgPath, assets.getAtlas(Constdata.IMG_GAMERES, bp.imgPath));
			// Builds the animation with the bullet's tile size and a 0.1 s frame time, so any
			// error from splitting the region surfaces here.
			Factory_Animate.getAnimate(Constdata.IMG_GAMERES, bp.imgPath, bp.tileW, bp.tileH, 0.1f, PlayMode.LOOP);
		}
		// levels 1..50 show the ten scenes, each level5N+1 the first of its five
		for (int level = 1; level <= 50; level += 5) {
			// Background is built with a null first argument, and regionsOf walks every Image
			// inside it.
			regionsOf(new Background(null, level), "scene of level " + level);
		}
	}

	@Test
	public void skeletonsMapsFontsParticleAndSoundsLoad() throws Exception {
		device.boot();
		// Waiting for the title screen lets the boot-time loading finish before loadRes(0) starts.
		device.until(() -> device.screen() instanceof Screen_Start);
		// the game's preload: the tables, girl, enemy_1..5 and the reward maps
		assets.loadRes(0);
		// updateRes is polled until it reports done, as the loading screens do once per frame.
		device.until(() -> assets.updateRes(0));
		for (int i = 0; i <= 2; i++) {
			MapObjects coins = assets.getTiledMap("tmx/reward" + i + ".tmx").getLayers().get(0).getObjects();
			assertTrue("reward" + i, coins.getCount() > 0);
			for (MapObject coin : coins) {
				// Each coin object's name must parse as an integer, or parseInt throws.
				Integer.parseInt(coin.getName());
				assertNotNull(coin.getProperties().get("x", Float.class));
				assertNotNull(coin.getProperties().get("y", Float.class));
			}
		}
		for (int role = 0; role < 2; role++) {
			for (int pet = 0; pet < 5; pet++) {
				// Pet levels 1, 11, 21, 31 and 41 are each turned into a look index by
				// MyMaths.change1_50To0_4. That index names both the hero animation and the mount
				// atlas.
				for (int petLv = 1; petLv <= 50; petLv += 10) {
					int look = MyMaths.change1_50To0_4(petLv);
					SkeletonData hero = skeleton("role/hero/" + Constdata.getRoleName(role) + ".atlas", "flyWithPet" + pet + "_" + look);
					assertNotNull("mount slot", hero.findSlot("mount"));
					skeleton("role/mount/" + pet + "/" + look + ".atlas", "fly");
				}
			}
		}
		for (JsonValue e : table("enemy")) {
			EnemyProperty ep = TableFactory.getInst().getEnemy(e.getString("enemyId"));
			// The enemy's atlas is chosen by enemyModelNum and its animation by animStr, both
			// taken from the enemy table.
			assertNotNull("bullet bone", skeleton("role/enemy/enemy_" + ep.enemyModelNum + ".atlas", ep.animStr).findBone("bullet"));
		}
		// Each row starts with an effect atlas name, followed by the animations looked up in it;
		// the inner loop starts at 1 to skip the name.
		String[][] effects = { { "heroPoint", "heroPoint" }, { "score", "300", "500" }, { "go", "go" }, { "skill", "0", "1" },
				{ "skillName", "skill0", "skill1", "skill2", "skill3", "skill4" }, { "bigbang", "bang" }, { "effect_200", "effect_200" } };
		for (String[] effect : effects) {
			for (int i = 1; i < effect.length; i++) {
				skeleton("effectSke/" + effect[0] + ".atlas", effect[i]);
			}
		}
		for (String font : new String[] { "font", "score", "battlePower", "telInfo" }) {
			// A font counts as loaded only if it has a glyph for the digit 0.
			assertTrue(font, assets.getBitmapFont("font/" + font + ".fnt").getData().hasGlyph('0'));
		}
		// Creating star1.p and advancing it half a second must not throw.
		new ParticleActorExt("star1.p").act(0.5f);
		for (SoundUtils.SoundType sound : SoundUtils.SoundType.values()) {
			assertNotNull(sound.name(), assets.getSound("voice/sound/" + sound + ".mp3"));
		}
		for (String music : new String[] { "lobbyBg", "gameNomalBg" }) {
			// Music is only checked to exist as a file; it is not loaded through Assets.
			assertTrue(music, Gdx.files.internal("voice/" + music + ".mp3").exists());
		}
		// a screen change frees the particle's image
		Texture star = assets.getParticle("particle/star1.p", "particle/", 3, 10).getEmitters().first().getSprites().first().getTexture();
		assets.clearTmpRes();
		// A handle of 0 after clearTmpRes shows the texture was disposed.
		assertEquals(0, star.getTextureObjectHandle());
	}

	/**
	 * Asserts that each given name is a region of the atlas.
	 */
	private void regions(String atlas, String... names) {
		for (String name : names) {
			assertNotNull(atlas + " " + name, assets.getAtlas(atlas, name));
		}
	}

	/** Every Image under a must show a region its atlas has. */
	private static void regionsOf(Actor a, String where) {
		if (a instanceof Image) {
			assertTrue(where, ((Image) a).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() != null);
		}
		// Recurses into groups so that nested images are checked too; an actor that is not an
		// Image passes.
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren()) {
				regionsOf(child, where);
			}
		}
	}

	/**
	 * Fails when the animation is missing; otherwise returns the data for further bone or slot
	 * checks.
	 */
	private SkeletonData skeleton(String atlas, String animation) {
		SkeletonData data = assets.getSkeletonData(atlas);
		assertNotNull(atlas + " " + animation, data.findAnimation(animation));
		return data;
	}

	private static JsonValue table(String name) {
		return new JsonReader().parse(Gdx.files.internal("json/" + name + ".json"));
	}
}
