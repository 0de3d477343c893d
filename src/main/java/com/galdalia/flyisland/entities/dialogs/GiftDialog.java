/*
 * Shows a purchasable gift pack for one PayType and routes the player once the payment ends. The
 * constructor picks the name, contents and price text for the type, then builds the icon, the
 * contents list and the buy button. Both the buy button and the first addDuiCuoBtn callback run
 * okEvent. By default okEvent calls setPay on the current screen with success and failure
 * runnables, which call successBuyDo or failBuyDo and then hide. Those two methods choose what
 * follows from nextShowScreen and the class of GdxUtils.getFatherScreen(). On Screen_Gameover, a
 * failed gift_Super_15 opens a second dialog for gift_PetCoin_10 that carries on the pending next
 * screen.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_Base.GameState;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_Gameover;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;
import com.mivobex.PayUtil;
import com.mivobex.PayUtil.PayType;

/**
 * 购买礼包对话框
 */

public class GiftDialog extends DialogExt {
	/**
	 * Kept so failBuyDo can tell which pack failed.
	 */
	private PayType giftType;
	private ButtonEx buyBtn;
	private ImageExt roleImg;

	private String giftName;
	private String price;
	private String giftInfo;
	/**
	 * Read when a button fires, not when the listener is made, so a later setOkEvent changes what
	 * both the buy button and the first addDuiCuoBtn callback do.
	 */
	private OkEvent okEvent;
	public GiftDialog(final PayType giftType) {
		super("img/scene/screen/dialogBg.png");
		
		isAddBackgroup = true;
		this.giftType = giftType;
		// Default text from PayUtil.getPrice; the four listed types overwrite it with a
		// written-out amount, and any other type keeps this one.
		price = "仅需人民币" + PayUtil.getPrice(giftType) + "元";
		
		switch (giftType) {
		case gift_New_08: {
			giftName = "新手红包";
			giftInfo = "金币x2500\n血量（中）x15\n宠物币x15\n钻石x15";
			price = "仅需人民币八元";
			break;
		}
		case gift_PetCoin_10: {
			giftName = "宠物币红包";
			giftInfo = "宠物币X20\n钻石X50\n金币x3000";
			price = "仅需人民币十元";
			break;
		}
		case gift_Super_15: {
			giftName = "超值大红包";
			giftInfo = "宠物币X50\n钻石X200\n金币X15000";
			price = "仅需人民币十五元";
			break;
		}
		case gift_World_20: {
			giftName = "拯救世界红包";
			giftInfo = "宠物币X100\n钻石X500\n金币X50000";
			price = "仅需人民币二十元";
			break;
		}
		default:
			break;
		
		}
		
		// 礼包图标
		Group group = new Group();
		// The icon index is the enum ordinal minus 5, so a type at ordinal 6 loads
		// giftFrameIcon1.png; reordering PayType changes which picture is shown.
		ImageExt icon = new ImageExt("img/scene/screen/giftFrameIcon" + (giftType.ordinal() - 5) + ".png");
		icon.setOrigin(Align.center);
		icon.setScale(5f, 3.2f);
		// The group takes the icon's unscaled size, while the 5 by 3.2 scale is applied around the
		// icon's centre, so the drawn icon extends past the group's bounds.
		group.setSize(icon.getWidth(), icon.getHeight());
		group.addActor(icon);
		group.setPosition(230, 300, Align.center);
		addActor(group);
		
		
		// 礼包信息
		VerticalGroup infoGroup = new VerticalGroup();//礼包详情
		infoGroup.space(20);
		infoGroup.setSize(300, 200);
		infoGroup.setPosition(230, 105, Align.center);
		LabelExt infoLab = new LabelExt(giftInfo, Color.valueOf("ece819"), "宠物币x5"
				+ "，钻石x50"
				+ "，金币X1000"
				+ ",血瓶（中）X5" 
				+ "宠物币X20，钻石X50，金币x3000"
				+ "宠物币X50，钻石X200，金币X15000"
				+ "20元" + "\t宠物币X100，钻石X500，金币X50000");
		infoGroup.addActor(infoLab);
		addActor(infoGroup);
		
		
		// buyBtn
		buyBtn = new ColorChangeBtnEx("img/btn/getBtn.png");
		buyBtn.addListener(new ButtonEx.InputListenerEx() {
			
			@Override
			public void touchUp(Actor actor) {
				// okEvent is still null while the constructor runs, but it is assigned before the
				// constructor returns, so a real touch finds it set.
				okEvent.run();
			}
			
			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}
		});
		buyBtn.setPosition(230, 30, Align.center);
		addActor(buyBtn);
		
		
		// Default purchase action; setOkEvent can replace it after construction.
		okEvent = new OkEvent() {
			@Override
			public void run() {
				GdxUtils.getFatherScreen().setPay(giftType, new Runnable() {
					
					@Override
					public void run() {
						// The screen change happens before hide, so hide runs on a dialog whose
						// next screen is already decided.
						successBuyDo();// 支付成功的事件
						hide();
					}
				}, new Runnable() {
					
					@Override
					public void run() {
						failBuyDo();// 支付失败的事件
						hide();
					}
				});
			}
		};
		addDuiCuoBtn(new Runnable() {
			
			@Override
			public void run() {
				// This callback starts the same payment as the buy button.
				okEvent.run();
			}
		}, new Runnable() {
			
			@Override
			public void run() {
				// The other callback counts as a failed purchase: it routes through failBuyDo
				// without calling setPay.
				failBuyDo();// 支付失败的事件
				hide();
				
			}
		});
	}


	@Override
	public void addGrayImg(Stage mainStage) {
		super.addGrayImg(mainStage);
	}

	/**
	 * On Screen_Gameover, gift_Super_15 chains a pet coin dialog and any other type goes to
	 * nextShowScreen if set. On other screens, nextShowScreen wins, otherwise a Screen_Game is
	 * resumed.
	 */
	public void failBuyDo() {
		if (GdxUtils.getFatherScreen() instanceof Screen_Gameover) {
			if (giftType == PayType.gift_Super_15) {
				// 超值大红包购买失败后，再弹出宠物币红包
				GiftDialog spDialog = new GiftDialog(PayType.gift_PetCoin_10);
				// The follow-up dialog inherits the pending screen; if none is pending it goes to
				// the main UI in sport mode and to the map otherwise.
				if (nextShowScreen != null)
					spDialog.setNextScreen(nextShowScreen);
				else {
					if (GdxUtils.isSport()) {
						spDialog.setNextScreen(new Screen_ResLoading(new UI_Main() , LoadResType.toMain));

					} else {
						spDialog.setNextScreen(new Screen_ResLoading(LoadResType.toMap , null));
					}
				}
				
				spDialog.show(GdxUtils.getFatherScreen().mainStage);
			}else{
				if(nextShowScreen!=null)
					GdxUtils.setScreen(nextShowScreen);
			}
		} else {
			if (nextShowScreen != null)
				GdxUtils.setScreen(nextShowScreen);
			else {
				if (GdxUtils.getFatherScreen() instanceof Screen_Game) {
					// With no next screen, a paused game is set back to GameState.run.
					GdxUtils.getGameScreen().setGameState(GameState.run);
				}
			}
		}
	}

	/**
	 * nextShowScreen takes priority. Otherwise Screen_Game resumes and Screen_Gameover loads the
	 * main UI or the map, as in failBuyDo. Any other screen stays as it is.
	 */
	public void successBuyDo() {
		if(nextShowScreen!=null)
			GdxUtils.setScreen(nextShowScreen);
		else{
			if (GdxUtils.getFatherScreen() instanceof Screen_Game ) {
				GdxUtils.getGameScreen().setGameState(GameState.run);
			}
			else if(GdxUtils.getFatherScreen() instanceof Screen_Gameover){
				if (GdxUtils.isSport()) {
					GdxUtils.setScreen(new Screen_ResLoading(new UI_Main() , LoadResType.toMain));

				} else {
					GdxUtils.setScreen(new Screen_ResLoading(LoadResType.toMap , null));
				}
			
			}
		}
	}

	@Override
	public void addBackgroud(Stage mainStage) {
		super.addBackgroud(mainStage);
		// Stage coordinates, since the title goes on mainStage.
		titleLabel = new LabelExt(giftName, Constdata.COLOR_BROWN, "新手红包宠物币红包超值红包拯救世界红包");
		titleLabel.setPosition(480, 496, Align.center);
		titleLabel.setSca(1.2f);
		mainStage.addActor(titleLabel);
		
		if (PayUtil.isKeng()) {
			// The price tip and the phone label appear only when isKeng is true.
			tipsLabel = new LabelExt(price, Color.valueOf("242763"), "仅需人民币一二三四五六七八九十元");
			tipsLabel.setSca(0.6f);
			tipsLabel.setPosition(20, 20);
			mainStage.addActor(tipsLabel);
			
			teleLab = new LabelExt("客服电话:400-0000000", "telInfo.fnt", Color.valueOf("242763"));
			teleLab.setPosition(900 - teleLab.getPrefWidth(), 20);	
			backGroup.addActor(teleLab);
		}
	}
	
	@Override
	public void hide() {
		super.hide();
		if(roleImg != null){
			roleImg.clear();
			roleImg.remove();
		}
	}
	
	/**
	 * Call after construction, because the constructor sets a default okEvent at its end and would
	 * overwrite an earlier value.
	 */
	public void setOkEvent(OkEvent okEvent) {
		this.okEvent = okEvent;
	}
	
	public interface OkEvent {
		void run();
	}


}
