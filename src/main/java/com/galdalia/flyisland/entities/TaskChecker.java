/*
 * Builds the level's goals from its number and tracks them through events: each task counts time,
 * destroyed enemies or hero hits, and isCompleteTask checks them all. taskEventEvoLve passes every
 * event to every task, and each task ignores the types it does not count. HeroGame reports hits
 * this way. The time and survival tasks also call back into the game screen when they reach their
 * end.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.screens.Screen_Game;

public class TaskChecker {

	private Screen_Game screen;
	public Array<TaskProgress> tasks;
	private String noCptTaskDescribe;

	public TaskChecker(Screen_Game screen) {
		this.screen = screen;
		tasks = new Array<TaskProgress>();
		initTasks();
	}

	/** 是否达成任务 **/
	public boolean isCompleteTask() {
		// An empty task list, which any level not listed in initTasks has, counts as complete.
		// Otherwise the first unfinished task stops the scan and its description is kept; if every
		// task is complete, the old description is left unchanged.
		boolean isCpt = true;
		if (tasks.size == 0)
			return isCpt;
		for (int i = 0; i < tasks.size; i++) {
			TaskProgress taskProgress = tasks.get(i);
			if (!taskProgress.isComplete()) {
				noCptTaskDescribe = taskProgress.getDescribe();
				return false;
			}
		}
		return isCpt;
	}

	public String getNoCptTaskDescribe() {
		return noCptTaskDescribe;
	}

	/** 任务触发 **/
	public void taskEventEvoLve(EventType type) {
		for (int i = 0; i < tasks.size; i++) {
			TaskProgress taskProgress = tasks.get(i);
			taskProgress.taskUpDate(type);
		}
	}

	/** 取得任务 **/
	public void initTasks() {
		// Tasks are appended, so calling this again adds a second set beside the first; levels not
		// listed get no tasks.
		switch (this.screen.gameProperty.levelNum) {
		case 2:
		case 7:
		case 12:
		case 17:
			tasks.add(new SurvivalProgress(0, 30));
			break;
		case 3:
		case 8:
		case 13:
		case 18:
			tasks.add(new TimeProgress(80));
			tasks.add(new DestroyEnemyProgress(0, 40));
			break;
		case 4:
		case 9:
			tasks.add(new HeroHurtProgress(0, 5));
			break;
		case 14:
		case 19:
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		case 22:
		case 27:
		case 32:
		case 37:
			tasks.add(new SurvivalProgress(0, 60));
			break;
		case 23:
		case 28:
			tasks.add(new DestroyEnemyProgress(0, 30));
			tasks.add(new HeroHurtProgress(0, 2));
			break;
		case 24:
		case 29:
		case 36:
			tasks.add(new HeroHurtProgress(0, 2));
			break;
		case 31:
		case 44:
			tasks.add(new TimeProgress(60));
			tasks.add(new DestroyEnemyProgress(0, 80));
			break;
		case 33:
		case 38:
			tasks.add(new DestroyEnemyProgress(0, 50));
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		case 34:
		case 39:
			tasks.add(new HeroHurtProgress(0, 1));
			break;
		case 41:
		case 49:
			tasks.add(new TimeProgress(50));
			tasks.add(new DestroyEnemyProgress(0, 100));
			break;
		case 42:
		case 47:
			tasks.add(new SurvivalProgress(0, 90));
			break;
		case 43:
		case 48:
			tasks.add(new DestroyEnemyProgress(0, 80));
			tasks.add(new HeroHurtProgress(0, 3));
			break;
		case 46:
			tasks.add(new DestroyEnemyProgress(0, 100));
			tasks.add(new HeroHurtProgress(0, 5));
			break;
		}
	}

	public enum EventType {
		time, destroyEnemy, heroHurtProgress,
	}

	/** 基础任务类 **/
	abstract class TaskProgress {

		/**
		 * The progress value; completeCount is the goal or limit it is compared with.
		 */
		int count;
		int completeCount;

		public TaskProgress(int count, int completeCount) {
			this.count = count;
			this.completeCount = completeCount;
		}

		public abstract boolean isComplete();

		public abstract void taskUpDate(EventType type);

		public abstract String getDescribe();
	}

	/** 计时任务 **/
	class TimeProgress extends TaskProgress {

		/**
		 * Counts down from the given start, 80 for instance, toward a goal of 0. At 0 it clamps
		 * and calls checkPassLevel. Each later time event takes the count to -1 and back to 0, so
		 * checkPassLevel is called again on every one.
		 */
		public TimeProgress(int count) {
			super(count, 0);
		}

		public boolean isComplete() {
			return count >= completeCount;
		}

		public void taskUpDate(EventType type) {
			if (type == EventType.time) {
				count--;
				if (count <= completeCount) {
					count = completeCount;
					screen.control.checkPassLevel();
				}
			}
		}

		@Override
		public String getDescribe() {
			return "目标计时:" + count + "秒";
		}
	}

	/** 击败怪物任务 **/
	class DestroyEnemyProgress extends TaskProgress {

		public DestroyEnemyProgress(int count, int completeCount) {
			super(count, completeCount);
		}

		public boolean isComplete() {
			return count >= completeCount;
		}

		/**
		 * Counts with no cap, so the description can show more than the goal.
		 */
		public void taskUpDate(EventType type) {
			if (type == EventType.destroyEnemy) {
				count++;
			}
		}

		@Override
		public String getDescribe() {
			return "击败怪物:" + count + "/" + completeCount + "个";
		}
	}

	/** 坚持存活任务 **/
	class SurvivalProgress extends TaskProgress {

		public SurvivalProgress(int count, int completeCount) {
			super(count, completeCount);
		}

		/**
		 * Also complete as soon as the enemy generator stack is empty.
		 */
		public boolean isComplete() {
			return screen.enemyBlockGeneratorGroup.isEnemyStackEmpty() || (count >= completeCount);
		}

		/**
		 * The count reaches the goal after completeCount time events, but the clamp and the stop
		 * on new enemies come one event later. With a goal of 30, the 31st event makes the count
		 * 31, which is cut back to 30, switches off adding enemies and sets isEnemyEmptyWin.
		 */
		public void taskUpDate(EventType type) {
			if (type == EventType.time) {
				count++;
				if (count > completeCount) {
					count = completeCount;
					screen.enemyBlockGeneratorGroup.setAddEnemy(false);
					screen.control.isEnemyEmptyWin = true;
				}
			}
		}

		@Override
		public String getDescribe() {
			return "坚持存活:" + count + "/" + completeCount + "秒";
		}
	}

	/** 英雄被击中 **/
	class HeroHurtProgress extends TaskProgress {

		public HeroHurtProgress(int count, int completeCount) {
			super(count, completeCount);
		}

		/**
		 * A limit rather than a goal: with a limit of 3, the task holds through three hits and
		 * fails on the fourth.
		 */
		public boolean isComplete() {
			return count <= completeCount;
		}

		public void taskUpDate(EventType type) {
			if (type == EventType.heroHurtProgress) {
				count++;
			}
		}

		@Override
		public String getDescribe() {
			return "受击不超过:" + count + "/" + completeCount + "次";
		}
	}

}
