/*
 * Holds one spawn block read from a BlockProperty. exe schedules addEnemy after waitTime seconds
 * on libGDX's default Timer, showing a warning icon first for models 21 to 31. addEnemy then
 * creates one Enemy per coordinate pair in the track library entry, each with its own ActionTrack
 * and bullets. isExeTimer and isCompltExe record whether the timer was started and whether
 * spawning ran.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.entities.javabean.EnemyProperty;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_Game;

public class EnemyBlockGenerator {

	/** 是否正在执行计时 */
	boolean isExeTimer = false;
	/** 是否完全执行完毕 */
	boolean isCompltExe = false;

	/**
	 * The game screen is fetched when the object is built, so a generator must be created after
	 * that screen exists.
	 */
	private Screen_Game screen = GdxUtils.getGameScreen();

	String trackId;
	String enemyId;
	float waitTime;
	float trackSpeedScale;

	/**
	 * 敌机块生成
	 */
	public EnemyBlockGenerator(BlockProperty blockProperty) {
		trackId = blockProperty.trackId;
		enemyId = blockProperty.enemyId;
		waitTime = blockProperty.waitTime;
		trackSpeedScale = blockProperty.trackSpeedScale;
	}

	/**
	 * 执行添加时钟
	 */
	public void exe() {
		isExeTimer = true;
		// The model number is the two characters at index 3 and 4 of enemyId, so the id must be at
		// least 5 characters long and have digits there. For example, "25" there gives model 25.
		int model = Integer.parseInt(enemyId.substring(3, 5));
		if (model >= 21 && model <= 31) {
			screen.effect.addWarningIcon();
		}
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {
				addEnemy();
			}
		}, waitTime);
	}

	/**
	 * 取消
	 */
	public void unexe() {
		isExeTimer = false;
		// This clears every task on the shared default Timer, including other generators' pending
		// spawns, not only this block's task.
		Timer.instance().clear();
	}

	/**
	 * 添加敌机
	 */
	public void addEnemy() {
		this.isCompltExe = true;
		TrackLibProperty trackLibProperty = TableFactory.getInst().getTrack(trackId);
		// 路径库中敌机个数
		int enemyCount = trackLibProperty.enemyPos.length / 2;
		Vector2[] enemyPosV = new Vector2[enemyCount];
		for (int i = 0, j = 0; i < enemyPosV.length; i++, j += 2) {
			enemyPosV[i] = new Vector2(trackLibProperty.enemyPos[j], trackLibProperty.enemyPos[j + 1]);
		}

		EnemyProperty enemyProperty = TableFactory.getInst().getEnemy(enemyId);

		for (int i = 0; i < enemyCount; i++) {
			Enemy enemy = new Enemy(screen, enemyProperty);
			// Each enemy gets its own track instance starting at its own position, with the same
			// path, random factor and speed scale.
			ActionTrack track = new ActionTrack(enemyPosV[i].x, enemyPosV[i].y, trackLibProperty.track,
					trackLibProperty.randomFac, trackSpeedScale);
			enemy.setTrack(track);
			enemy.addBullet();
			screen.enemyGroup.addActor(enemy);
		}

	}

}
