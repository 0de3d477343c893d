/*
 * Static helpers for the libGDX app on Android: they cast Gdx.app to MainActivity and its
 * application listener to MainGame to reach the activity, its handler and the current screen. They
 * also hold process-wide flags for level parity, sport mode and whether an exit dialog is up.
 * showExitDialog chooses between the billing SDK's exit screen and the in-game ExitDialog, and
 * that flag guards it against repeat calls.
 */
package com.galdalia.flyisland.myutils;

import android.content.Intent;
import android.net.Uri;

import cn.cmgame.billing.api.GameInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.epplus.publics.EPPayHelper;
import com.galdalia.flyisland.enter.ActivityCollector;
import com.galdalia.flyisland.enter.MainActivity;
import com.galdalia.flyisland.enter.MainGame;
import com.galdalia.flyisland.entities.dialogs.ExitDialog;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_Main;
import com.mivobex.PayUtil;

public class GdxUtils {
	
	private static boolean isEvenLevel;
	private static boolean isSport;	
	public static boolean isShowExitdDialog;
	
	public static void setIsEvenLevel(boolean tag){
		isEvenLevel = tag;
	}
	
	public static boolean isEvenLevel(){
		return isEvenLevel;
	}
	
	/**设置是否为运动模式 */
	public static void setIsSport(boolean tag){
		isSport = tag;
	}
	
	/**是否为运动模式*/
	public static boolean isSport(){
		return isSport;
	}
	

	/**
	 * The casts in this and the next getters throw ClassCastException when the current screen is
	 * not of the asked type, so getMainScreen and getGameScreen are only valid while that screen
	 * is shown.
	 */
	public static Screen getScreen(){
		return ((MainGame)Gdx.app.getApplicationListener()).getScreen();
	}
	
	public static Screen_Base getFatherScreen(){
		return (Screen_Base) ((MainGame)Gdx.app.getApplicationListener()).getScreen();
	}
	
	/**
	 * 切换至相应的界面,并记录下当前界面
	 */
	public static void setScreen(Screen_Base nextScreen){
		// Delegates to the current screen, so that screen must be a Screen_Base.
		getFatherScreen().changeScreen(true, nextScreen);
	}
	
	/** 获取到主菜单界面的引用*/
	public static Screen_Main getMainScreen(){
		return (Screen_Main) ((MainGame)Gdx.app.getApplicationListener()).getScreen();
	}
	
	
	/** 获取到游戏界面的引用*/
	public static Screen_Game getGameScreen(){
		return (Screen_Game) ((MainGame)Gdx.app.getApplicationListener()).getScreen();
	}
	
	/** 获取到MainActivity的引用*/
	public static MainActivity getActivity(){
		return (MainActivity) Gdx.app;
	}
	public static MainGame getGameMain(){
		return (MainGame) Gdx.app.getApplicationListener();
	}
	
	public static void handlerPost(Runnable run) {
		// Queues run on the activity's handler instead of running it on the calling thread;
		// openTelecomWeb relies on this to start the browser activity.
		getActivity().handler.post(run);
	}
	
	/**
	 * 打开电信Web支付界面
	 */
	public static void openTelecomWeb() {
		GdxUtils.handlerPost(new Runnable() {
			@Override
			public void run() {
				// 常规web支付
				getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.play.cn")));
			}
		});		
	}

	public static void setShowExitdDialog(boolean tag){
		isShowExitdDialog = tag;
	}
	
	/**
	 * The flag keeps repeated back presses from stacking exit dialogs. In the SDK branch it is set
	 * before the call and cleared only on cancel; ExitDialog clears it when it hides.
	 */
	public static void showExitDialog(){
		if (isShowExitdDialog) {
			return;
		}
		if(PayUtil.getM() == 0 && PayUtil.getopType() == 1) {//此计费方式下使用计费SDK的退出界面
			isShowExitdDialog = true;
			GameInterface.exit(getActivity(), new GameInterface.GameExitCallback() {
				@Override
				public void onCancelExit() {
					isShowExitdDialog = false;
				}
				@Override
				public void onConfirmExit() {
					// The flag stays set during shutdown so no further exit dialog opens. Music is
					// stopped and assets are disposed before the payment helper exits and every
					// collected activity is finished.
					isShowExitdDialog = true;
					SoundUtils.stopMusic();
					Assets.getInst().disposeAll();
					EPPayHelper.getInstance(getActivity()).exit();
					ActivityCollector.finishAll();
				}
			});
		} else {
			isShowExitdDialog = true;
			new ExitDialog().show(getFatherScreen().mainStage);
		}
	}
}
