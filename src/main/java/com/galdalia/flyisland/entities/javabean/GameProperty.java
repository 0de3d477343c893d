package com.galdalia.flyisland.entities.javabean;

/**
 * Only levelNum is set here. The other fields start at 0 or null.
 */
public class GameProperty {

	//所属关卡
	public int levelNum;
	//任务完成个数 现在为0未完成 1完成
	public int passEnemy;
	//翻牌所得金币
	public int coin;
	//翻牌所的点数
	public int score;
	//通关星数
	public int starNum;
	//任务未完成所提示字符
	public String noCptTaskDescribe;

	public GameProperty(int levelNum) {
		this.levelNum = levelNum;
	}
	
}
