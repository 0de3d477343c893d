/*
 * Holds one event: cond, comp and value form the test EditBltExeable runs, and the remaining
 * fields go to the Modifier constructor; setters return this so calls chain.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class EventDatas {
	String cond;
	String comp;//比较符号
	/**
	 * Parsed with Float.parseFloat, so it must hold a number.
	 */
	String value;
	
	String resultKind;
	String way;
	String rstVal;
	String by;
	/**
	 * Number of frames the queued Modifier applies its step.
	 */
	int frame;
	public String getCond() { return cond; }
	public String getComp() { return comp; }
	public String getValue() { return value; }
	
	public String getResultKind() { return resultKind; }
	public String getWay() { return way; }
	public String getRstVal() { return rstVal; }
	public String getBy() { return by; }
	public int getFrame() { return frame; }
	
	public EventDatas setCond(String cond) { this.cond = cond;return this;}
	public EventDatas setComp(String comp) { this.comp = comp;return this;}
	public EventDatas setValue(String value) { this.value = value;return this;}
	
	public EventDatas setResultKind(String resultKind) { this.resultKind = resultKind;return this;}
	public EventDatas setWay(String way) { this.way = way;return this;}
	public EventDatas setRstVal(String rstVal) { this.rstVal = rstVal;return this;}
	public EventDatas setBy(String by) { this.by = by;return this;}
	public EventDatas setFrame(int frame) { this.frame = frame;return this;}
	
}
