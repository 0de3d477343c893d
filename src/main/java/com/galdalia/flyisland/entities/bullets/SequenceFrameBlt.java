package com.galdalia.flyisland.entities.bullets;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.bullets.edit.TrackExeable;
import com.galdalia.flyisland.entities.effects.BangLabel;
import com.galdalia.flyisland.entities.effects.EffectGroup;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.motions.FallInSkyModel;
import com.galdalia.flyisland.entities.motions.FollowModel;
import com.galdalia.flyisland.entities.motions.GoTrackModel;
import com.galdalia.flyisland.entities.motions.LaserModel;
import com.galdalia.flyisland.entities.motions.LineModel;
import com.galdalia.flyisland.entities.motions.PetalModel;
import com.galdalia.flyisland.entities.motions.PetalRainModel;
import com.galdalia.flyisland.extenders.AnimExt;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;

/**
 * Frame-animated bullet of hero and enemies. Its frames are the imgPath region of the game atlas,
 * it turns and scales about its centre, and track moves it every frame.
 */
public class SequenceFrameBlt extends AnimExt {
	protected BulletProperty bulletProperty;
	TrackExeable track;
	/** 子弹的碰撞框 **/
	private CollisionPolygon cp;

	public SequenceFrameBlt(BulletProperty bulletProperty, TrackExeable track) {
		super("img/game/gameItemRes.txt", bulletProperty.imgPath, bulletProperty.tileW, bulletProperty.tileH, 0.1f,
				PlayMode.LOOP);
		this.bulletProperty = bulletProperty;
		this.track = track;
		setOrigin(Align.center);
		setScale(bulletProperty.scale);
		cp = new CollisionPolygon(new float[] { 0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight() });
		cp.setOrigin(getOriginX(), getOriginY());
	}

	/**
	 * Hero bullet heading angle + rotate, moved by the motion model that traceClass names (any other
	 * name moves it in a line).
	 */
	public SequenceFrameBlt(Screen_Base screen, BulletProperty bulletProperty, Hero hero, float angle) {
		this(bulletProperty, null);
		// The models split their speed along the rotation, so it is set before they are built.
		setRotation(angle + bulletProperty.rotate);
		float speed = bulletProperty.speed;
		switch (bulletProperty.traceClass) {
		case "FollowModel":
			// The lobby has no enemies, so an empty group stands in for them there.
			track = new FollowModel(screen, this, speed,
					screen instanceof Screen_Game ? ((Screen_Game) screen).enemyGroup : new Group());
			break;
		case "PetalModel":
			track = new PetalModel(screen, this, speed);
			break;
		case "FallInSkyModel":
			track = new FallInSkyModel(screen, this, speed);
			break;
		case "GoTrackModel":
			track = new GoTrackModel(screen, this, speed);
			break;
		case "LaserModel":
			track = new LaserModel(screen, this, speed, hero);
			break;
		case "PetalRainModel":
			track = new PetalRainModel(screen, this, 0);
			break;
		default:// LineModel
			track = new LineModel(screen, this, speed);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		track.act(this, delta);
		// Motion models never remove a bullet, so it goes once it is well outside the 960x540
		// stage. FallInSkyModel parks its bullets at y 600, which stays inside.
		if (getX() < -200 || getX() > 1160 || getY() < -200 || getY() > 740)
			remove();
	}

	/**
	 * The bounds as they are drawn: position, scale and rotation about the centre.
	 */
	public CollisionPolygon getBoundActorCp() {
		cp.setScale(getScaleX(), getScaleY());
		cp.setRotation(getRotation());
		cp.setPosition(getX(), getY());
		return cp;
	}

	/**
	 * Removes the bullet with its hit effect and returns its damage: atk times the attack scale,
	 * or 1.4 times that on a crit (chance bangFac), which also shows the crit text.
	 */
	public int destroy() {
		remove();
		addBangEffect();
		int atk = (int) (bulletProperty.atk * bulletProperty.atkSca);
		if (MathUtils.random() < bulletProperty.bangFac) {
			atk *= 1.4f;
			GdxUtils.getGameScreen().effect.addActor(new BangLabel(atk + "", getCenX(), getCenY()));
		}
		return atk;
	}

	protected void addBangEffect() {
		EffectGroup effect = GdxUtils.getGameScreen().effect;
		// 兔子子弹使用花瓣爆炸效果
		if (bulletProperty.imgPath.startsWith("bullet_rabbit0"))
			effect.addPetalDistroyEffect(getCenX(), getCenY());
		else
			effect.addBulletDistroyEffect(getCenX(), getCenY());
	}
}
