/*
 * Counts check calls and, every interval calls, resets and adds intervalAdd to the total returned
 * by getAllAdd.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class EventChecker {
	EventGroupDatas groupData;
	int checkCount;
	int allAdd;

	public EventChecker(EventGroupDatas groupData) {
		this.groupData = groupData;
	}

	public void check() {
		checkCount++;
		if (checkCount >= groupData.getInterval()) {
			checkCount = 0;
			allAdd += groupData.getIntervalAdd();
		}
	}

	public int getAllAdd() {
		return allAdd;
	}
	
}
