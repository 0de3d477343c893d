/*
 * Stores the current millisecond time when start runs; end takes a tag and has no body.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * 时间测试类
 */
public class Test_Timer {
    private static long timer;

    public static void start(){
        timer = TimeUtils.millis();
    }

    public static void end(String tag){
    }

}
