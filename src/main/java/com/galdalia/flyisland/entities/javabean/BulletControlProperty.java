/*
 * One firing pattern from bulletControl.json: the angles, the count and two timing intervals, plus
 * the bulletId into the bullet table that HeroProperty follows to find its attack.
 */
package com.galdalia.flyisland.entities.javabean;

public class BulletControlProperty {

	public float heightOffset;
	public float[] bulletAngles;
	public String bulletId;
	public int bulletNum;
	public float fireTimeInterval;
	public float bulletTimeInterval;
	
	
	public BulletControlProperty(
			float heightOffset,
			float[] bulletAngles,
			String bulletId,
			int bulletNum,
			float fireTimeInterval,
			float bulletTimeInterval){
		this.heightOffset = heightOffset;
		this.bulletAngles = bulletAngles;
		this.bulletId = bulletId;
		this.bulletNum = bulletNum;
		this.fireTimeInterval = fireTimeInterval;
		this.bulletTimeInterval = bulletTimeInterval;
	}
	
}
