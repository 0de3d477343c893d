/*
 * Runtime layer over a CtrlDatas: each getter returns an accumulated delta plus the base value,
 * and each setter adds its argument to the delta rather than replacing it. Setters for values that
 * need recomputing raise a flag. B_Controler reads and clears these flags after it rebuilds
 * points, repositions them, or recomputes its velocity and acceleration vectors. Values that are
 * read on every use, such as start, end, bulletDir and interval, change without a flag.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class CtrlModDatas {
	private  int start = 0;
	private  int end = 0;
	private  float speed = 0 ;
	private  float speedDir = 0;
	private  float acc = 0;
	private  float accDir =0;
	private  float offsetX = 0;
	private  float offsetY =0;
	private  float r =0 ;
	private  float rotate = 0;
	private  float bulletDir = 0;
	private float interval = 0;
	private float round = 0 ;
	/**
	 * fireNum and interval are floats so that small deltas can accumulate. Their getters drop the
	 * fraction of the delta before adding the base.
	 */
	private float fireNum;
	/**
	 * Whole part of fireNum last seen by setFireNum, starting at 0.
	 */
	private int lastFireNum;
	
	
	private CtrlDatas ctrlData;
	/**
	 * positionCha is raised by the constructor and by the offset setters.
	 */
	private boolean accCha,speedCha,newPoint,rChanged,rotateChanged,positionCha;
	
	
	
	public CtrlModDatas(CtrlDatas ctrlData) {
		this.ctrlData = ctrlData;
		// newPoint, speedCha and accCha start raised so that the first active frame builds the
		// points and computes both vectors. rChanged and rotateChanged start lowered because new
		// points are already placed from r and rotate.
		accCha = true ; speedCha = true;newPoint = true;positionCha =  true;
	}

	
	
	public boolean isNewPoint() {
		return newPoint;
	}



	public void setNewPoint(boolean newPoint) {
		this.newPoint = newPoint;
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

	public boolean isrChanged() {
		return rChanged;
	}
	
	public boolean isRotateChanged() {
		return rotateChanged;
	}



	public void setrChanged(boolean rChanged) {
		this.rChanged = rChanged;
	}



	public void setRotateChanged(boolean rotateChanged) {
		this.rotateChanged = rotateChanged;
	}



	public int getFireNum() {
		return (int)fireNum+ctrlData.getFireNum();
	}



	public void setFireNum(float fireNum) {
		this.fireNum += fireNum;
		// Points are rebuilt only when the whole-number part of the delta, the part getFireNum
		// adds, changes. Going from 0.9 to 1.2 or from -1.2 to 1.2 triggers a rebuild; going from
		// 1.2 to 1.5 does not.
		int whole =  (int) this.fireNum ;
		if(whole!=lastFireNum){
			lastFireNum = whole;
			newPoint = true;
		}
	}



	public float getRound() {
		return round+ctrlData.getRound();
	}



	/**
	 * Any round change rebuilds the points, even a delta of 0 that leaves the total unchanged.
	 */
	public void setRound(float round) {
		this.round += round;
		newPoint = true;
	}



	public int getStart() {
		return start+ctrlData.getStart();
	}
	public int getEnd() {
		return end+ctrlData.getEnd();
	}
	public float getSpeed() {
		return speed+ctrlData.getSpeed();
	}
	public float getSpeedDir() {
		return speedDir+ctrlData.getSpeedDir();
	}
	public float getAcc() {
		return acc+ctrlData.getAcc();
	}
	public float getAccDir() {
		return accDir+ctrlData.getAccDir();
	}
	public float getOffsetX() {
		return offsetX+ctrlData.getOffsetX();
	}
	public float getOffsetY() {
		return offsetY+ctrlData.getOffsetY();
	}
	public float getR() {
		return r+ctrlData.getR();
	}
	
	public float getRotate() {
		return rotate+ctrlData.getRotate();
	}
	public float getBulletDir() {
		return bulletDir+ctrlData.getBulletDir();
	}
	/**
	 * Example: a delta of 2.6 over a base interval of 5 gives 7.
	 */
	public int getInterval() {
		return (int)interval+ctrlData.getInterval();
	}
	/**
	 * No flag is needed: B_Controler compares the frame counter with start and end every frame. So
	 * moving end to or below the current frame, while it stays above 0, removes the controller on
	 * its next act.
	 */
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
	public void setOffsetX(float offsetX) {
		this.offsetX += offsetX;
		positionCha = true;
	}
	public void setOffsetY(float offsetY) {
		this.offsetY += offsetY;
		positionCha = true;
	}
	/**
	 * Only repositions the existing points; their count and spread angles stay the same.
	 */
	public void setR(float r) {
		this.r += r;
		rChanged = true;
	}
	
	public void setRotate(float rotate) {
		this.rotate += rotate;
		rotateChanged = true;
	}
	/**
	 * No flag is needed: FirePoint reads the heading each time it fires.
	 */
	public void setBulletDir(float bulletDir) {
		this.bulletDir += bulletDir;
	}
	public void setInterval(float interval) {
		this.interval += interval;
	}
	
}
