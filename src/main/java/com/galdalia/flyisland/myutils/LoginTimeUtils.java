/*
 * A single shared instance is created in the static initializer and returned by getInst. isGetGift
 * compares calendar-day strings in the default time zone to choose the daily gift state.
 */
package com.galdalia.flyisland.myutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoginTimeUtils {

	private static LoginTimeUtils loginTimeUtils;
	
	/**
	 * 判断是不是要领取礼物
	 * @param lastTime 上次领取的时间
	 * @return 0:不可以领取, 1:大于1天,单新获取一天的, 2:紧接着上次可以领取
	 */
	public int isGetGift(long lastTime){
		int giftState = 1;//  0：不可以领取，1：大于1天,单新获取一天的，2：紧接着上次可以领取
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(lastTime));
		String lastDate = dateFormat.format(cal.getTime());//上次领时间
		
		// For a last claim on the 3rd, shouldAddDate is the 4th. Today the 4th gives 2, today the
		// 3rd gives 0, and any other day, including a longer gap, gives 1. Calendar.add rolls over
		// month and year ends.
		cal.add(Calendar.DATE, 1);
		String shouldAddDate = dateFormat.format(cal.getTime());//应领时间
		
		String currDate = dateFormat.format(new Date(System.currentTimeMillis()));//本次要领时间
		MyLoger.i("LoginTimeUtils", "上次领取时间为:"+lastDate);
		MyLoger.i("LoginTimeUtils", "本次领取时间为:"+currDate);
		if (currDate.equals(shouldAddDate)) {
			MyLoger.i("LoginTimeUtils", "领取天数累计增加!");
			giftState = 2;
		}else if (currDate.equals(lastDate)) {
			MyLoger.i("LoginTimeUtils", "不领取!");
			giftState = 0;
		}else {
			MyLoger.i("LoginTimeUtils", "累计领取天数归一!");
		}
		
		return giftState;
		
	}

	public static LoginTimeUtils getInst(){
		return loginTimeUtils;
	}

	static {
		loginTimeUtils = new LoginTimeUtils();
	}
}
