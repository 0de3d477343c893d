/*
 * Builds a 960x540 parallax background for one of ten scenes, picked from the level number or at
 * random. Each scene stacks full-width looping layers and single wrapping widgets, each moving
 * left by the group speed times its own factor on every act call. setSpeed pushes a new base speed
 * to every direct child layer, and SceneGroup passes it on to its own children. bgDistance totals
 * the base speed per frame.
 */
package com.galdalia.flyisland.entities;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.screens.Screen_Game;

import java.util.Iterator;

public class Background extends Group implements Pauseable {

	/**
	 * Pixels moved per act call, not per second, because no act method here uses delta.
	 */
	private float speed = 6;
	/**
	 * Grows by speed on each act call; for example 100 frames at 6 gives 600.
	 */
	private float bgDistance = 0;// 背景滚动的距离
	Screen_Game screen;
	private int scensNum;// 场景编号

	public Background(Screen_Game screen, int levelNum) {
		this.screen = screen;
		// Level 0 picks a random scene from 0 to 9 other than 7. Otherwise each block of five
		// levels shares a scene: levels 1 to 5 give 0, 6 to 10 give 1, and 51 or more give 10 or
		// higher, which reaches the default case and builds nothing.
		if (levelNum == 0) {// 随机，跳过场景7
			do {
				scensNum = MathUtils.random(0, 9);
			} while (scensNum == 7);
		} else {
			scensNum = (levelNum - 1) / 5;
		}
		setSize(960, 540);
		// init must run after scensNum is set, because SceneGroup builds its file path from it,
		// and the layers read speed when they are constructed.
		init();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		bgDistance += speed;
	}

	private void init() {
		String filePath;
		switch (scensNum) {
		case 0:
			// 山，草地
			filePath = "img/scene/level/level1.txt";
			// Children draw in the order they are added, so the slow 0.1 layer sits at the back
			// and the 1.0 widget at the front.
			new BgLayer(filePath, "bg0", 0.1f).addTo(this);
			new Widget(filePath, "widget0", 0.2f).addTo(this).setPosition(80, 96);
			new Widget(filePath, "widget1", 0.3f).addTo(this).setPosition(657, 72);
			new Widget(filePath, "widget2", 0.4f).addTo(this).setPosition(350, 52);

			new BgLayer(filePath, "bg1", 0.5f).addTo(this);
			new Widget(filePath, "widget3", 0.6f).addTo(this).setPosition(482, -36);
			new Widget(filePath, "widget4", 0.7f).addTo(this).setPosition(800, 0);
			new Widget(filePath, "widget5", 0.8f).addTo(this).setPosition(50, 0);
			new Widget(filePath, "widget6", 1f).addTo(this).setPosition(390, 0);
			break;
		case 1:
			// 岸边树木，水
			new SceneGroup(2, 6, new float[] { 0.35f, 0.45f, 0.55f, 0.75f, 1f, 0.15f, 0.2f, 0.1f }, new float[] { 702,
					0, 414, 0, 127, 0, 641, 394, 355, 360, 38, 317 }).addTo(this);
			break;
		case 2:
			// 渣土 水 树
			new SceneGroup(1, 6, new float[] { 0.4f, 0.1f, 0.2f, 0.3f, 0.5f, 0.75f, 1 }, new float[] { 0, 440, 200,
					400, 500, 360, 500, 0, 200, 0, 800, 0 }).addTo(this);
			break;
		case 3:
			// 山峰 树木 房子
			filePath = "img/scene/level/level4.txt";
			new BgLayer(filePath, "bg0", 0.1f).addTo(this);
			new Widget(filePath, "widget0", 0.15f).addTo(this).setPosition(574, 0);
			new Widget(filePath, "widget1", 0.2f).addTo(this).setPosition(114, 0);
			new Widget(filePath, "widget2", 0.25f).addTo(this).setPosition(360, 0);
			new BgLayer(filePath, "bg1", 0.5f).addTo(this);
			new Widget(filePath, "widget3", 0.6f).addTo(this).setPosition(496, 0);
			new Widget(filePath, "widget4", 0.75f).addTo(this).setPosition(219, 0);
			new Widget(filePath, "widget5", 1f).addTo(this).setPosition(566, 0);
			break;
		case 4:
			// 城市轮廓 立交桥 几栋房
			filePath = "img/scene/level/level5.txt";
			new BgLayer(filePath, "bg0", 0.1f).addTo(this);
			new Widget(filePath, "widget0", 0.15f).addTo(this).setPosition(260, 111);
			new BgLayer(filePath, "bg1", 0.5f).addTo(this);
			new Widget(filePath, "widget1", 0.7f).addTo(this).setPosition(42, 0);
			new Widget(filePath, "widget2", 1f).addTo(this).setPosition(535, 0);
			new Widget(filePath, "widget3", 0.2f).addTo(this).setPosition(0, 390);
			new Widget(filePath, "widget4", 0.3f).addTo(this).setPosition(563, 356);
			new Widget(filePath, "widget5", 0.4f).addTo(this).setPosition(350, 446);
			break;
		case 5:
			// 海岸边 悬崖
			filePath = "img/scene/level/level6.txt";
			new BgLayer(filePath, "bg0", 0.1f).addTo(this);
			new Widget(filePath, "widget0", 0.15f).addTo(this).setPosition(574, 0);
			new Widget(filePath, "widget1", 0.2f).addTo(this).setPosition(114, 0);
			new Widget(filePath, "widget2", 0.25f).addTo(this).setPosition(360, 0);
			new BgLayer(filePath, "bg1", 0.5f).addTo(this);
			new Widget(filePath, "widget3", 0.6f).addTo(this).setPosition(496, 0);
			new Widget(filePath, "widget4", 0.75f).addTo(this).setPosition(219, 0);
			new Widget(filePath, "widget5", 1f).addTo(this).setPosition(566, 0);
			break;
		case 6:
			// 城市轮廓
			filePath = "img/scene/level/level7.txt";
			new BgLayer(filePath, "bg0", 0.1f).addTo(this);
			new Widget(filePath, "widget0", 0.15f).addTo(this).setPosition(260, 111);
			new BgLayer(filePath, "bg1", 0.5f).addTo(this);
			new Widget(filePath, "widget1", 0.7f).addTo(this).setPosition(42, 0);
			new Widget(filePath, "widget2", 1f).addTo(this).setPosition(535, 0);
			new Widget(filePath, "widget3", 0.2f).addTo(this).setPosition(0, 390);
			new Widget(filePath, "widget4", 0.3f).addTo(this).setPosition(563, 356);
			new Widget(filePath, "widget5", 0.4f).addTo(this).setPosition(350, 446);
			break;
		case 7:
			// 山脉
			new SceneGroup(2, 7, new float[] { 0.35f, 0.45f, 0.2f, 0.15f, 0.25f, 0.15f, 0.5f, 0.7f, 1f }, new float[] {
					574, 288, 673, 262, 53, 135, 349, 106, 22, 398, 293, 36, 661, 237 }).addTo(this);
			break;
		case 8:
			// 森林
			new SceneGroup(3, 5, new float[] { 0.2f, 0.3f, 0.4f, 0.15f, 0.6f, 0.7f, 0.8f, 0.9f, 1f }, new float[] {
					624, 428, 261, 0, 89, 0, 719, 0, 468, 0 }).addTo(this);
			break;
		case 9:
			// 河堤2
			new SceneGroup(2, 2, new float[] { 0.2f, 0.4f, 0.5f, 0.7f }, new float[] { 77, 200, 536, 38 }).addTo(this);
			break;
		default:
			break;
		}
	}

	public float getSpeed() {
		return speed;
	}

	/**
	 * Only direct children that implement Layer are updated, and each one multiplies this value by
	 * its own factor.
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
		Iterator<Actor> ei = getChildren().iterator();
		while (ei.hasNext()) {
			Actor actor = ei.next();
			if (actor instanceof Layer) {
				((Layer) actor).setSpeed(speed);
			}
		}
	}

	public float getBgDistance() {
		return bgDistance;
	}

	interface Layer {
		public void setSpeed(float speed);
	}


	/**
	 * 背景图片
	 */
	class BgLayer extends Group implements Layer {
		/**
		 * Multiplier on the base speed; 0.5 at base speed 6 moves this layer 3 px per frame.
		 */
		float speedFac;
		/**
		 * Two copies placed side by side, so the visible 960 px width is always covered while they
		 * scroll.
		 */
		ImageExt[] imgs = new ImageExt[2];
		public float bgLayerSpeed;

		public BgLayer(String texturePath, String regionName, float speedFac) {
			this.speedFac = speedFac;
			// Uses the outer Background's speed at construction time; later changes arrive through
			// setSpeed.
			bgLayerSpeed = speed * speedFac;
			for (int i = 0; i < imgs.length; i++) {
				imgs[i] = new ImageExt(texturePath, regionName);
				addActor(imgs[i]);
			}
			imgs[0].setPos(0, 0);
			imgs[1].setPos(960, 0);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			imgs[0].moveBy(-bgLayerSpeed, 0);
			// The second copy is tied to the first rather than moved on its own, so the two never
			// drift apart.
			imgs[1].setX(imgs[0].getX() + 960);
			// At 3 px per frame the first copy reaches -960 after 320 frames and jumps back to 0;
			// any overshoot past -960 is dropped.
			if (imgs[0].getX() <= -960) {
				imgs[0].setX(0);
			}
		}

		public BgLayer addTo(Group group) {
			group.addActor(this);
			return this;
		}

		@Override
		public void setSpeed(float speed) {
			bgLayerSpeed = speedFac * speed;
		}
	}

	/**
	 * 背景前景组件
	 */
	class Widget extends Image implements Layer {
		float speedFac;
		public float widgetSpeed;

		public Widget(String texturePath, String regionName, float speedFac) {
			// The region is taken from the texture atlas, and the image size follows it.
			super(Assets.getInst().getAtlas(texturePath, regionName));
			this.speedFac = speedFac;
			widgetSpeed = speed * speedFac;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Wraps only once fully off the left edge; a 200 px wide widget jumps back to x = 960
			// when x reaches -200.
			moveBy(-widgetSpeed, 0);
			if (getX() <= -getWidth()) {
				setX(960);
			}
		}

		public Widget addTo(Group group) {
			group.addActor(this);
			return this;
		}

		@Override
		public void setSpeed(float speed) {
			widgetSpeed = speedFac * speed;
		}
	}

	class SceneGroup extends Group implements Layer {

		/**
		 * Textures come from level(scensNum + 1).txt, using regions "bg0", "bg1", … and "widget0",
		 * "widget1", …; fac and widgetPlaces must be at least bgNum + widgetNum and 2 × widgetNum
		 * long.
		 */
		public SceneGroup(int bgNum, int widgetNum, float[] fac, float[] widgetPlaces) {
			int i;
			for (i = 0; i < bgNum; i++) {
				new BgLayer("img/scene/level/level" + (scensNum + 1) + ".txt", "bg" + i, fac[i]).addTo(this);
			}
			for (i = 0; i < widgetNum; i++) {
				Widget widget = new Widget("img/scene/level/level" + (scensNum + 1) + ".txt", "widget" + i, fac[i + bgNum])
						.addTo(this);
				// Widget i takes its x from widgetPlaces[2i] and its y from widgetPlaces[2i + 1].
				widget.setPosition(widgetPlaces[i * 2], widgetPlaces[i * 2 + 1]);
			}
		}

		public SceneGroup addTo(Group group) {
			group.addActor(this);
			return this;
		}

		@Override
		public void setSpeed(float speed) {
			// Passes the base speed on unchanged, so each inner layer applies its own factor.
			Iterator<Actor> ei = getChildren().iterator();
			while (ei.hasNext()) {
				Actor actor = ei.next();
				if (actor instanceof Layer) {
					((Layer) actor).setSpeed(speed);
				}
			}
		}
	}
}
