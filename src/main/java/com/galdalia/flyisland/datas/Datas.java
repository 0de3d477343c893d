/*
 * Holds the player's game state as static fields shared across the program: settings, currencies,
 * role, pets, tasks and props. dataInit fills every field from storage through SPUtils, each with
 * a first-run default, and must run before other code reads these fields. It then compares the
 * calendar day of lastGameTime with today. On a new day it stamps the current time, grants the VIP
 * daily reward and resets the daily tasks.
 */
package com.galdalia.flyisland.datas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.screens.Screen_Base;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Queue;

public class Datas {
	public static boolean isShowGift = true;
	
	public static boolean isMainGuideOk;
	public static boolean isGameGuideOk;
	public static boolean isUpgradeGuideOk;
	public static boolean isFirst2Game;
	public static boolean isFirstHurted0;
	public static boolean isFirstHurted1;

	public static String levelInfo;
	public static boolean isSoundOn;
	public static boolean isMusicOn;
	public static boolean isVibraOn;

	public static int vipPoint;
	
	public static int roleType;
	public static int roleLv;
	public static boolean [] isBuyPet = new boolean[5];
	public static int petType;
	public static int [] petLvs = new int [5];
	public static String name;
	public static boolean isNameOk;

	public static int coin;
	public static int gem;
	public static int pointTicket;

	public static int coinEn;
	public static int gemEn;
	public static int pointTicketEn;

	public static long lastPowerTime;
	public static long lastGameTime;
	public static int power;

	public static int [] taskCptPro = new int [69];
	public static boolean [] taskRewardsGet = new boolean [69];

	public static HeroProperty selectFriend = null;
	/**
	 * Holds one count per prop slot; Constdata.getPropNum turns the positive entries into
	 * index/count pairs.
	 */
	public static int[] propsNum = new int[11];			//型号 数量
	/**
	 * dataInit appends three stored values without clearing the queue first, so each call adds
	 * three entries.
	 */
	public static Queue<Integer> fastBar = new LinkedList<Integer>();
	public static String friendsDataJson;
	
	/**
	 * Picked at random once when the class is initialized, and not persisted.
	 */
	public static boolean isDui = MathUtils.randomBoolean();	//对冲

	public static void dataInit (Screen_Base screen){
		DataDealUtils.initData();
		isMainGuideOk = SPUtils.getDataFormSp("isMainGuideOk", true);
		isGameGuideOk = SPUtils.getDataFormSp("isGameGuideOk", true);
		isUpgradeGuideOk = SPUtils.getDataFormSp("isUpgradeGuideOk", true);
		isFirst2Game = SPUtils.getDataFormSp("isFirst2Game", true);
		// These two flags are not read from storage, so they are true after every init.
		isFirstHurted0 = true;
		isFirstHurted1 = true;

		isSoundOn = SPUtils.getDataFormSp("isSoundOn", true);
		isMusicOn = SPUtils.getDataFormSp("isMusicOn", true);
		isVibraOn = SPUtils.getDataFormSp("isVibraOn", true);

		name = SPUtils.getDataFormSp("name",null);
		isNameOk = SPUtils.getDataFormSp("isNameOk",false);
		
		lastGameTime = SPUtils.getDataFormSp("lastGameTime", 0L);
		vipPoint = SPUtils.getDataFormSp("vipPoint", 0);

		roleType = SPUtils.getDataFormSp("roleType", 0);
		roleLv = SPUtils.getDataFormSp("roleLv", 1);
		petType = SPUtils.getDataFormSp("petType", 0);
		// Pets 0 and 1 default to owned, and the rest to not owned.
		isBuyPet[0] = SPUtils.getDataFormSp("isBuyPet0", true);
		isBuyPet[1] = SPUtils.getDataFormSp("isBuyPet1", true);
		for (int i = 2; i < isBuyPet.length; i++) {
			isBuyPet[i] = SPUtils.getDataFormSp("isBuyPet"+ i, false);
		}
		for (int i = 0; i < petLvs.length; i++) {
			petLvs[i] = SPUtils.getDataFormSp("petLvs"+ i, 1);
		}

		// A new player starts full.
		power = SPUtils.getDataFormSp("power", Constdata.POWER_UPPER);
		// The bundled JSON is read on every call, even when a stored value exists, because Java
		// evaluates the default argument before the lookup.
		levelInfo = SPUtils.getDataFormSp("levelInfo", Gdx.files.internal("json/levelInfo.json").readString());
		lastPowerTime = SPUtils.getDataFormSp("lastPowerTime", 0L);

		for (int i = 0; i < 8; i++) {
			taskCptPro[i] = SPUtils.getDataFormSp("taskCptPro" + i, 0);
		}
		// Task progress defaults to 1 for indices 8 to 14 and to 0 for every other index.
		for (int i = 8; i <= 14; i++) {
			taskCptPro[i] = SPUtils.getDataFormSp("taskCptPro" + i, 1);
		}
		for (int i = 15; i < taskCptPro.length;  i++) {
			taskCptPro[i] = SPUtils.getDataFormSp("taskCptPro" + i, 0);
		}
		for (int i = 0; i < taskRewardsGet.length; i++) {
			taskRewardsGet[i] = SPUtils.getDataFormSp("taskRewardsGet" + i, false);
		}

		for (int i = 0; i < propsNum.length; i++) {
			// Slots 0 and 3 start with one prop each.
			int defaultN = (i == 0 || i == 3) ? 1 : 0;
			propsNum[i] = SPUtils.getDataFormSp("propsNum"+ i, defaultN);
		}
		fastBar.add(SPUtils.getDataFormSp("fastBar0", 0));
		fastBar.add(SPUtils.getDataFormSp("fastBar1", 0));
		fastBar.add(SPUtils.getDataFormSp("fastBar2", 3));

		friendsDataJson = SPUtils.getDataFormSp("friendsDataJson", Gdx.files.internal("json/friends.json").readString());

		SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日");
		// Days are compared as formatted date strings in the default zone. A stored 0 from a first
		// run formats as the epoch date, which differs from today, so it takes the new-day branch.
		String lastDate = sdf.format(new Date(lastGameTime));
		String nowDate = sdf.format(new Date());
		if (!lastDate.equals(nowDate)) {
			// vipPoint was loaded above, and getVipReward needs it to pick the tier. On a first
			// run it is 0, so no reward is granted.
			lastGameTime = System.currentTimeMillis();
			SPUtils.commit("lastGameTime", lastGameTime);
			Constdata.getVipReward();
			GameTasks.getInst().resetDayTask();
		}

	}
}
