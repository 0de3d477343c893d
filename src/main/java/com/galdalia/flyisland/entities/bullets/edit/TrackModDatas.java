/*
 * Layers accumulated offsets over a TrackDatas without changing it. Each getter returns offset
 * plus base value, and each setter adds to the offset instead of replacing it. The setters for
 * speed, acceleration, their directions and position also raise a flag, so TrackCtrl recomputes
 * the derived components and then clears the flag. Every flag starts true, so the first frame
 * always computes them.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class TrackModDatas {
	private TrackDatas trackData;
	/**
	 * Nothing in this class reads birth; it is only reachable through its accessors.
	 */
	private boolean accCha, speedCha, positionCha, birth;
	private int start, end;
	private float scaleX, scaleY, speed, speedDir, acc, accDir, x, y;

	public TrackModDatas(TrackDatas trackData) {
		this.trackData = trackData;
		this.start = 0;
		this.end = 0;
		this.speed = 0;
		this.speedDir = 0;
		this.acc = 0;
		this.accDir = 0;
		this.x = 0;
		this.y = 0;
		accCha = true;
		speedCha = true;
		positionCha = true;
		birth = true;
	}

	public TrackDatas getTrackData() {
		return trackData;
	}

	public boolean isBirth() {
		return birth;
	}

	public void setBirth(boolean birth) {
		this.birth = birth;
	}

	public boolean isPositionCha() {
		return positionCha;
	}

	public void setPositionCha(boolean positionCha) {
		this.positionCha = positionCha;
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
	 * For example, a base scale of 1 after setScaleX(0.5) has been called twice returns 2.
	 */
	public float getScaleX() {
		return scaleX + trackData.getScaleX();
	}

	public float getScaleY() {
		return scaleY + trackData.getScaleY();
	}

	public float getSpeed() {
		return speed + trackData.getSpeed();
	}

	public float getSpeedDir() {
		return speedDir + trackData.getSpeedDir();
	}

	public float getAcc() {
		return acc + trackData.getAcc();
	}

	public float getAccDir() {
		return accDir + trackData.getAccDir();
	}

	public int getStart() {
		return start + trackData.getStart();
	}

	public int getEnd() {
		return end + trackData.getEnd();
	}

	public float getX() {
		return x + trackData.getX();
	}

	public float getY() {
		return y + trackData.getY();
	}

	/**
	 * The scale, start and end setters raise no flag, because TrackCtrl reads these values again
	 * on every frame.
	 */
	public void setScaleX(float scaleX) {
		this.scaleX += scaleX;
	}

	public void setScaleY(float scaleY) {
		this.scaleY += scaleY;
	}

	public void setStart(int start) {
		this.start += start;
	}

	public void setEnd(int end) {
		this.end += end;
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

	public void setX(float x) {
		this.x += x;
		positionCha = true;
	}

	public void setY(float y) {
		this.y += y;
		positionCha = true;
	}
}
