/*
 * Keeps the game's lookup tables in one shared instance, filled from JSON assets. init loads the
 * track library with libGDX's JsonReader, and the bullet-control, bullet and enemy tables with
 * org.json, each keyed by its id string. initLevelTable rebuilds the ordered block list for a
 * level. Lookups return null for unknown ids, so init must run before anything such as
 * HeroProperty reads a bullet or a bullet control. clearTempRes empties every table at once.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.galdalia.flyisland.entities.javabean.BulletControlProperty;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.EnemyProperty;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TableFactory {
	
	private Array<BlockProperty> blockArray;
	private ObjectMap<String,TrackLibProperty> trackLibMap;
	private ObjectMap<String,BulletControlProperty> bulletControlMap;
	private ObjectMap<String,BulletProperty> bulletMap;
	private ObjectMap<String,EnemyProperty> enemyMap;

	private static final TableFactory INSTANCE = new TableFactory();
	private TableFactory(){
		blockArray = new Array<BlockProperty>();
		trackLibMap = new ObjectMap<String, TrackLibProperty>();
		bulletControlMap = new ObjectMap<String, BulletControlProperty>();
		bulletMap = new ObjectMap<String, BulletProperty>();
		enemyMap = new ObjectMap<String, EnemyProperty>();
	}
	
	public EnemyProperty getEnemy(String enemyId){
		return enemyMap.get(enemyId);
	}
	
	public BulletProperty getBullet(String bulletId){
		return bulletMap.get(bulletId);
	}
	
	public BulletControlProperty getBulletControl(String bulletControlId){
		return bulletControlMap.get(bulletControlId);
	}
	
	/**
	 * Returns the internal array itself, so a later initLevelTable or clearTempRes changes what
	 * earlier callers hold.
	 */
	public Array<BlockProperty> getBlock(){
		return blockArray;
	}
	
	public TrackLibProperty getTrack(String trackId){
		return trackLibMap.get(trackId);
	}
	
	/**初始化关卡表*/
	public void initLevelTable(int levNum){
		// Clearing first keeps a second call from appending to the previous level's blocks.
		blockArray.clear();
		
		int start;
		int end;
		
		// Level 0 loads level1.json through level50.json in order into one list; any other number
		// loads only its own file, e.g. 7 reads json/level7.json.
		if(levNum==0){
			start = 1;
			end = 50;
		}else{
			start = levNum;
			end = levNum;
		}
		for(int i=start; i<end+1; i++){
			JsonValue array = new JsonReader().parse(Gdx.files.internal("json/level"+i+".json"));
			// Each child of the top-level array becomes one block, kept in file order.
			for(JsonValue obj=array.child; obj!=null; obj=obj.next){
				String trackId = obj.getString("trackId");
				String enemyId = obj.getString("enemyId");
				float waitTime = obj.getFloat("waitTime");
				float trackSpeedScale = obj.getFloat("trackSpeedScale");
				
				blockArray.add(new BlockProperty(trackId, enemyId, waitTime, trackSpeedScale));
			}
		}
	}
	
	public void init(){
		JsonValue array = new JsonReader().parse(Gdx.files.internal("json/trackLib.json"));
		for(JsonValue obj=array.child; obj!=null; obj=obj.next){
			// Every track is stored with trackId 0; the trackId string from the file is what keys
			// the map.
			int trackId = 0;
			String trackKey = obj.getString("trackId");
			float[] enemyPos = obj.get("enemyPos").asFloatArray();
			int randomFac= obj.getInt("randomFac");
			float[] track = obj.get("track").asFloatArray();
			
			// put replaces an existing key, so a repeated id keeps its last entry.
			trackLibMap.put(trackKey, new TrackLibProperty(trackId, enemyPos, randomFac, track));
		}
		
		
		
		//bullet
		
		FileHandle file = Gdx.files.internal("json/bulletControl.json");
		String jstr = file.readString();
		JSONTokener jt = new JSONTokener(jstr);
		try {

			// The top-level value must be an array; a JSONException anywhere stops this file,
			// keeping the entries already added and leaving later ones out.
			JSONArray json = (JSONArray) jt.nextValue();

			for (int i = 0; i < json.length(); i++) {
				// 每次取出的数据
				JSONObject aBulletControl = json.getJSONObject(i);
				
				JSONArray bulletAnglesJson = aBulletControl.getJSONArray("bulletAngles");
				float[] bulletAngles = new float[bulletAnglesJson.length()];
				for(int j=0; j<bulletAnglesJson.length(); j++)
					bulletAngles[j] = (float) bulletAnglesJson.getDouble(j);
				
				bulletControlMap.put(
						aBulletControl.getString("bulletControlId"), 
						new BulletControlProperty(
								(float)aBulletControl.getDouble("heightOffset"),
								bulletAngles,
								aBulletControl.getString("bulletId"), 
								aBulletControl.getInt("bulletNum"), 
								(float)aBulletControl.getDouble("fireTimeInterval"),
								(float)aBulletControl.getDouble("bulletTimeInterval")));

			}

		} catch (JSONException e) {
			// Errors are only printed, so loading goes on with the next file.
			e.printStackTrace();
		}
		
		file = Gdx.files.internal("json/bullet.json");
		jstr = file.readString();
		jt = new JSONTokener(jstr);
		try {

			JSONArray json = (JSONArray) jt.nextValue();

			for (int i = 0; i < json.length(); i++) {
				// 每次取出的数据
				JSONObject aBullet = json.getJSONObject(i);
				// speed is read as an int and widened into BulletProperty's float field.
				bulletMap.put(
						aBullet.getString("bulletId"), 
						new BulletProperty(
								aBullet.getString("imgPath"),
								(float)aBullet.getDouble("scale"),
								aBullet.getInt("tileW"), 
								aBullet.getInt("tileH"),
								aBullet.getInt("atk"), 
								(float)aBullet.getDouble("bangFac"),
								aBullet.getInt("speed"), 
								aBullet.getString("traceClass"),
								aBullet.getString("belongTo"), 
								(float)aBullet.getDouble("rotate")));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		file = Gdx.files.internal("json/enemy.json");
		jstr = file.readString();
		jt = new JSONTokener(jstr);
		try {

			JSONArray json = (JSONArray) jt.nextValue();

			for (int i = 0; i < json.length(); i++) {
				// 每次取出的数据
				JSONObject aEnemy = json.getJSONObject(i);
				enemyMap.put(
						aEnemy.getString("enemyId"), 
						new EnemyProperty(
								aEnemy.getInt("model"), 
								aEnemy.getString("animStr"),
								aEnemy.getString("bltFile"),
								aEnemy.getString("bltId"),
								aEnemy.getInt("atk"),
								aEnemy.getInt("life")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void clearTempRes(){
		// Empties all five tables; init and initLevelTable must run again before any lookup
		// returns data.
		blockArray.clear();
		trackLibMap.clear();
		bulletControlMap.clear();
		bulletMap.clear();
		enemyMap.clear();
	}
	
	public static TableFactory getInst(){
		return INSTANCE;
	}
	
}
