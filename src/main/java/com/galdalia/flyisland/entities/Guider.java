/*
 * Runs a step-by-step tutorial overlay in which each queued SingleGuideData names a focus
 * rectangle, a hint text and an action to run when that rectangle is tapped. show dims everything
 * outside the focus, adds the hint box and a looping finger animation to the current screen's
 * guideStage, and pauses a Screen_Game. touchDown gets raw touches through the InputAdapter
 * interface, maps them into a 960x540 space and reacts only inside the current focus. A hit
 * resumes the game, pops the step and runs its action, then either schedules the next step or
 * records and persists the finished guide type. All state lives on the one shared instance
 * returned by getInst.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.PackInfoDialog;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.uitype.UI_Backpack;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.Factroy_Pixmap;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.StringUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_ResLoading;

import java.util.LinkedList;

public class Guider extends InputAdapter {
	/**
	 * Created eagerly when the class loads; getInst hands out this single instance.
	 */
	private static final Guider INSCANCE = new Guider();
	/**
	 * Pending steps in order; the head is the step on screen, and touchDown removes it only after
	 * its focus is hit.
	 */
	LinkedList<SingleGuideData> guideList = new LinkedList<>();
	/**
	 * Holds the latest overlay built by show; touchDown detaches it from the stage after a hit.
	 */
	Group guideGroup;

	public boolean start(GuideType type) {
		return false;
	}

	private void show(SingleGuideData singleGuideData) {
		// Stays false while a step waits for its tap; touchDown sets it back to true once the
		// focus is hit.
		releaseEvent = false;
		Screen_Base screen = GdxUtils.getFatherScreen();
		// Only a game screen is paused; other screens keep running under the overlay.
		if (screen instanceof Screen_Game) {
			screen.setGameState(Screen_Base.GameState.pause);
		}
		guideGroup = new Group();
		// 灰色区域
		addGrayImg(guideGroup, singleGuideData.focus.x, singleGuideData.focus.y, singleGuideData.focus.width, singleGuideData.focus.height);
		// 文字解释
		Group txtGroup = new Group();
		txtGroup.setPosition(singleGuideData.txtGroupX, singleGuideData.txtGroupY);
		ImageExt img = new ImageExt("img/scene/screen/backpackInfoBg.png");
		txtGroup.addActor(img);
		LabelExt labelEx = new LabelExt(StringUtils.getAlignTxt(singleGuideData.txt, 10), Color.WHITE, singleGuideData.txt);
		labelEx.setSca(0.6f);
		labelEx.setBounds(0, 0, img.getWidth(), img.getHeight());
		labelEx.setAlign(Align.center);
		txtGroup.addActor(labelEx);
		guideGroup.addActor(txtGroup);
		// 手指点击动画
		SkeletonActor sk = new SkeletonActor("effectSke/finger.atlas", "click", true);
		sk.setScale(0.8f);
		sk.setTouchable(Touchable.disabled);
		// Centers the finger on the focus: for focus (100, 50, 200, 100) it lands at (200, 100).
		sk.setPosition(singleGuideData.focus.x + singleGuideData.focus.width / 2, singleGuideData.focus.y + singleGuideData.focus.height / 2);
		guideGroup.addActor(sk);
		// guideStage belongs to the screen active at this moment, so the overlay appears on
		// whichever screen is current when the step is shown.
		screen.guideStage.addActor(guideGroup);
	}


	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Scales the pixel position into the 960x540 space the focus rectangles use and flips Y,
		// because touch Y grows downward: on a 1920x1080 window, a touch at (960, 270) becomes
		// (480, 405).
		int touchX = screenX * 960 / Gdx.graphics.getWidth();
		int touchY = 540 - screenY * 540 / Gdx.graphics.getHeight();
		// Needs a non-empty guideList, because getFirst throws NoSuchElementException on an empty
		// queue; a touch outside the focus changes nothing.
		if (guideList.getFirst().focus.contains(touchX, touchY)) {
			Screen_Base screen = GdxUtils.getFatherScreen();
			if (screen instanceof Screen_Game) {
				screen.setGameState(Screen_Base.GameState.run);
			}
			SingleGuideData singleGuideData = guideList.removeFirst();
			// The step is removed before its action runs, so an action that reads guideList
			// already sees the next step at the head.
			singleGuideData.clickRun.run();
			guideGroup.remove();
			releaseEvent = true;
			// 如果没有 结束引导 有 执行下一个
			if (guideList.isEmpty()) {
				// The finished type sets its in-memory flag and stores the same flag through
				// SPUtils; clearing type afterwards makes hasGuide return false.
				if (type == GuideType.MAIN) {
					Datas.isMainGuideOk = true;
					SPUtils.commit("isMainGuideOk", true);
				} else if (type == GuideType.GAME) {
					Datas.isGameGuideOk = true;
					GdxUtils.getGameScreen().control.isFirstPanData = true;
					SPUtils.commit("isGameGuideOk", true);
				} else if (type == GuideType.UP) {
					Datas.isUpgradeGuideOk = true;
					SPUtils.commit("isUpgradeGuideOk", true);
				}
				type = null;
			} else {
				// libGDX Timer delays are in seconds, and the next head is read only when the task
				// fires.
				new Timer().scheduleTask(new Timer.Task() {
					@Override
					public void run() {
						show(guideList.getFirst());
					}
				}, singleGuideData.nextDelay);
			}
		}
		// Returning false leaves the touch unconsumed, so another input processor can still handle
		// the same tap.
		return false;
	}

	/**
	 * Dims the screen around the focus with four strips, each a one-pixel texture stretched over a
	 * rectangle from getRects, then lays grayImg.png exactly over the focus.
	 */
	private void addGrayImg(Group group, float x, float y, float w, float h) {
		Rectangle[] grayRects = getRects(new Rectangle(x, y, w, h));
		for (int i = 0; i < 4; i++) {
			Image img = new Image(Assets.getInst().getTexture("onePx", new Factroy_Pixmap().get(1, 1, 0, 0, 0, 0.5f)));
			img.setBounds(grayRects[i].x, grayRects[i].y, grayRects[i].width, grayRects[i].height);
			group.addActor(img);
		}
		ImageExt img = new ImageExt("img/scene/screen/grayImg.png");
		img.setBounds(x, y, w, h);
		group.addActor(img);
	}

	/**
	 * @param focus
	 * @return up, left, right, down
	 */
	private Rectangle[] getRects(Rectangle focus) {
		// The four strips surround the focus: for focus (100, 50, 200, 100) they are up (0, 150,
		// 960, 810), left (0, 0, 100, 150), right (300, 0, 660, 150) and down (100, 0, 200, 50);
		// left and right reach from the bottom edge to the focus top, so no corner is covered
		// twice.
		Rectangle[] rects = { new Rectangle(0, focus.y + focus.height, 960, 960 - (focus.y + focus.height)), new Rectangle(0, 0, focus.x, focus.y + focus.height),
				new Rectangle(focus.x + focus.width, 0, 960 - (focus.x + focus.width), focus.y + focus.height), new Rectangle(focus.x, 0, focus.width, focus.y) };
		return rects;
	}

	public boolean releaseEvent = true;
	public GuideType type;

	/**
	 * True from the moment type is set until touchDown consumes the last step.
	 */
	public boolean hasGuide() {
		return type != null;
	}

	public static Guider getInst() {
		return INSCANCE;
	}

	class BackMainRunnable implements Runnable {

		@Override
		public void run() {
			GdxUtils.getMainScreen().changeUIGroup(new UI_Main());
		}
	}

	class MainScreenRunnable implements Runnable {
		@Override
		public void run() {
			Screen_Base screen = GdxUtils.getFatherScreen();
			// Goes through the loading screen instead of swapping the UI group in place, so
			// main-screen resources are loaded before UI_Main appears.
			screen.changeScreen(true, new Screen_ResLoading(new UI_Main(), Screen_ResLoading.LoadResType.toMain));
		}
	}

	class IntoLev1Runnable implements Runnable {
		@Override
		public void run() {
			Screen_Base screen = GdxUtils.getFatherScreen();
			screen.changeScreen(true, new Screen_ResLoading(new UI_LevelFront(1), Screen_ResLoading.LoadResType.toMain));
		}
	}

	class LevelBtnRunnable implements Runnable {

		@Override
		public void run() {
			GdxUtils.getFatherScreen().changeScreen(true, new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
		}
	}

	class StartLev1Runnable implements Runnable {

		@Override
		public void run() {
			Screen_Base screen = GdxUtils.getFatherScreen();
			screen.changeScreen(true, new Screen_ResLoading(Screen_ResLoading.LoadResType.toGame, new GameProperty(1)));
		}
	}

	class HideTiyanOKRunnable implements Runnable {

		@Override
		public void run() {
			Screen_Base screen = GdxUtils.getFatherScreen();
			// findActor returns null when no actor named TiyanDialog sits under the root, so that
			// dialog must be on mainStage when this runs.
			screen.mainStage.getRoot().findActor("TiyanDialog").remove();
		}
	}

	class UsePropRunnable implements Runnable {

		@Override
		public void run() {
			GdxUtils.getGameScreen().control.useProp(0);

		}
	}

	class PauseRunnable implements Runnable {

		@Override
		public void run() {
			Screen_Base screen = GdxUtils.getFatherScreen();
			screen.setGameState(Screen_Base.GameState.pause);
		}
	}

	class RoleUpBtnRunnable implements Runnable {

		@Override
		public void run() {
			((UI_Main) GdxUtils.getMainScreen().uiType).mainGroup.rolePetMoreFrame.roleGroup.upBtn();
		}
	}

	class PetUpBtnRunnable implements Runnable {

		@Override
		public void run() {
			((UI_Main) GdxUtils.getMainScreen().uiType).mainGroup.rolePetMoreFrame.petGroup.upBtn();
		}
	}

	class PetCarBtnRunnable implements Runnable {

		@Override
		public void run() {
			((UI_Main) GdxUtils.getMainScreen().uiType).mainGroup.rolePetMoreFrame.setFocus(1);
		}
	}

	class ShowBackPackRunnable implements Runnable {

		@Override
		public void run() {
			GdxUtils.getMainScreen().changeUIGroup(new UI_Backpack());
		}
	}

	class ShowShopRunnable implements Runnable {

		@Override
		public void run() {
			GdxUtils.getMainScreen().changeUIGroup(new UI_Shop(0));
		}
	}

	class Get2000CoinRunnable implements Runnable {

		@Override
		public void run() {
			DataDealUtils.change(DataDealUtils.DataKind.coin, 2000);
		}

	}

	class ShowPropDialogRunnable implements Runnable {

		@Override
		public void run() {
			// Keeps the dialog in a field so PropDialogOKRunnable can hide it; that action must
			// run after this one.
			packInfoDialog = new PackInfoDialog(0);
			packInfoDialog.show(GdxUtils.getFatherScreen().mainStage);
		}
	}

	class ClickPropKengRunnable implements Runnable {

		@Override
		public void run() {
		}
	}

	class PropDialogOKRunnable implements Runnable {

		@Override
		public void run() {
			// 将0号道具放入快捷栏末尾, 移除第一个
			Datas.fastBar.add(0);
			// Together with the add above, this keeps the bar the same length: [3, 5, 7] becomes
			// [5, 7, 0].
			Datas.fastBar.poll();
			Object[] propIds = Datas.fastBar.toArray();
			for (int i = 0; i < propIds.length; i++) {
				// Rewrites each slot key from fastBar0 upward in the new order, for example
				// fastBar0=5, fastBar1=7, fastBar2=0; the cast unboxes each element as an Integer.
				SPUtils.commit("fastBar" + i, (int) propIds[i]);
			}
			packInfoDialog.hide();
		}
	}

	PackInfoDialog packInfoDialog;

	public static enum GuideType {
		MAIN, GAME, UP
	}

	public class SingleGuideData {
		/**
		 * One tutorial step: focus is in the same 960x540 space that touchDown converts to, and
		 * txtGroupX/txtGroupY position the hint box.
		 */
		public SingleGuideData(Rectangle focus, String txt, Runnable clickRun, float nextDelay, float txtGroupX, float txtGroupY) {
			this.focus = focus;
			this.txt = txt;
			this.clickRun = clickRun;
			this.nextDelay = nextDelay;
			this.txtGroupX = txtGroupX;
			this.txtGroupY = txtGroupY;
		}

		public Rectangle focus;
		public String txt;
		/** 点击焦点区域后执行 */
		public Runnable clickRun;
		/**
		 * Seconds to wait after this step's tap before the next step is shown.
		 */
		public float nextDelay;
		public float txtGroupX;
		public float txtGroupY;
	}

	/**
	 * Does nothing when run, so a step given it only advances the guide when tapped.
	 */
	class EmptyRunnable implements Runnable {

		@Override
		public void run() {
		}

	}

}
