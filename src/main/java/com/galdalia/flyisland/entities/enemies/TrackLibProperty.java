/*
 * One entry of the track library built by TableFactory.init, holding enemy positions, a random
 * factor and track values; the arrays are kept by reference.
 */
package com.galdalia.flyisland.entities.enemies;

public class TrackLibProperty {

	public int trackId;
	public float[] enemyPos;
	public int randomFac;
	public float[] track;
	
	public TrackLibProperty(int trackId, float[] enemyPos, 
			int randomFac, float[] track){
		
		this.trackId = trackId;
		this.enemyPos = enemyPos;
		this.randomFac = randomFac;
		this.track = track;
		
	}
	
}
