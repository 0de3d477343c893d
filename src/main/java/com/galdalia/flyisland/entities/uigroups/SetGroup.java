/*
 * Shows a settings panel with on/off switches for sound, music and vibration, each a
 * MultipleImgBtn set from its Datas flag when built. Pressing a switch flips the flag in Datas,
 * saves it through SPUtils.commit and updates the switch image. Only the music switch also changes
 * playback at once.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.MultipleImgBtn;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.screens.Screen_Main;

public class SetGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {

	Screen_Main screen;

	public SetGroup(Screen_Main screen) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/setBg.png");
		this.setSize(bg.getWidth(), bg.getHeight());
		this.addActor(bg);
		this.setOrigin(Align.center);

		Table table = new Table();
		// The table fills the panel and centres its contents; each row holds a switch followed by
		// its caption image.
		table.setBounds(0, 0, this.getWidth(), this.getHeight());
		table.center();

		sBtn = new MultipleImgBtn("img/btn/onBtn.png", "img/btn/offBtn.png");
		// setDownImg(false) means the setting is on and setDownImg(true) means it is off, the same
		// mapping touchDown applies after each toggle.
		if (Datas.isSoundOn) {
			sBtn.setDownImg(false);
		} else {
			sBtn.setDownImg(true);
		}
		sBtn.addListener(this);
		table.add(sBtn);
		ImageExt sTxt = new ImageExt("img/scene/screen/soundTxt.png");
		table.add(sTxt).row();
		mBtn = new MultipleImgBtn("img/btn/onBtn.png", "img/btn/offBtn.png");
		if (Datas.isMusicOn) {
			mBtn.setDownImg(false);
		} else {
			mBtn.setDownImg(true);
		}
		mBtn.addListener(this);
		table.add(mBtn);
		ImageExt mTxt = new ImageExt("img/scene/screen/musicTxt.png");
		table.add(mTxt).row();
		vBtn = new MultipleImgBtn("img/btn/onBtn.png", "img/btn/offBtn.png");
		if (Datas.isVibraOn) {
			vBtn.setDownImg(false);
		} else {
			vBtn.setDownImg(true);
		}
		vBtn.addListener(this);
		table.add(vBtn);
		ImageExt vTxt = new ImageExt("img/scene/screen/vibrationTxt.png");
		table.add(vTxt).row();

		this.addActor(table);
		
		// Padding is added after all six cells exist, so every switch and caption gets 10 on each
		// side.
		Array<Cell> cells = table.getCells();
		for (int i = 0; i < cells.size; i++) {
			cells.get(i).pad(10);
		}
	}

	MultipleImgBtn sBtn;
	MultipleImgBtn mBtn;
	MultipleImgBtn vBtn;
	ButtonEx okBtn0;
	ButtonEx okBtn1;

	/**
	 * Toggles happen on press, not release. Each branch saves the new value under a key named
	 * after its Datas field, such as isMusicOn, so it persists. Turning music on plays the lobbyBg
	 * track at once; turning it off stops music.
	 */
	@Override
	public boolean touchDown(Actor actor) {
		if (actor == mBtn) {
			Datas.isMusicOn = !Datas.isMusicOn;
			SPUtils.commit("isMusicOn", Datas.isMusicOn);
			if (Datas.isMusicOn) {
				SoundUtils.playMusic("lobbyBg");
				mBtn.setDownImg(false);
			} else {
				SoundUtils.stopMusic();
				mBtn.setDownImg(true);
			}

		} else if (actor == sBtn) {
			// Sound and vibration only store their flag and update the image here.
			Datas.isSoundOn = !Datas.isSoundOn;
			SPUtils.commit("isSoundOn", Datas.isSoundOn);
			if (Datas.isSoundOn) {
				sBtn.setDownImg(false);
			} else {
				sBtn.setDownImg(true);
			}
		} else if (actor == vBtn) {
			Datas.isVibraOn = !Datas.isVibraOn;
			SPUtils.commit("isVibraOn", Datas.isVibraOn);
			if (Datas.isVibraOn) {
				vBtn.setDownImg(false);
			} else {
				vBtn.setDownImg(true);
			}
		}

		return false;
	}

	
	@Override
	public void touchUp(Actor actor) {
	}

	/**
	 * Pops the panel in from zero, overshooting to 1.1 before settling at 1 over 0.2 s in total.
	 */
	@Override
	public void show() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.4f / 3),
				Actions.scaleTo(1f, 1f, 0.2f / 3)));
	}

	@Override
	public void hide() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
	}
}
