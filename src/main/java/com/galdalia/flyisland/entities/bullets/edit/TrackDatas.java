/*
 * Holds the base values of one track: a frame window, model and animation names, scale, speed and
 * acceleration with directions in degrees, a start position and event groups. The constructor
 * fills defaults, so a bare instance is usable, and every setter returns this so that ParseMFSV
 * can chain them. TrackModDatas adds its accumulated offsets on top of these values.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import java.util.ArrayList;

public class TrackDatas {
	private int id,start,end;
	private String model, anim;
	private float scaleX, scaleY, speed, speedDir, acc, accDir, x, y;
	private ArrayList<EventGroupDatas> eventList;

	/**
	 * By default the track is active from frame 1 to 600 and moves at speed 2 toward 180 degrees,
	 * which TrackCtrl turns into -2 on x per frame, with no acceleration.
	 */
	public TrackDatas() {
		this.start = 1;
		this.end = 600;
		this.model = "enemy_6.atlas";
		this.anim = "enemy_6_daiji";
		this.scaleX = 1;
		this.scaleY = 1;
		this.speed = 2;
		this.speedDir = 180;
		this.acc = 0;
		this.accDir = 0;
		this.x = 0;
		this.y = 0;
		this.eventList = new ArrayList<EventGroupDatas>();
	}

	public int getId() {
		return id;
	}

	public TrackDatas setId(int id) {
		this.id = id;
		return this;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public TrackDatas setX(float x) {
		this.x = x;
		return this;
	}

	public TrackDatas setY(float y) {
		this.y = y;
		return this;
	}

	public int getStart() {
		return start;
	}

	public int getEnd() {
		return end;
	}

	public TrackDatas setStart(int start) {
		this.start = start;
		return this;
	}

	public TrackDatas setEnd(int end) {
		this.end = end;
		return this;
	}

	public String getAnim() {
		return anim;
	}

	public TrackDatas setAnim(String anim) {
		this.anim = anim;
		return this;
	}

	public ArrayList<EventGroupDatas> getEventList() {
		return eventList;
	}

	/**
	 * This replaces the list reference. A TrackCtrl built earlier keeps the list it read in its
	 * constructor.
	 */
	public TrackDatas setEventList(ArrayList<EventGroupDatas> list) {
		this.eventList = list;
		return this;
	}

	public String getModel() {
		return model;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public TrackDatas setModel(String model) {
		this.model = model;
		return this;
	}

	public TrackDatas setScaleX(float scaleX) {
		this.scaleX = scaleX;
		return this;
	}

	public TrackDatas setScaleY(float scaleY) {
		this.scaleY = scaleY;
		return this;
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

	public TrackDatas setSpeed(float speed) {
		this.speed = speed;
		return this;
	}

	public TrackDatas setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}

	public TrackDatas setAcc(float acc) {
		this.acc = acc;
		return this;
	}

	public TrackDatas setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}

}
