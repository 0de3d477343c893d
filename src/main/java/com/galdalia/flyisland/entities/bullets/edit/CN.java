/*
 * String constants that event data is compared against with equals. condRst in B_Controler matches
 * cond against DQZ and comp against DAY and DENGY. XY is never matched directly, because any comp
 * other than DAY or DENGY already gives less-than.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class CN {
	
	/** 当前帧*/
	public static final String DQZ = "当前帧";
	/** 大于 **/
	public static final String DAY = ">";
	/** 小于**/
	public static final String XY = "<";
	/** 等于**/
	public static final String DENGY = "=";
	
	/**
	 * The values must match the text in event data exactly, since every comparison uses equals.
	 */
	public static final String JD = "角度";
	/** 速度**/
	public static final String SD = "速度";
	/** 加速度**/
	public static final String JSD = "加速度";
	public static final String ZJ = "增加";
	public static final String JS = "减少";
	public static final String BHD = "变化到";
	public static final String SM = "生命";
	public static final String ZB = "正比";
	public static final String KB = "宽比";
	public static final String GB = "高比";
	public static final String FW = "范围";
	
	public static final String TS = "条数";
	public static final String ZQ = "周期";
	public static final String BJ = "半径";
	public static final String BJFX = "半径方向";
	/**速度方向**/
	public static final String SDFX = "速度方向";
	/**加速度方向**/
	public static final String JSDFX = "加速度方向";
	/** x轴坐标**/
	public static final String XZB = "X坐标";
	public static final String YZB = "Y坐标";
	
}
