/*
 * Shows a ten-cell prize wheel that the player spins for 10 points or 10 gems. A highlight runs
 * round the wheel and slows to a stop on a result picked in advance, and that result's reward is
 * then granted. LotteryControl is an Observable with each cell, a LotteryItem, as its observer;
 * every step of the highlight notifies all cells of the new index, so only the matching cell
 * lights up. The outer group's act drives LotteryControl.act each frame, touchUp starts a spin,
 * and getResult pays out once the highlight lands.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.DataDealUtils.DataKind;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;

import java.util.Observable;
import java.util.Observer;

public class LotteryGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {

	Screen_Main screen;

	public LotteryGroup(Screen_Main screen) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/shopDialogBg.png");
		this.setSize(bg.getWidth(), bg.getHeight());
		this.addActor(bg);
		// Centring the origin makes the scale actions in show and hide grow and shrink the panel
		// about its middle instead of its bottom-left corner.
		this.setOrigin(Align.center);

		// The control must exist before the cells are built, because each LotteryItem is
		// registered as its observer right after creation.
		lotteryControl = new LotteryControl();

		Table table = new Table();
		table.setSize(this.getWidth(), this.getHeight());
		// Cells are added in table order, not id order, so the ids run clockwise round the border:
		// 0 to 3 across the top, 4 at the right of the middle row, 5 to 8 right to left along the
		// bottom, and 9 at the left of the middle row. Since nextItem only adds one to the index,
		// this layout makes the highlight travel round the ring. The amount argument matches what
		// getResult grants for that id; for example id 1 shows x10 and pays 10 gems.
		LotteryItem lotteryItem0 = new LotteryItem(0, 1, 0);
		lotteryControl.addObserver(lotteryItem0);
		table.add(lotteryItem0);
		LotteryItem lotteryItem1 = new LotteryItem(1, 5, 10);
		lotteryControl.addObserver(lotteryItem1);
		table.add(lotteryItem1);
		LotteryItem lotteryItem2 = new LotteryItem(2, 2, 10);
		lotteryControl.addObserver(lotteryItem2);
		table.add(lotteryItem2);
		LotteryItem lotteryItem3 = new LotteryItem(3, 2, 20);
		lotteryControl.addObserver(lotteryItem3);
		table.add(lotteryItem3);
		pointTicketLotteryBtn = new ColorChangeBtnEx(
				"img/btn/pointTicketLotteryBtn.png").addListener(this);
		table.add(pointTicketLotteryBtn);
		table.row();
		LotteryItem lotteryItem9 = new LotteryItem(9, 4, 2000);
		lotteryControl.addObserver(lotteryItem9);
		table.add(lotteryItem9);
		ImageExt icon = new ImageExt("img/scene/screen/lotteryIcon.png");
		icon.setOrigin(Align.center);
		icon.addAction(Actions.forever(Actions.sequence(
				Actions.scaleTo(0.9f, 0.9f, 0.5f),
				Actions.scaleTo(1.1f, 1.1f, 0.5f))));
		// Spanning two columns lets the middle row (item 9, icon, item 4, gem button) line up with
		// the five columns of the other rows; the icon's height is capped at an item's height.
		table.add(icon).colspan(2).maxHeight(lotteryItem9.getHeight());
		LotteryItem lotteryItem4 = new LotteryItem(4, 2, 100);
		lotteryControl.addObserver(lotteryItem4);
		table.add(lotteryItem4);
		gemLotteryBtn = new ColorChangeBtnEx("img/btn/gemLotteryBtn.png")
				.addListener(this);
		table.add(gemLotteryBtn);
		table.row();
		LotteryItem lotteryItem8 = new LotteryItem(8, 0, 0);
		lotteryControl.addObserver(lotteryItem8);
		table.add(lotteryItem8);
		LotteryItem lotteryItem7 = new LotteryItem(7, 3, 1);
		lotteryControl.addObserver(lotteryItem7);
		table.add(lotteryItem7);
		LotteryItem lotteryItem6 = new LotteryItem(6, 5, 100);
		lotteryControl.addObserver(lotteryItem6);
		table.add(lotteryItem6);
		LotteryItem lotteryItem5 = new LotteryItem(5, 5, 50);
		lotteryControl.addObserver(lotteryItem5);
		table.add(lotteryItem5);
		shopBtn2 = new ColorChangeBtnEx("img/btn/shopBtn2.png")
				.addListener(this);
		table.add(shopBtn2);

		this.addActor(table);
		// Spacing is applied only after every cell exists, so it covers the buttons and the icon
		// cell as well as the items.
		Array<Cell> cells = table.getCells();
		for (int i = 0; i < cells.size; i++) {
			cells.get(i).space(10);
		}
	}

	/**
	 * One cell of the wheel; its only reaction to LotteryControl is switching its highlight image
	 * on or off.
	 */
	class LotteryItem extends Group implements Observer {
		int lotteryId;
		int rewardId;
		int rewardNum;
		ImageExt bgLight;

		public LotteryItem(int lotteryId, int rewardId, int rewardNum) {
			this.lotteryId = lotteryId;
			this.rewardId = rewardId;
			this.rewardNum = rewardNum;
			ImageExt bg = new ImageExt("img/scene/screen/lotteryItemBg.png");
			this.setSize(bg.getWidth(), bg.getHeight());
			this.addActor(bg);
			ImageExt rewardIcon = new ImageExt(
					"img/scene/screen/lotteryItemIcon" + rewardId + ".png");
			rewardIcon.setPosition(this.getWidth() / 2, this.getHeight() / 2,
					Align.center);
			this.addActor(rewardIcon);
			// A zero amount gets no label, as for id 0 and id 8.
			if (rewardNum != 0) {
				LabelExt numLab = new LabelExt("x" + rewardNum,
						Constdata.COLOR_TINTWHITE, "x" + rewardNum);
				numLab.setPos(23, 13);
				numLab.setSize(50, 15);
				numLab.setAlign(Align.center);
				numLab.setSca(0.65f);
				this.addActor(numLab);
			}
			bgLight = new ImageExt("img/scene/screen/lotteryItemLight.png");
			bgLight.setPosition(this.getWidth() / 2, this.getHeight() / 2,
					Align.center);
			// only the first item starts highlighted
			if (lotteryId != 0) {
				bgLight.setVisible(false);
			}
			// addActorBefore places the light below the background image in draw order.
			this.addActorBefore(bg, bgLight);
		}

		@Override
		public void update(Observable observable, Object data) {
			// data is the Integer index sent by nextItem; because the ids 0 to 9 are distinct,
			// each notification lights exactly one cell and turns off all the others.
			bgLight.setVisible((Integer) data == lotteryId);
		}
	}

	LotteryControl lotteryControl;

	/**
	 * Holds the spin state; it advances only when the outer group's act calls its act each frame.
	 */
	class LotteryControl extends Observable {
		private boolean isStart = false;

		// while true the step interval keeps growing (the wheel slows down)
		private boolean isSlowingDown = true;

		/**
		 * timer counts down to the next step, and stepInterval is the delay reloaded into it. Both
		 * start near zero, so early in a spin the highlight steps almost every frame.
		 */
		private float timer = 0.0001f;
		private float stepInterval = 0.0001f;
		/**
		 * Index of the lit cell; it wraps from maxIndex back to 0 and is not reset by start, so a
		 * new spin begins where the last one stopped.
		 */
		private int selectIndex = 0;
		private int maxIndex = 9;

		/**
		 * Stays -1 until the first start call picks a prize index.
		 */
		private int resultIndex = -1;

		// chance of each lottery id, summing to 1
		private float[] fac = new float[] { 0.8f, 0.02f, 0.02f, 0.05f, 0.01f,
				0.01f, 0.01f, 0.01f, 0.05f, 0.02f };

		/**
		 * stepInterval grows by 0.0008 per frame, not per second, so the slowdown depends on frame
		 * rate. Starting from 0.0001 it passes 0.4 after about 500 frames, roughly eight seconds
		 * at 60 frames per second. After that the interval stays fixed, and the highlight keeps
		 * stepping until it reaches resultIndex, up to nine more steps.
		 */
		public void act(float delta) {
			if (isStart) {
				timer -= delta;
				if (isSlowingDown) {
					stepInterval += 0.0008f;
				}
				if (timer <= 0) {
					// Reloading timer with the interval, rather than adding the interval to it,
					// drops any overshoot left by a long frame.
					timer = stepInterval;
					nextItem();

					if (stepInterval > 0.4f) {
						MyLoger.i("LotteryControl", "表演");
						isSlowingDown = false;
						// The stop check runs only right after the index moves, so the wheel halts
						// with resultIndex lit.
						if (selectIndex == resultIndex) {
							isStart = false;
							getResult();
						}
					}
				}
			}
		}

		/**
		 * Shows a toast and pays out the prize for resultIndex. Id 0 grants nothing. Id 7 adds one
		 * to Datas.propsNum[10] and saves it under propsNum10. Id 8 grants nothing but calls start
		 * again, so a fresh roll spins the wheel once more at no cost.
		 */
		private void getResult() {
			switch (resultIndex) {
			case 0:
				ToastUtils.show("不要灰心，重在参与嘛。");
				break;
			case 1:
				ToastUtils.show("恭喜获得钻石x10!");
				DataDealUtils.change(DataKind.gem, 10);
				break;
			case 2:
				ToastUtils.show("恭喜获得点券x10!");
				DataDealUtils.change(DataKind.point, 10);
				break;
			case 3:
				ToastUtils.show("恭喜获得点券x20!");
				DataDealUtils.change(DataKind.point, 20);
				break;
			case 4:
				ToastUtils.show("恭喜获得点券x100!");
				DataDealUtils.change(DataKind.point, 100);
				break;
			case 5:
				ToastUtils.show("恭喜获得钻石x50!");
				DataDealUtils.change(DataKind.gem, 50);
				break;
			case 6:
				ToastUtils.show("恭喜获得钻石x100!");
				DataDealUtils.change(DataKind.gem, 100);
				break;
			case 7:
				ToastUtils.show("恭喜获得宠物币x1!");
				Datas.propsNum[10]++;
				SPUtils.commit("propsNum10", Datas.propsNum[10]);
				break;
			case 8:
				ToastUtils.show("重新旋转");
				start();
				break;
			case 9:
				ToastUtils.show("恭喜获得金币x2000!");
				DataDealUtils.change(DataKind.coin, 2000);
				break;
			default:
				break;
			}
		}

		/**
		 * Picks the prize before the animation begins by comparing a roll of 0 to 99 with the
		 * running totals of fac times 100. For example, a roll of 81 is not below 80 (id 0) but is
		 * below 82 (ids 0 and 1), so resultIndex becomes 1; id 0 takes rolls 0 to 79. The flags
		 * and timing are then reset so the highlight starts fast again.
		 */
		public void start() {
			int roll = MathUtils.random(0, 99);
			if (roll < getArraySum(0) * 100) {
				resultIndex = 0;
			} else if (roll < getArraySum(1) * 100) {
				resultIndex = 1;
			} else if (roll < getArraySum(2) * 100) {
				resultIndex = 2;
			} else if (roll < getArraySum(3) * 100) {
				resultIndex = 3;
			} else if (roll < getArraySum(4) * 100) {
				resultIndex = 4;
			} else if (roll < getArraySum(5) * 100) {
				resultIndex = 5;
			} else if (roll < getArraySum(6) * 100) {
				resultIndex = 6;
			} else if (roll < getArraySum(7) * 100) {
				resultIndex = 7;
			} else if (roll < getArraySum(8) * 100) {
				resultIndex = 8;
			} else if (roll < getArraySum(9) * 100) {
				resultIndex = 9;
			}
			MyLoger.i("LotteryControl", "抽奖结果为" + resultIndex);
			isStart = true;
			isSlowingDown = true;
			timer = 0.0001f;
			stepInterval = 0.0001f;
		}

		/**
		 * Returns fac[0] through fac[num] inclusive, the cumulative chance that start compares
		 * against.
		 */
		private float getArraySum(int num) {
			float n = 0;
			for (int i = 0; i <= num; i++) {
				n += fac[i];
			}
			return n;
		}

		private void nextItem() {
			selectIndex++;
			if (selectIndex > maxIndex) {
				selectIndex = 0;
			}
			// Observable notifies only after setChanged has been called, so without this call no
			// cell would update.
			setChanged();
			notifyObservers(selectIndex);
		}

		public boolean isStart() {
			return isStart;
		}
	}

	/**
	 * touchUp tells these three buttons apart by reference.
	 */
	ButtonEx pointTicketLotteryBtn;
	ButtonEx gemLotteryBtn;
	ButtonEx shopBtn2;

	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}

	/**
	 * A lottery button first refuses while a spin is running, then needs a balance of at least 10.
	 * It deducts 10 points or 10 gems before calling start; otherwise it only shows a toast. The
	 * shop button swaps this panel for UI_Shop(3) through the screen.
	 */
	@Override
	public void touchUp(Actor actor) {
		if (actor == pointTicketLotteryBtn) {
			if (!lotteryControl.isStart()) {
				if (Datas.pointTicket >= 10) {
					DataDealUtils.change(DataKind.point, -10);
					lotteryControl.start();
				} else {
					ToastUtils.show("点券不够");
				}
			} else {
				ToastUtils.show("请等待抽奖结束");
			}
		} else if (actor == gemLotteryBtn) {
			if (!lotteryControl.isStart()) {
				if (Datas.gem >= 10) {
					DataDealUtils.change(DataKind.gem, -10);
					lotteryControl.start();
				} else {
					ToastUtils.show("钻石不够");
				}
			} else {
				ToastUtils.show("请等待抽奖结束");
			}
		} else if (actor == shopBtn2) {
			screen.changeUIGroup(new UI_Shop(3));
		}
	}

	/**
	 * Forwarding delta here is what drives the spin; LotteryControl has no other clock.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		lotteryControl.act(delta);
	}

	/**
	 * Pops in: scales from 0 to 1.1 over about 0.133 s, then settles to 1 over about 0.067 s, 0.2
	 * s in total.
	 */
	@Override
	public void show() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.4f / 3),
				Actions.scaleTo(1f, 1f, 0.2f / 3)));
	}

	/**
	 * Shrinks to zero over Constdata.UI_ANIM_T; the sequence has a single step.
	 */
	@Override
	public void hide() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
	}
}
