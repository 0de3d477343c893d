/*
 * Turns text records into track and bullet description objects. Records are split on "&E&", and
 * each record's fields are split on ";" with a limit, so the last field keeps any further
 * semicolons; that last field is the nested event text. Both public parsers pass that tail to
 * parseEvent, which fills the event group list already held by the target object. Calls share no
 * state. A malformed number throws NumberFormatException, and a record with too few fields throws
 * ArrayIndexOutOfBoundsException; either one ends the whole parse.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import java.util.ArrayList;
import java.util.List;

public class ParseMFSV {


    public static List<TrackDatas> parseEnemyData(String result) {
        List<TrackDatas> dataList = new ArrayList<TrackDatas>();
        // An empty input gives an empty list rather than one broken record. The result argument
        // must not be null.
        if(!result.equals("")){
        	String[] singles = result.split("&E&");
        	for (int i = 0; i < singles.length; i++) {
        		TrackDatas trackData = new TrackDatas();
        		// The limit of 14 keeps fields 0 to 12 as scalar values and leaves everything
        		// after the thirteenth semicolon in tmp[13]. For example,
        		// "1;600;m;1;1;2;180;0;0;a;0;0;7;30;5;..." gives tmp[13] = "30;5;...".
        		String[] tmp = singles[i].split(";",14);

        		trackData.setStart(Integer.parseInt(tmp[0]))
        				 .setEnd(Integer.parseInt(tmp[1]))
        				 .setModel(tmp[2])
        				 .setScaleX(Float.parseFloat(tmp[3]))
        				 .setScaleY(Float.parseFloat(tmp[4]))
        				 .setSpeed(Float.parseFloat(tmp[5]))
        				 .setSpeedDir(Float.parseFloat(tmp[6]))
        				 .setAcc(Float.parseFloat(tmp[7]))
        				 .setAccDir(Float.parseFloat(tmp[8]))
        				 .setAnim(tmp[9])
        				 .setX(Float.parseFloat(tmp[10]))
        				 .setY(Float.parseFloat(tmp[11]))
        				 .setId(Integer.parseInt(tmp[12]));

        		parseEvent(tmp[13], trackData.getEventList());

        		dataList.add(trackData);
        	}
        }
        return dataList;
    }

    public static List<SingleDatas> parseBulletData(String result) {
        List<SingleDatas> dataList = new ArrayList<SingleDatas>();
        if(!result.equals("")){
        	String[] singles = result.split("&E&");
        	for (int i = 0; i < singles.length; i++) {
        		SingleDatas singleData = new SingleDatas();
        		// Fields 0 and 1 are not read, so the control values start at tmp[2]. tmp[16]
        		// holds the control events and the bullet record, joined by "&C&".
        		String[] tmp = singles[i].split(";",17);

        		CtrlDatas ctrlData = singleData.getCtrlData();
        		ctrlData.setStart(Integer.parseInt(tmp[2]))
        				.setEnd(Integer.parseInt(tmp[3]))
        				.setSpeed(Float.parseFloat(tmp[4]))
						.setSpeedDir(Float.parseFloat(tmp[5]))
						.setAcc(Float.parseFloat(tmp[6]))
						.setAccDir(Float.parseFloat(tmp[7]))
						.setOffsetX(Float.parseFloat(tmp[8]))
						.setOffsetY(Float.parseFloat(tmp[9]))
						.setR(Float.parseFloat(tmp[10]))
						.setRotate(Float.parseFloat(tmp[11]))
						.setBulletDir(Float.parseFloat(tmp[12]))
						.setFireNum(Integer.parseInt(tmp[13]))
						.setInterval(Integer.parseInt(tmp[14]))
						.setRound(Float.parseFloat(tmp[15]));

        		// Index 0 holds the control events and index 1 the bullet record. tmp is reused
        		// below for the bullet fields.
        		tmp = tmp[16].split("&C&");
        		parseEvent(tmp[0], ctrlData.getEventList());


        		// The limit of 13 leaves the bullet events, with their semicolons, whole in
        		// tmp[12].
        		tmp = tmp[1].split(";",13);
        		BulletDatas bulletData = singleData.getBulletData();
        		bulletData.setLife(Integer.parseInt(tmp[0]))
        					.setModel(tmp[1])
        					.setScaleX(Float.parseFloat(tmp[2]))
        					.setScaleY(Float.parseFloat(tmp[3]))
        					.setSpeed(Float.parseFloat(tmp[4]))
        					.setSpeedDir(Float.parseFloat(tmp[5]))
        					.setAcc(Float.parseFloat(tmp[6]))
        					.setAccDir(Float.parseFloat(tmp[7]))
        					.setAnim(tmp[8])
        					.setOffsetX(tmp[9])
        					.setOffsetY(tmp[10])
        					.setId(Integer.parseInt(tmp[11]));
        		parseEvent(tmp[12],bulletData.getEventList());
        		dataList.add(singleData);
        	}
        }
        return dataList;
    }

	/**
	 * Groups are split on "&A&". Within a group, the first two ";" fields are interval and
	 * intervalAdd. Each later field is one event of eight comma-separated values, the last being
	 * an integer frame. For example, "30;5;a,>,10,b,c,1,d,20" gives interval 30, intervalAdd 5 and
	 * one event with frame 20.
	 */
	private static void parseEvent(String eventStr, ArrayList<EventGroupDatas> eventList) {
		if(eventStr.equals("")) return;

		String[] groups = eventStr.split("&A&");
		for (int j = 0; j < groups.length; j++) {
			EventGroupDatas groupData = new EventGroupDatas();
			// An empty group string still adds a default group with no events, so the group count
			// matches the number of "&A&" pieces.
			if(!groups[j].equals("")){

				String[] groupFields = groups[j].split(";");

				groupData.setInterval(Integer.parseInt(groupFields[0])).setIntervalAdd(Integer.parseInt(groupFields[1]));
				ArrayList<EventDatas> eventDatas = groupData.getEventDatas();

				for (int k = 2; k < groupFields.length; k++) {
					String[] eventFields = groupFields[k].split(",");
					EventDatas data = new EventDatas();
					data.setCond(eventFields[0])
						.setComp(eventFields[1])
						.setValue(eventFields[2])
						.setResultKind(eventFields[3])
						.setWay(eventFields[4])
						.setRstVal(eventFields[5])
						.setBy(eventFields[6])
						.setFrame(Integer.parseInt(eventFields[7]));
					eventDatas.add(data);
				}
			}
			eventList.add(groupData);
		}
	}
}
