/*
 * Builds the fixed description, target value and reward amounts for one task id from 0 to 68,
 * chosen by a switch in the constructor. The constructor then counts how many reward kinds are
 * non-zero, and getRewardKindNums reports that count. getreward adds each non-zero reward to the
 * shared game data, saves it, and shows one toast listing what was granted. An instance holds no
 * progress; it only describes the task and pays out.
 */
package com.galdalia.flyisland.entities.javabean;

import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;

public class TaskProperty {

	/**
	 * Chinese text shown for the task; every id that passes the range check sets it, so it is
	 * never null after construction.
	 */
	public String des;
	/**
	 * Target value for the task, matching the number in des: 5 for 人物等级达到5级, 50 for 完成50次闯关模式, and
	 * 1 for one-time tasks such as clearing a given stage.
	 */
	public int upper;
	/**
	 * The reward fields below rely on Java's default of 0: a case that does not assign one leaves
	 * it at 0, which the counting and payout code read as no reward of that kind.
	 */
	public int vipPoint;
	public int coin;
	public int gem;
	public int petCoin;
	public int pointTicket;
	
	//记录有几种奖励
	public int rewardsKindNum ;
	
	/**
	 * 任务的各种属性
	 * @param type
	 */
	public TaskProperty(int type) {
		// Rejects ids outside 0..68 before the switch, so every id that gets through has its own
		// case and no default branch is needed.
		if(type<0||type>68)throw new IllegalArgumentException("不存在的任务ID");
		// Ids are grouped by range: 0-7 daily tasks, 8-14 character level, 15-21 pet upgrades,
		// 22-31 stage clears, 32-35 stage-mode runs, 36-43 deaths, 44-48 endless runs, 49-68 boss
		// kills in blocks of four per stage.
		switch (type) {
//-----------------------------------------------------------------------------------
		//每日任务
		case 0:
			upper = 1;
			des = "完成一次闯关模式";
			vipPoint = 10;
			break;
		case 1:
			upper = 1;
			des = "完成一次无尽模式";
			vipPoint = 10;
			break;
		case 2:
			upper = 1;
			des = "完成一次人物升级";
			vipPoint = 10;
			break;
		case 3:
			upper = 1;
			des = "完成一次宠物升级";
			vipPoint = 10;
			break;
		case 4:
			upper = 1;
			des = "完成一次道具购买";
			vipPoint = 10;
			break;
		case 5:
			upper = 1;
			des = "战斗中使用一次道具";
			vipPoint = 10;
			break;
		case 6:
			upper = 1;
			des = "战斗中复活一次";
			vipPoint = 10;
			break;
		case 7:
			upper = 1;
			// Task 7 is the only daily task that pays pet coins instead of VIP points, so its
			// rewardsKindNum comes out as 1.
			des = "完成7个每日任务";
			petCoin = 2;
			break;
		
//-----------------------------------------------------------------------------------
		//人物等级
		case 8:
			upper = 5;
			des = "人物等级达到5级";
			vipPoint = 5;
			gem = 5;
			coin = 100;
			break;
		case 9:
			upper = 10;
			des = "人物等级达到10级";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 10:
			upper = 15;
			des = "人物等级达到15级";
			vipPoint = 15;
			gem = 15;
			coin = 1000;
			break;
		case 11:
			upper = 25;
			des = "人物等级达到25级";
			vipPoint = 25;
			gem = 25;
			coin = 1500;
			break;
		case 12:
			upper = 35;
			des = "人物等级达到35级";
			vipPoint = 35;
			gem = 35;
			coin = 2500;
			break;
		case 13:
			upper = 45;
			des = "人物等级达到45级";
			vipPoint = 45;
			gem = 45;
			coin = 3500;
			break;
		case 14:
			upper = 50;
			des = "人物等级达到50级";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			break;
//-----------------------------------------------------------------------------------
		//宠物等级
		case 15:
			upper = 5;
			des = "升级宠物5次";
			vipPoint = 5;
			gem = 5;
			coin = 100;
			break;
		case 16:
			upper = 10;
			des = "升级宠物10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 17:
			upper = 15;
			des = "升级宠物15次";
			vipPoint = 15;
			gem = 15;
			coin = 1000;
			break;
		case 18:
			upper = 25;
			des = "升级宠物25次";
			vipPoint = 25;
			gem = 25;
			coin = 1500;
			petCoin = 2;
			break;
		case 19:
			upper = 35;
			des = "升级宠物35次";
			vipPoint = 35;
			gem = 35;
			coin = 2500;
			petCoin = 2;
			break;
		case 20:
			upper = 45;
			des = "升级宠物45次";
			vipPoint = 45;
			gem = 45;
			coin = 3500;
			petCoin = 5;
			break;
		case 21:
			upper = 50;
			des = "升级宠物50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			petCoin = 10;
			break;
//-----------------------------------------------------------------------------------
		//闯关模式		
		case 22:
			upper = 1;
			des = "完成第5关 ";
			vipPoint = 5;
			coin = 500;
			break;
		case 23:
			upper = 1;
			des = "完成第10关";
			vipPoint = 10;
			coin = 1000;
			petCoin = 1;
			break;
		case 24:
			upper = 1;
			des = "完成第15关 ";
			vipPoint = 25;
			coin = 1500;
			pointTicket = 10;
			break;
		case 25:
			upper = 1;
			des = "完成第20关";
			vipPoint = 30;
			coin = 2000;
			pointTicket = 20;
			petCoin = 2;
			break;
		case 26:
			upper = 1;
			des = "完成第25关 ";
			vipPoint = 50;
			coin = 3000;
			pointTicket = 50;
			break;
		case 27:
			upper = 1;
			des = "完成第30关";
			vipPoint = 100;
			coin = 3500;
			pointTicket = 100;
			petCoin = 2;
			break;
		case 28:
			upper = 1;
			des = "完成第35关 ";		
			vipPoint = 300;
			coin = 5000;
			pointTicket = 200;
			break;
		case 29:
			upper = 1;
			des = "完成第40关";
			vipPoint = 500;
			coin = 6000;
			pointTicket = 300;
			petCoin = 2;
			break;
		case 30:
			upper = 1;
			des = "完成第45关 ";		
			vipPoint = 600;
			coin = 8000;
			pointTicket = 500;
			break;
		case 31:
			upper = 1;
			des = "完成第50关";
			vipPoint = 800;
			coin = 10000;
			pointTicket = 1000;
			petCoin = 5;
			break;	
//-----------------------------------------------------------------------------------
		//战斗次数
		case 32:
			upper = 10;
			des = "完成10次闯关模式";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 33:
			upper = 50;
			des = "完成50次闯关模式";
			vipPoint = 50;
			gem = 50;
			coin = 1000;
			petCoin = 2;
			break;
		case 34:
			upper = 100;
			des = "完成100次闯关模式";
			vipPoint = 100;
			gem = 100;
			coin = 3000;
			petCoin = 10;
			break;
		case 35:
			upper = 500;
			des = "完成500次闯关模式";
			vipPoint = 500;
			gem = 500;
			coin = 5000;
			petCoin = 20;
			break;
//-----------------------------------------------------------------------------------
		//死亡次数
		case 36:
			upper = 10;
			des = "死亡10次";
			vipPoint = 10;
			pointTicket = 10;
			break;
		case 37:
			upper = 20;
			des = "死亡20次";
			vipPoint = 20;
			pointTicket = 20;
			break;
		case 38:
			upper = 30;
			des = "死亡30次";
			vipPoint = 30;
			pointTicket = 50;
			break;
		case 39:
			upper = 40;
			des = "死亡40次";
			vipPoint = 50;
			pointTicket = 100;
			petCoin = 2;
			break;
		case 40:
			upper = 50;
			des = "死亡50次";
			vipPoint = 100;
			pointTicket = 200;
			petCoin = 2;
			break;
		case 41:
			upper = 100;
			des = "死亡100次 ";
			vipPoint = 1000;
			pointTicket = 400;
			petCoin = 10;
			break;
		case 42:
			upper = 300;
			des = "死亡300次 ";
			vipPoint = 3000;
			pointTicket = 1000;
			petCoin = 10;
			break;
		case 43:
			upper = 500;
			des = "死亡500次 ";
			vipPoint = 10000;
			pointTicket = 3000;
			petCoin = 20;
			break;
//-----------------------------------------------------------------------------------
		//无尽模式次数	
		case 44:
			upper = 10;
			des = "完成10次无尽模式";
			vipPoint = 10;
			pointTicket = 10;
			break;
		case 45:
			upper = 20;
			des = "完成20次无尽模式";
			vipPoint = 20;
			pointTicket = 20;
			break;
		case 46:
			upper = 50;
			des = "完成50次无尽模式";
			vipPoint = 50;
			pointTicket = 50;
			break;
		case 47:
			upper = 100;
			des = "完成100次无尽模式";
			vipPoint = 100;
			pointTicket = 100;
			petCoin = 10;
			break;
		case 48:
			upper = 500;
			des = "完成500次无尽模式";
			vipPoint = 500;
			pointTicket = 1000;
			petCoin = 20;
			break;
//-----------------------------------------------------------------------------------
		//消灭boss
		//10关
		case 49:
			upper = 10;
			des = "消灭第10关BOSS10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 50:
			upper = 20;
			des = "消灭第10关BOSS20次";
			vipPoint = 20;
			gem = 20;
			coin = 500;
			break;
		case 51:
			upper = 30;
			des = "消灭第10关BOSS30次";
			vipPoint = 30;
			gem = 30;
			coin = 1000;
			break;
		case 52:
			upper = 50;
			des = "消灭第10关BOSS50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			pointTicket = 100;
			break;
		//20关
		case 53:
			upper = 10;
			des = "消灭第20关BOSS10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 54:
			upper = 20;
			des = "消灭第20关BOSS20次";
			vipPoint = 20;
			gem = 20;
			coin = 500;
			break;
		case 55:
			upper = 30;
			des = "消灭第20关BOSS30次";
			vipPoint = 30;
			gem = 30;
			coin = 1000;
			break;
		case 56:
			upper = 50;
			des = "消灭第20关BOSS50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			pointTicket = 300;
			break;
		//30关	
		case 57:
			upper = 10;
			des = "消灭第30关BOSS10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 58:
			upper = 20;
			des = "消灭第30关BOSS20次";
			vipPoint = 20;
			gem = 20;
			coin = 500;
			break;
		case 59:
			upper = 30;
			des = "消灭第30关BOSS30次";
			vipPoint = 30;
			gem = 30;
			coin = 1000;
			break;
		case 60:
			upper = 50;
			des = "消灭第30关BOSS50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			pointTicket = 500;
			break;
		//40关	
		case 61:
			upper = 10;
			des = "消灭第40关BOSS10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 62:
			upper = 20;
			des = "消灭第40关BOSS20次";
			vipPoint = 20;
			gem = 20;
			coin = 500;
			break;
		case 63:
			upper = 30;
			des = "消灭第40关BOSS30次";
			vipPoint = 30;
			gem = 30;
			coin = 1000;
			break;
		case 64:
			upper = 50;
			des = "消灭第40关BOSS50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			pointTicket = 1000;
			break;
		//50关	
		case 65:
			upper = 10;
			des = "消灭第50关BOSS10次";
			vipPoint = 10;
			gem = 10;
			coin = 500;
			break;
		case 66:
			upper = 20;
			des = "消灭第50关BOSS20次";
			vipPoint = 20;
			gem = 20;
			coin = 500;
			break;
		case 67:
			upper = 30;
			des = "消灭第50关BOSS30次";
			vipPoint = 30;
			gem = 30;
			coin = 1000;
			break;
		case 68:
			upper = 50;
			des = "消灭第50关BOSS50次";
			vipPoint = 50;
			gem = 50;
			coin = 5000;
			pointTicket = 3000;
			break;
		}
		
		// Counts reward kinds in the same order getreward pays them. Example for id 25: vipPoint
		// 30, coin 2000, gem 0, petCoin 2, pointTicket 20 gives 4. A daily task such as id 0 has
		// only vipPoint set and gives 1.
		if(vipPoint!=0){
			rewardsKindNum++;
		}
		if(coin!=0){
			rewardsKindNum++;
		}
		if(gem!=0){
			rewardsKindNum++;
		}
		if(petCoin!=0){
			rewardsKindNum++;
		}
		if(pointTicket!=0){
			rewardsKindNum++;
		}
		
	}
	
	/**
	 * 获得奖励的种类数量
	 * @return
	 */
	public int getRewardKindNums(){
		// Returns the count fixed in the constructor; it is not recomputed if the public reward
		// fields are changed later.
		return rewardsKindNum;
	}
	
	/**
	 * Pays the rewards and builds the toast text at the same time. Nothing here marks the task as
	 * claimed, so each call pays again; callers decide how often it runs. Example for id 25: the
	 * toast reads 获得:30vip点数 2000金币2宠物币20点券. Only the VIP part adds a space after itself.
	 */
	public void getreward(){
		String s = "获得:";
		if(vipPoint!=0){
			s +=vipPoint+"vip点数 ";
			// VIP points are added to Datas directly and saved under the key vipPoint right away,
			// so the stored value stays equal to the value in memory.
			Datas.vipPoint += vipPoint;
			SPUtils.commit("vipPoint", Datas.vipPoint);
		}
		if(coin!=0){
			s += coin+"金币";
			// Coins, gems and point tickets go through DataDealUtils.change with a DataKind, not
			// through a direct field update like VIP points and pet coins.
			DataDealUtils.change(DataDealUtils.DataKind.coin, coin);
		}
		if(gem!=0){
			s += gem+"钻石";
			DataDealUtils.change(DataDealUtils.DataKind.gem, gem);
		}
		if(petCoin!=0){
			s += petCoin+"宠物币";
			// Pet coins are added to slot 10 of Datas.propsNum and saved under the key propsNum10;
			// the slot index and the key must stay in step.
			Datas.propsNum[10] += petCoin;
			SPUtils.commit("propsNum10", Datas.propsNum[10]);
		}
		if(pointTicket!=0){
			s += pointTicket+"点券";
			DataDealUtils.change(DataDealUtils.DataKind.point, pointTicket);
		}
		
		// The toast is shown only after all payouts run. If every reward were 0 it would show just
		// 获得:, but every case in the switch sets at least one reward.
		ToastUtils.show(s);
	}
}
