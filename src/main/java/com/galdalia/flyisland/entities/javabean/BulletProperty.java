/*
 * One bullet type loaded from bullet.json, from its image and tile size to its attack, speed,
 * trace class and owner string.
 */
package com.galdalia.flyisland.entities.javabean;

public class BulletProperty {
	public String imgPath;
	public float scale;
	public int tileW, tileH;
	public int atk;
	public float bangFac;
	public float speed;
	public String traceClass;
	/**
	 * The constructor does not set this, so it starts at 0.
	 */
	public float angle;
	
	/**
	 * Defaults to 1 and is not set by the constructor.
	 */
	public float atkSca = 1f;
	
	//所属敌机还是主角旗
	public String belongTo;
	public float rotate;
	
	public BulletProperty(
			String imgPath,
			float scale,
			int tileW,
			int tileH,
			int atk,
			float bangFac,
			float speed,
			String traceClass,
			String belongTo,
			float rotate){
		
		this.imgPath = imgPath;
		this.scale = scale;
		this.tileW = tileW;
		this.tileH = tileH;
		this.atk = atk;
		this.bangFac = bangFac;
		this.speed = speed;
		this.traceClass = traceClass;
		this.belongTo = belongTo;
		this.rotate = rotate;
	}
	
	
}
