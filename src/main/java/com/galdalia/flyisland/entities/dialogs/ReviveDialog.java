/*
 * Offers to revive the hero for revivePrice gems. Showing it pauses the game screen, and hiding it
 * sets the state back to run. If Datas.gem covers the price, revive() deducts the gems and
 * restarts the hero. Otherwise, under PayUtil.isKeng(), it requests the gem_10 payment: revive
 * runs on success, and a GiftDialog leading to Screen_Gameover appears on failure. Without isKeng,
 * it shows a toast and switches to the game-over screen. The two runnables given to addDuiCuoBtn
 * repeat the revive path and provide a decline path that always ends at Screen_Gameover.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_Gameover;
import com.mivobex.PayUtil;

public class ReviveDialog extends DialogExt implements ButtonEx.InputListenerEx {

	private Screen_Game screen;
	ButtonEx reviveBtn;
	/**
	 * One value drives the affordability check, the price label, the deduction and the toast.
	 * Field initialisers run before the constructor body, so the label reads 20.
	 */
	int revivePrice = 20;

	public ReviveDialog(Screen_Game screen) {

		super("img/scene/screen/dialogBg.png");

		this.screen = screen;
		isAddBackgroup = true;
		reviveBtn = new ColorChangeBtnEx("img/btn/reviveBtn.png").addListener(this);

		ImageExt gemIcon = new ImageExt("img/scene/screen/gemIcon.png");
		gemIcon.setSca(2.5f);
		// These coordinates are relative to the dialog, because the icon and price label are added
		// with addActor on the dialog itself.
		gemIcon.setPosition(200, 250, Align.center);
		addActor(gemIcon);

		// "x" + 20 gives "x20". The third argument lists the characters the price label may
		// display.
		LabelExt priceLab = new LabelExt("x" + revivePrice, Constdata.COLOR_BROWN, "x0123456789", 40);
		priceLab.setPosition(300, 250, Align.center);
		addActor(priceLab);

		if (PayUtil.isKeng()) {
			LabelExt tipsLabel = new LabelExt("钻石不足会激活十元计费点", Color.valueOf("ece819"), "钻石不足会激活十元计费点");
			tipsLabel.setPosition(260, 150, Align.center);
			addActor(tipsLabel);
		}

		getButtonTable().add(reviveBtn).padBottom(20);
		addDuiCuoBtn(new Runnable() {

			@Override
			public void run() {
				// Example: with 25 gems, 25 >= 20, so revive() runs and leaves 5. With 15 gems,
				// the branch below runs instead.
				if (Datas.gem >= revivePrice) {
					revive();
				} else {
					if (PayUtil.isKeng()) {
						GdxUtils.getFatherScreen().setPay(PayUtil.PayType.gem_10, new Runnable() {

							@Override
							public void run() {
								revive();
							}
						}, new Runnable() {

							@Override
							public void run() {
								if (PayUtil.isKeng()) {
									GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
									spDialog.show(getStage());
									spDialog.setNextScreen(new Screen_Gameover(screen.gameProperty));
								} else {
									screen.changeScreen(true, new Screen_Gameover(screen.gameProperty));
								}
								// 关卡结算
							}
						});
					} else {
						ToastUtils.show("钻石不足!");
						screen.changeScreen(true, new Screen_Gameover(screen.gameProperty));
					}

				}
				// Runs after every branch of this runnable, including while the payment request is
				// still open.
				hide();
			}
		}, new Runnable() {

			@Override
			public void run() {
				// Decline path: the game always ends at Screen_Gameover, either through the gift
				// dialog or directly.
				if (PayUtil.isKeng()) {
					GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
					spDialog.setNextScreen(new Screen_Gameover(screen.gameProperty));
					spDialog.show(getStage());
				} else {
					screen.changeScreen(true, new Screen_Gameover(screen.gameProperty));
				}
				hide();
			}
		});
	}

	@Override
	public void addBackgroud(Stage stage) {
		super.addBackgroud(stage);
		titleLabel = new LabelExt("复活", Constdata.COLOR_BROWN, "复活");
		// The title is added to the stage rather than the dialog, so these are stage coordinates.
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		stage.addActor(titleLabel);
		if (PayUtil.isKeng()) {
			teleLab = new LabelExt("客服电话:400-1234567", "telInfo.fnt", Color.valueOf("242763"));
			// Subtracting the preferred width aligns the label's right edge at x = 900; a 300-wide
			// label starts at 600.
			teleLab.setPosition(900 - teleLab.getPrefWidth(), 20);
			backGroup.addActor(teleLab);
		}
	}

	@Override
	public void addGrayImg(Stage stage) {
		super.addGrayImg(stage);
	}
	
	@Override
	public void hide() {
		super.hide();
		screen.setGameState(Screen_Base.GameState.run);
	}
	
	@Override
	public Dialog show(Stage stage) {
		screen.setGameState(Screen_Base.GameState.pause);
		return super.show(stage);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	/**
	 * Order of steps: advance task 6, call changeHero(false), let the hero move and shake,
	 * subtract the price, hide (which sets the state to run), then confirm the cost with a toast.
	 */
	public void revive() {
		GameTasks.getInst().evolve(6);
		screen.control.changeHero(false);
		screen.hero.isStartMove = true;
		screen.hero.setShake(true);
		// Passing the negated price deducts it; with 20 gems held and a price of 20, the result is
		// 0.
		DataDealUtils.change(DataDealUtils.DataKind.gem, -revivePrice);
		hide();
		ToastUtils.show("消耗" + revivePrice + "钻石");
	}

	@Override
	public void touchUp(Actor actor) {
		// Same decision as the first addDuiCuoBtn runnable, except nothing hides the dialog here
		// after the payment request; only revive() hides it.
		if (actor == reviveBtn) {
			if (Datas.gem >= revivePrice) {
				revive();
			} else {
				if (PayUtil.isKeng()) {
					GdxUtils.getFatherScreen().setPay(PayUtil.PayType.gem_10, new Runnable() {

						@Override
						public void run() {
							revive();
						}
					}, new Runnable() {

						@Override
						public void run() {
							GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_PetCoin_10);
							spDialog.show(getStage());
							spDialog.setNextScreen(new Screen_Gameover(screen.gameProperty));
							// 关卡结算
						}
					});
				} else {
					ToastUtils.show("钻石不足!");
					screen.changeScreen(true, new Screen_Gameover(screen.gameProperty));
				}

			}
		}
	}

}
