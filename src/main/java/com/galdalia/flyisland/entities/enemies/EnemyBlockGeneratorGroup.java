/*
 * Runs enemy waves and a coin-reward run for the game screen, switching on the control's speed-up
 * flag each frame. In normal mode it works through the level's blocks in order: it starts the head
 * block, feeds it enemies whenever the shared enemy group is empty, and drops it once it reports
 * completion. In speed-up mode it lays out the objects of one random reward map as a queue sorted
 * by x. It turns each queued entry into a coin as the background distance reaches it, and refills
 * the queue while the control's loop count is below 3. After that it ends speed-up once the
 * eatable group is empty.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.screens.Screen_Game;

import java.util.Collections;
import java.util.LinkedList;

public class EnemyBlockGeneratorGroup extends Group implements Pauseable {

	public Screen_Game screen;
	public LinkedList<EnemyBlockGenerator> enemyBlocks = new LinkedList<EnemyBlockGenerator>();
	private boolean isAddEnemy = false;
	private LinkedList<SpeedEnemyData> enemyShape = new LinkedList<SpeedEnemyData>();
	int sameBlockIdCount = 1;
	private MapObjects objects ;
	
	/**
	 * TableFactory.initLevelTable must have filled the block table first; MathUtils.random(0, 2)
	 * includes both bounds, so reward0, reward1 or reward2 is chosen, and only layer 0's objects
	 * are kept.
	 */
	public EnemyBlockGeneratorGroup(Screen_Game screen){
		this.screen=screen;
		Array<BlockProperty> block = TableFactory.getInst().getBlock();
			for(int i=0; i<block.size; i++){
				enemyBlocks.add(new EnemyBlockGenerator(block.get(i)));
			}
		
		TiledMap map = Assets.getInst().getTiledMap("tmx/reward"+MathUtils.random(0, 2)+".tmx");
		objects = map.getLayers().get(0).getObjects();
	}
	
	public void setAddEnemy(boolean isadd){
		if(isadd)
			isAddEnemy = true;
		else{
			clearChildren();
			isAddEnemy = false;
		}
	}
	
	public boolean isAddEnemy(){
		return isAddEnemy;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(screen.control.isSpeedUp){
			if(!enemyShape.isEmpty()){
				// Because the queue is sorted by x, only the head needs checking, and at most one
				// coin spawns per frame; e.g. head x 2500 at distance 1600 gives 900 < 1000, so
				// addCoin is called with 1000 and that entry's y.
				if(enemyShape.getFirst().x - screen.back.getBgDistance() < 1000){
					SpeedEnemyData d = enemyShape.removeFirst();
					screen.eatableGroup.addCoin(1000, d.y);
				}	
			}else{
				if(screen.control.speedLoopCount < 3){
					for(int i=0;i< objects.getCount(); i++ ){
						float x = objects.get(i).getProperties().get("x",Float.class);
						float y = objects.get(i).getProperties().get("y",Float.class);
						// Object names must be integer strings, or parseInt throws.
						int id = Integer.parseInt(objects.get(i).getName());
						// Each pass is placed 960 beyond the distance reached when the pass is
						// built.
						enemyShape.add(new SpeedEnemyData(screen.back.getBgDistance()+960+x, y,id));
					}
					Collections.sort(enemyShape);
					screen.control.speedLoopCount++;
				}else{
					if(screen.eatableGroup.getChildren().size == 0)
						screen.control.setSpeedUp(false);
				}
			}
		}else{
			if(!isAddEnemy || enemyBlocks.size()<=0) return;
			EnemyBlockGenerator block = enemyBlocks.getFirst();
			if (!block.isExeTimer) {
				block.exe();
			} else {
				if (screen.enemyGroup.isEnemyEmpty()) {
					// 当敌人消除时
					Timer.instance().clear();
					block.addEnemy();
				}
				if (block.isCompltExe) {
					// 当敌人全来则下个block
					enemyBlocks.removeFirst();
				}
			}
		}
	}
	
	/**判断在这关是否所有敌人都被杀完*/
	public boolean isEnemyEmptyAndStackEmpty(){
		return enemyBlocks.size() == 0 && screen.enemyGroup.getChildren().size == 0;
	}
	
	/** 判断在这关所有敌人都被杀完(不算队列) */
	public boolean isEnemyStackEmpty(){
		return screen.enemyGroup.getChildren().size == 0;
	}

	
	class SpeedEnemyData implements Comparable<SpeedEnemyData>{
		public float x;
		public float y;
		public int enemyId;
		public SpeedEnemyData(float x,float y,int enemyId){
			super();
			this.x = x;
			this.y = y;
			this.enemyId = enemyId;
		}
		@Override
		public int compareTo(SpeedEnemyData o) {
			// Orders entries by ascending x, so Collections.sort puts the nearest first; e.g. 1200
			// against 1500 returns -1.
			return this.x > o.x ? 1 : this.x == o.x ? 0 : -1;
		}
		@Override
		public String toString() {
			return "x="+x+" y="+y;
		}
	}
	
}
