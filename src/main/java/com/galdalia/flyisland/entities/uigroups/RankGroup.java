/*
 * Shows a leaderboard panel. On creation it fetches ranking data on a background thread, and the
 * render thread then turns the result into a two-column list of RankItem entries inside a vertical
 * scroll pane. getArray stores the downloaded JSONArray and then sets the volatile isShowRank
 * flag. act polls that flag each frame, builds the table once, dismisses the progress dialog and
 * clears the flag.
 */
package com.galdalia.flyisland.entities.uigroups;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.HttpUtils;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {

	/**
	 * Written by the download thread and read in act. act reads it only after seeing isShowRank
	 * true, and that volatile flag is set after the assignment, so act sees the finished array.
	 */
	private JSONArray array;
	private ProgressDialog progressDialog;

	public RankGroup() {
		ImageExt bg = new ImageExt("img/scene/screen/rankDialogBg.png");
		this.setSize(bg.getWidth(), bg.getHeight());
		this.addActor(bg);
		this.setOrigin(Align.center);

		// All-null drawables give the pane no background or scroll bar images; its widget is set
		// later in act.
		sp = new ScrollPane(null, new ScrollPane.ScrollPaneStyle(null, null, null, null,
				null));
		sp.setBounds(31, 30, 515, 286);
		// Horizontal scrolling is disabled, leaving only vertical scrolling.
		sp.setScrollingDisabled(true, false);
		this.addActor(sp);

		// The download starts right away, so each new RankGroup makes a fresh request.
		getArray();
	}

	@SuppressLint("NewApi")
	@Override
	public void act(float delta) {
		super.act(delta);
		// build the list on the render thread once the download has finished
		if (isShowRank) {
			Table table = new Table();
			// The loop covers entries 0 to array.length() - 2. Each entry becomes one RankItem,
			// and a row break after each odd index puts two items per row: indexes 0 and 1 on the
			// first row, 2 and 3 on the second.
			for (int i = 0; i < array.length() - 1; i++) {
				// If parsing throws, the catch only logs: fields read before the failure keep
				// their parsed values and the rest keep these defaults.
				int id = 1, pType = 0, lv = 0;
				String name = "";
				int score = 0;
				try {
					JSONObject ret = array.optJSONObject(i);
					id = Integer.parseInt(ret.getString("id"));
					// first digit is the role type, the rest is the level
					String ptypeStr = ret.getString("ptype");
					if (ptypeStr.equals("null") || ptypeStr.isEmpty()) {
						pType = 0;
						lv = 1;
					} else {
						// For example, ptype 13 gives pType 1 and lv 3, while ptype 0 has nothing
						// after its first digit and gives level 1.
						pType = Integer.parseInt(ptypeStr.substring(0, 1));
						if (ptypeStr.substring(1).isEmpty()) {
							lv = 1;
						} else {
							lv = Integer.parseInt(ptypeStr.substring(1));
						}
					}

					name = ret.getString("name");

					score = ret.getInt("score");

				} catch (Exception e) {
					e.printStackTrace();
				}
				table.add(new RankItem(id, pType, lv, name, score));
				if (i % 2 != 0) {
					table.row();
				}
			}
			sp.setWidget(table);

			// Clearing the flag here means the list is built only once per download.
			progressDialog.dismiss();
			isShowRank = false;
		}
	}

	/**
	 * One leaderboard entry: rank number, a medal image for ranks 1 to 3, a role icon chosen by
	 * pType, then level, name and score, each at a fixed offset on the item background.
	 */
	class RankItem extends Group {
		public RankItem(int id, int pType, int Lv, String name, int battlePower) {

			ImageExt bgImg = new ImageExt("img/scene/screen/friendItem.png");
			bgImg.addTo(this);
			this.setSize(bgImg.getWidth(), bgImg.getHeight());

			LabelExt idLabel = new LabelExt("" + id,
					Color.valueOf("7b470b"), "0123456789");
			idLabel.setBounds(26, 20, 16, 40);
			idLabel.setAlign(Align.center);
			this.addActor(idLabel);

			// Ranks 1 to 3 map to rankIcon0 to rankIcon2 through id - 1.
			if (id < 4) {
				ImageExt rankIcon = new ImageExt(
						"img/scene/screen/rankIcon" + (id - 1) + ".png");
				rankIcon.setPosition(5, 15);
				this.addActor(rankIcon);
			}

			ImageExt icon = null;

			switch (pType) {
			case 0:
				icon = new ImageExt("img/scene/screen/girlIcon.png");
				break;
			case 1:
				icon = new ImageExt("img/scene/screen/boyIcon.png");
				break;
			}
			
			icon.setPos(61, 12);
			this.addActor(icon);

			LabelExt LvLabel = new LabelExt("Lv" + Lv,
					Constdata.COLOR_TINTWHITE, "Lv0123456789");
			LvLabel.setPos(69, 15);
			LvLabel.setSca(0.39f);
			LvLabel.setSize(35, 15);
			LvLabel.setAlign(Align.center);
			this.addActor(LvLabel);

			LabelExt nameLabel = new LabelExt(name,
					Color.valueOf("603804"), name);
			nameLabel.setPos(108, 36);
			nameLabel.setSca(0.5f);
			nameLabel.setSize(143, 35);
			nameLabel.setAlign(Align.center);
			this.addActor(nameLabel);

			// The score uses its own bitmap font file instead of a tint colour.
			LabelExt scoreLabel = new LabelExt("" + battlePower,
					"battlePower.fnt", Color.WHITE);
			scoreLabel.setPos(113, 11);
			scoreLabel.setSca(0.88f);
			scoreLabel.setSize(136, 30);
			scoreLabel.setAlign(Align.center);
			this.addActor(scoreLabel);
		}

	}

	private ScrollPane sp;
	private volatile boolean isShowRank = false;

	/**
	 * The runnable given to GdxUtils.handlerPost opens the progress dialog, then starts a worker
	 * thread for the blocking HttpUtils call so the request runs off that thread. The call passes
	 * the player's name, role type, level and battle power as strings.
	 */
	private void getArray() {
		GdxUtils.handlerPost(new Runnable() {
			@Override
			public void run() {
				progressDialog = ProgressDialog.show(GdxUtils.getActivity(), "获取数据",
						"正在获取网络数据……");
				new Thread() {
					@Override
					public void run() {
						array = HttpUtils.getDataFromServer(Datas.name, Datas.roleType + "",
								Datas.roleLv + "", Constdata.getBattlePower() + "");
						// On failure the dialog is dismissed here and isShowRank stays false, so
						// act never builds a list and the pane stays empty.
						if (array == null) {
							progressDialog.dismiss();
							ToastUtils.show("获取网络数据失败，请检查网络连接并稍后重试。");
						} else {
							MyLoger.i("getArray", array.toString());
							isShowRank = true;
						}
					}
				}.start();
			}
		});
	}

	/**
	 * Pops in from zero, overshooting to 1.1 before settling at 1 over 0.2 s in total.
	 */
	@Override
	public void show() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0),
				Actions.scaleTo(1.1f, 1.1f, 0.4f / 3),
				Actions.scaleTo(1f, 1f, 0.2f / 3)));
	}

	@Override
	public void hide() {
		this.addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
	}

	@Override
	public boolean touchDown(Actor actor) {
		return false;
	}

	@Override
	public void touchUp(Actor actor) {

	}

}
