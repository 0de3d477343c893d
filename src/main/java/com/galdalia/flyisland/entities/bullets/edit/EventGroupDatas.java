/*
 * Holds a group of events plus the settings for its EventChecker: by default the threshold shift
 * grows by 0 every 5 checks, so it stays put until intervalAdd is set.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import java.util.ArrayList;

public class EventGroupDatas {
	int interval = 5;
	int intervalAdd = 0;
	ArrayList<EventDatas> eventDatas = new ArrayList<EventDatas>();
	public int getInterval() {
		return interval;
	}
	public int getIntervalAdd() {
		return intervalAdd;
	}
	public EventGroupDatas setInterval(int interval) {
		this.interval = interval;
		return this;
	}
	public EventGroupDatas setIntervalAdd(int intervalAdd) {
		this.intervalAdd = intervalAdd;
		return this;
	}
	public ArrayList<EventDatas> getEventDatas() {
		return eventDatas;
	}
	public void setEventDatas(ArrayList<EventDatas> eventDatas) {
		this.eventDatas = eventDatas;
	}
}
