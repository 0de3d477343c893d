/*
 * Wraps a scene2d Dialog whose window background is a whole texture or an atlas region, and sizes
 * the dialog to that background. show() first puts an optional translucent overlay and an optional
 * decorated 960x540 background group on the stage, then centres the dialog and fades it in. Those
 * actors go onto the stage before super.show adds the dialog, so they sit beneath it. hide()
 * clears listeners, removes the overlay, the background group and any of the three labels that are
 * set, and plays a scale-and-fade exit. The isAddGrayImg and isAddBackgroup flags are read when
 * show() runs, so set them before calling it.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.Factory_Action;
import com.galdalia.flyisland.myutils.Factroy_Pixmap;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.screens.Screen_Base;
import com.mivobex.PayUtil;

public class DialogExt extends Dialog {
	/**
	 * isAddGrayImg starts true, so the overlay appears unless it is turned off; isAddBackgroup
	 * starts false.
	 */
	public boolean isAddGrayImg = true, isAddBackgroup;
	public Image bgImg, grayImg;
	public Group backGroup;
	public Screen_Base nextShowScreen;
	/**
	 * These labels are not created here; hide() removes whichever of them is non-null.
	 */
	public LabelExt titleLabel, tipsLabel, teleLab;

	public DialogExt(String filePath, String regionName) {
		this("", Assets.getInst().getBitmapFont("default"), Constdata.COLOR_TINTWHITE, filePath, regionName);
	}

	public DialogExt(String texturePath) {
		this("", Assets.getInst().getBitmapFont("default"), Constdata.COLOR_TINTWHITE, texturePath);
	}

	public DialogExt(String title, BitmapFont titleFont, Color titleColor, String windowTexturePath) {
		super(title, new WindowStyle(titleFont, titleColor, new TextureRegionDrawable(
				new TextureRegion(Assets.getInst().getTexture(windowTexturePath)))));
		// For a TextureRegionDrawable the minimum size is the region's pixel size, so the dialog
		// matches its image. The centred origin makes the 0.7 scale in hide() shrink toward the
		// middle.
		setSize(getStyle().background.getMinWidth(), getStyle().background.getMinHeight());
		setOrigin(Align.center);
	}

	public DialogExt(String title, BitmapFont titleFont, Color titleColor, String filePath, String regionName) {
		super(title, new WindowStyle(titleFont, titleColor, new TextureRegionDrawable(Assets.getInst().getAtlas(
				filePath, regionName))));
		setSize(getStyle().background.getMinWidth(), getStyle().background.getMinHeight());
		setOrigin(Align.center);
	}
	
	/**
	 * Builds a new group on each call and overwrites backGroup. It holds a full background image,
	 * a scaled text panel, a title image, a rotating light, and a role image chosen by
	 * Datas.roleType.
	 */
	public void addBackgroud(Stage stage){
		backGroup = new Group();
		backGroup.setSize(960, 540);
		bgImg = new Image(Assets.getInst().getTexture("img/scene/screen/overScreenBg.jpg"));
		backGroup.addActor(bgImg);
		
		ImageExt giftBg = new ImageExt("img/scene/screen/overTxtBg.png");
		giftBg.setOrigin(Align.center);
		giftBg.setSca(1.2f);
		giftBg.setPosition(469, 220, Align.center);
		backGroup.addActor(giftBg);
		ImageExt labelBg = new ImageExt("img/scene/screen/starTitle.png");
		labelBg.setPosition(480, 474, Align.center);
		backGroup.addActor(labelBg);
		
		Group group = new Group();
		ImageExt lightImg = new ImageExt("img/scene/screen/shopFrameLight.png");
		// The light sits centred in a group of its unscaled size, so spinning about its centre
		// keeps it in place while scaled 5x. The group is then centred at (480, 300).
		group.setSize(lightImg.getWidth(), lightImg.getHeight());
		lightImg.setPosition(group.getWidth()/2, group.getHeight()/2, Align.center);
		lightImg.setOrigin(Align.center);
		lightImg.setSca(5);
		lightImg.addAction(Factory_Action.foreverRotate());
		group.addActor(lightImg);
		group.setPosition(480, 300, Align.center);
		backGroup.addActor(group);

		stage.addActor(backGroup);
		
		// The role image is the last child, so it draws above the rest. Touch is disabled so taps
		// pass through to actors below.
		ImageExt roleImg = new ImageExt("img/scene/screen/"+Constdata.getRoleName(Datas.roleType)+".png");
		roleImg.setPos(0, 70);
		roleImg.toFront();
		roleImg.setTouchable(Touchable.disabled);
		backGroup.addActor(roleImg);
	}
	
	public void isAddBackgroud(boolean isAdd){
		this.isAddBackgroup = isAdd;
	}

	/**
	 * The overlay image is created once and reused by later shows. Its name carries this dialog's
	 * hashCode, so each dialog's overlay can be told apart on the stage.
	 */
	public void addGrayImg(Stage stage) {
		if (isAddGrayImg) {
			if (grayImg == null) {
				grayImg = new Image(Assets.getInst().getTexture("halfAlpha", new Factroy_Pixmap().get(960, 540, 0.0f,0.0f,0f,0.5f)));
			}
			grayImg.setName(DIALOG_GRAY_IMG_NAME + hashCode());
			stage.addActor(grayImg);
		}
	}

	/**
	 * When PayUtil.isKeng() is true, Datas.isDui flips on every call, so successive dialogs swap
	 * the buttons' sides; in the branch where it was true, positions are applied only if
	 * isAddBackgroup is set. Otherwise OK goes to x=391 and exit to x=28.
	 */
	public void addDuiCuoBtn(final Runnable okRun, final Runnable exitRun) {
		ColorChangeBtnEx okBtn = new ColorChangeBtnEx("img/btn/okBtn1.png");
		ColorChangeBtnEx exitBtn = new ColorChangeBtnEx("img/btn/exitBtn.png");
		if (PayUtil.isKeng()) {
			if (Datas.isDui) {
				Datas.isDui = false;
				if (isAddBackgroup) {
					okBtn.setPosition(getDuicuoPos0(), getDuicuoPosY());
					exitBtn.setPosition(getDuicuoPos1(), getDuicuoPosY());
				}
			} else {
				Datas.isDui = true;
				okBtn.setPosition(getDuicuoPos1(), getDuicuoPosY());
				exitBtn.setPosition(getDuicuoPos0(), getDuicuoPosY());
			}
		} else {
			okBtn.setPosition(getDuicuoPos1(), getDuicuoPosY());
			exitBtn.setPosition(getDuicuoPos0(), getDuicuoPosY());
		}
		okBtn.addListener(new ButtonEx.InputListenerEx() {
			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				if (okRun != null) {
					okRun.run();
				}
			}
		});
		exitBtn.addListener(new ButtonEx.InputListenerEx() {
			@Override
			public boolean touchDown(Actor actor) {
				return true;
			}

			@Override
			public void touchUp(Actor actor) {
				// A null exitRun falls back to hiding the dialog, while a null okRun leaves the OK
				// button with no effect.
				if (exitRun != null) {
					exitRun.run();
				} else {
					hide();
				}
			}
		});
		addActor(okBtn);
		addActor(exitBtn);
	}

	/**
	 * Fixed local slot coordinates; they are public and non-final, so a subclass can override them
	 * for another layout.
	 */
	public float getDuicuoPos0() {
		return 28;
	}

	public float getDuicuoPos1() {
		return 391;
	}

	public float getDuicuoPosY() {
		return 406;
	}

	@Override
	public void hide() {
		// Listeners are cleared first so the outer-click listener cannot fire again while the exit
		// animation runs.
		clearListeners();
		MyLoger.e("Dialog.hide()", "" + GdxUtils.getScreen());
		getParent().findActor(DIALOG_GRAY_IMG_NAME + hashCode());
		if (grayImg != null) {
			// clear() drops the overlay's actions and listeners, because the same instance is
			// added again by a later addGrayImg.
			grayImg.clear();
			grayImg.remove();
		}
		if (backGroup != null) {
			backGroup.clearChildren();
			backGroup.remove();
		}
		if (tipsLabel != null) {
			tipsLabel.remove();
		}
		if (titleLabel != null) {
			titleLabel.remove();
		}
		if (teleLab != null) {
			teleLab.remove();
		}
		// The extra actors vanish at once, while the dialog itself scales to 0.7 and fades over
		// 0.15 s before super.hide removes it.
		super.hide(Actions.parallel(Actions.scaleTo(0.7f, 0.7f, 0.15f), Actions.fadeOut(0.15f)));
	}

	/**
	 * 点击对话框外任何地方，都会关闭该对话框（若设置了下一个界面则切换到该界面）
	 */
	public void setHideOnClickOuter() {
		addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// x and y are local to the dialog, so anything below 0 or past the width or height
				// is outside; with a 400-wide dialog, x = -10 or x = 410 counts. A modal Window
				// still receives hits outside its bounds.
				if (x < 0 || y < 0 || x > getWidth() || y > getHeight()) {
					// With a next screen set, the click switches to it instead of hiding, then
					// clears it so a later outside click hides the dialog.
					if (nextShowScreen != null) {
						GdxUtils.setScreen(nextShowScreen);
						nextShowScreen = null;
					} else {
						hide();
					}
				}
			}
		});
	}

	public void isAddGrayImg(boolean isAddGrayImg) {
		this.isAddGrayImg = isAddGrayImg;
	}

	public void setNextScreen(Screen_Base nextScreen) {
		this.nextShowScreen = nextScreen;
	}

	@Override
	public Dialog show(Stage stage) {
		if (isAddGrayImg) {
			addGrayImg(stage);
		}
		if (isAddBackgroup) {
			addBackgroud(stage);
		}
		MyLoger.e("Dialog.show()", "" + GdxUtils.getScreen());
		// Rounds to whole pixels; a 500x300 dialog on a 960x540 stage lands at (230, 120).
		setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
		return super.show(stage, Actions.sequence(Actions.fadeIn(0.5f)));
	}

	/**
	 * Prefix for the overlay's actor name; hashCode is appended per dialog.
	 */
	private final static String DIALOG_GRAY_IMG_NAME = "dialogGrayImg";
}
