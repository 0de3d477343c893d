/*
 * Builds one animated enemy and runs its life cycle. The constructor scales maximum life by level
 * and copies the EnemyProperty values, then init uses the model number to pick the size, the
 * skeleton offset and the collision polygon, and finds the "bullet" bone. Callers then use
 * setTrack to place the enemy and hand it to an ActionTrack, and use addBullet to attach
 * B_Controler actors built from its bullet file. Each frame, act keeps the polygon at the actor's
 * position and scrolls the enemy left during speed-up. hurt subtracts damage and, once life
 * reaches zero, runs the kill effects, drops, removal and task progress.
 */
package com.galdalia.flyisland.entities.enemies;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Bone;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.ProcesBar;
import com.galdalia.flyisland.entities.TaskChecker;
import com.galdalia.flyisland.entities.bullets.edit.B_Controler;
import com.galdalia.flyisland.entities.bullets.edit.ParseMFSV;
import com.galdalia.flyisland.entities.bullets.edit.SingleDatas;
import com.galdalia.flyisland.entities.effects.Roll;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.EnemyProperty;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.screens.Screen_Game;

import java.util.List;

public class Enemy extends SkeletonActor {

	/**
	 * While true, act skips the speed-up scrolling and the polygon sync; nothing in this class
	 * sets it.
	 */
	public boolean isDestroy = false;

	private Screen_Game screen;

	/** 敌机血量上限 */
	protected int lifeUpper;
	/** 敌机当前血量 */
	protected int life;
	/** 敌机攻击力 */
	protected int atk;
	/** 敌机ID */
	public String enemyId;
	/** 敌机动画编号 */
	public int enemyModelNum;
	/** 敌机动画 */
	public String animStr;
	/** 子弹行为文件 */
	public String bltFile;
	/** 子弹模型ID */
	public String bltId;
	/** 血条 */
	ProcesBar lifeBarUI;
	/** 子弹骨骼 */
	public Bone bulletBone;
	/** 碰撞检测 */
	private CollisionPolygon polygon;

	public Enemy(Screen_Game screen, EnemyProperty enemyProperty) {
		super("role/enemy/enemy_" + enemyProperty.enemyModelNum + ".atlas", enemyProperty.animStr, true);
		this.screen = screen;
		// Level scaling: the factor is levelNum × 0.2, raised to at least 1, so levels 0 to 5 keep
		// base life. Level 7 gives 1.4, and base life 15 becomes (int) 21.0 = 21.
		float fac = screen.gameProperty.levelNum * 0.2f;
		fac = fac < 1 ? 1 : fac;
		lifeUpper = (int)(enemyProperty.life * fac);
		// Enemies start at full life, so draw shows no life bar until the first hit.
		life = lifeUpper;
		atk = enemyProperty.atk;
		enemyId = enemyProperty.enemyId;
		enemyModelNum = enemyProperty.enemyModelNum;
		animStr = enemyProperty.animStr;
		bltFile = enemyProperty.bltFile;
		bltId = enemyProperty.bltId;

		// init reads enemyModelNum, so it must run after the fields above are copied.
		init();

	}

	private void init() {
		// Each model gets its own actor size, skeleton draw offset and hit-polygon vertices, given
		// relative to the actor's lower-left corner. A model number outside 1 to 33 matches no
		// case, so the size stays unchanged and polygon stays null.
		switch (enemyModelNum) {
		case 1: {
			setSize(88, 54);
			setPosOffset(45, 16);
			float[] vertices = { 3, 20, 84, 2, 47, 40 };
			// The polygon is created at the current position; setTrack and act move it to follow
			// the actor later.
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 2: {
			setSize(82, 91);
			setPosOffset(37, 2);
			float[] vertices = { 1, 19, 36, 0, 82, 18, 62, 47, 19, 46 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 3: {
			setSize(55, 45);
			setPosOffset(20, -2);
			float[] vertices = { -1, 11, 46, 1, 49, 20, 3, 27 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 4: {
			setSize(112, 73);
			setPosOffset(40, -3);
			float[] vertices = { -1, 26, 42, 0, 109, 23, 46, 54 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 5: {
			setSize(87, 75);
			setPosOffset(44, 5);
			float[] vertices = { 0, 22, 42, 3, 91, 27, 45, 53 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}

		case 6: {
			setSize(85, 53);
			setPosOffset(41, 1);
			float[] vertices = { 4, 17, 43, 0, 78, 6, 21, 53 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 7: {
			setSize(105, 64);
			setPosOffset(40, 0);
			float[] vertices = { 5, 15, 29, -1, 106, 12, 50, 50, 12, 48 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 8: {
			setSize(77, 67);
			setPosOffset(36, 1);
			float[] vertices = { 0, 12, 36, -1, 75, 20, 74, 50, 33, 68, -2, 50 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 9: {
			setSize(73, 57);
			setPosOffset(38, 0);
			float[] vertices = { -3, 22, 18, -1, 57, 1, 74, 16, 63, 50, 14, 55 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 10: {
			setSize(141, 57);
			setPosOffset(62, 1);
			float[] vertices = { 0, 25, 33, 1, 69, 1, 85, 26, 66, 54, 23, 54 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}

		case 11: {
			setSize(90, 92);
			setPosOffset(42, 0);
			float[] vertices = { -1, 39, 22, 2, 61, 0, 90, 34, 89, 75, 64, 89, 16, 90 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 12: {
			setSize(142, 128);
			setPosOffset(65, 1);
			float[] vertices = { 15, 6, 127, 12, 130, 89, 2, 83 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 13: {
			setSize(89, 129);
			setPosOffset(46, 1);
			float[] vertices = { -1, 62, 41, 42, 52, 2, 72, 2, 89, 30, 45, 127, 6, 108 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 14: {
			setSize(150, 115);
			setPosOffset(74, -1);
			float[] vertices = { 0, 37, 41, 0, 117, 1, 149, 26, 121, 93, 30, 93 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 15: {
			setSize(216, 115);
			setPosOffset(103, 0);
			float[] vertices = { 0, 37, 40, 1, 167, -1, 219, 37, 155, 111, 56, 109 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}

		case 16: {
			setSize(129, 76);
			setPosOffset(64, -3);
			float[] vertices = { 0, 30, 27, 1, 95, 1, 130, 34, 106, 72, 34, 70 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 17: {
			setSize(102, 91);
			setPosOffset(52, 0);
			float[] vertices = { -1, 38, 27, -1, 78, -1, 102, 35, 82, 78, 25, 79 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 18: {
			setSize(104, 92);
			setPosOffset(43, 1);
			float[] vertices = { 2, 50, 25, 27, 65, 24, 88, 61, 69, 92, 16, 90 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 19: {
			setSize(89, 128);
			setPosOffset(46, -3);
			float[] vertices = { -1, 61, 46, 1, 83, 11, 85, 125, 16, 126 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 20: {
			setSize(68, 66);
			setPosOffset(33, -1);
			float[] vertices = { 1, 19, 24, -1, 45, -2, 67, 18, 68, 43, 48, 64, 16, 64, 2, 48 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 21: {
			setSize(197, 165);
			setPosOffset(85, 4);
			float[] vertices = { 0, 51, 42, 1, 132, 0, 191, 46, 191, 100, 122, 127, 29, 129 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 22: {
			setSize(164, 144);
			setPosOffset(76, -3);
			float[] vertices = { 1, 44, 54, -1, 123, 0, 125, 132, 51, 132 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 23: {
			setSize(164, 132);
			setPosOffset(74, 7);
			float[] vertices = { 6, 24, 138, -1, 165, 71, 123, 116, 36, 128, -2, 77 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 24: {
			setSize(143, 179);
			setPosOffset(72, -6);
			float[] vertices = { 0, 108, 60, 2, 126, 19, 133, 141, 62, 174 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 25: {
			setSize(161, 148);
			setPosOffset(64, -2);
			float[] vertices = { -1, 54, 34, 1, 118, 1, 160, 56, 158, 107, 68, 146, 8, 114 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 26: {
			setSize(171, 141);
			setPosOffset(90, 2);
			float[] vertices = { 0, 40, 41, -1, 140, 0, 170, 47, 170, 110, 94, 141, 50, 141 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 27: {
			setSize(130, 124);
			setPosOffset(65, 0);
			float[] vertices = { 2, 4, 121, 9, 124, 63, 69, 122, 20, 118 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 28: {
			setSize(214, 228);
			setPosOffset(91, -2);
			float[] vertices = { 126, 1, 189, 0, 191, 98, 93, 218, 39, 184, 126, 84 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 29: {
			setSize(158, 103);
			setPosOffset(85, 2);
			float[] vertices = { -1, 43, 102, 1, 152, 2, 157, 34, 153, 100, 29, 100 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 30: {
			setSize(163, 188);
			setPosOffset(66, -3);
			float[] vertices = { 3, 76, 26, 49, 82, 48, 160, 76, 161, 110, 88, 145, 27, 145, 3, 111 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 31: {
			setSize(181, 219);
			setPosOffset(90, 0);
			float[] vertices = { 2, 1, 179, 1, 168, 52, 144, 61, 140, 217, 69, 216, 38, 58, 2, 46 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}

		case 32: {
			setSize(84, 166);
			setPosOffset(41, 1);
			float[] vertices = { 6, 0, 75, -1, 74, 139, 7, 138 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		case 33: {
			setSize(144, 286);
			setPosOffset(61, -3);
			float[] vertices = { -2, 69, 45, -1, 82, -1, 141, 94, 140, 264, 80, 285, 26, 241 };
			polygon = new CollisionPolygon(vertices, getX(), getY());
			break;
		}
		}
		// The origin is centred after setSize so that rotation and scale pivot on the middle of
		// the chosen size.
		setOrigin(Align.center);

		// 血条相关
		lifeBarUI = new ProcesBar("img/game/gameItemRes.txt", "lifeBg", "img/game/lifeFill.png", 1, 0, 0, true);

		// 子弹骨骼获取
		bulletBone = skeleton.findBone("bullet");

		// 随机动画起始时间
		setTime(MathUtils.random(0f, 5f));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The bar appears only once the enemy is damaged. The fill is life/lifeUpper, so 21 of 42
		// draws it half full.
		if (life < lifeUpper) {
			// The bar is centred horizontally over the actor and sits on its top edge.
			lifeBarUI.setPosition(getX() + getWidth() / 2 - lifeBarUI.getWidth() / 2, getY() + getHeight());
			lifeBarUI.setFactor((float) life / lifeUpper);
			lifeBarUI.draw(batch, parentAlpha);
		}
	}

	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
		shapes.setColor(Color.RED);
		// The red outline shows the polygon actually used for collision, after its transform is
		// applied.
		shapes.polygon(polygon.getTransformedVertices());
		shapes.setColor(Color.BLUE);
		// The shape batch is ended and restarted in Filled mode so the bullet-bone marker draws
		// solid. The renderer is left in Filled mode for whatever draws after this.
		shapes.end();
		shapes.begin(ShapeRenderer.ShapeType.Filled);
		// A 6×6 square centred on the bullet bone's world position, offset by the skeleton's draw
		// position.
		shapes.rect(getSkelX()+bulletBone.getWorldX() - 3, getSkelY()+bulletBone.getWorldY() - 3, 6, 6);
	}

	/**
	 * 设置飞行路径
	 * 
	 * @param track
	 */
	public void setTrack(ActionTrack track) {
		// The track's start point becomes the enemy's centre, so the actor's corner is moved back
		// by half its width and height.
		setPosition(track.x - getWidth() / 2, track.y - getHeight() / 2);
		polygon.setPosition(getX(), getY());
		// The polygon is moved before the track takes over, so collisions work from the very first
		// frame.
		track.addTrack(this);
	}

	/**
	 * 添加子弹bf文件
	 */
	public void addBullet() {
		String fileName = bltFile;
		// The string "NULL" in the property record means this enemy fires no bullets.
		if (!fileName.equals("NULL")) {
			String result = Gdx.files.internal(fileName).readString();
			List<SingleDatas> parseBulletData = ParseMFSV.parseBulletData(result);
			// The bullet template's atk is overwritten with this enemy's attack before any
			// controller receives it.
			BulletProperty bp = TableFactory.getInst().getBullet(bltId);
			bp.atk = atk;
			// Each parsed entry becomes its own B_Controler that shares the same BulletProperty
			// and this enemy as its owner, and sends its bullets into screen.enemyBltGroup.
			for (int i = 0; i < parseBulletData.size(); i++) {
				SingleDatas singleData = parseBulletData.get(i);
				B_Controler b_Ctrl = new B_Controler(screen, bp, this, screen.enemyBltGroup, singleData.getCtrlData(),
						singleData.getBulletData());
				screen.b_CtrlGroup.addActor(b_Ctrl);
			}
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!isDestroy) {
			// During speed-up, the enemy moves left each frame by the background speed, outside
			// its track. It is removed once its right edge passes x = 0.
			if (screen.control.isSpeedUp) {
				moveBy(-screen.back.getSpeed(), 0);
				if (getRight() < 0)
					remove();
			}
			// The polygon is re-synced every frame because moveBy and the track actions move only
			// the actor.
			polygon.setPosition(getX(), getY());
		}
	}

	/**
	 * 受伤
	 * 
	 * @param damage
	 * @return
	 */
	public boolean hurt(int damage) {
		// Life may go negative; the kill branch runs on the first hit that reaches zero or below.
		life -= damage;
		if (life <= 0) {
			screen.control.taskChecker.taskEventEvoLve(TaskChecker.EventType.destroyEnemy);
			SoundUtils.playSound("bang" + MathUtils.random(0, 3));
			// Models 1 to 10 get the small explosion and every higher model gets the big one,
			// matching the drop tiers in bangThing.
			if (enemyModelNum <= 10)
				screen.effect.addBangEffect(getCenX(), getCenY());
			else
				screen.effect.addBigBangEffect(getCenX(), getCenY());
			// Drops are spawned before remove(), while the centre position is still read from the
			// live actor.
			bangThing();
			remove();
			// Returning true tells the caller this hit killed the enemy.
			taskCheck49_68();
			return true;
		}
		return false;
	}

	/**
	 * 爆炸产生的东西
	 */
	public void bangThing() {
		// 获得敌机的编号
		int model = enemyModelNum;

		// For enemy id "32", currName is parsed as an integer and added to the point total.
		if ("32".equals(enemyId)) {// 灯泡怪
			DataDealUtils.change(DataDealUtils.DataKind.point, Integer.parseInt(currName));
		}

		// 爆点
		if (model >= 1 && model <= 10) {
			// 如果实体大于10个则无法增添
			if (screen.eatableGroup.getChildren().size > 10)
				return;
			// Models 1 to 10 drop one random item, but only while the eatable group holds 10 or
			// fewer children. When it holds more, the method returns here and skips the buff roll
			// below.
			screen.eatableGroup.addRandomEatable(getCenX(), getCenY());
		} else if (model >= 11 && model <= 20) {
			// Models 11 to 20 drop a fixed roll set. The Roll argument values are passed on to
			// addRollEatable unexplained.
			screen.eatableGroup.addRollEatable(getCenX(), getCenY(), new Roll[] { new Roll(1, 1), new Roll(0, 3),
					new Roll(2, 8), });
		} else {
			// Every model above 20 also switches the screen into speed-up, which makes act scroll
			// the remaining enemies left.
			screen.control.setSpeedUp(true);
			screen.eatableGroup.addRollEatable(getCenX(), getCenY(), new Roll[] { new Roll(1, 1), new Roll(0, 5),
					new Roll(0, 10), new Roll(2, 15), });
		}

		// 爆BUFF
		if (MathUtils.random(0, 22) == 1) {
			// Once a buff drops, type 0 has a 1 in 4 chance (a roll of 1 out of 0 to 3) and type 1
			// takes the rest.
			if (MathUtils.random(0, 3) == 1) {
				screen.eatableGroup.addBuff(0, this);
			} else {
				screen.eatableGroup.addBuff(1, this);
			}
		}

	}

	/**
	 * 任务检测49任务-68任务
	 */
	private void taskCheck49_68() {
		// Killing model 22, 24, 26, 28 or 30 advances four consecutive task ids each, covering 49
		// to 68 in all; other models advance none here.
		switch (enemyModelNum) {
		case 22: {
			for (int i = 49; i <= 52; i++)
				GameTasks.getInst().evolve(i);
			break;
		}
		case 24: {
			for (int i = 53; i <= 56; i++)
				GameTasks.getInst().evolve(i);
			break;
		}
		case 26: {
			for (int i = 57; i <= 60; i++)
				GameTasks.getInst().evolve(i);
			break;
		}
		case 28: {
			for (int i = 61; i <= 64; i++)
				GameTasks.getInst().evolve(i);
			break;
		}
		case 30: {
			for (int i = 65; i <= 68; i++)
				GameTasks.getInst().evolve(i);
			break;
		}
		}

	}

	/**
	 * Current life; it can be zero or negative after a killing hit.
	 */
	public int getLife() {
		return life;
	}

	public int getAtk() {
		return atk;
	}

	public CollisionPolygon getPolygon() {
		return polygon;
	}

	public int getEnemyModelNum() {
		return enemyModelNum;
	}

}
