/*
 * Base settings for one B_Controler: active frame window, drift movement, placement offset, ring
 * radius and rotation, how many fire points spread over what angle and at what firing interval,
 * plus its event groups. CtrlModDatas adds its deltas on top of each value, and the setters return
 * this for chaining.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import java.util.ArrayList;

public class CtrlDatas {
	/**
	 * Because the frame counter is raised before the check, start 1 makes the controller move from
	 * its first act.
	 */
	private int start = 1;
	/** -1 表示永久*/
	private int end = 1000;
	
	/**
	 * Speed, acceleration and their directions in degrees set how the whole controller drifts on
	 * each active frame.
	 */
	private float speed = 0;
	private float speedDir = 0;
	private float acc = 0;
	private float accDir = 0;
	
	private float offsetX = 0;
	private float offsetY =0;
	
	/**
	 * Radius of the ring of fire points around the controller. At 0, every point sits at the
	 * centre.
	 */
	private float r =0 ;
	/**
	 * Rotation in degrees, added to every point's angle and to each bullet's heading.
	 */
	private float rotate = 0;
	
	/**
	 * Extra heading in degrees for bullets only, on top of point angle and rotation.
	 */
	private float bulletDir = 0;
	/** 子弹发射点个数**/
	private int fireNum = 1;
	/**子弹产生时间间隔 */
	private int interval = 5;
	/** 范围**/
	private float round = 360;
	
	/**
	 * B_Controler keeps this same list and builds one EventChecker per entry when it is
	 * constructed, so the list must not grow after that.
	 */
	private ArrayList<EventGroupDatas> eventList = new ArrayList<EventGroupDatas>();
	
	
	
	public ArrayList<EventGroupDatas> getEventList() {
		return eventList;
	}
	public CtrlDatas setEventList(ArrayList<EventGroupDatas> eventList) {
		this.eventList = eventList;
		return this;
	}
	public int getStart() {
		return start;
	}
	public int getEnd() {
		return end;
	}
	public float getSpeed() {
		return speed;
	}
	public float getSpeedDir() {
		return speedDir;
	}
	public float getAcc() {
		return acc;
	}
	public float getAccDir() {
		return accDir;
	}
	public float getOffsetX() {
		return offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public float getR() {
		return r;
	}
	public float getBulletDir() {
		return bulletDir;
	}
	public int getFireNum() {
		return fireNum;
	}
	public int getInterval() {
		return interval;
	}

	public float getRotate() {
		return rotate;
	}
	/**
	 * Round is divided by fireNum, not fireNum minus one, so 360 spaces the points evenly with no
	 * overlap: four points sit 90 apart.
	 */
	public float getRound() {
		return round;
	}
	
	
	
	public CtrlDatas setRotate(float rotate) {
		this.rotate = rotate;
		return this;
	}
	public CtrlDatas setRound(float round) {
		this.round = round;
		return this;
	}
	public CtrlDatas setStart(int start) {
		this.start = start;
		return this;
	}
	public CtrlDatas setEnd(int end) {
		this.end = end;
		return this;
	}
	public CtrlDatas setSpeed(float speed) {
		this.speed = speed;
		return this;
	}
	public CtrlDatas setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}
	public CtrlDatas setAcc(float acc) {
		this.acc = acc;
		return this;
	}
	public CtrlDatas setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}
	public CtrlDatas setOffsetX(float offsetX) {
		this.offsetX = offsetX;
		return this;
	}
	public CtrlDatas setOffsetY(float offsetY) {
		this.offsetY = offsetY;
		return this;
	}
	public CtrlDatas setR(float r) {
		this.r = r;
		return this;
	}
	public CtrlDatas setBulletDir(float bulletDir) {
		this.bulletDir = bulletDir;
		return this;
	}
	public CtrlDatas setFireNum(int fireNum) {
		this.fireNum = fireNum;
		return this;
	}
	public CtrlDatas setInterval(int interval) {
		this.interval = interval;
		return this;
	}
	
}
