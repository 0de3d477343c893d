/*
 * Builds a tabbed task panel: four side buttons pick one of four card pages (VIP rewards, daily
 * tasks, normal tasks, achievements), and each card is created only the first time its tab is
 * chosen. setFocus is the single path for switching tabs: it highlights the chosen button, creates
 * and caches that card if needed, then hides every other created card. Each task row reads
 * completion from GameTasks and the claimed flag from Datas to choose one of three button states.
 * Claiming sets Datas.taskRewardsGet, persists it through SPUtils and grants the reward. Tip
 * bubbles poll GameTasks.getCompleteTaskNum for a task id range and remove themselves once it
 * returns zero.
 */
package com.galdalia.flyisland.entities.uigroups;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.dialogs.TaskRewardsDialog;
import com.galdalia.flyisland.entities.javabean.TaskProperty;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.extenders.buttons.MultipleImgBtn;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.mivobex.PayUtil;

public class TaskGroup extends Group implements AnimableGroup,ButtonEx.InputListenerEx {

	Screen_Main screen;
	/**
	 * Both arrays are indexed by the same tab id, 0 to 3; a cards slot stays null until that tab
	 * is first selected.
	 */
	MultipleImgBtn btns[] = new MultipleImgBtn[4];
	Card cards[] = new Card[4];
	public TaskGroup(final Screen_Main screen) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/taskDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// Centering the origin makes the scale actions in show and hide grow and shrink the panel
		// around its middle.
		setOrigin(Align.center);
		{
			ImageExt bg1 = new ImageExt("img/scene/screen/taskDialogBg1.png");
			bg1.setPos(155, 85);
			addActor(bg1);	
			
			// Tab ids run 0 VIP, 1 daily, 2 normal, 3 achievements, stacked top to bottom as y
			// decreases; touchUp maps each button back to this index.
			btns[0] = new MultipleImgBtn("img/btn/vipRewardBtn0.png","img/btn/vipRewardBtn1.png").setPos(31, 284).addTo(this).addListener(this);
			btns[1] = new MultipleImgBtn("img/btn/dayTaskBtn0.png","img/btn/dayTaskBtn1.png").setPos(31, 222).addTo(this).addListener(this);
			btns[2] = new MultipleImgBtn("img/btn/normalTaskBtn0.png","img/btn/normalTaskBtn1.png").setPos(31, 162).addTo(this).addListener(this);
			btns[3] = new MultipleImgBtn("img/btn/achievementBtn0.png","img/btn/achievementBtn1.png").setPos(31, 100).addTo(this).addListener(this);
			// The panel opens on the daily tab, so only Card1 exists after construction.
			setFocus(1);
			
			VipGroup vipGroup = new VipGroup();
			vipGroup.setPosition(171, 29);
			addActor(vipGroup);
			
			// Each bubble is added only if its count is above zero at construction. Its id range
			// matches the task ids its card lists: 0–7 daily, 8–31 normal, 32 to the last progress
			// entry for achievements.
			if(GameTasks.getInst().getCompleteTaskNum(0, 7)>0){
				TipBubble dayTipBubble = new TipBubble(0,7);
				dayTipBubble.setPosition(130, 260);
				addActor(dayTipBubble);
			}
			if(GameTasks.getInst().getCompleteTaskNum(8, 31)>0){
				TipBubble normalTipBubble = new TipBubble(8,31);
			normalTipBubble.setPosition(130, 200);
			addActor(normalTipBubble);
			}
			if(GameTasks.getInst().getCompleteTaskNum(32, Datas.taskCptPro.length-1)>0){
				TipBubble achievementTipBubble = new TipBubble(32,Datas.taskCptPro.length-1);
				achievementTipBubble.setPosition(130, 140);
				addActor(achievementTipBubble);
			}
		}
	}

	/**
	 * 设置聚焦按钮
	 */
	private void setFocus(int btnId) {
		// Exactly one button shows its down image; the other three are reset.
		for (int i = 0; i < 4; i++) {
			if(btnId == i){
				btns[i].setDownImg(true);
			}else {
				btns[i].setDownImg(false);
			}
		}
		// A card is built once and reused, so task rows keep the button state chosen in their
		// constructors when the player returns to the tab.
		if(cards[btnId] == null){
			switch (btnId) {
			case 0:
				cards[btnId] = new Card0();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 1:
				cards[btnId] = new Card1();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 2:
				cards[btnId] = new Card2();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			case 3:
				cards[btnId] = new Card3();
				cards[btnId].setCardId(btnId);
				addActor(cards[btnId]);
				break;
			default:
				break;
			}
		}
		
		// Only created cards get the visibility pass; each compares its own cardId with btnId,
		// leaving exactly one card visible.
		for (int i = 0; i < cards.length; i++) {
			if(cards[i] != null){
				cards[i].upDataVisible(btnId);				
			}
		}
	}

	@Override
	public void show() {
		// Pop-in: jump to scale 0, grow to 1.1 over two thirds of 0.2 s (about 0.133 s), then
		// settle to 1 in the remaining 0.067 s.
		addAction(sequence(scaleTo(0, 0), scaleTo(1.1f, 1.1f, 0.2f * 2 / 3), scaleTo(1f, 1f, 0.2f * 1 / 3)));
	}

	@Override
	public void hide() {
		// Only scales down to zero; the group stays attached to its parent.
		addAction(sequence(scaleTo(0, 0, Constdata.UI_ANIM_T)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	@Override
	public void touchUp(Actor actor) {
		// Buttons are matched by identity, so any other actor routed here does nothing.
		if(actor == btns[0]){
			setFocus(0);
		}else if(actor == btns[1]){
			setFocus(1);
		}else if(actor == btns[2]){
			setFocus(2);
		}else if(actor == btns[3]){
			setFocus(3);
		}
	}
	/**选项卡页面*/
	abstract class Card extends Group{
		int cardId;
		public Card() {
			// Every card occupies the same rectangle at (160, 90); visibility alone decides which
			// one is seen.
			setSize(486, 253);	
			setPosition(160, 90);
		}
		public void setCardId(int cardId){
			this.cardId = cardId;
		}
		void upDataVisible(int btnId){
			if(cardId == btnId){
				setVisible(true);
			}else {
				setVisible(false);
			}
		}
	}
	
	class Card0 extends Card{
		public Card0() {
			super();
			VerticalGroup verticalGroup = new VerticalGroup();
			verticalGroup.padLeft(30);
			// Ten rows for VIP levels 0–9; the icon file name adds one, so icons run vipIcon1 to
			// vipIcon10.
			for(int i = 0;i < 10;i++){
				verticalGroup.addActor(new VipTaskItem(i));
			}
			// The style leaves the background and horizontal bar null and supplies only the
			// vertical track and knob textures.
			ScrollPane sp = new ScrollPane(verticalGroup,new ScrollPaneStyle(null, null, null, 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarBg.png"))), 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			// The pane is inset 10 units at the bottom and top of the card.
			sp.setBounds(0, 10, getWidth(), getHeight()-20);
			// Horizontal scrolling is disabled and vertical scrolling stays on, so the long list
			// scrolls only up and down.
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
		/**vip礼包*/
		class VipTaskItem extends Group{
			public VipTaskItem(int vipNum) {
				setSize(505, 85);
				ImageExt img = new ImageExt("img/scene/screen/taskBlock.png");
				img.setPos(5, 9);
				addActor(img);
				
				ImageExt vipIcon = new ImageExt("img/scene/screen/vipIcon"+(vipNum+1)+".png");
				vipIcon.setPos(10, 12);
				addActor(vipIcon);
				
				ImageExt titleBg = new ImageExt("img/scene/screen/taskDialogBg2.png");
				titleBg.setPos(89, 4);
				addActor(titleBg);
				
				LabelExt lab = new LabelExt(Constdata.getVipRewardsInfo(vipNum), Constdata.COLOR_BROWN,"每日奖励:钻石，金币，vip点数0123456789");
				lab.setPos(94, 25);
				lab.setSize(357, 40);
				lab.setSca(0.65f);
				lab.setAlign(Align.center);
				addActor(lab);
			}
		}
	}
	
	class Card1 extends Card{
		public Card1() {
			super();
			Table table = new Table();
			table.padLeft(15);
			table.add(new CountdownGroup());
			table.row();
			// The countdown row comes first, followed by daily task ids 0–7, one per row.
			for(int i = 0;i < 8;i++){
				table.add(new TaskItem(i));
				table.row();
			}
			ScrollPane sp = new ScrollPane(table,new ScrollPaneStyle(null, null, null, 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarBg.png"))), 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0, 10, getWidth(), getHeight()-20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
		
		/**每日任务剩余时间*/
		class CountdownGroup extends Group{
			/**
			 * Starting at zero makes the first act call refresh the label at once.
			 */
			private float timer = 0;
			private LabelExt label;
			public CountdownGroup() {
				setSize(505, 50);
				ImageExt img = new ImageExt("img/scene/screen/countdownBg.png");
				img.setPos(40, 20);
				addActor(img);
				label = new LabelExt(Constdata.getTime(), Constdata.COLOR_TINTWHITE,"剩余时间:小时分秒0123456789");
				label.setPos(81, 19);
				label.setAlign(Align.center);
				label.setSca(0.6f);
				label.setWidth(310);
				addActor(label);
			}
			@Override
			public void act(float delta) {
				super.act(delta);
				// Text is refreshed about once a second instead of every frame: at delta 0.016 the
				// timer reaches zero after roughly 63 frames, then it is reset to 1 rather than
				// incremented, so leftover time is dropped.
				timer-=delta;
				if(timer <= 0){
					timer = 1;
					label.setText(Constdata.getTime());
				}
			}
		}
	}
	
	class Card2 extends Card{
		public Card2() {
			super();
			Table table = new Table();
			table.padLeft(15);
			// Normal tasks use ids 8 to 31, offset by 8 from the loop index.
			for(int i = 0;i < 24;i++){
				table.add(new TaskItem(8+i));
				table.row();
			}
			ScrollPane sp = new ScrollPane(table,new ScrollPaneStyle(null, null, null, 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarBg.png"))), 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0, 10, getWidth(), getHeight()-20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
	}
	
	class Card3 extends Card{
		public Card3() {
			super();
			Table table = new Table();
			table.padLeft(15);
			// Achievement rows use ids 32 to 68, offset by 32 from the loop index.
			for(int i = 0;i < 37;i++){
				table.add(new TaskItem(32+i));
				table.row();
			}
			ScrollPane sp = new ScrollPane(table,new ScrollPane.ScrollPaneStyle(null, null, null, 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarBg.png"))), 
					new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/scrollBarFill.png")))));
			sp.setBounds(0, 10, getWidth(), getHeight()-20);
			sp.setScrollingDisabled(true, false);
			addActor(sp);
		}
	}
	/**任务选项*/
	class TaskItem extends Group implements ButtonEx.InputListenerEx{
		int taskId;
		ButtonEx btn;
		/**
		 * State codes: 0 not complete, 1 complete but unclaimed, 2 claimed. It stays -1 only until
		 * the constructor assigns btn.
		 */
		int taskState = -1;
		public TaskItem(final int taskId) {
			this.taskId = taskId;
			setSize(450, 85);
			ImageExt taskBlock = new ImageExt("img/scene/screen/taskBlock.png");
			taskBlock.setPos(0, 0);
			addActor(taskBlock);
			
			ButtonEx giftIconBtn = new ColorChangeBtnEx("img/btn/giftIconBtn.png");
			giftIconBtn.setPosition(taskBlock.getWidth()/2, taskBlock.getHeight()/2, Align.center);
			giftIconBtn.addListener(new ButtonEx.InputListenerEx() {
				@Override
				public void touchUp(Actor actor) {
					// The gift icon opens a reward dialog for this task on the screen's main
					// stage, independent of the task state.
					new TaskRewardsDialog(taskId).show(screen.mainStage);
				}
				@Override
				public boolean touchDown(Actor actor) {
					return true;
				}
			});
			addActor(giftIconBtn);
			
			LabelExt rewardKindsLab = new LabelExt("x"+new TaskProperty(taskId).rewardsKindNum, Constdata.COLOR_TINTWHITE,"x0123456789");
			rewardKindsLab.setBounds(59, 11, 13, 20);
			rewardKindsLab.setSca(0.62f);
			rewardKindsLab.setAlign(Align.center);
			addActor(rewardKindsLab);
			
			LabelExt taskDes = new LabelExt(new TaskProperty(taskId).des, Constdata.COLOR_BROWN,new TaskProperty(taskId).des);
			taskDes.setPos(100, 39);
			taskDes.setSca(0.65f);
			taskDes.setAlign(Align.center);
			taskDes.setWidth(185);
			addActor(taskDes);
			
			TaskBar taskBar = new TaskBar();
			taskBar.setPosition(97, 21);
			addActor(taskBar);
			// The three branches cover every combination of complete and claimed, so btn is always
			// set. Only states 0 and 1 get a listener, which leaves claimed tasks inert.
			if(GameTasks.getInst().isTaskCpt(taskId)&& !Datas.taskRewardsGet[taskId]){
				btn = new ColorChangeBtnEx("img/btn/taskBtn1.png");
				taskState = 1;
				btn.addListener(this);
			}else if(!GameTasks.getInst().isTaskCpt(taskId)){
				btn = new ColorChangeBtnEx("img/btn/taskBtn0.png");
				taskState = 0;
				btn.addListener(this);
			}else if(GameTasks.getInst().isTaskCpt(taskId)&& Datas.taskRewardsGet[taskId]){
				btn = new ColorChangeBtnEx("img/btn/taskBtn2.png");
				taskState = 2;
			}
			btn.setPos(295, 21);
			addActor(btn);
		}
		class TaskBar extends Group{
			public TaskBar() {
				ImageExt barBg = new ImageExt("img/scene/screen/taskBarBg.png");
				setSize(barBg.getWidth(), barBg.getHeight());
				addActor(barBg);
				
				TextureRegion tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/taskBarFill.png"));
				// Progress fraction, capped at 1: 3 of 10 gives 0.3, and the region keeps the left
				// 30 percent of the fill texture, so the bar grows from the left.
				float fac = ((float)Datas.taskCptPro[taskId]) /new TaskProperty(taskId).upper;
				if(fac>1)fac = 1;
				tr.setRegion(0, 0, fac, 1);
				Image barFill = new Image(tr);
				addActor(barFill);
				
				// Shows raw progress over the goal, for example "(3/10)"; unlike the bar, it is
				// not capped.
				LabelExt prossLabel = new LabelExt("("+Datas.taskCptPro[taskId]+"/"+new TaskProperty(taskId).upper+")",Constdata.COLOR_TINTWHITE,"("+Datas.taskCptPro[taskId]+"/"+new TaskProperty(taskId).upper+")");
				prossLabel.setPos(76, -6);
				prossLabel.setAlign(Align.center);
				prossLabel.setSca(0.62f);
				prossLabel.setWidth(37);
				addActor(prossLabel);
			}
		}
		@Override
		public void touchUp(Actor actor) {
			// State 0 sends the player back to the main UI. State 1 claims the reward. State 2
			// never arrives here because it has no listener.
			if(actor == btn){
				switch (taskState) {
				case 0:
					screen.changeUIGroup(new UI_Main());
					break;
				case 1:
					String s = "taskRewardsGet" + taskId;
					// The in-memory flag is set first and then persisted under "taskRewardsGet"
					// plus the id, for example "taskRewardsGet5".
					Datas.taskRewardsGet[taskId] = true;
					SPUtils.commit(s, true);
					btn.setBg(new TextureRegion(Assets.getInst().getTexture("img/btn/taskBtn2.png")));
					// Removing every listener after swapping to the claimed image stops a second
					// tap from granting the reward again, even though taskState is still 1.
					btn.clearListeners();
					new TaskProperty(taskId).getreward();
					break;

				default:
					break;
				}
			}
		}

		@Override
		public boolean touchDown(Actor actor) {
			return true;
		}
	}

	class TipBubble extends Group{
		/**
		 * Range passed to getCompleteTaskNum each frame; it is fixed at construction.
		 */
		int min,max;
		LabelExt lab;
		public TipBubble(int min,int max) {
			this.min = min;
			this.max = max;
			ImageExt bg = new ImageExt("img/scene/screen/point.png");
			bg.setSize(30, 30);
			setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);
			lab = new LabelExt(""+GameTasks.getInst().getCompleteTaskNum(min, max), Color.WHITE,"0123456789");
			lab.setBounds(0, 0, bg.getWidth(), bg.getHeight());
			lab.setAlign(Align.center);
			lab.setSca(0.65f);
			addActor(lab);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// The count is polled every frame, so the bubble follows claims made in the open cards
			// and detaches itself from the panel once nothing remains.
			int completeNum = GameTasks.getInst().getCompleteTaskNum(min, max);
			if(completeNum == 0){
				remove();
			}
			lab.setText(completeNum+"");
		}
	}
	
	/**
	 * vip图标与等级
	 */
	class VipGroup extends Group{
		public VipGroup() {
			String s;
			// Level 0 shows no icon and a message with no level; otherwise the prompt names the
			// next level, for example VIP3 at level 2.
			if(Constdata.getVipLev() != 0){
				ImageExt vipIcon = new ImageExt("img/scene/screen/vipIcon"+(Constdata.getVipLev())+".png");
				vipIcon.setPos(0,-5);
				addActor(vipIcon);	
				s = "充值钻石升级为VIP"+(Constdata.getVipLev()+1)+"吧";
			}else {
				s = "您还没有获得VIP徽章";
			}
			
			LabelExt label = new LabelExt(s, Constdata.COLOR_BROWN,s);
			label.setBounds(80, 30, 230, 15);
			label.setAlign(Align.center);
			label.setSca(0.51f);
			addActor(label);
			
			ImageExt bg = new ImageExt("img/scene/screen/vipBarBg.png");
			bg.setPos(80,10);
			addActor(bg);
			
			// Fraction of points toward the current level's goal: 150 of 300 points keeps the left
			// half of the fill texture.
			float fac = ((float)Datas.vipPoint)/Constdata.getVipUpper();
			
			TextureRegion tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/vipBarFill.png"));
			tr.setRegion(0, 0, fac, 1);
			Image fill = new Image(tr);
			fill.setPosition(bg.getX(), bg.getY());
			addActor(fill);
			
			LabelExt facLabel = new LabelExt("("+Datas.vipPoint+"/"+Constdata.getVipUpper()+")", Constdata.COLOR_TINTWHITE,"("+Datas.vipPoint+"/"+Constdata.getVipUpper()+")");
			facLabel.setPos(180, -1);
			facLabel.setAlign(Align.center);
			facLabel.setSca(0.45f);
			facLabel.setWidth(25);
			addActor(facLabel);
			
			// The button image depends on PayUtil.isKeng(). Either image leads to shop tab 3 and
			// shows the same toast.
			ButtonEx buyBtn = new ColorChangeBtnEx(PayUtil.isKeng()?"img/btn/getBtn.png" :"img/btn/buyBtn.png");
			buyBtn.setPos(332, -5);
			buyBtn.addListener(new ButtonEx.InputListenerEx() {
				@Override
				public void touchUp(Actor actor) {
					screen.changeUIGroup(new UI_Shop(3));
					ToastUtils.show("购买游戏计费点可获取相应VIP点数,购买价格越多，赠送VIP点数越大");
				}
				
				@Override
				public boolean touchDown(Actor actor) {
					return true;
				}
			});
			addActor(buyBtn);
		}
	}
}
