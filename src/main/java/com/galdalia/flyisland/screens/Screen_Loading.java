package com.galdalia.flyisland.screens;

import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.myutils.Assets;

/**
 * The first screen. It loads the saved profile before the first frame's currency check, waits for
 * the sounds that MainGame queued, then opens the title screen.
 */
public class Screen_Loading extends Screen_Base {
	private LabelExt progressLabel;

	public Screen_Loading() {
		super(ProcessType.loadingScreen);
	}

	@Override
	public void initStage() {
		Datas.dataInit(this);
		addStages();
		progressLabel = new LabelExt("", Color.BLACK, "").setPos(460, 260).addTo(mainStage);
	}

	@Override
	protected void act() {
		super.act();
		progressLabel.setText((int) (Assets.getInst().getLoadProgress(-1) * 100) + "%");
		if (Assets.getInst().updateRes(-1)) {
			changeScreen(true, new Screen_Start(false));
		}
	}
}
