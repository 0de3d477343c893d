/*
 * Builds the exit confirmation dialog and acts on its two buttons. The constructor lays out the
 * prompt and buttons in dialog coordinates. addBackgroud puts the title onto the stage, and when
 * PayUtil.isKeng() is true it also adds a price tip and a phone label. In that case the left
 * button (okBtn) shows the yes image and starts a gift_PetCoin_10 payment; both payment callbacks
 * stop music, dispose assets and finish activities. Otherwise okBtn shows the no image and only
 * hides the dialog. exitBtn shuts the app down in both modes, and hide clears the exit-dialog flag
 * in GdxUtils.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.epplus.publics.EPPayHelper;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.enter.ActivityCollector;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.mivobex.PayUtil;

/**
 * 退出对话框
 */
public class ExitDialog extends DialogExt implements ButtonEx.InputListenerEx {

	/**
	 * okBtn is always the left button at x 94 and exitBtn the right one at x 305, but their images
	 * swap with isKeng, so touchUp tells them apart by field, not by picture.
	 */
	ButtonEx okBtn, exitBtn;
	public ExitDialog() {
		super("img/scene/screen/dialogBg.png");
		
		isAddBackgroup = true;
		// 提示信息
		LabelExt tipLabel = new LabelExt("还有很多未完成的任务，\n还有很多未完成的战斗。\n现在退出游戏啊？", Color.valueOf("ece819"), "还有很多未完成的任务，还有很多未完成的战斗。现在退出游戏啊？");
		tipLabel.setPosition(230, 255, Align.center);
		addActor(tipLabel);
		
		// 红包提示信息
		if (PayUtil.isKeng()) {
			// Sits at y 130, between the main prompt at 255 and the buttons at 32.
			LabelExt redPacketLabel = new LabelExt("您还有红包未领取\n 确认领取吗？", Color.valueOf("ece819"), "您还有红包未领取，确认领取吗？");
			redPacketLabel.setPosition(230, 130, Align.center);
			addActor(redPacketLabel);
		}
		
		// 按钮
		if (PayUtil.isKeng()) {
			// With isKeng true, the yes image goes on okBtn, so agreeing to the red packet prompt
			// leads to the payment branch in touchUp; with false, okBtn carries the no image and
			// only closes the dialog.
			okBtn = new ColorChangeBtnEx("img/btn/yesBtn.png");
			exitBtn = new ColorChangeBtnEx("img/btn/noBtn.png");
		} else {
			okBtn = new ColorChangeBtnEx("img/btn/noBtn.png");
			exitBtn = new ColorChangeBtnEx("img/btn/yesBtn.png");
		}
		
		// The origin is centred before the 1.5 scale so the button grows around its middle.
		okBtn.setOrigin(Align.center);
		okBtn.setSca(1.5f);
		okBtn.setPosition(94, 32, Align.center);
		okBtn.addListener(this);
		addActor(okBtn);
		
	
		exitBtn.addListener(this);
		exitBtn.setOrigin(Align.center);
		exitBtn.setSca(1.5f);
		exitBtn.setPosition(305, 32, Align.center);
		addActor(exitBtn);
		
		
	}

	@Override
	public void addGrayImg(Stage mainStage) {
		super.addGrayImg(mainStage);
		
	}

	@Override
	public void addBackgroud(Stage mainStage) {
		super.addBackgroud(mainStage);
		titleLabel = new LabelExt("退出游戏", Constdata.COLOR_BROWN, "退出游戏");
		// Added to mainStage rather than the dialog, so 480,496 are stage coordinates.
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		mainStage.addActor(titleLabel);
		
		if (PayUtil.isKeng()) {
			tipsLabel = new LabelExt("领取宠物币红包需要花费十元", Color.valueOf("242763"), "领取宠物币红包需要花费十元");
			tipsLabel.setSca(0.6f);
			tipsLabel.setPosition(20, 20);
			mainStage.addActor(tipsLabel);
			
			teleLab = new LabelExt("客服电话:400-0000000","telInfo.fnt", Color.valueOf("242763"));
			// Right-aligns the label so its right edge ends at x 900, whatever its preferred
			// width.
			teleLab.setPosition(900 - teleLab.getPrefWidth(), 20);	
			backGroup.addActor(teleLab);
		}
	}



	@Override
	public void hide() {
		super.hide();
		// Clears the flag in GdxUtils so code that reads it sees the exit dialog as closed.
		GdxUtils.setShowExitdDialog(false);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == okBtn) {
			if (PayUtil.isKeng()) {
				// The first runnable is the success path and the second the failure path; both end
				// the app, in a slightly different order of teardown calls.
				GdxUtils.getFatherScreen().setPay(PayUtil.PayType.gift_PetCoin_10, new Runnable() {

					@Override
					public void run() {
						try {
							// Blocks whichever thread runs this callback for one second before
							// teardown starts.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						SoundUtils.stopMusic();
						Assets.getInst().disposeAll();
						ActivityCollector.finishAll();
						
						EPPayHelper.getInstance(GdxUtils.getActivity()).exit();
						
					}
				}, new Runnable() {

					@Override
					public void run() {
						SoundUtils.stopMusic();
						Assets.getInst().disposeAll();
						EPPayHelper.getInstance(GdxUtils.getActivity()).exit();
						
						ActivityCollector.finishAll();
					}
				});
				
			} else
				hide();

		} else if (actor == exitBtn) {
			// Stops music and frees all assets before asking libGDX to exit and closing every
			// tracked activity.
			SoundUtils.stopMusic();
			Assets.getInst().disposeAll();
			Gdx.app.exit();
			ActivityCollector.finishAll();

			
		}
		
		
	}

}
