/*
 * Stats for one enemy type from enemy.json; the constructor fills every field except enemyId,
 * which TableFactory uses only as the map key.
 */
package com.galdalia.flyisland.entities.javabean;

public class EnemyProperty {
	public int enemyModelNum;
	public String animStr, bltFile, bltId, enemyId;
	public int atk , life;
	public EnemyProperty(int enemyModelNum, String animStr, 
			String bltFileName, String bltId,int atk,int life){
		this.enemyModelNum = enemyModelNum;
		this.animStr = animStr;
		this.bltFile= bltFileName;
		this.bltId = bltId;
		this.atk = atk;
		this.life = life;
	}
}
