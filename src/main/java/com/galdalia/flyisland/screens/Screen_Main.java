package com.galdalia.flyisland.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uigroups.AnimableGroup;
import com.galdalia.flyisland.entities.uitype.UiType;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.myutils.SPUtils;

/**
 * The lobby. Its pages are UiTypes swapped in place by changeUIGroup; power recovers here.
 */
public class Screen_Main extends Screen_Base {

	/**
	 * The current page, or the page about to be built while the old one hides.
	 */
	public UiType uiType;
	/**
	 * The page whose groups are on the stage.
	 */
	private UiType shownType;

	public Screen_Main(UiType uiType) {
		super(ProcessType.mainScreen);
		this.uiType = uiType;
	}

	@Override
	public void initStage() {
		addStages();
		recoverPower();

		new ImageExt("img/scene/screen/startBg.jpg").addTo(mainStage);
		shownType = uiType;
		uiType.addUI(this);
	}

	@Override
	protected void act() {
		recoverPower();
		super.act();
	}

	/**
	 * Hides the shown page, then after Constdata.UI_ANIM_T removes its groups and builds the
	 * current page. Dialogs on the stage stay. A change asked for during the hide only replaces
	 * the page to build.
	 */
	public void changeUIGroup(UiType uiType) {
		if (this.uiType == shownType) {
			shownType.hide();
			mainStage.addAction(Actions.delay(Constdata.UI_ANIM_T, Actions.run(new Runnable() {
				@Override
				public void run() {
					SnapshotArray<Actor> actors = mainStage.getRoot().getChildren();
					for (int i = actors.size - 1; i >= 0; i--) {
						if (actors.get(i) instanceof AnimableGroup) {
							actors.get(i).remove();
						}
					}
					shownType = Screen_Main.this.uiType;
					shownType.addUI(Screen_Main.this);
				}
			})));
		}
		this.uiType = uiType;
	}

	/**
	 * Spends n power when there is enough and saves it. Leaving the upper limit starts the
	 * recovery clock.
	 */
	public boolean reducePower(int n) {
		if (Datas.power < n) {
			return false;
		}
		if (Datas.power >= Constdata.POWER_UPPER) {
			Datas.lastPowerTime = System.currentTimeMillis();
			SPUtils.commit("lastPowerTime", Datas.lastPowerTime);
		}
		Datas.power -= n;
		SPUtils.commit("power", Datas.power);
		return true;
	}

	/**
	 * Below the upper limit, adds POWRE_UNIT for every POW_REC_TIME passed since lastPowerTime,
	 * also across restarts, and saves both.
	 */
	private void recoverPower() {
		long n = (System.currentTimeMillis() - Datas.lastPowerTime) / Constdata.POW_REC_TIME;
		if (Datas.power < Constdata.POWER_UPPER && n > 0) {
			Datas.power = (int) Math.min(Constdata.POWER_UPPER, Datas.power + n * Constdata.POWRE_UNIT);
			Datas.lastPowerTime += n * Constdata.POW_REC_TIME;
			SPUtils.commit("power", Datas.power);
			SPUtils.commit("lastPowerTime", Datas.lastPowerTime);
		}
	}
}
