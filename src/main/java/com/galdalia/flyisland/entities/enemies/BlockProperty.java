/*
 * Holds one placement entry: the track id and enemy id to use, the delay before spawning, and a
 * speed factor for the track.
 */
package com.galdalia.flyisland.entities.enemies;

// 障碍图结构
public class BlockProperty {
	public String trackId;		// 轨迹id
	public String enemyId;		// 敌人id
	public float waitTime;		// 延迟时间
	public float trackSpeedScale;	// 路径速度比例 
	public BlockProperty(String trackId, String enemyId, float waitTime, float trackSpeedScale) {
		super();
		this.trackId = trackId;
		this.enemyId = enemyId;
		this.waitTime = waitTime;
		this.trackSpeedScale = trackSpeedScale;
	}
	
}
