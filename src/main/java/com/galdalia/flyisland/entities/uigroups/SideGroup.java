/*
 * Builds an edge overlay for Screen_Main. It has a top bar showing bound power, coin and gem
 * values, each with an add button, plus a back button at the top left and a settings button below
 * the bottom edge. show and hide slide these pieces on and off with a short overshoot. Presses on
 * the group's own buttons and on the inner property bars go to the screen, which either swaps the
 * current UI group or changes the whole screen. The back button picks its target from
 * screen.uiType, the UI group now on display.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.dialogs.AddPowerDialog;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.entities.uitype.UI_Lottery;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Set;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.entities.uitype.UI_TelephoneCharge;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.LabelExt.BandType;
import com.galdalia.flyisland.extenders.ParticleActorExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.screens.Screen_Main;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;
import com.galdalia.flyisland.screens.Screen_Start;

public class SideGroup extends Group implements AnimableGroup, InputListenerEx {

	Screen_Main screen;
	UpShowBar upShowBar;
	ButtonEx backBtn;
	ButtonEx setBtn;

	public SideGroup(Screen_Main screen) {
		this.screen = screen;
		upShowBar = new UpShowBar();
		// Starts above its resting spot, because show moves it down a net 80 units so it settles
		// at y=460.
		upShowBar.setPosition(150, 540);
		addActor(upShowBar);
		backBtn = new ColorChangeBtnEx("img/btn/backBtn.png").setPos(30, 550).addTo(this).addListener(this);
		backBtn.setSca(0.8f);
		// y=-80 keeps the settings button below the bottom edge until show lifts it a net 100
		// units to y=20.
		setBtn = new ColorChangeBtnEx("img/btn/setBtn.png").setPos(30, -80).addTo(this).addListener(this);
		setBtn.setSca(0.8f);
	}

	@Override
	public void show() {
		// Each slide is a 90-unit move and then a 10-unit bounce back, over 0.2/1.5 s and 0.1/1.5
		// s (about 0.13 s and 0.07 s). The net shift is 80 units and the slide takes 0.2 s. The
		// moves are relative, so show and hide must alternate or the pieces drift.
		upShowBar.addAction(sequence(Actions.moveBy(0, -90, 0.2f / 1.5f), Actions.moveBy(0, 10, 0.1f / 1.5f)));
		backBtn.addAction(sequence(Actions.moveBy(0, -90, 0.2f / 1.5f), Actions.moveBy(0, 10 , 0.1f / 1.5f)));
		setBtn.addAction(sequence(Actions.moveBy(0, 110, 0.2f / 1.5f), Actions.moveBy(0, -10 , 0.1f / 1.5f)));
	}

	@Override
	public void hide() {
		// Mirrors show: the top pieces move a net +80 and the settings button a net -100, which
		// returns each to its constructor position.
		upShowBar.addAction(sequence(Actions.moveBy(0, 90, 0.2f / 1.5f), Actions.moveBy(0, -10 , 0.1f / 1.5f)));
		backBtn.addAction(sequence(Actions.moveBy(0, 90, 0.2f / 1.5f), Actions.moveBy(0, -10 , 0.1f / 1.5f)));
		setBtn.addAction(sequence(Actions.moveBy(0, -110, 0.2f / 1.5f), Actions.moveBy(0, 10 , 0.1f / 1.5f)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Back depends on the current UI: from the main UI to the start screen, from the level
		// front to the map through resource loading, from the lottery to the telephone charge UI,
		// and from any other UI to the main UI.
		if (actor == backBtn) {
			if (screen.uiType instanceof UI_Main) {
				screen.changeScreen(true,new Screen_Start(true));
			} else if (screen.uiType instanceof UI_LevelFront) {
				screen.changeScreen(true,new Screen_ResLoading(LoadResType.toMap, null));
			} else if(screen.uiType instanceof UI_Lottery){
				screen.changeUIGroup(new UI_TelephoneCharge());
			}else {
				screen.changeUIGroup(new UI_Main());
			}
			
		} else if (actor == setBtn) {
			screen.changeUIGroup(new UI_Set());
		}
	}

	class UpShowBar extends Group {

		public UpShowBar() {
			// The bars sit 183 units apart, at x 50, 233 and 416. The int argument picks power,
			// coin or gem inside UpPropertyBar.
			UpPropertyBar lifeBar = new UpPropertyBar(0);
			lifeBar.setScale(0.8f);
			lifeBar.setPosition(50, 10);
			addActor(lifeBar);
			UpPropertyBar coinBar = new UpPropertyBar(1);
			coinBar.setScale(0.8f);
			coinBar.setPosition(233, 10);
			addActor(coinBar);
			UpPropertyBar gemBar = new UpPropertyBar(2);
			gemBar.setScale(0.8f);
			gemBar.setPosition(416, 10);
			addActor(gemBar);
		}

		class UpPropertyBar extends Group implements InputListenerEx {
			LabelExt showTxt;
			ButtonEx addLifeBtn;
			ButtonEx addCoinBtn;
			ButtonEx addGemBtn;

			public UpPropertyBar(int type) {
				ImageExt bg = new ImageExt("img/scene/screen/numFrame.png");
				bg.setColor(1, 1, 1, 0.7f);
				bg.setPos(8, 12);
				bg.addTo(this);
				showTxt = new LabelExt("0",Constdata.COLOR_TINTWHITE, "0123456789/")
						.addTo(this).setPos(25, 24);
				showTxt.setAlign(Align.center).setSca(0.7f);
				showTxt.setWidth(160f);
				// Only the add button for this bar's type is created, and the other two fields
				// stay null, so touchUp matches at most one of them. A type outside 0 to 2 gets no
				// icon, no button and no bound value.
				switch (type) {
				case 0:
					new ImageExt("img/scene/screen/mainScrenRes/mainScreen.txt", "lifeIcon").setPos(-6, 8).addTo(this).setSca(0.8f);
					addLifeBtn = new ColorChangeBtnEx("img/btn/addBtn.png")
							.setPos(168, 17).addTo(this).addListener(this);
					showTxt.bandVar(BandType.power);
					// Only the power bar shows the cap after its value, which is why the label's
					// character list includes '/'.
					showTxt.setPlusTxt("/" + Constdata.POWER_UPPER);
					break;
				case 1:
					new ImageExt("img/scene/screen/coinIcon.png").setPos(-6, 8)
							.addTo(this).setSca(0.8f);
					addCoinBtn = new ColorChangeBtnEx("img/btn/addBtn.png")
							.setPos(168, 17).addTo(this).addListener(this);
					showTxt.bandVar(BandType.coin);
					break;
				case 2:
					new ImageExt("img/scene/screen/gemIcon.png").setPos(-6, 8)
							.addTo(this).setSca(0.8f);
					addGemBtn = new ColorChangeBtnEx("img/btn/addBtn.png")
							.setPos(168, 17).addTo(this).addListener(this);
					showTxt.bandVar(BandType.gem);
					break;
				}
				ParticleActorExt pa = new ParticleActorExt("star1.p");
				pa.setPos(20, 40);
				addActor(pa);
			}

			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				// Power opens a dialog on the screen's main stage. Coin and gem instead switch the
				// whole UI group to the shop, each with its own argument.
				if (actor == addLifeBtn) {
					new AddPowerDialog().show(screen.mainStage);
				} else if (actor == addCoinBtn) {
					screen.changeUIGroup(new UI_Shop(3));
				} else if (actor == addGemBtn) {
					screen.changeUIGroup(new UI_Shop(1));
				}
			}
		}
	}
}
