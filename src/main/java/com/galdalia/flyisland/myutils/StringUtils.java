/*
 * Helpers that split text into fixed-width lines and test for digits.
 */
package com.galdalia.flyisland.myutils;

public class StringUtils {
	
	public static String getAlignTxt(String txt,int num){
		
		String s = "";
		// For "abcdefg" and num 3 the pieces are abc, def and g, joined by newlines; for "abcdef"
		// the last piece is empty, so the result ends with a newline.
		String tmp[] = new String[txt.length()/num+1];
		for(int i =0;i<tmp.length;i++){
			if(i!=tmp.length-1){
			tmp[i] = txt.substring(i*num, (i+1)*num);
			tmp[i]+="\n";
			}else{
				tmp[i] = txt.substring(i*num, txt.length());
			}
			s+=tmp[i];
		}
		return s;
	}
	
	/**
	 * 判断字符串是否全部由数字组成
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str){
	  // An empty string returns true because the loop never runs.
	  int i = str.length();
	  while (--i >= 0){
	   if (!Character.isDigit(str.charAt(i))){
	    return false;
	   }
	  }
	  return true;
	}

}
