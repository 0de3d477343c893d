package com.galdalia.flyisland.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.extenders.buttons.MapBtn;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.Factory_Action;
import com.galdalia.flyisland.myutils.LevelInfoManager;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;

/**
 * The level map: five region buttons on the clouds. An open region shows its unit map of ten
 * levels, and a level leads to its briefing in the lobby.
 */
public class Screen_BigMap extends Screen_Base {

	/** Lower-left corners of the region buttons 0..4. */
	private static final float[] BTN_POS = {40, 60, 230, 290, 400, 70, 570, 300, 740, 90};

	public MapBtn[] btns;
	public UnitMapGroup unitMapGroup;
	/** The map under the unit map. It takes no touches while a unit map is open. */
	private Group mapGroup;

	public Screen_BigMap() {
		super(ProcessType.bigMapScreen);
	}

	@Override
	public void initStage() {
		addStages();

		mapGroup = new Group();
		new ImageExt("img/scene/screen/mapRes/cloudBg.jpg").addTo(mapGroup);
		// MapBtn does its work in onBoundUpAction, which runs only after an accepted press.
		InputListenerEx accept = new InputListenerEx() {
			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
			}
		};
		btns = new MapBtn[5];
		for (int i = 0; i < btns.length; i++) {
			btns[i] = new MapBtn(this, i, null);
			btns[i].setPosition(BTN_POS[i * 2], BTN_POS[i * 2 + 1]);
			btns[i].addListener(accept);
			ImageExt txt = new ImageExt("img/scene/screen/mapRes/mapTxt" + i + ".png");
			txt.setPosition(btns[i].getX() + btns[i].getWidth() / 2, btns[i].getY(), Align.top);
			mapGroup.addActor(txt);
			mapGroup.addActor(btns[i]);
		}
		// The arrow bobs over the region of the first unfinished level.
		MapBtn curr = btns[(LevelInfoManager.getCurrLev() - 1) / 10];
		ImageExt arrow = new ImageExt("img/scene/screen/mapRes/arrow0.png");
		arrow.setPosition(curr.getX() + curr.getWidth() / 2, curr.getY() + curr.getHeight(), Align.bottom);
		arrow.addAction(Factory_Action.wave(10, 0.5f));
		mapGroup.addActor(arrow);
		mainStage.addActor(mapGroup);

		// The back button does what the back key does here.
		ButtonEx backBtn = new ColorChangeBtnEx("img/btn/backBtn.png").setPos(30, 470).addTo(mainStage).addListener(new InputListenerEx() {
			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				input.keyDown(Keys.BACK);
			}
		});
		backBtn.setSca(0.8f);
	}

	/**
	 * One region's picture with its ten level buttons at LevelInfoManager.getUnitBtnPlace (their
	 * centres). Levels past getCurrLev are greyed and take no press; each shows its saved stars.
	 */
	public class UnitMapGroup extends Group {

		public UnitMapGroup(int unitId) {
			mapGroup.setTouchable(Touchable.disabled);
			ImageExt bg = new ImageExt("img/scene/screen/mapRes/unitMap" + unitId + ".png");
			addActor(bg);
			setSize(bg.getWidth(), bg.getHeight());
			setPosition((960 - getWidth()) / 2, (540 - getHeight()) / 2);
			float[] place = LevelInfoManager.getUnitBtnPlace(unitId);
			int currLev = LevelInfoManager.getCurrLev();
			for (int i = 0; i < 10; i++) {
				final int level = unitId * 10 + i + 1;
				ButtonEx btn = new ColorChangeBtnEx("img/scene/screen/mapRes/levelBtn.png", "" + level,
						Assets.getInst().getBitmapFont("font/score.fnt"), Color.WHITE);
				btn.setPos(place[i * 2] - btn.getWidth() / 2, place[i * 2 + 1] - btn.getHeight() / 2).addTo(this);
				btn.setName("unitLevel" + level);
				btn.setClickable(level <= currLev);
				btn.addListener(new InputListenerEx() {
					@Override
					public boolean touchDown(Actor actor) {
						return true;
					}

					@Override
					public void touchUp(Actor actor) {
						changeScreen(true, new Screen_ResLoading(new UI_LevelFront(level), LoadResType.toMain));
					}
				});
				// The stars sit in a row under the button.
				int starNum = LevelInfoManager.getStarNum(level);
				for (int s = 0; s < starNum; s++) {
					ImageExt star = new ImageExt("img/scene/screen/star.png");
					star.setSize(20, 20);
					star.setPosition(place[i * 2] + (s - 1) * 22, btn.getY(), Align.top);
					addActor(star);
				}
			}
		}

		/**
		 * Takes the unit map off and gives the map back its touches and its unselected looks.
		 */
		public void hide() {
			remove();
			unitMapGroup = null;
			mapGroup.setTouchable(Touchable.enabled);
			for (int i = 0; i < btns.length; i++) {
				btns[i].setMissFocus();
			}
		}
	}
}
