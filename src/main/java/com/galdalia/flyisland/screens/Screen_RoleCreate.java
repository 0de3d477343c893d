/*
 * Shows two role buttons, a name field, a random-name button and a confirm button, with a light
 * frame behind the selected role. Every button reports to this screen's touchUp, which tells them
 * apart by comparing the actor with each field. Confirming sends the name to HttpUtils.nameCheck
 * on a new thread. The answer comes back through Gdx.app.postRunnable, so nameChecked runs on the
 * render thread. There it either saves the profile and changes screen or shows a toast.
 */
package com.galdalia.flyisland.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.EditTextExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.HttpUtils;
import com.galdalia.flyisland.myutils.NameUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;

/**
 * Role creation: pick the girl (0) or the boy (1) and a name. The name server must answer "use"
 * before the role, its pet and the name are saved and the lobby opens.
 */
public class Screen_RoleCreate extends Screen_Base implements InputListenerEx {
	private ButtonEx girlBtn, boyBtn, randomBtn, okBtn;
	private ImageExt light;
	private EditTextExt nameText;
	/**
	 * The selected role, 0 or 1. It is copied into Datas only after the server accepts the name.
	 */
	private int roleType;

	public Screen_RoleCreate() {
		super(ProcessType.roleCreateScreen);
	}

	@Override
	public void initStage() {
		addStages();
		new ImageExt("img/scene/screen/roleCreateBg.jpg").addTo(mainStage);
		light = new ImageExt("img/scene/screen/shopFrameLight.png").addTo(mainStage);
		girlBtn = new ColorChangeBtnEx("img/scene/screen/girl.png").setPos(120, 170).addTo(mainStage).addListener(this);
		boyBtn = new ColorChangeBtnEx("img/scene/screen/boy.png").setPos(340, 170).addTo(mainStage).addListener(this);
		nameText = new EditTextExt(new ImageExt("img/scene/screen/countdownBg.png"), NameUtils.getRandomName(), 20, Constdata.COLOR_TINTWHITE);
		nameText.setPosition(600, 300);
		mainStage.addActor(nameText);
		randomBtn = new ColorChangeBtnEx("img/btn/randomBtn.png").setPos(600, 200).addTo(mainStage).addListener(this);
		okBtn = new ColorChangeBtnEx("img/btn/okBtn1.png").setPos(600, 80).addTo(mainStage).addListener(this);
		// This must come after both buttons and the light exist, because selectRole reads the
		// chosen button's bounds.
		selectRole(Datas.roleType);
	}

	private void selectRole(int type) {
		roleType = type;
		ButtonEx btn = type == 0 ? girlBtn : boyBtn;
		// The frame is 10 units larger than the button on every side. A button at (120, 170) gets
		// a frame at (110, 160) that is 20 units wider and taller.
		light.setBounds(btn.getX() - 10, btn.getY() - 10, btn.getWidth() + 20, btn.getHeight() + 20);
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (actor == girlBtn || actor == boyBtn) {
			selectRole(actor == girlBtn ? 0 : 1);
		} else if (actor == randomBtn) {
			nameText.setText(NameUtils.getRandomName());
		} else if (actor == okBtn) {
			// The name is captured before the thread starts and handed unchanged to nameChecked.
			// Edits made while the check is running are therefore not what gets saved.
			final String name = nameText.getText();
			// The check is a network call, so it runs off the render thread and hands its answer back.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final String msg = HttpUtils.nameCheck(name);
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							nameChecked(name, msg);
						}
					});
				}
			}).start();
		}
	}

	private void nameChecked(String name, String msg) {
		if ("use".equals(msg)) {
			Datas.roleType = roleType;
			// Each role starts on its own pet: the girl on the cat (0), the boy on the dog (1).
			Datas.petType = roleType;
			Datas.name = name;
			Datas.isNameOk = true;
			SPUtils.commit("roleType", roleType);
			SPUtils.commit("petType", roleType);
			SPUtils.commit("name", name);
			SPUtils.commit("isNameOk", true);
			changeScreen(true, new Screen_ResLoading(new UI_Main(), LoadResType.toMain));
		} else {
			// Any answer other than "use", "repeat" or "sensitive" is shown as the toast text as
			// it stands.
			ToastUtils.show("repeat".equals(msg) ? "该名字已被使用!" : "sensitive".equals(msg) ? "名字含有敏感词!" : msg);
		}
	}
}
