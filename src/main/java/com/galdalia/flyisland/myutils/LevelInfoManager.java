/*
 * Star counts per level live in the JSON string Datas.levelInfo under keys "level1" to "level50".
 * Each read parses that string again. setStarNum writes the new count to the in-memory string and
 * also stores it under "levelInfo" through SPUtils. getUnitBtnPlace supplies fixed button
 * coordinates for five level-select units.
 */
package com.galdalia.flyisland.myutils;

import com.galdalia.flyisland.datas.Datas;

import org.json.JSONException;
import org.json.JSONObject;

public class LevelInfoManager {
	/** 获得当前解锁了的n关 */
	public static int getCurrLev(){
		JSONObject json;
		try {
			json = new JSONObject(Datas.levelInfo);
			// Returns the first level with 0 stars, e.g. level1=3, level2=0 gives 2. If every
			// level has stars, or a key is missing or unparsable, the result is 50.
			for (int i = 0; i < 50; i++) {
				int levNum = i+1;
				int starNum = json.getInt("level"+levNum);
				if(starNum==0){
					return levNum;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return 50;
	}
	
	/** 当前储存的第n关,获得其星星数 */
	public static int getStarNum(int levelNum){
		if (levelNum<=0) {
			return 0;
		}else{
			JSONObject json;
			try {
				json = new JSONObject(Datas.levelInfo);
				int starNum = json.getInt("level"+levelNum);
				return starNum;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached only when parsing fails or the key is missing; -2 sets this apart from the 0
		// given for levelNum <= 0.
		return -2;
	}
	/** 保存第n关的星星数 */
	public static void setStarNum(int levelNum,int starNum){
		try {
			JSONObject json = new JSONObject(Datas.levelInfo);
			json.put("level"+levelNum, starNum);
			MyLoger.i("LevelInfoManager", "提交关卡星数信息到sp"+json.toString());
			// The in-memory copy is updated too, so later reads see the new count without
			// reloading from storage.
			Datas.levelInfo = json.toString();
			SPUtils.commit("levelInfo", json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**关卡选择界面的按钮坐标位置*/
	public static float[] getUnitBtnPlace(int unitNum){
		float[] f;
		// Each array holds ten x,y pairs, one per level button of the unit. Any unitNum outside 0
		// to 4 returns null.
		switch (unitNum) {
		case 0:
			f = new float[]{
					113,120,
					203,78,
					
					215,171,
					186,254,
					
					236,324,
					430,292,
					
					347,250,
					532,257,
					
					489,191,
					604,157
			};
			return f;
		case 1:
			f = new float[]{
					210,54,
					274,129,
					
					209,219,
					124,271,
					
					294,356,
					437,335,
					
					423,264,
					367,197,
					
					482,145,
					593,233
			};
			return f;
		case 2:
			f = new float[]{
					568,83,
					611,179,
					
					588,281,
					431,181,
					
					312,84,
					188,98,
					
					252,166,
					267,248,
					
					334,303,
					132,310
			};
			return f;
		case 3:
			f = new float[]{
					175,274,
					145,192,
					
					248,162,
					338,115,
					
					368,176,
					568,149,
					
					519,212,
					545,271,
					
					481,333,
					233,341
			};
			return f;
		case 4:
			f = new float[]{
					233,81,
					209,147,
					
					190,237,
					289,321,
					
					314,195,
					473,181,
					
					602,153,
					544,243,
					
					623,327,
					545,367
			};
			return f;

		}
		return null;
	}

}
