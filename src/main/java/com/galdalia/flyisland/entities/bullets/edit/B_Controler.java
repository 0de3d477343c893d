/*
 * Drives one bullet emitter attached to an enemy. Each frame, act advances a frame counter and
 * turns event conditions that hold into Modifier objects that change the shared CtrlModDatas. It
 * then pins the group to the enemy's bullet bone, rebuilds or repositions its FirePoint children
 * when that data raised a flag, and moves the group by speed plus accumulated acceleration. Each
 * FirePoint child acts inside super.act and adds EditBlt bullets to bulletGroup on its own
 * interval. The controller removes itself when the end frame is reached or when the enemy has no
 * parent.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.entities.enemies.Enemy;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.screens.Screen_Base;

import java.util.ArrayList;
import java.util.LinkedList;

public class B_Controler extends Group implements Modifierable{
	
	/** 修改器集合**/
	LinkedList<Modifier> modifierList = new LinkedList<Modifier>();
	/** 修改数据集合**/
	CtrlModDatas ctrlModData;
	
	Screen_Base screen;
	Enemy fireActor;
	
	Group bulletGroup;
	BulletDatas bulletData;
	BulletProperty bulletProperty;
	
	
	/**
	 * Parallel to checkList: checkList.get(i) tracks eventList.get(i), so both lists must keep the
	 * same order and size.
	 */
	ArrayList<EventGroupDatas> eventList;
	ArrayList<EventChecker> checkList;
	
	float speedX,speedY;
	float accX,accY;
	/**
	 * Running sum of accX/accY over active frames, so acceleration adds a little more displacement
	 * each frame.
	 */
	float allAccX,allAccY;
	
	/**
	 * Frame counter, raised once per act call whatever delta is. The first act is frame 1.
	 */
	int timeLine;
	
	public B_Controler(Screen_Base screen,BulletProperty bulletProperty,Enemy fireActor,Group bulletGroup,CtrlDatas ctrlData,BulletDatas bulletData){
		this.ctrlModData = new CtrlModDatas(ctrlData);
		
		this.screen = screen;
		this.bulletProperty = bulletProperty;
		this.bulletData = bulletData;
		this.bulletGroup = bulletGroup;
		this.fireActor = fireActor;
		
		eventList = ctrlData.getEventList();
		checkList = new ArrayList<EventChecker>();
		for(int i =0 ;i <eventList.size();i++){
			checkList.add(new EventChecker(eventList.get(i)));
		}
	}
	
	/**
	 * @param cond 事件触发条件
	 * @param comp 条件比较符
	 * @param value 判断的值
	 * @return true 表示可以触发
	 */
	private boolean condRst(int intervalAdd,String cond,String comp,String value){
		// Only the DQZ condition reads a value: it compares timeLine with value plus intervalAdd,
		// and any other cond leaves the left side at 0. A comp other than DAY or DENGY is treated
		// as less-than. Example: value "30", intervalAdd 60 and DENGY are true on frame 90 only.
		float condValue = 0;
		float compValue = Float.parseFloat(value);
		if(cond.equals(CN.DQZ)){
			condValue= timeLine;
			compValue+=intervalAdd;
		}
		if(comp.equals(CN.DAY)){
			return condValue>compValue;
		}else if(comp.equals(CN.DENGY)){
			return condValue==compValue;
		}else{
			return condValue<compValue;
		}
	}
	
	/**
	 * Order matters: children act first, then new modifiers are created and run, and only then are
	 * position and fire points updated, so FirePoints fire from the previous frame's layout.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		timeLine++;
		// A '>' or '<' condition that keeps holding adds a new Modifier on every frame, while '='
		// on the DQZ timeline matches a single frame.
		for(int i =0;i<eventList.size();i++){
			EventGroupDatas eventGroupData = eventList.get(i);
			EventChecker eventCheck = checkList.get(i);
			// check runs before the conditions so that getAllAdd reflects this frame.
			eventCheck.check();
			ArrayList<EventDatas> eventDatas = eventGroupData.getEventDatas();
			for(int j=0;j<eventDatas.size();j++){
				EventDatas eventData = eventDatas.get(j);
				if(condRst(eventCheck.getAllAdd(),eventData.getCond(), eventData.getComp(), eventData.getValue()))
					modifierList.add(new Modifier(this,eventData.getResultKind(), eventData.getWay(), eventData.getRstVal(), eventData.getBy(), eventData.getFrame()));
			}
		}
		// i-- after a removal keeps the next element from being skipped, since later entries shift
		// down by one.
		for(int i = 0;i<modifierList.size();i++){
			Modifier modifier = modifierList.get(i);
			if(modifier.isComplete()){
				modifierList.remove(i);
				i--;
			}else{
				modifier.act();
			}
		}
		
		// Position is reset onto the bone every frame, so the moveBy below is an offset from the
		// bone, not a path that builds up.
		setPosition(fireActor.bulletBone.getWorldX()+ctrlModData.getOffsetX(), fireActor.bulletBone.getWorldY()+ctrlModData.getOffsetY());
		// Moves existing points onto the circle of radius r at initAngle plus rotate without
		// rebuilding them. begin/end take a snapshot so the child array may change during the
		// loop.
		if(ctrlModData.isrChanged()||ctrlModData.isRotateChanged()){
			SnapshotArray<Actor> children = getChildren();
			Actor[] actors = children.begin();
			for(int i =0,n=children.size;i<n;i++){
				FirePoint firePnt = (FirePoint)actors[i];
				if(ctrlModData.isrChanged()||ctrlModData.isRotateChanged()){
					firePnt.setPosition(ctrlModData.getR()*MathUtils.cosDeg(firePnt.initAngle+ctrlModData.getRotate()),ctrlModData.getR()*MathUtils.sinDeg(firePnt.initAngle+ctrlModData.getRotate()), Align.center);
				}
			}
			children.end();
			ctrlModData.setrChanged(false);
			ctrlModData.setRotateChanged(false);
		}
		
		if(timeLine >= ctrlModData.getStart()){
			// An end of 0 or less never removes the controller.
			if(ctrlModData.getEnd()>0&&timeLine >= ctrlModData.getEnd()){
				clear();
				remove();
				return;
			}
			// The rebuild spreads fireNum points over round degrees, centred on 0. Example: round
			// 90 with fireNum 3 gives intervalAngle 30 and startAngle -30, so the points sit at
			// -30, 0 and 30. Round 360 with fireNum 4 gives -135, -45, 45 and 135. A single point
			// sits at 0, and a fireNum of 0 or below leaves no points.
			if(ctrlModData.isNewPoint()){
				clear();
				ctrlModData.setNewPoint(false);
				float startAngle  = 0 ;
				float intervalAngle = 0;
				if(ctrlModData.getFireNum()>1){
					intervalAngle = ctrlModData.getRound()/(ctrlModData.getFireNum());
					startAngle += (ctrlModData.getRound()-intervalAngle)/(-2);
				}
				float addAngle = 0;
				for(int i =0;i<ctrlModData.getFireNum();i++){
					addActor(new FirePoint(startAngle+addAngle));
					addAngle+=intervalAngle;
				}
			}
			
			// Velocity is recomputed from speed and direction only when a setter raised the flag.
			if(ctrlModData.isSpeedCha()){
				speedX = ctrlModData.getSpeed()*MathUtils.cosDeg(ctrlModData.getSpeedDir());
				speedY = ctrlModData.getSpeed()*MathUtils.sinDeg(ctrlModData.getSpeedDir());
				ctrlModData.setSpeedCha(false);
			}
			if(ctrlModData.isAccCha()){
				accX = ctrlModData.getAcc()*MathUtils.cosDeg(ctrlModData.getAccDir());
				accY = ctrlModData.getAcc()*MathUtils.sinDeg(ctrlModData.getAccDir());
				ctrlModData.setAccCha(false);
			}
			// Example: speed 2 at 0 degrees and acc 0.1 at 0 degrees put the group 2.1 to the
			// right of bone plus offset on its first active frame, and 2.3 on the third.
			allAccX+=accX;
			allAccY+=accY;
			moveBy(speedX+allAccX, speedY+allAccY);
		}
		// Runs even before start, so an emitter whose enemy has no parent goes away at once.
		if(fireActor.getParent()==null){
			remove();
		}
	}
	
	/**
	 * One emission point on the controller's circle. It reads the outer ctrlModData live, so
	 * changes to interval and bullet direction take effect on its next act without a flag.
	 */
	class FirePoint extends Group{
		
		float initAngle;
		/** 间隔计算*/
		float frameCount;
		public FirePoint(float initAngle) {
			this.initAngle = initAngle;
			setPosition(ctrlModData.getR()*MathUtils.cosDeg(ctrlModData.getRotate()+initAngle),ctrlModData.getR()*MathUtils.sinDeg(ctrlModData.getRotate()+initAngle), Align.center);
			// Starting ten frames short of interval makes the first bullet come on the tenth act,
			// whatever the interval is. After that, one bullet fires every interval acts, or on
			// every act if interval is 1 or less.
			frameCount = ctrlModData.getInterval()-10;
			
		}
		
		@Override
		public void act(float delta) {
			super.act(delta);
			frameCount++;
			if(frameCount>=ctrlModData.getInterval()){
				frameCount = 0;

				// The bullet heading adds the point's own angle, the controller's rotation and
				// bulletDir.
				EditBltExeable editBltExeable = new EditBltExeable(initAngle+ctrlModData.getRotate()+ctrlModData.getBulletDir(),bulletData);
				// The point's local position plus the controller's position, half the point's size
				// and the bullet's own offset give the coordinates the bullet is placed at in
				// bulletGroup.
				float x = getX()+getParent().getX()+getWidth()/2+bulletData.getOffsetX();
				float y = getY()+getParent().getY()+getHeight()/2+bulletData.getOffsetY();
				EditBlt bullet = new EditBlt(bulletProperty,editBltExeable);
				bullet.setPosition(x ,y);
				bulletGroup.addActor(bullet);
			}
		}
	}
}
