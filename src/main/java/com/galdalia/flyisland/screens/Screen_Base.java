/*
 * Base for every game screen: show builds the input chain, lets the subclass create its stages,
 * and starts background music, and render then acts and draws each stage every frame. Payment
 * results only set flags, which render reads on the next frame to grant rewards or start the
 * second payment route. A screen change requested through changeScreen is also carried out at the
 * end of render.
 */
package com.galdalia.flyisland.screens;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.enter.MainGame;
import com.galdalia.flyisland.entities.Guider;
import com.galdalia.flyisland.entities.dialogs.PauseDialog;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.extenders.InputMultiplexerExt;
import com.galdalia.flyisland.extenders.ProcessExt;
import com.galdalia.flyisland.extenders.StageExt;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DebugUtils;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.mivobex.PayUtil;

import java.util.ArrayList;

public abstract class Screen_Base extends ScreenAdapter {
	public enum GameState {
		pause, run
	}

	public StageExt mainStage;
	public StageExt guideStage;
	public ArrayList<StageExt> stageExs = new ArrayList<StageExt>();
	/**
	 * Passed to the ProcessExt that show places first in the input chain.
	 */
	protected ProcessExt.ProcessType type;
	public InputMultiplexerExt input;
	protected boolean isChangeScreen;
	protected Screen_Base nextScreen;

	public Screen_Base(ProcessExt.ProcessType type) {
		this.type = type;
	}

	@Override
	public void show() {
		input = new InputMultiplexerExt();
		// Added before initStage runs, so this processor comes ahead of any stages the subclass
		// adds.
		input.addProcessor(new ProcessExt(this, type));
		Gdx.input.setInputProcessor(input);
		initStage();
		bgMusic();
	}

	private void bgMusic() {
		// Game screens get the game track and all others the lobby track; since playMusic keeps a
		// track that is already playing, moving between two lobby screens does not restart the
		// music.
		if (this instanceof Screen_Game) {
			SoundUtils.playMusic("gameNomalBg");
		}else{
			SoundUtils.playMusic("lobbyBg");
		}
	}

	@Override
	public void render(float delta) {
		act();// 全游戏循环

		draw();
		if (Constdata.TESTMODE) {
			DebugUtils.getInst().drawFPS(); // 绘制帧数
		}
		
		// Set by a successful payment callback; rewards are granted here, one frame after the
		// callback ran okRun.
		if(isPaydeal){
			isPaydeal = false;
			payDeal(payType);
		}

		if(isZyFailed){//战影失败后的支付
			isZyFailed = false;
			zyPayDeal();
		}
		
		if (isChangeScreen) {
			// Called every frame while isChangeScreen stays true; nextScreen comes from
			// changeScreen.
			GdxUtils.getGameMain().setScreen(nextScreen);
		}
	}
	
	/**
	 * Chooses in act whether all stages act or only non-Pauseable actors.
	 */
	public GameState gameState = GameState.run;
	protected void act() {
		switch (gameState) {
		case pause:
			// 暂停时只更新不可暂停的演员
			int	length = stageExs.size();
			for (int i = 0; i < length; i++) {
				// While paused, only the direct children of each stage root are visited, and the
				// stage's own act is not called.
				SnapshotArray<Actor> actors = stageExs.get(i).getRoot()
						.getChildren();
				for (int j = 0; j < actors.size; j++) {
					Actor actor = actors.get(j);
					if (actor instanceof Pauseable) {
						continue;
					} else {
						actor.act(MainGame.delta);
					}
				}

			}
			break;
		case run:
			length = stageExs.size();
			for (int i = 0; i < length; i++) {
				stageExs.get(i).act();
			}
			break;
		}
	}

	protected void draw() {
		for (int i = 0, length = stageExs.size(); i < length; i++) {
			stageExs.get(i).draw();
		}
	}

	public void changeScreen(boolean isChangeScreen, Screen_Base nextScreen) {
		this.isChangeScreen = isChangeScreen;
		this.nextScreen = nextScreen;
	}

	private boolean isPaydeal;
	private boolean isZyFailed;// 战影支付失败
	private boolean isAutoBuyProp;
	private int propId;
	private Runnable okRun;
	private Runnable failedRun;
	private PayUtil.PayType payType;

	public void setPay(PayUtil.PayType type, final Runnable okRun, final Runnable failedRun) {
		payType = type;
		this.okRun = okRun;
		this.failedRun = failedRun;
		// A pause dialog is shown only when the parent screen is a game screen that is running and
		// no guide step is active.
		if(GdxUtils.getFatherScreen() instanceof Screen_Game && GdxUtils.getFatherScreen().gameState == GameState.run && Guider.getInst().type == null){
			new PauseDialog(GdxUtils.getGameScreen()).show(GdxUtils.getFatherScreen().mainStage);
		}
		PayUtil.pay((Activity) Gdx.app, type, new PayUtil.IPayCallback() {

			@Override
			public void onPayFinish(boolean isPayOk, boolean isZy) {
				// The isZy result skips both callbacks here; render then calls zyPayDeal, which
				// pays by the second route.
				if (isZy) {
					isZyFailed = true;
				} else {
					if (isPayOk) {
						isPaydeal = true;
						if (okRun != null) {
							okRun.run();
						}
					} else {
						// A failed payment also cancels any auto-buy armed by setAutoBuyPropId.
						isAutoBuyProp = false;
						if (failedRun != null) {
							failedRun.run();
						}
					}
				}
			}
		});
	}

	private void zyPayDeal() {
		PayUtil.pay1(GdxUtils.getActivity(), payType, new PayUtil.IPayCallback() {

			@Override
			public void onPayFinish(boolean isPayOk, boolean isZy) {
				if (isPayOk) {
					// Here the rewards are granted inside the callback before okRun, not deferred
					// to render.
					payDeal(payType);
					if (okRun != null) {
						okRun.run();
					}
				} else {
					isAutoBuyProp = false;
					ToastUtils.show("购买失败!");
					if (failedRun != null) {
						failedRun.run();
					}
				}
			}
		});
	}

	private void payDeal(final PayUtil.PayType type) {
		// Stays 0 for any type without a case, so vipPoint is saved unchanged; gem_04, for
		// example, adds 168 gems and 1000 VIP points.
		int add = 0;
		switch (type) {
		case gem_02:
			DataDealUtils.change(DataDealUtils.DataKind.gem, 20);
			add = 300;
			break;
		case gem_04:
			DataDealUtils.change(DataDealUtils.DataKind.gem, 168);
			add = 1000;
			break;
		case gem_06:
			DataDealUtils.change(DataDealUtils.DataKind.gem, 268);
			add = 3000;
			break;
		case gem_08:
			DataDealUtils.change(DataDealUtils.DataKind.gem, 528);
			add = 8000;
			break;
		case gem_10:
			DataDealUtils.change(DataDealUtils.DataKind.gem, 668);
			add = 15000;
			break;
		case gift_New_08:
			DataDealUtils.change(DataDealUtils.DataKind.coin, 2500);
			Datas.propsNum[1] += 15;
			SPUtils.commit("propsNum1", Datas.propsNum[1]);
			Datas.propsNum[10] += 15;
			SPUtils.commit("propsNum10", Datas.propsNum[10]);
			DataDealUtils.change(DataDealUtils.DataKind.gem, 15);
			add = 100;
			break;
		case gift_PetCoin_10:
			DataDealUtils.change(DataDealUtils.DataKind.coin, 3000);
			Datas.propsNum[10] += 20;
			SPUtils.commit("propsNum10", Datas.propsNum[10]);
			DataDealUtils.change(DataDealUtils.DataKind.gem, 50);
			add = 3000;
			break;
		case gift_Super_15:
			DataDealUtils.change(DataDealUtils.DataKind.coin, 15000);
			Datas.propsNum[10] += 50;
			SPUtils.commit("propsNum10", Datas.propsNum[10]);
			DataDealUtils.change(DataDealUtils.DataKind.gem, 200);
			add = 5000;
			// Only this pack uses the auto-buy: it spends the prop's coin price from the coins
			// just granted and adds one of that prop, saved under "propsNum" plus its id.
			if(isAutoBuyProp){
				isAutoBuyProp = false;
				DataDealUtils.change(DataDealUtils.DataKind.coin, -Constdata.propPrice[propId]);
				Datas.propsNum[propId]++;
				SPUtils.commit("propsNum"+propId, Datas.propsNum[propId]);
			}
			break;
		case gift_World_20:
			DataDealUtils.change(DataDealUtils.DataKind.coin, 50000);
			Datas.propsNum[10] += 100;
			SPUtils.commit("propsNum10", Datas.propsNum[10]);
			DataDealUtils.change(DataDealUtils.DataKind.gem, 500);
			add = 15000;
			break;
		}
		Datas.vipPoint += add;
		SPUtils.commit("vipPoint", Datas.vipPoint);
	}

	/**
	 * Arms a single auto-buy of propId, used by the next successful gift_Super_15 and cleared by
	 * any payment failure.
	 */
	public void setAutoBuyPropId(int propId) {
		isAutoBuyProp = true;
		this.propId = propId;
	}

	public abstract void initStage();

	/**
	 * The stages every screen has: drawn main then guide, and touched guide first.
	 */
	protected void addStages() {
		// Must run from initStage, because input is created in show just before initStage is
		// called.
		mainStage = new StageExt();
		guideStage = new StageExt();
		stageExs.add(mainStage);
		stageExs.add(guideStage);
		input.addProcessor(guideStage);
		input.addProcessor(mainStage);
	}

	@Override
	public void hide() {
		Assets.getInst().clearTmpRes();
		// The disposed stages stay in stageExs, and input is set to null, so a new show builds a
		// new chain.
		for (int i = 0, length = stageExs.size(); i < length; i++) {
			stageExs.get(i).dispose();
		}
		input.clear();
		input = null;
	}

	public GameState getGameState() {
		return gameState;
	}

	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}
}
