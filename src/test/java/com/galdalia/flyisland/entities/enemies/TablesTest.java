/*
 * Parses each JSON table straight from the assets with JsonReader and looks every entry up in
 * TableFactory after init. An entry TableFactory failed to read therefore shows up as a null.
 * References are then followed: controls to bullets, bullets to motion classes, enemies to models
 * and bullet files, pets to per-level bullets, and level blocks to tracks and enemies.
 */
package com.galdalia.flyisland.entities.enemies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.bullets.edit.ParseMFSV;
import com.galdalia.flyisland.entities.javabean.BulletControlProperty;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.EnemyProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.host.Device;
import com.galdalia.flyisland.host.GameRunner;

/** The data tables load whole through TableFactory, and every id one names is in the table it points at. */
@RunWith(GameRunner.class)
public class TablesTest {
	private final Device device = new Device();
	private final TableFactory tables = TableFactory.getInst();

	@Test
	public void everyEntryIsReadAndItsBulletsModelsAndMotionsExist() throws Exception {
		device.boot();
		tables.init();
		// org.json drops an entry that fails and every one after it, so each entry must be there
		for (JsonValue t : table("trackLib")) {
			assertNotNull(t.getString("trackId"), tables.getTrack(t.getString("trackId")));
		}
		for (JsonValue c : table("bulletControl")) {
			BulletControlProperty control = tables.getBulletControl(c.getString("bulletControlId"));
			assertNotNull(c.getString("bulletControlId"), control);
			assertNotNull(c.getString("bulletControlId") + " -> " + control.bulletId, tables.getBullet(control.bulletId));
		}
		for (JsonValue b : table("bullet")) {
			BulletProperty bullet = tables.getBullet(b.getString("bulletId"));
			assertNotNull(b.getString("bulletId"), bullet);
			// Class.forName throws if the motions package has no class of that name, and that
			// fails the test.
			Class.forName("com.galdalia.flyisland.entities.motions." + bullet.traceClass);
		}
		for (JsonValue e : table("enemy")) {
			String id = e.getString("enemyId");
			EnemyProperty enemy = tables.getEnemy(id);
			// The model number must lie in 1..33, so for example 0 or 34 fails with the enemy id
			// in the message.
			assertTrue(id + " model", enemy != null && enemy.enemyModelNum >= 1 && enemy.enemyModelNum <= 33);
			// Only enemies whose bltFile is not the text NULL get their bullet checked. Their file
			// must also parse to at least one entry.
			if (!enemy.bltFile.equals("NULL")) {
				assertNotNull(id + " -> " + enemy.bltId, tables.getBullet(enemy.bltId));
				assertFalse(enemy.bltFile, ParseMFSV.parseBulletData(Gdx.files.internal(enemy.bltFile).readString()).isEmpty());
			}
		}
		// each pet at each level: its two controls (HeroProperty reads the first) and its card's bullet
		for (Datas.petType = 0; Datas.petType < 5; Datas.petType++) {
			// This covers 5 pets × 50 levels = 250 heroes. Datas.petType is left at 5 when the
			// outer loop ends.
			for (int lv = 1; lv <= 50; lv++) {
				HeroProperty hero = new HeroProperty(0, 1, Datas.petType, lv);
				assertNotNull(hero.secondBulConId, tables.getBulletControl(hero.secondBulConId));
				// The expected id is the selected pet's name, then First, then the level; level 7
				// ends in First7.
				assertNotNull(Constdata.getSelectPetName() + "First" + lv, tables.getBullet(Constdata.getSelectPetName() + "First" + lv));
			}
		}
	}

	@Test
	public void everyLevelNamesTracksAndEnemiesThatExist() throws Exception {
		device.boot();
		tables.init();
		int blocks = 0;
		for (int level = 1; level <= 50; level++) {
			tables.initLevelTable(level);
			assertTrue("level" + level + " is empty", tables.getBlock().size > 0);
			for (BlockProperty b : tables.getBlock()) {
				assertNotNull("level" + level + " track " + b.trackId, tables.getTrack(b.trackId));
				EnemyProperty enemy = tables.getEnemy(b.enemyId);
				assertNotNull("level" + level + " enemy " + b.enemyId, enemy);
				// EnemyBlockGenerator reads the model from the id's digits 3..4
				assertEquals("level" + level + " enemy " + b.enemyId, enemy.enemyModelNum, Integer.parseInt(b.enemyId.substring(3, 5)));
			}
			// The running total of every level's block count is what endless mode must match.
			blocks += tables.getBlock().size;
		}
		// endless mode reads all fifty in one list
		tables.initLevelTable(0);
		// Level 0 must hold exactly that total, so a block dropped or repeated there fails.
		assertEquals(blocks, tables.getBlock().size);
	}

	/**
	 * Reads the raw asset file rather than TableFactory's data, so the two can be compared.
	 */
	private static JsonValue table(String name) {
		return new JsonReader().parse(Gdx.files.internal("json/" + name + ".json"));
	}
}
