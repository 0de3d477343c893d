/*
 * Friend panel with two tab buttons that switch between two cards through setFocus, which marks
 * the chosen button as pressed and lets each Card set its own visibility. Card0 parses
 * Datas.friendsDataJson, a JSON array of entries with name, hType, hLv, pType and pLv, into
 * FriendItem rows. It places them two per line inside a vertically scrolling ScrollPane and
 * computes each battle power from a HeroProperty. Card1 takes a 15-digit numeric ID; on accept it
 * appends a randomly generated FriendData entry to that JSON string and saves it with SPUtils.
 * Card0 rebuilds its list each time its tab is selected, so the added entries appear there.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.extenders.EditTextExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.extenders.buttons.MultipleImgBtn;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.NameUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.StringUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.mivobex.Util;

public class FriendGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx{

	/**
	 * One list row: a background with id, head icon, level, name and battle power drawn at fixed
	 * offsets.
	 */
	class FriendItem extends Group{
		
		//编号、头像、等级、名字、战斗力
		/**
		 * 
		 * @param id 编号
		 * @param pType 头像类型
		 * @param Lv 等级
		 * @param name 名字
		 * @param battlePower 战斗力
		 */
		public FriendItem(int id,int pType, int Lv, String name, int battlePower) {
			ImageExt bgImg = new ImageExt("img/scene/screen/friendItem.png").addTo(this);
			setSize(bgImg.getWidth(), bgImg.getHeight());
			
			//id
			LabelExt idLabel = new LabelExt(id + "", Color.valueOf("7b470b"), "0123456789");
			idLabel.setPos(20, 20);
			idLabel.setAlign(Align.center);
			addActor(idLabel);
			
			//pType headIcon
			ImageExt icon = null;
			// pType must be 0 or 1, because the icon is dereferenced right after the switch; Card0
			// passes each entry's hType here.
			switch (pType) {
			case 0:
				icon = new ImageExt("img/scene/screen/girlIcon.png");
				break;
			case 1:
				icon = new ImageExt("img/scene/screen/boyIcon.png");
				break;
			default:
				break;
			}
			icon.setPos(53, 12);
			addActor(icon);
			
			//level
			LabelExt LvLabel= new LabelExt("Lv" + Lv, Constdata.COLOR_TINTWHITE, "Lv0123456789");
			LvLabel.setPos(61, 15);
			LvLabel.setSca(0.39f);
			LvLabel.setSize(35, 15);
			LvLabel.setAlign(Align.center);
			addActor(LvLabel);
			
			//name
			LabelExt nameLabel = new LabelExt(name, Color.valueOf("603804"), name);
			nameLabel.setPos(103, 36);
			nameLabel.setSca(0.75f);
			nameLabel.setSize(148, 35);
			nameLabel.setAlign(Align.center);
			addActor(nameLabel);
			
			//battlePower
			LabelExt scoreLabel = new LabelExt(battlePower + "", "battlePower.fnt", Color.WHITE);
			scoreLabel.setPos(109, 11);
			scoreLabel.setSca(0.88f);
			scoreLabel.setSize(141, 30);
			scoreLabel.setAlign(Align.center);
			addActor(scoreLabel);
		}

		/**
		 * Sizes the group from the background image without adding the image as a child.
		 */
		public FriendItem() {
			ImageExt bgImg = new ImageExt("img/scene/screen/friendItem.png");
			setSize(bgImg.getWidth(), bgImg.getHeight());
		}
		
	}
	

	/**
	 * Row wrapper 629 wide: the given FriendItem at the origin, the reject button at x 330 and the
	 * accept button at x 460.
	 */
	class SoudaoyaoqingItem extends Group{
		ButtonEx acceptBtn;
		ButtonEx rejectBtn;
		
		public SoudaoyaoqingItem(FriendItem friendItem) {
			setSize(629, friendItem.getHeight());

			friendItem.setPosition(0, 0);
			addActor(friendItem);
			
			acceptBtn = new ColorChangeBtnEx("img/btn/acceptBtn.png");
			acceptBtn.setPos(460, 0);
			addActor(acceptBtn);
			
			rejectBtn = new ColorChangeBtnEx("img/btn/rejectBtn.png");
			rejectBtn.setPos(330, 0);
			addActor(rejectBtn);
		}
		
	}

	/**
	 * Row wrapper like the one above, but with a single button at x 330 that reuses the accept
	 * image.
	 */
	class AddFriendItem extends Group{
		ButtonEx addFriendBtn;

		public AddFriendItem(FriendItem friendItem) {
			setSize(629, friendItem.getHeight());
			
			friendItem.setPosition(0, 0);
			addActor(friendItem);
			
			addFriendBtn = new ColorChangeBtnEx("img/btn/acceptBtn.png");
			addFriendBtn.setPos(330, 0);
			addActor(addFriendBtn);
		}
		
	}
	
	/**
	 * 好友页面(我的好友/添加好友)
	 *
	 */
	interface Card{
		/**
		 * Receives the selected tab index; each implementation shows itself only for its own index
		 * and hides otherwise.
		 */
		void upDataVisible(int btnId);
	}
	
	//"我的好友","添加好友"
	MultipleImgBtn[] btns = new MultipleImgBtn[2];
	
	//真正存在的组
	Card[] cards = new Card[2];
	
	public FriendGroup() {
		ImageExt bg = new ImageExt("img/scene/screen/friendDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		
		// Both tab buttons report to this group, whose touchUp switches the tab.
		btns[0] = new MultipleImgBtn("img/btn/myFriendBtn0.png", "img/btn/myFriendBtn1.png").setPos(16,353).addTo(this).addListener(this);
		btns[1] = new MultipleImgBtn("img/btn/addFriendBtn0.png", "img/btn/addFriendBtn1.png").setPos(136, 353).addTo(this).addListener(this);
		
		cards[0] = new Card0();
		// Card is not an Actor, so the cast is needed to add the card to the group.
		addActor((Card0)cards[0]);
		cards[1] = new Card1();
		addActor((Card1)cards[1]);
		
		// cards must be filled before this call because setFocus calls upDataVisible on every
		// element. It also makes Card0 load its list a second time, and clear keeps that from
		// stacking.
		setFocus(0);
		// The show and hide scaling runs about the panel's center.
		setOrigin(Align.center);
	}

	@Override
	public void show() {
		addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.13333333f), Actions.scaleTo(1.0f, 1.0f, 0.06666667f)));
	}

	@Override
	public void hide() {
		addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
		
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Identity checks against the two tab buttons; touches on any other actor change nothing.
		if (actor == btns[0]) {
			setFocus(0);
		}else if (actor == btns[1]) {
			setFocus(1);
		}
	}
	
	/**
	 * 选中哪一个按钮
	 * @param btnId
	 */
	private void setFocus(int btnId) {
		// Example: setFocus(1) releases btns[0], presses btns[1], hides Card0 and shows Card1.
		for (int i = 0; i < btns.length; i++) {
			if (btnId == i) {
				btns[i].setDownImg(true);
			}else {
				btns[i].setDownImg(false);
			}
		}
		
		for (int i = 0; i < cards.length; i++) {
			cards[i].upDataVisible(btnId);
		}
	}


	/**
	 * 我的好友
	 *
	 */
	class Card0 extends Group implements Card{

		public Card0() {
			loadFriends();
		}
		
		private void loadFriends(){
			// Removes the previous ScrollPane, so a reload replaces the list instead of stacking a
			// second one on top.
			this.clear();
			
			Table table = new Table();
			JsonValue jsonValue = new JsonReader().parse(Datas.friendsDataJson);
			
			// Entry i is shown with id i+1, so displayed ids start at 1 in array order.
			for (int i = 0; i < jsonValue.size; i++) {
				JsonValue aData = jsonValue.get(i);
				int roleType = aData.getInt("hType");
				int roleLv = aData.getInt("hLv");
				String name = aData.getString("name");
				int petType = aData.getInt("pType");
				int petLv = aData.getInt("pLv");
				// Battle power comes from Constdata.getBattlePower applied to the hero type and
				// level and the pet type and level of this entry.
				table.add(new FriendItem(i + 1, roleType, roleLv, name, Constdata.getBattlePower(new HeroProperty(roleType, roleLv, petType, petLv))));
				// Ends a row after each odd i (1, 3, 5, ...), giving two items per row.
				if (i % 2 != 0) {
					table.row();
				}
			}
			Array<Cell> cells = table.getCells();
			for (int i = 0; i < cells.size; i++) {
				cells.get(i).padTop(5);
				cells.get(i).padRight(5);
			}
			
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(26, 31, 529, 290);
			// Horizontal scrolling is off and vertical scrolling is on.
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
		
		@Override
		public void upDataVisible(int btnId) {
			if (btnId == 0) {
				// Reloading on every selection picks up the friends that Card1 appended since the
				// last view.
				loadFriends();
				this.setVisible(true);
			}else {
				this.setVisible(false);
			}
		}

	}

	/**
	 * 添加好友
	 *
	 */
	class Card1 extends Group implements Card, ButtonEx.InputListenerEx{
		EditTextExt text;
		ButtonEx acceptBtn;
		ButtonEx copyBtn;

		/**
		 * Row one holds the ID input and the accept button. Row two holds the label with the ID
		 * from Util.getImei and the copy button.
		 */
		public Card1() {
			Table table = new Table();
			table.setBounds(28, 31, 529, 290);
			addActor(table);
			
			text = new EditTextExt( new ImageExt("img/scene/screen/countdownBg.png"),"点此输入好友ID码", 20,Constdata.COLOR_TINTWHITE);
			// Caps input at 15 characters, the exact length the accept check requires.
			text.setMaxTxtSize(15);
			
			
			table.add(text);
			
			acceptBtn = new ColorChangeBtnEx("img/btn/acceptBtn.png");
			acceptBtn.addListener(this);
			
			table.add(acceptBtn).row();
			
			LabelExt imeiLab = new LabelExt("我的ID码:" + Util.getImei(GdxUtils.getActivity()), Constdata.COLOR_TINTWHITE, "我的ID码0123456789:");
			imeiLab.setSca(0.6f);
			
			table.add(imeiLab);
			
			
			copyBtn = new ColorChangeBtnEx("img/btn/copyBtn.png");
			copyBtn.addListener(this);
			
			table.add(copyBtn);
		}

		@Override
		public void upDataVisible(int btnId) {
			if (btnId == 1) {
				this.setVisible(true);
			}else {
				this.setVisible(false);
			}
		}
		
		/**
		 * Random entry appended when an ID is accepted. MathUtils.random(int,int) is inclusive, so
		 * hType is 0 to 1, both levels are 5 to 30 and pType is 0 to 4.
		 */
		class FriendData{
			public String name;
			public int hType;
			public int hLv;
			public int pType;
			public int pLv;
			public FriendData() {
				this.name = NameUtils.getRandomName();
				this.hType = MathUtils.random(0, 1);
				this.hLv = MathUtils.random(5, 30);
				this.pType = MathUtils.random(0, 4);
				this.pLv = MathUtils.random(5, 30);
				// Ties pType 0 and 1 to the matching hType, e.g. hType 1 with pType 0 becomes
				// pType 1; pType 2 to 4 stay as rolled.
				if (hType == 0 && pType == 1) pType = 0;
				if (hType == 1 && pType == 0) pType = 1;

			}
			@Override
			public String toString() {
				// Starts with a comma so the object can follow an existing array element directly;
				// the caller then adds the closing newline and bracket.
				return ",\n\t{\n"
						+ "\t\"name\":\"" + name + "\",\n"
						+ "\t\"hType\":" + hType + ",\n"
						+ "\t\"hLv\":" + hLv + ",\n"
						+ "\t\"pType\":" + pType + ",\n"
						+ "\t\"pLv\":" + pLv + "\n" 
						+ "\t}";
			}
			
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			if (actor == copyBtn) {
				// Copies the same ID that the label shows to the clipboard.
				Gdx.app.getClipboard().setContents(Util.getImei(GdxUtils.getActivity()));
				ToastUtils.show("复制成功");

			}else if (actor == acceptBtn) {
				String txt = text.getText();
				// Requires exactly 15 numeric characters; the entered ID itself is not stored,
				// only a random FriendData entry.
				if (StringUtils.isNumeric(txt) && txt.length() == 15) {

					String json = Datas.friendsDataJson;
					
					// Drops the last two characters, which are expected to be the newline and the
					// closing bracket. The stored string must end that way and already hold an
					// element, because the new fragment begins with a comma. E.g. [ {a} newline ]
					// becomes [ {a}, {new} newline ].
					json = json.substring(0, json.length() - 2);
					
					json += new FriendData() + "\n]";
					
					// Updates the in-memory copy and persists it under the key friendsDataJson;
					// Card0 shows the new entry the next time its tab is selected.
					Datas.friendsDataJson = json;
					SPUtils.commit("friendsDataJson", json);
					ToastUtils.show("添加成功");
				} else {
					ToastUtils.show("请输入正确的ID码");
				}
				
			}
		}

	}

}
