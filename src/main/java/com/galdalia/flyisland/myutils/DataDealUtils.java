/*
 * Keeps three balances (coin, gem and point tickets) in Datas, each paired with a value derived
 * through DecipherResUtils.dataDeal. Only the derived value is persisted through SPUtils. initData
 * reads the stored values, defaulting to dataDeal(0), and applies dataDeal to get each balance.
 * change updates a balance, recomputes its pair and commits it. dataCheck confirms that every pair
 * still matches.
 */
package com.galdalia.flyisland.myutils;

import com.galdalia.flyisland.datas.Datas;

public class DataDealUtils {

	/**
	 * 初始化数据
	 * */
	public static void initData() {
		Datas.coinEn = SPUtils.getDataFormSp("coinEn", DecipherResUtils.dataDeal(0));
		Datas.coin = DecipherResUtils.dataDeal(Datas.coinEn);
		
		Datas.gemEn = SPUtils.getDataFormSp("gemEn", DecipherResUtils.dataDeal(0));
		Datas.gem = DecipherResUtils.dataDeal(Datas.gemEn);
		
		Datas.pointTicketEn = SPUtils.getDataFormSp("pointTicketEn", DecipherResUtils.dataDeal(0));
		Datas.pointTicket = DecipherResUtils.dataDeal(Datas.pointTicketEn);
	
		
	}

	/**
	 * 数据改变,保存用户数据
	 * */
	public static void change(DataKind kind,int value){
		// value is added as given, so a negative value subtracts. The derived value is recomputed
		// from the new balance before it is committed.
		switch (kind) {
		case coin:
			Datas.coin += value;
			Datas.coinEn = DecipherResUtils.dataDeal(Datas.coin);
			SPUtils.commit("coinEn", Datas.coinEn);
			break;
		case gem:
			Datas.gem += value;
			Datas.gemEn = DecipherResUtils.dataDeal(Datas.gem);
			SPUtils.commit("gemEn", Datas.gemEn);
			break;
		case point:
			Datas.pointTicket += value;
			Datas.pointTicketEn = DecipherResUtils.dataDeal(Datas.pointTicket);
			SPUtils.commit("pointTicketEn", Datas.pointTicketEn);
			break;
		default:
			break;
		}
	}

	/**
	 * 数据校验
	 * @return 异常返回false
	 * */
	public static boolean dataCheck() {
		// Returns false if any balance was changed without going through change, because its
		// stored pair then no longer equals dataDeal of the balance.
		return Datas.coinEn == DecipherResUtils.dataDeal(Datas.coin) && 
				Datas.gemEn == DecipherResUtils.dataDeal(Datas.gem) &&
				Datas.pointTicketEn == DecipherResUtils.dataDeal(Datas.pointTicket);
	}
	
	public enum DataKind {
		coin,gem,point
	}
	
}
