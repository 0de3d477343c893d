/*
 * Layers per-bullet changes over a shared BulletDatas: each getter returns the stored delta plus
 * the base value, and each setter adds to the delta rather than replacing it. Speed and
 * acceleration setters also raise a flag, and both flags start raised so the first reader computes
 * its vectors once.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class BulletModelData {
	private  float life;
	private  float scaleX;
	private  float scaleY;
	private boolean speedCha;
	private boolean accCha;
	
	private float speed = 0 ;
	private float speedDir = 0;
	private float acc = 0;
	private float accDir =0;
	BulletDatas bulletData;
	
	
	public BulletModelData(BulletDatas bulletData) {
		super();
		this.bulletData = bulletData;
		accCha = true;speedCha = true;
	}
	
	
	

	public boolean isSpeedCha() {
		return speedCha;
	}




	public boolean isAccCha() {
		return accCha;
	}




	public void setSpeedCha(boolean speedCha) {
		this.speedCha = speedCha;
	}




	public void setAccCha(boolean accCha) {
		this.accCha = accCha;
	}




	/**
	 * The cast applies to the delta only: a delta of 2.7 over a base of 200 gives 202.
	 */
	public int getLife() {
		return  (int) life+bulletData.getLife();
	}
	public float getScaleX() {
		return scaleX+bulletData.getScaleX();
	}
	public float getScaleY() {
		return scaleY+bulletData.getScaleY();
	}
	public float getSpeed() {
		return speed+bulletData.getSpeed();
	}
	public float getSpeedDir() {
		return speedDir+bulletData.getSpeedDir();
	}
	public float getAcc() {
		return acc+bulletData.getAcc();
	}
	public float getAccDir() {
		return accDir+bulletData.getAccDir();
	}
	
	
	
	public void setLife(float  life) {
		this.life += life;
	}
	/**
	 * Scale and life changes raise no flag; readers see them on the next get.
	 */
	public void setScaleX(float scaleX) {
		this.scaleX += scaleX;
	}
	public void setScaleY(float scaleY) {
		this.scaleY += scaleY;
	}
	public void setSpeed(float speed) {
		this.speed += speed;
		speedCha = true;
	}
	public void setSpeedDir(float speedDir) {
		this.speedDir += speedDir;
		speedCha = true;
	}
	public void setAcc(float acc) {
		this.acc += acc;
		accCha = true;
	}
	public void setAccDir(float accDir) {
		this.accDir += accDir;
		accCha = true;
	}
	
	
	
	
}
