package com.galdalia.flyisland.entities.bullets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.motions.PetalRainModel;
import com.galdalia.flyisland.screens.Screen_Game;

/**
 * Rabbit skill 花瓣雨: from (x, y) it launches 20 petals 0.05 s apart into the hero bullet group,
 * each a rabbit bullet with the skill attack moved by PetalRainModel, then removes itself.
 */
public class PetalRainLauncher extends Actor {
	private Screen_Game screen;
	private int modelNum;
	private BulletProperty petalBp;
	private int petalNum = 20;
	private float timer;

	public PetalRainLauncher(Screen_Game screen, float x, float y, int modelNum) {
		this.screen = screen;
		this.modelNum = modelNum;
		setPosition(x, y);
		BulletProperty bp = screen.hero.firstBulletControl.bp;
		petalBp = new BulletProperty(bp.imgPath, bp.scale, bp.tileW, bp.tileH,
				screen.hero.getHeroProperty().skillATK, bp.bangFac, 12, "PetalRainModel", bp.belongTo, 0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		timer -= delta;
		if (timer <= 0) {
			timer = 0.05f;
			SequenceFrameBlt petal = new SequenceFrameBlt(petalBp, null);
			petal.track = new PetalRainModel(screen, petal, modelNum);
			petal.setPosition(getX(), getY());
			screen.heroBulletGroup.addActor(petal);
			if (--petalNum == 0)
				remove();
		}
	}
}
