/*
 * Singleton for daily task progress: counts live in Datas.taskCptPro and Datas.taskRewardsGet and
 * are mirrored to SPUtils under "taskCptPro"+id and "taskRewardsGet"+id. Moving any task 0–6
 * forward also moves task 7 once all seven are complete.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.math.MathUtils;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.javabean.TaskProperty;
import com.galdalia.flyisland.myutils.SPUtils;

public class GameTasks {



	private GameTasks() {
	}

	private static GameTasks INSTANCE = new GameTasks();

	/**
	 * Increments and saves first; taskId must be a valid index into Datas.taskCptPro.
	 */
	public void evolve(int taskId) {
		Datas.taskCptPro[taskId]++;
		SPUtils.commit("taskCptPro" + taskId, Datas.taskCptPro[taskId]);
		// Returns at the first incomplete task. Once all seven are met, each later step on tasks
		// 0–6 adds one more to task 7.
		if (taskId >= 0 && taskId <= 6) {// 每日任务全部完成时推进任务7
			boolean isOneDayConpt = true;
			for (int i = 0; i < 7; i++) {
				if (!isTaskCpt(i)) {
					return;
				}
			}
			if (isOneDayConpt) {
				evolve(7);
			}
			return;
		}

	}

	/**
	 * 重置一天任务
	 */
	public void resetDayTask() {
		// Clears progress and reward-claimed flags for IDs 0–7, both in memory and in storage.
		for (int i = 0; i < 8; i++) {
			String cptProKey = "taskCptPro" + i;
			Datas.taskCptPro[i] = 0;
			SPUtils.commit(cptProKey, 0);
			String rewardsGetKey = "taskRewardsGet" + i;
			Datas.taskRewardsGet[i] = false;
			SPUtils.commit(rewardsGetKey, false);
		}
	}

	/**
	 * 检查任务是否完成
	 * 
	 * @param taskId
	 *            任务ID
	 * @return 任务完成与否
	 */
	public boolean isTaskCpt(int taskId) {
		// Builds a TaskProperty on each call to read its threshold upper.
		return Datas.taskCptPro[taskId] >= new TaskProperty(taskId).upper;
	}

	/**
	 * 统计已完成但未领取奖励的任务数
	 * 
	 * @param downLimit
	 *            起始任务id
	 * @param upperLimit
	 *            结束任务id
	 * @return 已完成未领奖的任务数
	 */
	public int getCompleteTaskNum(int downLimit, int upperLimit) {
		int ret = 0;
		// Both bounds are inclusive; for example, (0, 6) checks seven tasks.
		for (int i = downLimit; i <= upperLimit; i++) {
			if (isTaskCpt(i) && !Datas.taskRewardsGet[i]) {
				ret++;
			}
		}
		return ret;
	}


	/**
	 * 获取随机背景
	 * 
	 * @return 背景图片路径
	 */
	public String getBG() {
		// MathUtils.random(0, 3) includes both ends, so each result matches a case.
		int index = MathUtils.random(0, 3);
		String bgstr;
		switch (index) {
		case 0:
			bgstr = "img/scene/screen/infoFrameBgL.png";
			break;
		case 1:
			bgstr = "img/scene/screen/dialogBg0.png";
			break;
		case 2:
			bgstr = "img/scene/screen/dialogBg1.png";
			break;
		case 3:
			bgstr = "img/scene/screen/dialogBg2.png";
			break;
		default:
			bgstr = "img/scene/screen/infoFrameBgL.png";
			break;
		}
		return bgstr;
	}

	public static GameTasks getInst() {
		return INSTANCE;
	}
}
