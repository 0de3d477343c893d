/*
 * Holds the default settings for one kind of edited bullet: lifetime, image or animation, scale,
 * speed and acceleration with their directions, spawn offsets, an id and its event groups. Every
 * setter returns this, so a definition can be built as one chained expression.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import java.util.ArrayList;

public class BulletDatas {
	/**
	 * Default lifetime. BulletModelData adds its own delta on top of it.
	 */
	private int life = 200;
	/** 可以是静态图片也有可以是动画名字*/
	private String model = "bullet.png";
	private String anim = "";
	private float scaleX = 1 ;
	private float scaleY = 1;
	 
	private float speed = 5;
	private float speedDir = 0;
	private float acc = 0;
	private float accDir =0;
	/**
	 * Offsets are kept as MyType built from the text passed to setOffsetX/Y. getOffsetX returns
	 * its float value and getOffsetXValue returns its text form.
	 */
	private MyType offsetX = new MyType("0");
	private MyType offsetY = new MyType("0");
	/** 对应 的是那个子弹**/
	private int id = 1;
	
	/**
	 * Empty by default. setEventList stores the caller's list and getEventList hands back that
	 * same list, so edits made through either side are shared.
	 */
	private ArrayList<EventGroupDatas> eventList = new ArrayList<EventGroupDatas>();
	
	
	public String getOffsetXValue(){
		return offsetX.toString();
	}
	
	public String getOffsetYValue(){
		return offsetY.toString();
	}
	
	public float getOffsetX() {
		return offsetX.getFloatValue();
	}
	
	/**
	 * Replaces the MyType object, so anyone holding the old object keeps the old offset.
	 */
	public BulletDatas setOffsetX(String x) {
		this.offsetX = new MyType(x);
		return this;
	}
	public float getOffsetY() {
		return offsetY.getFloatValue();
	}
	public BulletDatas setOffsetY(String y) {
		this.offsetY = new MyType(y);
		return this;
	}

	public int getId() {
		return id;
	}
	public BulletDatas setId(int id) {
		this.id = id;
		return this;
	}
	
	public String getAnim() {
		return anim;
	}
	public BulletDatas setAnim(String anim) {
		this.anim = anim;
		return this;
	}

	public ArrayList<EventGroupDatas> getEventList() {
		return eventList;
	}
	public BulletDatas setEventList(ArrayList<EventGroupDatas> eventList) {
		this.eventList = eventList;
		return this;
	}
	public int getLife() {
		return life;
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
	public BulletDatas setLife(int life) {
		this.life = life;
		return this;
	}
	public BulletDatas setModel(String model) {
		this.model = model;
		return this;
	}
	public BulletDatas setScaleX(float scaleX) {
		this.scaleX = scaleX;
		return this;
	}
	public BulletDatas setScaleY(float scaleY) {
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
	public BulletDatas setSpeed(float speed) {
		this.speed = speed;
		return this;
	}
	public BulletDatas setSpeedDir(float speedDir) {
		this.speedDir = speedDir;
		return this;
	}
	public BulletDatas setAcc(float acc) {
		this.acc = acc;
		return this;
	}
	public BulletDatas setAccDir(float accDir) {
		this.accDir = accDir;
		return this;
	}
	
	
}
