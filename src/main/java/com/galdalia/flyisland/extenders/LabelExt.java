/*
 * Label drawn with a bitmap font from the font folder and refreshed in act() each frame. When
 * bound to a BandType it shows the matching value from Datas, and when a target number is set it
 * counts up to it. Both put frontTxt before the number and plusTxt after. If both are active, the
 * count-up text is set last and is what shows for that frame.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.myutils.Assets;

public class LabelExt extends Label {

	private BandType type = BandType.no;
	private String plusTxt = "", frontTxt = "";
	/**
	 * num keeps its last value after a count-up ends, so a new target counts on from there.
	 */
	private int num = 0, targetNum = 0;
	private float addNum;

	public LabelExt(String text, Color fontColor, String canShowTxt) {
		super(text, new LabelStyle(Assets.getInst().getBitmapFont("font/font.fnt"), fontColor));
	}

	public LabelExt(String text, Color fontColor, String canShowTxt, int fontSize) {
		super(text, new LabelStyle(Assets.getInst().getBitmapFont("font/font.fnt"), fontColor));
	}

	public LabelExt(String text, String fontFileName, Color fontColor) {
		super(text, new LabelStyle(Assets.getInst().getBitmapFont("font/" + fontFileName), fontColor));
	}

	/**
	 * The per-frame step is 1% of the target, at least 1; 10000 gives 100 per frame (about 100
	 * frames), and 50 gives 0.5, raised to 1. A target of 0 turns counting off.
	 */
	public void setTargetNum(int targetNum) {
		this.targetNum = targetNum;
		addNum = targetNum * 0.01f;
		if (addNum < 1) {
			addNum = 1;
		}
	}

	public enum BandType {
		no,coin, gem, power, roleLv, petLv, pointTicket
	}

	public void act(float delta) {
		super.act(delta);
		if (type != BandType.no) {
			String showStr = "";
			switch (type) {
			case coin:
				showStr = Datas.coin+"";
				break;
			case gem:
				showStr = Datas.gem+"";
				break;
			case power:
				showStr = Datas.power+"";
				break;
			case roleLv:
				showStr = Datas.roleLv+"";
				break;
			case petLv:
				// The pet level shown is the entry at index Datas.petType.
				showStr = Datas.petLvs[Datas.petType]+"";
				break;
			case pointTicket:
				showStr = Datas.pointTicket+"";
				break;
			default:
				break;
			}
			setText(frontTxt+showStr+plusTxt);
		}
		if (targetNum != 0) {
			setText(frontTxt + num + plusTxt);
			// num is an int, so the compound add truncates; with addNum 2.5 it goes 0, 2, 4, 6,
			// and the real step is the whole part.
			num += addNum;
			// Reaching or passing the target snaps the text to the exact target and zeroes
			// targetNum, which ends counting; a negative target ends on the first frame.
			if (num >= targetNum) {
				setText(frontTxt + targetNum + plusTxt);
				targetNum = 0;
			}
		}
	}

	/** 设置图片的X,Y 坐标 */
	public LabelExt setPos(float x, float y) {
		setPosition(x, y);
		return this;
	}

	/** 添加到场景中 */
	public LabelExt addTo(Stage stage) {
		stage.addActor(this);
		return this;
	}

	/** 添加到Group中 */
	public LabelExt addTo(Group group) {
		group.addActor(this);
		return this;
	}

	public LabelExt setSca(float fontScale) {
		setFontScale(fontScale);
		return this;
	}

	public LabelExt bandVar(BandType type) {
		this.type = type;
		return this;
	}

	/** 设置居中X
	 * @param x 中心点的位置 */
	public LabelExt setXCenter(float x) {
		// Uses the current width; x = 480 with width 100 sets X to 430, and centre alignment keeps
		// the text in the middle of that box.
		setX(x - getWidth() / 2);
		setAlignment(Align.center);
		return this;
	}

	public LabelExt setAlign(int alignment) {
		setAlignment(alignment);
		return this;
	}
	
	/**后缀文字*/
	public LabelExt setPlusTxt(String plusTxt){
		this.plusTxt = plusTxt;
		return this;
	}

	/**前缀文字*/
	public LabelExt setFrontTxt(String frontTxt) {
		this.frontTxt = frontTxt;
		return this;
	}
	
}
