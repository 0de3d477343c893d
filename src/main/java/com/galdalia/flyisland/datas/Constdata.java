/*
 * Holds the game's fixed tables and settings, such as asset paths, prices, colours and
 * screen-scale factors, plus static lookups. The lookups turn a level, a task ID, the VIP point
 * total or the player's current role and pet in Datas into display text, upgrade prices or
 * rewards. Most methods are plain switch tables. getVipLev derives the VIP tier from
 * Datas.vipPoint, and getVipUpper and getVipReward build on it. getVipReward, getPropNum and the
 * price methods read the shared static state in Datas, and getVipReward also changes it, so Datas
 * must be loaded before they are called.
 */
package com.galdalia.flyisland.datas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.javabean.UpPrice;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Constdata {

	public static boolean TESTMODE = false; // 测试模式
	public static int TESTLEVEL = -1;		// 测试关卡
	final public static boolean ISDECIPHER = true;

	/**
	 * The server base comes from the flyisland.server system property when it is set, read once
	 * when the class is initialized; both URLs share that base.
	 */
	final public static String CHECKNAME = System.getProperty("flyisland.server", "http://wap.example") + "/stats/prod/ttapk/top10/checkname.jsp";
	final public static String URL = System.getProperty("flyisland.server", "http://wap.example") + "/stats/prod/ttapk/top10/notify.jsp";

	final public static String IMG_SCR = "img/scene/screen/";
	final public static String IMG_GAME = "img/game/";

	final public static String IMG_GAMERES = IMG_GAME+"gameItemRes.txt";
	final public static String IMG_MainScreenRes = IMG_SCR+"mainScrenRes/mainScreen.txt";
	final public static String IMG_Shop = IMG_SCR+"shopRes/MainShopRes.txt";

	final public static String IMG_MapRes = IMG_SCR+"mapRes/";

	final public static int POWER_UPPER = 150;
	/**
	 * 1 * 30 * 60 * 1000 = 1,800,000 ms, i.e. 30 minutes.
	 */
	final public static long POW_REC_TIME	= 1 * 30 * 60 * 1000;//体力恢复时间
	final public static long POWRE_UNIT = 10;

	/**
	 * Five entries, one per pet slot, matching the five-element pet arrays in Datas; the first two
	 * cost 0, and Datas marks pets 0 and 1 as owned by default.
	 */
	final public static int [] petPrice = {0,0,200,500,300};
	/**
	 * propPrice and propVar both hold ten entries, so an index valid in one is valid in the other.
	 */
	final public static int [] propPrice = {150,600,1500,300,900,1800,200,500,200,500};
	final public static float [] propVar = {50,100,200,50,100,200,1.5f,2f,1.5f,2f};

	final public static float UI_ANIM_T = 0.2f;
	//坐标比率
	public static float GESFAC15X = 1.2f/(Gdx.graphics.getWidth()/960f);
	public static float GESFAC15Y = 1.2f/(Gdx.graphics.getHeight()/540f);
	final public static boolean GUIDEENABLED = false;
	//原分辨率与变割后分辨率比率
	public static float FACW = 960f/Gdx.graphics.getWidth();
	public static float FACH = 540f/Gdx.graphics.getHeight();
	//是否电信计费
	final public static boolean isTelecom = false;

	/**
	 * Color.valueOf parses an RRGGBB hex string, and with no alpha digits the colour is opaque.
	 */
	final public static Color COLOR_TINTYELLOW = Color.valueOf("deab4f");
	final public static Color COLOR_TINTBLUE = Color.valueOf("4ec2f4");
	final public static Color COLOR_TINTWHITE = Color.valueOf("f6e2c9");
	final public static Color COLOR_TINTBLACK = Color.valueOf("765300");
	final public static Color COLOR_TINTGREEN = Color.valueOf("08a300");
	final public static Color COLOR_ORANGE = Color.valueOf("fcd19a");
	final public static Color COLOR_BROWN = Color.valueOf("3e2312");
	final public static Color COLOR_DIYbROWN = Color.valueOf("d57918");


	/**
	 * Every task ID from 1 to 50 maps to an objective text, and the \n splits it over two lines;
	 * every multiple of 5 is a boss fight. Any other ID returns the four-letter string "null", not
	 * a null reference.
	 */
	public static String getTaskDescribe(int taskID) {
		String task = "null";
		switch (taskID) {
			case 1:
			case 6:
			case 11:
			case 16:
			case 21:
			case 26:
				task = "通过关卡";
				break;
			case 2:
			case 7:
			case 12:
			case 17:
				task = "在怪物的袭击下\n存活30秒";
				break;
			case 3:
			case 8:
			case 13:
			case 18:
				task = "80秒内消灭40\n只怪物";
				break;
			case 4:
			case 9:
				task = "通过关卡且受到攻\n击次数小于5次";
				break;
			case 5:
			case 10:
			case 15:
			case 20:
			case 25:
			case 30:
			case 35:
			case 40:
			case 45:
			case 50:
				task = "消灭BOSS";
				break;
			case 14:
			case 19:
				task = "通过关卡且受到攻\n击次数小于3次";
				break;
			case 22:
			case 27:
			case 32:
			case 37:
				task = "在怪物的袭击下\n存活60秒";
				break;
			case 23:
			case 28:
				task = "消灭30只怪，且受\n攻击次数小于2次";
				break;
			case 24:
			case 29:
			case 36:
				task = "通过关卡且受到攻\n击次数小于2次";
				break;
			case 31:
			case 44:
				task = "60秒内消灭80\n只怪物";
				break;
			case 33:
			case 38:
				task = "消灭50只怪，且受\n攻击次数小于3次";
				break;
			case 34:
			case 39:
				task = "通过关卡且受到攻\n击次数小于1次";
				break;
			case 41:
			case 49:
				task = "50秒消灭100\n只怪物";
				break;
			case 42:
			case 47:
				task = "在怪物的袭击下\n存活90秒";
				break;
			case 43:
			case 48:
				task = "消灭80只怪，且受\n攻击次数小于3次";
				break;
			case 46:
				task = "消灭100只怪，且受\n攻击次数小于5次";
				break;
			default:
				break;
		}
		return task;		
		
	}

	/**
	 * Returns reward text for VIP levels 0 to 9; any other level yields the empty string.
	 */
	public static String getVipRewardsInfo(int vipLev) {
		String info = "";
		switch (vipLev) {
		case 0:
			info = "每日奖励:\n钻石5，vip点数100";
			break;
		case 1:
			info = "每日奖励:\n钻石10，金币500，vip点数200";
			break;
		case 2:
			info = "每日奖励:\n钻石30，金币1000，vip点数300";
			break;
		case 3:
			info = "每日奖励:\n钻石50，金币1500，vip点数500";
			break;
		case 4:
			info = "每日奖励:\n钻石100，金币2000，vip点数1000";
			break;
		case 5:
			info = "每日奖励:\n钻石300，金币3000，vip点数3000";
			break;
		case 6:
			info = "每日奖励:\n钻石500，金币3500，vip点数3500";
			break;
		case 7:
			info = "每日奖励:\n钻石1000，金币5000，vip点数5000";
			break;
		case 8:
			info = "每日奖励:\n钻石2000，金币8000，vip点数6000";
			break;
		case 9:
			info = "每日奖励:\n钻石3000，金币10000，vip点数100";
			break;

		default:
			break;
		}
		return info;
		
	}

	/**
	 * Thresholds are checked in order: below 5 gives Lv5, below 10 Lv15, below 30 Lv25, below 40
	 * Lv35, otherwise Lv45. Example: 12 fails the first two checks and returns Lv25.
	 */
	public static String getAdviseLevel(int levelNum) {
		String level;
		if (levelNum < 5) {
			level = "Lv5";
		}else {
			if (levelNum < 10) {
				level = "Lv15";
			}else {
				if (levelNum < 30) {
					level = "Lv25";
				}else {
					if (levelNum < 40) {
						level = "Lv35";
					}else {
						level = "Lv45";
					}
				}
			}
		}		
		return level;
	}

	/**
	 * vip每日奖励
	 */
	public static void getVipReward() {

		// At tier 0 nothing is granted and no toast is shown.
		if (getVipLev() != 0) {
			int gem = 0 , coin = 0 ,vipPoint = 0;
			switch (getVipLev()) {
				case 1:
					gem = 5;
					coin = 0;
					vipPoint = 100;
					break;
				case 2:
					gem = 10;
					coin = 500;
					vipPoint = 200;
					break;
				case 3:
					gem = 30;
					coin = 1000;
					vipPoint = 300;
					break;
				case 4:
					gem = 50;
					coin = 1500;
					vipPoint = 500;
					break;
				case 5:
					gem = 100;
					coin = 2000;
					vipPoint = 1000;
					break;
				case 6:
					gem = 300;
					coin = 3000;
					vipPoint = 3000;
					break;
				case 7:
					gem = 500;
					coin = 3500;
					vipPoint = 3500;
					break;
				case 8:
					gem = 1000;
					coin = 5000;
					vipPoint = 5000;
					break;
				case 9:
					gem = 2000;
					coin = 8000;
					vipPoint = 6000;
					break;
				case 10:
					gem = 3000;
					coin = 10000;
					vipPoint = 100;
					break;

				default:
					break;
			}
			// Grants run after the switch, so tier 1 still calls change with a coin amount of 0.
			// The VIP points are added after the tier was read, so a grant that crosses a
			// threshold raises the tier only for the next call.
			DataDealUtils.change(DataDealUtils.DataKind.gem, gem);
			DataDealUtils.change(DataDealUtils.DataKind.coin, coin);
			Datas.vipPoint += vipPoint;
			// vipPoint is written to storage here directly; gem and coin are handed to
			// DataDealUtils.change.
			SPUtils.commit("vipPoint", Datas.vipPoint);

			ToastUtils.show("获得VIP奖励:" + gem + "钻石，" + coin + "金币，" + vipPoint + "VIP点数");
		}
	}

	/**
	 * Returns the point total where the current tier ends, which equals the next tier's lower
	 * bound in getVipLev: tier 0 gives 100, tier 3 gives 5000. Tiers 9 and 10 both return 500000,
	 * the bound where tier 10 begins.
	 */
	public static int getVipUpper() {		//返回VIP等级对应经验上限

		int vipExp = 100;
		switch(getVipLev()) {
		case 1:
			vipExp = 1000;
			break;
		case 2:
			vipExp = 3000;
			break;
		case 3:
			vipExp = 5000;
			break;
		case 4:
			vipExp = 10000;
			break;
		case 5:
			vipExp = 30000;
			break;
		case 6:
			vipExp = 50000;
			break;
		case 7:
			vipExp = 100000;
			break;
		case 8:
			vipExp = 200000;
			break;
		case 9:
			vipExp = 500000;
			break;
		case 10:
			vipExp = 500000;
			break;
		default:
			vipExp = 100;
			break;
		}
		return vipExp;
	}

	/**
	 * vipPoint is tested against the bounds 100, 1000, 3000, 5000, 10000, 30000, 50000, 100000,
	 * 200000 and 500000 in order, and each bound belongs to the higher tier. Example: 4200 is at
	 * least 3000 but below 5000, giving 3. A total of 500000 or more gives 10, and a negative
	 * total gives 0.
	 */
	public static int getVipLev() {
		return Datas.vipPoint < 100 ? 0 : (Datas.vipPoint >= 100&& Datas.vipPoint < 1000 ? 1 : (Datas.vipPoint >= 1000
				&& Datas.vipPoint < 3000 ? 2 : (Datas.vipPoint >= 3000&& Datas.vipPoint < 5000 ? 3 :
					(Datas.vipPoint >= 5000 && Datas.vipPoint < 10000 ? 4 :(Datas.vipPoint >= 10000 && Datas.vipPoint < 30000 ? 5 :
					(Datas.vipPoint >= 30000 && Datas.vipPoint < 50000 ? 6 :(Datas.vipPoint >= 50000 && Datas.vipPoint < 100000 ? 7 :
					(Datas.vipPoint >= 100000 && Datas.vipPoint < 200000 ? 8 :(Datas.vipPoint >= 200000 && Datas.vipPoint < 500000 ? 9 :10)))))))));
	}


	/**
	 * The first pass counts slots with a positive count to size the array, and the second writes
	 * (slot index, count) pairs. Example: propsNum {1,0,0,2,0,...} yields {0,1,3,2}. With no props
	 * held the result is an empty array.
	 */
	public static int[] getPropNum() {
		int len = 0;
		for (int i = 0; i < Datas.propsNum.length; i++) {
			if (Datas.propsNum[i] > 0) {
				len++;
			}
		}
		int[] num = new int[len * 2];
		for (int i = 0, j = 0; i < Datas.propsNum.length ; i++) {
			if (Datas.propsNum[i] > 0) {
				num[j] = i;
				num[j + 1] = Datas.propsNum[i];
				j += 2;
			}
		}
		return num;
	}

	/**
	 * Only petType 1 yields dog; every other value, including 2 to 4, falls back to cat.
	 */
	public static String getSelectPetName() {
		String pet = null;
		switch (Datas.petType) {
		case 0:
			pet = "cat";
			break;
		case 1:
			pet = "dog";
			break;
		default :
			pet = "cat";
			break;
		}
		return pet;
	}
	
	/**
	 * Covers petType 0 to 4; any other value returns null.
	 */
	public static String getSelectPetNameCn() {
		String petCn = null;
		switch (Datas.petType) {
		case 0:
			petCn = "猫咪：丹丹";
			break;
		case 1:
			petCn = "小狗：大圣";
			break;
		case 2:
			petCn = "小兔：杰克";
			break;
		case 3:
			petCn = "小鸟：邦德";
			break;
		case 4:
			petCn = "熊猫：乔丹";
			break;
		}
		return petCn;
	}


	/**
	 * Type 0 is girl and 1 is boy; anything else returns null.
	 */
	public static String getRoleName(int type) {
		String roleName = null;
		switch(type) {
		case 0: 
			roleName = "girl";
			break;
		case 1:
			roleName = "boy";
			break;
		default :
			break;
		}
		return roleName;
	}

	/**
	 * 获得角色升级所需的价格和货币类型
	 */
	public static UpPrice getRoleUpPrice() {
		// Prices rise in bands of five levels. The first UpPrice argument switches from 0 to 1 at
		// level 40, where the bands shrink to two levels. Example: roleLv 17 gives (0, 2500).
		// Levels below 1 or above 49 give (0, 0).
		UpPrice upPrice;
		switch (Datas.roleLv) {
		case 1:
		case 2:
		case 3:
		case 4: upPrice = new UpPrice(0, 1000);		break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9: upPrice = new UpPrice(0, 1500); 	break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14: upPrice = new UpPrice(0, 2000); 	break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19: upPrice = new UpPrice(0, 2500); 	break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24: upPrice = new UpPrice(0, 3000); 	break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29: upPrice = new UpPrice(0, 3500); 	break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34: upPrice = new UpPrice(0, 4000); 	break;
		case 35:
		case 36:
		case 37:
		case 38:
		case 39: upPrice = new UpPrice(0, 5000); 	break;
		case 40:
		case 41: upPrice = new UpPrice(1, 100); 	break;
		case 42:
		case 43: upPrice = new UpPrice(1, 150); 	break;
		case 44:
		case 45: upPrice = new UpPrice(1, 200); 	break;
		case 46:
		case 47: upPrice = new UpPrice(1, 260); 	break;
		case 48:
		case 49: upPrice = new UpPrice(1, 300); 	break;
		default: upPrice = new UpPrice(0, 0);
			break;
		}
		return upPrice;
	}
	/**
	 * Datas.petType indexes petLvs, so it must be 0 to 4, or the lookup throws
	 * ArrayIndexOutOfBoundsException. The first argument switches to 1 at pet level 20. Level 49
	 * gives (1, 600), and 50 or more gives (0, 0).
	 */
	public static UpPrice getPetUpPrice() {
		UpPrice upPrice;
		switch (Datas.petLvs[Datas.petType]) {
		case 1:
		case 2:
		case 3:
		case 4: upPrice = new UpPrice(0, 1000);		break;
		case 5:
		case 6:
		case 7:
		case 8:
		case 9: upPrice = new UpPrice(0, 2000);		break;
		case 10:
		case 11:
		case 12:
		case 13:
		case 14: upPrice = new UpPrice(0, 3000); 	break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19: upPrice = new UpPrice(0, 5000); 	break;
		case 20:
		case 21:
		case 22:
		case 23:
		case 24: upPrice = new UpPrice(1, 50); 	break;
		case 25:
		case 26:
		case 27:
		case 28:
		case 29: upPrice = new UpPrice(1, 80); 	break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34: upPrice = new UpPrice(1, 100); 	break;
		case 35:
		case 36:
		case 37:
		case 38:
		case 39: upPrice = new UpPrice(1, 150); 	break;
		case 40:
		case 41:
		case 42:
		case 43:
		case 44: upPrice = new UpPrice(1, 220); 	break;
		case 45:
		case 46:
		case 47: upPrice = new UpPrice(1, 300); 	break;
		case 48: upPrice = new UpPrice(1, 500); 	break;
		case 49: upPrice = new UpPrice(1, 600); 	break;
		default: upPrice = new UpPrice(0, 0);
			break;
		}
		return upPrice;
	}

	/**
	 * 返回玩家宠物战斗力
	 */
	public static int getBattlePower() {
		// Computes roleLv * (hp + mp) + petLv * (ATK + DEF) from a freshly built HeroProperty.
		// Example: roleLv 2, hp 100, mp 50, petLv 3, ATK 20 and DEF 10 give 300 + 90 = 390.
		HeroProperty heroProperty = new HeroProperty();

		return (heroProperty.roleLv * (heroProperty.hp + heroProperty.mp)) + (heroProperty.petLv * (heroProperty.ATK + heroProperty.getDEF()));
	}
	/**
	 * 返回该宠物的战斗力
	 */
	public static int getBattlePower(HeroProperty property) {// 参数不为空
		// Same formula as the no-argument overload, applied to the given property.
		return (property.roleLv * (property.hp + property.mp)) + (property.petLv * (property.ATK + property.getDEF()));
	}

	public static String getTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("剩余时间:HH时mm分ss秒");
		// The interval is formatted as a point in time, so it is read in UTC, where it adds no
		// zone offset.
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Truncating now to 00:00:00.000 in the default zone and adding one day gives the next
		// local midnight; subtracting the current time leaves the remaining milliseconds. Example:
		// at 22:30:15 local time the result reads 剩余时间:01时29分45秒.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.add(Calendar.DATE, 1);
		Date date = new Date(cal.getTime().getTime() - System.currentTimeMillis());
		return sdf.format(date);
	}
}
