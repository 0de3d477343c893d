/*
 * Moves one bullet actor frame by frame. Each act call advances a frame counter, tests every event
 * group and queues a Modifier when an event's condition holds, then runs and prunes those
 * modifiers. Finally it either removes the actor once its life is reached or moves and turns it
 * from bulletModData. Event groups and their EventChecker objects sit in two lists at matching
 * indices.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.LinkedList;

public class EditBltExeable implements Modifierable,TrackExeable{
	float speedX;
	float speedY;
	float accX;
	float accY;
	float allAccX;
	float allAccY;
	float initRotate;
	/**
	 * Frames since creation; both the CN.DQZ condition and the life check read it.
	 */
	int frameCount;
	LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	
	ArrayList<EventGroupDatas> eventList;
	ArrayList<EventChecker> checkList;
	BulletModelData bulletModData;
	
	public EditBltExeable(float fireRotate, BulletDatas bulletData) {
		bulletModData = new BulletModelData(bulletData);
		eventList = bulletData.getEventList();
		checkList = new ArrayList<EventChecker>();
		for (int i = 0; i < eventList.size(); i++) {
			checkList.add(new EventChecker(eventList.get(i)));
		}
		initRotate = fireRotate;
	}

	/**
	 * Only the CN.DQZ condition reads a real value, the frame count, and its threshold moves by
	 * the group's accumulated add; any other cond compares 0. Value "30" with add 10 and ">" holds
	 * from frame 41. Any comp other than ">" or "=" means "<".
	 */
	private boolean condRst(int intervalAdd ,String cond, String comp, String value) {
		boolean result = true;
		float condValue = 0;
		float compValue = Float.parseFloat(value);
		if (cond.equals(CN.DQZ)) {
			condValue = frameCount;
			compValue += intervalAdd;
		}
		if (comp.equals(">")) {
			result = condValue > compValue;
		} else if (comp.equals("=")) {
			result = condValue == compValue;
		} else {
			result = condValue < compValue;
		}
		return result;
	}

	@Override
	public void act(Actor actor, float delta) {
		frameCount++;
		for (int i = 0; i < eventList.size(); i++) {
			ArrayList<EventDatas> eventDatas = eventList.get(i).getEventDatas();
			EventChecker eventCheck = checkList.get(i);
			eventCheck.check();
			for (int j = 0; j < eventDatas.size(); j++) {
				EventDatas eventData = eventDatas.get(j);
				// A new Modifier is queued on each frame the test holds, so ">" and "<" can queue
				// one per frame.
				if (condRst(eventCheck.getAllAdd() ,eventData.getCond(), eventData.getComp(), eventData.getValue())) {
					modifierList.add(new Modifier(this, eventData.getResultKind(), eventData.getWay(), eventData
							.getRstVal(), eventData.getBy(), eventData.getFrame()));
				}
			}
		}
		for (int i = 0; i < modifierList.size(); i++) {
			Modifier modifier = modifierList.get(i);
			if (modifier.isComplete()) {
				modifierList.remove(i);
				i--;
			} else {
				modifier.act();
			}
		}
		
		if(frameCount>=bulletModData.getLife()){
			actor.remove();
		}else{

			actor.setScale(bulletModData.getScaleX(), bulletModData.getScaleY());
			// Velocity and acceleration are recomputed only when the model flags a change, with
			// directions relative to the fire angle: speed 2, fire angle 90 and direction 0 give
			// (0, 2).
			if (bulletModData.isSpeedCha()) {
				speedX = bulletModData.getSpeed() * MathUtils.cosDeg(initRotate + bulletModData.getSpeedDir());
				speedY = bulletModData.getSpeed() * MathUtils.sinDeg(initRotate + bulletModData.getSpeedDir());
				bulletModData.setSpeedCha(false);
			}
			if (bulletModData.isAccCha()) {
				accX = bulletModData.getAcc() * MathUtils.cosDeg(initRotate + bulletModData.getAccDir());
				accY = bulletModData.getAcc() * MathUtils.sinDeg(initRotate + bulletModData.getAccDir());
				bulletModData.setAccCha(false);
			}
			// Acceleration accumulates, so with accY 0.1 and speedY 2 the third frame moves 2.3;
			// delta is not used.
			allAccX += accX;
			allAccY += accY;
			actor.moveBy(speedX + allAccX, speedY + allAccY);
			actor.setRotation(MathUtils.radDeg * MathUtils.atan2(speedY + allAccY, speedX + allAccX));
		}
	}

	public BulletModelData getBulletModData() {
		return bulletModData;
	}

}
