/*
 * Builds a four-tab shop panel in which a row of tab buttons picks which of four content cards is
 * visible, and each card lays out item tiles whose buttons send touches back to that card. The pet
 * card either selects a pet the player already owns, saving it and returning to the main UI, or
 * opens a purchase dialog. The gem and gift cards start payments through the parent screen, and
 * the prop card spends coins or, depending on PayUtil, offers a gift pack. ShopItem builds each
 * tile through chained calls, and the names it gives to child actors are how the touch handlers
 * tell items apart.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.dialogs.BuyPetDialog;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.dialogs.SkillInfoDialog;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.extenders.buttons.MultipleImgBtn;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DataDealUtils.DataKind;
import com.galdalia.flyisland.myutils.Factroy_Pixmap;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.mivobex.PayUtil;
import com.mivobex.PayUtil.PayType;

public class ShopGroup extends Group implements AnimableGroup,InputListenerEx {

	/**
	 * Index i of btns, of cards and of the tab id passed to setFocus all refer to the same tab.
	 */
	MultipleImgBtn[] btns = new MultipleImgBtn[4]; 
	Card[] cards = new Card[4]; 
	Screen_Main screen;
	
	/**
	 * The panel takes the size of its background image. defaultId chooses the tab shown first and
	 * should be 0 to 3.
	 */
	public ShopGroup(final Screen_Main screen, int defaultId) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/shopDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		
		btns[0] = new MultipleImgBtn("img/btn/petBtn0.png","img/btn/petBtn1.png").setPos(17, 354).addTo(this);
		btns[0].addListener(this);
		btns[1] = new MultipleImgBtn("img/btn/gemBtn0.png","img/btn/gemBtn1.png").setPos(141, 354).addTo(this);
		btns[1].addListener(this);
		btns[2] = new MultipleImgBtn("img/btn/propBtn0.png","img/btn/propBtn1.png").setPos(264, 354).addTo(this);
		btns[2].addListener(this);
		btns[3] = new MultipleImgBtn("img/btn/giftBtn0.png","img/btn/giftBtn1.png").setPos(389, 354).addTo(this);
		btns[3].addListener(this);
		
		// Cards are added after the tab buttons, so they draw above the background and the
		// buttons.
		cards[0] = new Card0();
		addActor((Actor) cards[0]);
		cards[1] = new Card1();
		addActor((Actor) cards[1]);
		cards[2] = new Card2();
		addActor((Actor) cards[2]);
		cards[3] = new Card3();
		addActor((Actor) cards[3]);
		
		// This call must come after every card exists, because setFocus calls upDataVisible on
		// each entry of cards and a null entry would throw.
		setFocus(defaultId);
		// The origin is set after setSize so that Align.center uses the final size, which makes
		// show and hide scale about the middle.
		setOrigin(Align.center);
	}
	
	@Override
	public void show() {
		// The scale first snaps to zero, then grows past full size to 1.1 over 0.8/6 ≈ 0.133 s,
		// then settles at 1 over ≈ 0.067 s, about 0.2 s in all.
		addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f)
				,Actions.scaleTo(1.1f, 1.1f,0.8f/6f)
				,Actions.scaleTo(1f, 1f,0.4f/6f)
				,Actions.run(new Runnable() {
					@Override
					public void run() {
						
					}
				})));
	}

	@Override
	public void hide() {
		// The panel only shrinks to zero here and is not removed from its parent.
		addAction(Actions.sequence(Actions.scaleTo(0.0f, 0.0f, Constdata.UI_ANIM_T)));
	}

	/**
	 * For btnId 2, button 2 shows its down image, the other buttons show their up images, and only
	 * card 2 becomes visible. An id outside 0 to 3 leaves every button up and hides every card.
	 */
	private void setFocus(int btnId){
		for (int i = 0; i < 4; i++) {
			if (btnId == i) {
				btns[i].setDownImg(true);
			}else{
				btns[i].setDownImg(false);
			}
		}
		for (int i = 0; i < cards.length; i++) {
			cards[i].upDataVisible(btnId);
		}
	}
	
	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	/**
	 * Tab buttons are matched by identity, and a touch from any other actor changes nothing.
	 */
	@Override
	public void touchUp(Actor actor) {
		if (actor==btns[0]) {
			setFocus(0);
		}else if (actor==btns[1]) {
			setFocus(1);
		}else if (actor==btns[2]) {
			setFocus(2);
		}else if (actor==btns[3]) {
			setFocus(3);
		}
	}

	
	/**
	 * This is the pet tab. Each tile button's listener is this card, and each inner image gets a
	 * MyClick listener.
	 */
	class Card0 extends Group implements Card,InputListenerEx{
	
		public Card0() {
			Table table = new Table();
	
			// The use or buy image depends on Datas.isBuyPet and is chosen once, when the card is
			// built. Only pets 0 and 1 call addZuanShuTxt, so only they can be overlaid depending
			// on the role.
			table.add(new ShopItem("pet0","petIcon0","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn(Datas.isBuyPet[0]?"img/btn/useBtn.png":"img/btn/buyBtn.png", this)
					.addInnerImgListener(new MyClick()).addTxtAtUpper("猫咪：丹丹")
					.addTxtAtDown("女孩专属", 0.4f)
					.addZuanShuTxt(0));
			table.add(new ShopItem("pet1","petIcon1","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn(Datas.isBuyPet[1]?"img/btn/useBtn.png":"img/btn/buyBtn.png", this)
					.addInnerImgListener(new MyClick()).addTxtAtUpper("小狗：大圣")
					.addTxtAtDown("男孩专属", 0.4f)
					.addZuanShuTxt(1));
			table.add(new ShopItem("pet2","petIcon2","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn(Datas.isBuyPet[2]?"img/btn/useBtn.png":"img/btn/buyBtn.png", this)
					.addInnerImgListener(new MyClick()).addTxtAtUpper("小兔：杰克")
					.addTxtAtDown("宠物币200\n或钻石200", 0.4f));
			table.add(new ShopItem("pet3","petIcon3","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn(Datas.isBuyPet[3]?"img/btn/useBtn.png":"img/btn/buyBtn.png", this)
					.addInnerImgListener(new MyClick()).addTxtAtUpper("小鸟：邦德")
					.addTxtAtDown("宠物币500\n或钻石500", 0.4f));
			table.add(new ShopItem("pet4","petIcon4","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn(Datas.isBuyPet[4]?"img/btn/useBtn.png":"img/btn/buyBtn.png", this)
					.addInnerImgListener(new MyClick()).addTxtAtUpper("熊猫：乔丹")
					.addTxtAtDown("宠物币300\n或钻石300", 0.4f));
			
			// Scrolling stays on horizontally and is off vertically, so the five 158-wide tiles
			// (790 px) slide sideways inside the 610-px pane.
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);
		}

		@Override
		public void upDataVisible(int btnId) {
			if (btnId==0) {
				setVisible(true);
			}else{
				setVisible(false);
			}
			
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// pet index is the digit in the button name, e.g. "pet2Btn"
			int petId = Integer.parseInt(actor.getName().substring(3, 4));
			// An owned pet becomes Datas.petType, is saved under "petType", and the screen
			// switches to the main UI. An unowned pet opens BuyPetDialog on the main stage
			// instead.
			if (Datas.isBuyPet[petId]) {
				Datas.petType = petId;
				SPUtils.commit("petType", Datas.petType);
				screen.changeUIGroup(new UI_Main());
				
			}else{
				BuyPetDialog petDialog = new BuyPetDialog(screen, petId);
				petDialog.show(screen.mainStage);
			}
		}
		
		/**
		 * This matches the inner-image name that ShopItem builds as itemName + "InnerImg" and
		 * opens the skill dialog for that pet. Any other name does nothing.
		 */
		class MyClick extends ClickListener{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Actor actor = event.getListenerActor();
				if (actor.getName().equals("pet0InnerImg")) {
					new SkillInfoDialog("pet0").show(screen.mainStage);
				}else if (actor.getName().equals("pet1InnerImg")) {
					new SkillInfoDialog("pet1").show(screen.mainStage);
				}else if (actor.getName().equals("pet2InnerImg")) {
					new SkillInfoDialog("pet2").show(screen.mainStage);
				}else if (actor.getName().equals("pet3InnerImg")) {
					new SkillInfoDialog("pet3").show(screen.mainStage);
				}else if (actor.getName().equals("pet4InnerImg")) {
					new SkillInfoDialog("pet4").show(screen.mainStage);
				}
			}
		}
	}
	
	
	/**
	 * This is the gem tab, with five tiles whose buttons start payments.
	 */
	class Card1 extends Group implements Card,InputListenerEx{
		Table table = new Table();
		
		public Card1() {
			
			// Item names gem0 to gem4 produce the button names gem0Btn to gem4Btn that touchUp
			// compares against.
			table.add(new ShopItem("gem0","gemIcon0","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn("img/btn/buyBtn.png", this)
					.addGemPriceAtUpper("x20")
					.addImgAtDown("rmb2", "img/scene/screen/shopRes/MainShopRes.txt"));
			
			table.add(new ShopItem("gem1","gemIcon1","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn("img/btn/buyBtn.png", this)
					.addGemPriceAtUpper("x168")
					.addImgAtDown("rmb6", "img/scene/screen/shopRes/MainShopRes.txt"));
			
			table.add(new ShopItem("gem2","gemIcon2","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn("img/btn/buyBtn.png", this)
					.addGemPriceAtUpper("x268")
					.addImgAtDown("rmb10", "img/scene/screen/shopRes/MainShopRes.txt"));
			
			table.add(new ShopItem("gem3","gemIcon3","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn("img/btn/buyBtn.png", this)
					.addGemPriceAtUpper("x528")
					.addImgAtDown("rmb16", "img/scene/screen/shopRes/MainShopRes.txt"));
			
			table.add(new ShopItem("gem4","gemIcon4","img/scene/screen/shopRes/MainShopRes.txt")
					.setBtn("img/btn/buyBtn.png", this)
					.addGemPriceAtUpper("x668")
					.addImgAtDown("rmb20", "img/scene/screen/shopRes/MainShopRes.txt"));
			
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);

		}
		
		@Override
		public void upDataVisible(int btnId) {
			if (btnId==1) {
				setVisible(true);
			}else{
				setVisible(false);
			}
			
		}
		
		@Override 
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// Each gem button name maps to one PayType passed to the parent screen's setPay, with
			// null for the other two arguments. An unmatched name starts nothing.
			if (actor.getName().equals("gem0Btn")) {
				GdxUtils.getFatherScreen().setPay(PayType.gem_02, null, null);
			}else if (actor.getName().equals("gem1Btn")) {
				GdxUtils.getFatherScreen().setPay(PayType.gem_04, null, null);
			}else if (actor.getName().equals("gem2Btn")) {
				GdxUtils.getFatherScreen().setPay(PayType.gem_06, null, null);
			}else if (actor.getName().equals("gem3Btn")) {
				GdxUtils.getFatherScreen().setPay(PayType.gem_08, null, null);
			}else if (actor.getName().equals("gem4Btn")) {
				GdxUtils.getFatherScreen().setPay(PayType.gem_10, null, null);
			}
		}
	}
	
	/**
	 * This is the prop tab, with ten tiles bought with coins.
	 */
	class Card2 extends Group implements Card,InputListenerEx{

		public Card2() {
			Table table = new Table();
			
			// Index i in titles, subTitles, Constdata.propPrice and Constdata.propVar refers to
			// the same prop. The (int) casts drop any fraction, so a propVar of 50.7 would display
			// as HP+50.
			String[] titles = {"血瓶（小）","血瓶（中）","血瓶（大）","蓝瓶（小）","蓝瓶（中）","蓝瓶（大）","攻击提升50%","攻击提升100%","防御提升50%","防御提升100%"};
			String[] subTitles = {"HP+"+(int)Constdata.propVar[0],"HP+"+(int)Constdata.propVar[1],"HP+"+(int)Constdata.propVar[2],"MP+"+(int)Constdata.propVar[3],"MP+"+(int)Constdata.propVar[4],"MP+"+(int)Constdata.propVar[5],"持续10秒","持续10秒","持续10秒","持续10秒"};
			for (int i = 0; i < 10; i++) {
				// A null filePath makes ShopItem load the path as a standalone image rather than
				// from a resource file.
				table.add(new ShopItem("prop"+i,"img/scene/screen/propItem"+i+".png",null)
						.setBtn("img/btn/buyBtn.png", this)
						.addTxtAtUpper(titles[i])
						.addTxtAtDown(Constdata.propPrice[i]+"金币", 0.6f)
						.addSmallTxtOnUpper(subTitles[i]));
			}
			
			ScrollPane sp = new ScrollPane(table);
			sp.setBounds(29, 34, 610, 281);
			sp.setScrollingDisabled(false, true);
			addActor(sp);
		}

		@Override
		public void upDataVisible(int btnId) {
			if (btnId==2) {
				setVisible(true);
			}else{
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// prop index is the digit in the button name, e.g. "prop3Btn"
			int propId = Integer.parseInt(actor.getName().substring(4,5));
			// With enough coins, the price is deducted, the prop count is pre-incremented and
			// saved under "propsNum" + id, and game task 4 advances. For example, with 300 coins,
			// a price of 100 and a count of 2, the result is 200 coins and a saved count of 3.
			if (Datas.coin>= Constdata.propPrice[propId]){
				DataDealUtils.change(DataKind.coin, -Constdata.propPrice[propId]);
				SPUtils.commit("propsNum"+propId,++Datas.propsNum[propId]);
				ToastUtils.show("购买一个道具成功,消耗"+Constdata.propPrice[propId]+"金币");
				GameTasks.getInst().evolve(4);
			}else if (PayUtil.isKeng()) {
				new GiftDialog(PayType.gift_Super_15).show(getStage());
				GdxUtils.getFatherScreen().setAutoBuyPropId(propId);
			}else{
				ToastUtils.show("金币不足");
			}
		}
	}
	
	/**
	 * This is the gift tab, laid out as two table rows: four frames, then four buttons, each
	 * button sitting under the frame in its column.
	 */
	class Card3 extends Group implements Card,InputListenerEx{
		ButtonEx[] buttons = new ColorChangeBtnEx[4];
		public Card3() {
			Table table = new Table();
			
			
			table.add(new GiftFrame(0));
			table.add(new GiftFrame(1));
			table.add(new GiftFrame(2));
			table.add(new GiftFrame(3)).row();
			for (int i = 0; i < 4; i++) {
				// The button image depends on PayUtil.isKeng() at construction time, but touchUp
				// starts the same payment either way.
				buttons[i] = new ColorChangeBtnEx(PayUtil.isKeng()?"img/btn/getBtn.png":"img/btn/buyBtn.png");
				buttons[i].addListener(this);
				table.add(buttons[i]);
			}
			
	        addActor(table);
	        // This table is not wrapped in a ScrollPane, so all of its content must fit within the
	        // fixed bounds.
	        table.setBounds(29, 34, 610, 281);
			
		}
		
		@Override
		public void upDataVisible(int btnId) {
			if (btnId==3) {
				setVisible(true);
			}else{
				setVisible(false);
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}

		@Override
		public void touchUp(Actor actor) {
			// The column of the touched button selects the gift PayType passed to setPay.
			if (actor==buttons[0]) {
				GdxUtils.getFatherScreen().setPay(PayType.gift_New_08, null, null);
			}else if (actor==buttons[1]) {
				GdxUtils.getFatherScreen().setPay(PayType.gift_PetCoin_10, null, null);
			}else if (actor==buttons[2]) {
				GdxUtils.getFatherScreen().setPay(PayType.gift_Super_15, null, null);
			}else if (actor==buttons[3]) {
				GdxUtils.getFatherScreen().setPay(PayType.gift_World_20, null, null);
			}
		}
		
		/**
		 * The frame takes the size of its image so that its table cell matches that image.
		 */
		class GiftFrame extends Group{
			public GiftFrame(int id) {
				ImageExt bg = new ImageExt("img/scene/screen/shopRes/MainShopRes.txt", "giftFrame"+id);
				setSize(bg.getWidth(),bg.getHeight());
				addActor(bg);
			}
		}
	}
	
	
	/**
	 * This is a 158x270 tile. The point (79,166) is the shared centre of the rotating light and
	 * the item image, and the action button sits at its bottom.
	 */
	class ShopItem extends Group{
		String itemName;
		ButtonEx btn;
		ImageExt innerImg;
		
		public ShopItem(String itemName, String innerImgPath,String filePath) {
			this.itemName = itemName;
			setSize(158,270);
			new ImageExt("img/scene/screen/shopFrame.png").addTo(this).setPos(4, 60);
			ImageExt light = new ImageExt("img/scene/screen/shopFrameLight.png");
			light.setOrigin(Align.center) ;
			light.setPosition(79-light.getWidth()/2, 166-light.getHeight()/2);
			// The light turns 360° every 4 s without end, spinning about its centre because its
			// origin was centred.
			light.addAction(Actions.forever(Actions.rotateBy(360, 4)));
			addActor(light);
			
			// With a filePath the image is a named region from that file, and without one
			// innerImgPath is treated as an image file.
			if (filePath!=null) {
				innerImg = new ImageExt(filePath, innerImgPath);
			}else{
				innerImg = new ImageExt(innerImgPath);
			}
			// MyClick relies on this name to tell which pet's image was clicked.
			innerImg.setName(itemName+"InnerImg");
			innerImg.setPosition(79-innerImg.getWidth()/2, 166-innerImg.getHeight()/2);
			addActor(innerImg);
		}
		
		public ShopItem addSmallTxtOnUpper(String txt){
			// This adds a red half-scale caption in a 132x20 box centred across the tile at height
			// 208.
			LabelExt label = new LabelExt(txt, Color.RED, txt);
			label.setAlign(Align.center);
			label.setBounds(13, 208, 132, 20);
			label.setFontScale(0.5f);
			addActor(label);
			return this;
		}

		public ShopItem addInnerImgListener(InputListener input){
			innerImg.addListener(input);
			return this;
		}
		
		/**
		 * Calling setBtn again removes the previous button first, so a tile never holds two. The
		 * name itemName + "Btn" is what the card's touchUp parses or compares.
		 */
		public ShopItem setBtn(String btnImgPath,InputListenerEx btnEvent){
			if (btn!=null) {
				btn.remove();
			}
			btn = new ColorChangeBtnEx(btnImgPath);
			btn.setName(itemName+"Btn");
			btn.setPos(18, 0);
			btn.addListener(btnEvent);
			addActor(btn);
			return this;
		}
		
		public ShopItem addGemPriceAtUpper(String txt){
			// This adds a 27x26 gem icon with a yellow amount label beside it, near the top of the
			// tile.
			new ImageExt("img/scene/screen/gemIcon.png").addTo(this).setPos(44, 230).setSize(27, 26);
			LabelExt label = new LabelExt(txt, Color.YELLOW , txt);
			label.setPos(72, 223);
			label.setFontScale(0.7f);
			addActor(label);
            return this;
        }
		
		public ShopItem addTxtAtUpper(String txt){
			LabelExt label = new LabelExt(txt, Constdata.COLOR_BROWN, txt);
			label.setAlign(Align.center);
			label.setSize(128, 40);
	        label.setPos(15, 223);
			label.setFontScale(0.6f);
	        addActor(label);
			return this;
		}
		
		/**
		 * The caller sets the text scale through scl: the pet tiles use 0.4 for their two-line
		 * price text and the prop tiles use 0.6.
		 */
		public ShopItem addTxtAtDown(String txt,float scl){
			LabelExt label = new LabelExt(txt, Color.valueOf("dfcc62"), txt);
			label.setPos(18, 78);
	        label.setSize(128, 41);
	        label.setFontScale(scl);
	        label.setAlign(Align.center);
	        addActor(label);
			return this;
		}
		
		public ShopItem addImgAtDown(String imgPath,String filePath){
			ImageExt img = new ImageExt(filePath, imgPath);
			// The image is centred on (82,97) whatever its size.
			img.setPosition(82, 97, Align.center);
			addActor(img);
			return this;
		}	
		
		// covers the item with a dark overlay when the pet is exclusive to the other role
		public ShopItem addZuanShuTxt(int petType){
			// Pet 0 is covered when Datas.roleType is 1 and pet 1 when it is 0, and any other
			// petType adds nothing. The 165x280 cover is slightly larger than the 158x270 tile and
			// is added last, so it draws over the frame, the image and the button.
			switch (petType) {
			case 0:
				if (Datas.roleType==1) {
					// A 1x1 texture from Assets, fetched under the key "onePx", is stretched to
					// cover the whole tile.
					Image img = new Image(Assets.getInst().getTexture("onePx", new Factroy_Pixmap().get(1, 1, 0, 0, 0, 0.5f)));
					img.setSize(165, 280);
					addActor(img);
					LabelExt label = new LabelExt("女孩专属\n暂不可用", Constdata.COLOR_TINTWHITE, "女孩专属暂不可用");
					label.setSca(0.6f);
					label.setPos(0, 135);
					label.setWidth(165);
					label.setAlign(Align.center);
					addActor(label);
				}
				break;
			case 1:
				if (Datas.roleType==0) {
					Image img = new Image(Assets.getInst().getTexture("onePx", new Factroy_Pixmap().get(1, 1, 0, 0, 0, 0.5f)));
					img.setSize(165, 280);
					addActor(img);
					LabelExt label = new LabelExt("男孩专属\n暂不可用", Constdata.COLOR_TINTWHITE, "男孩专属暂不可用");
					label.setSca(0.6f);
					label.setPos(0, 135);
					label.setAlign(Align.center);
					label.setWidth(165);
					addActor(label);
				}
				break;
			default:
				break;
			}
			return this;
		}
		
	}
	
	/**
	 * Each card decides its own visibility from the tab id, and setFocus calls this on all four
	 * cards so that only the matching card stays shown.
	 */
	interface Card{
		
		void upDataVisible(int btnId);
	}
}
