package com.galdalia.flyisland.screens;

import com.badlogic.gdx.graphics.Color;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.uitype.UiType;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.myutils.Assets;

/**
 * Loads the assets of the next screen, then shows it: toMain a Screen_Main with its UI page,
 * toMap the big map, toGame the battle of the given level. The constructor only keeps the
 * arguments, because callers build this screen long before it is shown.
 */
public class Screen_ResLoading extends Screen_Base {
	public enum LoadResType {
		toBegin, toMain, toMap, toGame
	}

	private UiType uiType;
	private LoadResType loadResType;
	private GameProperty gameProperty;
	private int resKind;
	private LabelExt progressLabel;

	public Screen_ResLoading(UiType uiType, LoadResType loadResType) {
		super(ProcessType.resLoadingScreen);
		this.uiType = uiType;
		this.loadResType = loadResType;
	}

	public Screen_ResLoading(LoadResType loadResType, GameProperty gameProperty) {
		super(ProcessType.resLoadingScreen);
		this.loadResType = loadResType;
		this.gameProperty = gameProperty;
	}

	@Override
	public void initStage() {
		// Loading starts first: it clears the previous screen's assets before anything here uses one.
		if (loadResType == LoadResType.toGame) {
			resKind = gameProperty.levelNum;
			Assets.getInst().loadRes(resKind);
		} else {
			Assets.getInst().loadRes(loadResType);
		}
		addStages();
		progressLabel = new LabelExt("", Color.BLACK, "").setPos(460, 260).addTo(mainStage);
	}

	@Override
	protected void act() {
		super.act();
		progressLabel.setText((int) (Assets.getInst().getLoadProgress(resKind) * 100) + "%");
		if (!isChangeScreen && Assets.getInst().updateRes(resKind)) {
			switch (loadResType) {
			case toMap:
				changeScreen(true, new Screen_BigMap());
				break;
			case toGame:
				changeScreen(true, new Screen_Game(gameProperty));
				break;
			default:
				changeScreen(true, new Screen_Main(uiType));
				break;
			}
		}
	}
}
