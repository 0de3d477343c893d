/*
 * Pairs a thing id with the amount of it received.
 */
package com.galdalia.flyisland.entities.effects;

public class Roll {

	/**
	 * 物品id
	 */
	public int thingId;
	/**获得数量*/
	public int num;
	
	
	public Roll(int thingId,int num){
		this.thingId = thingId;
		this.num = num;
	}
}
