/*
 * Moves a scene2d group along a track by one step per act call, counting frames rather than
 * seconds. Each frame it updates the EventChecker for every group and turns every event whose
 * condition holds into a Modifier. It then runs the live modifiers or drops the finished ones, and
 * reads the effective values from TrackModDatas. The change flags in TrackModDatas limit
 * recomputing position, velocity and acceleration components to when they have been altered. From
 * the start frame it moves by speed plus summed acceleration, and at the end frame it clears and
 * detaches itself.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.LinkedList;

public class TrackCtrl extends Group implements Modifierable {

	LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	TrackModDatas trackModData;
	ArrayList<EventGroupDatas> eventList;
	ArrayList<EventChecker> checkList;
	int timeLine;
	float speedX, speedY, accX, accY, allAccX, allAccY;

	public TrackCtrl(TrackDatas trackData) {
		trackModData = new TrackModDatas(trackData);
		eventList = trackData.getEventList();

		// Each group has one checker at the same index as in eventList, and act reads both by that
		// shared index.
		checkList = new ArrayList<EventChecker>();
		for (int i = 0; i < eventList.size(); i++) {
			checkList.add(new EventChecker(eventList.get(i)));
		}
	}

	/**
	 * Only the CN.DQZ condition reads a value: the frame counter, with the target shifted by
	 * intervalAdd. Any other cond compares 0 against the value. Any comparison other than ">" or
	 * "=" is treated as "<". For example, timeLine 40, value "30", intervalAdd 10 and ">" test 40
	 * > 40, which gives false.
	 */
	private boolean condRst(int intervalAdd,String cond, String comp, String value) {
		boolean result = true;
		float condValue = 0;
		float compValue = Float.parseFloat(value);
		// current-frame condition, shifted by the group's accumulated interval
		if(cond.equals(CN.DQZ)){
			condValue = timeLine;
			compValue += intervalAdd;
		}
		if(comp.equals(">")){
			if(!(condValue > compValue))
				result = false;
		}else if(comp.equals("=")){
			if(condValue != compValue)
				result = false;
		}else {
			if(!(condValue < compValue))
				result = false;
		}
		return result;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// timeLine counts act calls, not elapsed time; delta only reaches super.act.
		timeLine++;
		for (int i = 0; i < eventList.size(); i++) {
			EventGroupDatas eventGroupData = eventList.get(i);
			EventChecker eventCheck = checkList.get(i);
			eventCheck.check();

			ArrayList<EventDatas> eventDatas = eventGroupData.getEventDatas();
			for (int j = 0; j < eventDatas.size(); j++) {
				EventDatas eventData = eventDatas.get(j);
				// A condition that stays true adds a new Modifier on every frame it holds.
				if(condRst(eventCheck.getAllAdd(),eventData.getCond(), eventData.getComp(), eventData.getValue())){
					modifierList.add(new Modifier(this,eventData.getResultKind(),eventData.getWay(),eventData.getRstVal(),eventData.getBy(),eventData.getFrame()));
				}
			}
		}

		for (int i = 0; i < modifierList.size(); i++) {
			Modifier modifier = modifierList.get(i);
			if(modifier.isComplete()){
				// Stepping i back after a removal keeps the next modifier from being skipped. A
				// completed modifier is dropped without a final act.
				modifierList.remove(i);
				i--;
			}else {
				modifier.act();
			}
		}

		if(trackModData.isPositionCha()){
			this.setPosition(trackModData.getX(), trackModData.getY());
			trackModData.setPositionCha(false);
		}
		this.setScale(trackModData.getScaleX(), trackModData.getScaleY());
		if(timeLine >= trackModData.getStart()){
			// An end of 0 or less means the track never ends by frame count.
			if(trackModData.getEnd() > 0 && timeLine >= trackModData.getEnd()){
				this.clear();
				this.remove();
			}else {
				if(trackModData.isSpeedCha()){
					speedX = trackModData.getSpeed()*MathUtils.cosDeg(trackModData.getSpeedDir());
					speedY = trackModData.getSpeed()*MathUtils.sinDeg(trackModData.getSpeedDir());
					trackModData.setSpeedCha(false);
				}
				if(trackModData.isAccCha()){
					accX = trackModData.getAcc()*MathUtils.cosDeg(trackModData.getAccDir());
					accY = trackModData.getAcc()*MathUtils.sinDeg(trackModData.getAccDir());
					trackModData.setAccCha(false);
				}
				// Acceleration builds up in allAccX and allAccY every frame. For example, speed 2
				// at 180° with acc 0.1 at 0° moves x by -1.9 on the first moving frame and by -1.8
				// on the next.
				allAccX += accX;
				allAccY += accY;
				this.moveBy(speedX+allAccX, speedY+allAccY);
			}
		}

	}

	public TrackModDatas getTrackModData() {
		return trackModData;
	}
}
