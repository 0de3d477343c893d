/*
 * Builds the panel shown before a run on Screen_Main. With modeId 0 it is a friend ranking frame
 * where one friend can be picked as helper; otherwise it is a level frame showing the level's
 * goal, advised level and power cost. Both frames set the shared startBtn. That button pays 10
 * power through screen.reducePower and, on success, loads the game with a GameProperty for modeId.
 * When power falls short it offers a gift dialog or shows a toast, depending on PayUtil.isKeng().
 * show pops the chosen frame in with a scale overshoot, and hide shrinks it away. The frames are
 * inner classes, so they can set the outer buttons and register the outer group as their listener.
 */
package com.galdalia.flyisland.entities.uigroups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;
import com.mivobex.PayUtil;
import com.mivobex.PayUtil.PayType;

public class StartFrontGroup extends Group implements AnimableGroup, InputListenerEx {

	/**
	 * Only LevelFrame creates these two buttons, so they stay null in mode 0.
	 */
	ButtonEx petUpBtn, roleUpBtn;
	/**
	 * Set by whichever frame the constructor builds; each instance builds exactly one frame.
	 */
	ButtonEx startBtn;
	Screen_Main screen;
	/**
	 * 0 selects the friend frame. Any other value is a level number, shown by LevelFrame and
	 * passed to GameProperty.
	 */
	int modeId;
	FriendFrame friendFrame;
	LevelFrame levelFrame;

	public StartFrontGroup(Screen_Main screen, int modeId) {
		this.screen = screen;
		this.modeId = modeId;
		if (modeId == 0) {
			friendFrame = new FriendFrame();
			// Subtracting half the frame's size centers it at (480, 250). The frame takes its size
			// from its background image in its own constructor, so the size is already known here.
			friendFrame.setPosition(480f - friendFrame.getWidth() / 2, 250f - friendFrame.getHeight() / 2);
			addActor(friendFrame);
		} else {

			levelFrame = new LevelFrame();
			levelFrame.setPosition(480f - levelFrame.getWidth() / 2, 250f - levelFrame.getHeight() / 2);
			addActor(levelFrame);
		}

	}

	@Override
	public void show() {
		if (modeId == 0) {
			// Snaps to scale 0, grows to 1.1 over 2/15 s (about 0.13 s), then settles to 1 over
			// 1/15 s. The frame's centered origin makes this a pop from the middle. Only the frame
			// built for modeId is touched, because the other field is null.
			friendFrame.addAction(sequence(scaleTo(0, 0), scaleTo(1.1f, 1.1f, 2f / 15), scaleTo(1f, 1f, 1f / 15)));
		} else {
			levelFrame.addAction(sequence(scaleTo(0, 0), scaleTo(1.1f, 1.1f, 2f / 15), scaleTo(1f, 1f, 1f / 15)));
		}
	}

	@Override
	public void hide() {
		if (modeId == 0) {
			friendFrame.addAction(sequence(scaleTo(0, 0, Constdata.UI_ANIM_T)));
		} else {
			levelFrame.addAction(sequence(scaleTo(0, 0, Constdata.UI_ANIM_T)));
		}
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		if (startBtn == actor) {
			// The cost of 10 here is separate from the "10" literal shown in LevelFrame, so a
			// change to the cost needs both updated.
			if (screen.reducePower(10)) {// 体力充足,进入游戏
				screen.changeScreen(true, new Screen_ResLoading(LoadResType.toGame, new GameProperty(modeId)));
			} else {// 不充足,领取礼包或提示
				if (PayUtil.isKeng()) {
					// 领取礼包
					GiftDialog spDialog = new GiftDialog(PayType.gift_PetCoin_10);
					spDialog.show(screen.mainStage);
				} else {
					ToastUtils.show("体力不足哦");
				}
			}
		} else if (petUpBtn == actor) {
			// Both upgrade buttons lead to the same place: resource loading toward the main screen
			// with a new UI_Main.
			screen.changeScreen(true, new Screen_ResLoading(new UI_Main(), LoadResType.toMain));
		} else if (roleUpBtn == actor) {
			screen.changeScreen(true, new Screen_ResLoading(new UI_Main(), LoadResType.toMain));
		}
	}

	class FriendFrame extends Group {
		public FriendFrame() {
			ImageExt bgImg = new ImageExt("img/scene/screen/startFrontFrame.png").addTo(this);
			setSize(bgImg.getWidth(), bgImg.getHeight());
			setOrigin(Align.center);
			ImageExt modeImg = new ImageExt("img/scene/screen/sportTxt.png");
			modeImg.setPos(getWidth() / 2 - modeImg.getWidth() / 2, 305);
			addActor(modeImg);
			// 默认好友排名表
			Table table = new Table();
			// Datas.friendsDataJson must parse to an array whose entries carry hType, hLv, name,
			// pType and pLv. JsonValue's getInt and getString throw when a key is missing, which
			// would stop the frame from being built.
			JsonValue jsonValue = new JsonReader().parse(Datas.friendsDataJson);

			for (int i = 0; i < jsonValue.size; i++) {
				JsonValue aData = jsonValue.get(i);
				int roleType = aData.getInt("hType");
				int roleLv = aData.getInt("hLv");
				String name = aData.getString("name");
				int petType = aData.getInt("pType");
				int petLv = aData.getInt("pLv");
				// Rank is the position in the JSON plus one, so the first entry shows as 1.
				table.add(new FriendItem(i + 1, roleType, roleLv, petType, petLv, name));
				table.row();
			}

			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(48, 84, 388, 210);
			// Horizontal scrolling is off and vertical is on, so the rows scroll only up and down
			// inside the 388x210 area.
			sp.setScrollingDisabled(true, false);
			addActor(sp);

			// Sets the outer startBtn, and its press is handled by the outer group rather than
			// this frame.
			startBtn = new ColorChangeBtnEx("img/btn/startBtn.png");
			startBtn.setPos(getWidth() / 2 - startBtn.getWidth() / 2, 20).addListener(StartFrontGroup.this);
			startBtn.addTo(this);
		}

		class FriendItem extends Group {
			public FriendItem(int id, int hType, int hLv, int pType, int pLv, String name) {
				ImageExt bgImg = new ImageExt("img/scene/screen/taskDialogBg2.png").addTo(this);
				setSize(bgImg.getWidth(), bgImg.getHeight());
				LabelExt idLabel = new LabelExt(id + ".", Color.valueOf("7b470b"), ".0123456789");
				idLabel.setAlign(Align.center).setSca(0.69f);
				idLabel.setBounds(5, 4, 50, 75);
				addActor(idLabel);
				ImageExt icon = null;
				// hType 0 shows the girl icon and 1 the boy icon.
				switch (hType) {
				case 0:
					icon = new ImageExt("img/scene/screen/girlIcon.png");
				break;
				case 1:
					icon = new ImageExt("img/scene/screen/boyIcon.png");
				break;
				}
				icon.setPos(55, 12);
				addActor(icon);
				LabelExt LvLabel = new LabelExt("Lv" + hLv, Constdata.COLOR_TINTWHITE, "Lv0123456789");
				LvLabel.setBounds(62, 15, 35, 15);
				LvLabel.setSca(0.38f).setAlign(Align.center);
				addActor(LvLabel);
				// The name is passed as its own third argument, as each label here passes the
				// characters it will display.
				LabelExt nameLabel = new LabelExt(name, Color.valueOf("603804"), name);
				nameLabel.setBounds(112, 37, 138, 35);
				nameLabel.setSca(0.61f).setAlign(Align.center);
				addActor(nameLabel);
				// The score is not read from the JSON. Constdata.getBattlePower computes it from
				// the hero and pet types and levels.
				LabelExt scoreLabel = new LabelExt("" + Constdata.getBattlePower(new HeroProperty(hType, hLv, pType, pLv)), "battlePower.fnt", Color.WHITE);
				scoreLabel.setAlign(Align.center);
				scoreLabel.setBounds(124, 12, 105, 35);
				scoreLabel.setSca(0.76f);
				addActor(scoreLabel);
				ButtonEx helpBtn = new ColorChangeBtnEx("img/btn/helpBtn.png");
				helpBtn.setPos(257, 17);
				helpBtn.addListener(new InputListenerEx() {

					@Override
					public void touchUp(Actor actor) {
						// Stores the friend in the shared static Datas.selectFriend. Each press
						// replaces any earlier choice, and nothing here clears it.
						Datas.selectFriend = new HeroProperty(hType, hLv, pType, pLv);
						ToastUtils.show("选择好友成功");
					}

					@Override
					public boolean touchDown(Actor actor) {
						return true;
					}
				});
				addActor(helpBtn);
			}

		}
	}

	class LevelFrame extends Group {

		public LevelFrame() {
			ImageExt bgImg = new ImageExt("img/scene/screen/startFrontFrame.png").addTo(this);

			setSize(bgImg.getWidth(), bgImg.getHeight());
			setOrigin(Align.center);
			ImageExt modeImg = new ImageExt("img/scene/screen/levelTxt.png");
			modeImg.setPos(getWidth() / 2 - modeImg.getWidth() / 2, 305);
			addActor(modeImg);
			// modeId is shown as the level number and also selects the task text and advised level
			// below.
			LabelExt levelNumLabel = new LabelExt("第" + modeId + "关", Constdata.COLOR_BROWN, "第0123456789关");
			levelNumLabel.setPos(319, 305);
			levelNumLabel.setSca(0.7f);
			addActor(levelNumLabel);
			LabelExt label = new LabelExt("通关条件:", Color.valueOf("917933"), "通关条件:");
			label.setSca(0.6f);
			label.setBounds(70, 235, 135, 40);
			addActor(label);
			String txt = Constdata.getTaskDescribe(modeId);
			LabelExt taskLabel = new LabelExt(txt, Color.valueOf("248eca"), txt);
			taskLabel.setSca(0.6f);
			taskLabel.setBounds(167, 209, 162, 71);
			addActor(taskLabel);
			LabelExt level = new LabelExt("建议等级:", Color.valueOf("917933"), "建议等级:");
			level.setSca(0.6f);
			level.setBounds(72, 151, 135, 40);
			addActor(level);
			txt = Constdata.getAdviseLevel(modeId);
			LabelExt adviseLevel = new LabelExt(txt, Color.valueOf("52ad24"), txt);
			adviseLevel.setSca(0.6f);
			adviseLevel.setBounds(167, 150, 165, 40);
			addActor(adviseLevel);
			LabelExt power = new LabelExt("消耗体力:", Color.valueOf("917933"), "消耗体力: 10");
			power.setSca(0.6f);
			power.setBounds(73, 101, 134, 40);
			addActor(power);
			// The cost is a fixed literal drawn in its own color, separate from the caption label.
			LabelExt powerNum = new LabelExt("10", Color.valueOf("e14121"), "消耗体力: 10");
			powerNum.setSca(0.6f);
			powerNum.setBounds(166, 100, 30, 40);
			addActor(powerNum);

			petUpBtn = new ColorChangeBtnEx("img/btn/upPetBtn.png");
			petUpBtn.setPos(330, 210);
			petUpBtn.addListener(StartFrontGroup.this);
			addActor(petUpBtn);
			roleUpBtn = new ColorChangeBtnEx("img/btn/upRoleBtn.png");
			roleUpBtn.setPos(330, 140);
			roleUpBtn.addListener(StartFrontGroup.this);
			addActor(roleUpBtn);

			startBtn = new ColorChangeBtnEx("img/btn/startBtn.png");
			startBtn.setPos(getWidth() / 2 - startBtn.getWidth() / 2, 20).addListener(StartFrontGroup.this);
			startBtn.addTo(this);

		}
	}

}
