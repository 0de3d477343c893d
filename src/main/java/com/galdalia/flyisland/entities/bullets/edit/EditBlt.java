/*
 * Bullet created by B_Controler's fire points. It only changes the destruction effect, which is
 * shown at the centre of the bounding rectangle of getBoundActorCp.
 */
package com.galdalia.flyisland.entities.bullets.edit;

import com.badlogic.gdx.math.Rectangle;
import com.galdalia.flyisland.entities.bullets.SequenceFrameBlt;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.myutils.GdxUtils;

public class EditBlt extends SequenceFrameBlt{

	public EditBlt(BulletProperty bulletProperty, EditBltExeable editBltExeable) {
		super(bulletProperty, editBltExeable);
	}

	@Override
	protected void addBangEffect() {
		Rectangle rect = getBoundActorCp().getBoundingRectangle();
		// The choice rests on the image path prefix alone, so renaming bullet images changes which
		// effect plays.
		if(bulletProperty.imgPath.startsWith("bullet_rabbit0")){
			//兔子子弹使用花瓣爆炸效果
			GdxUtils.getGameScreen().effect
					.addPetalDistroyEffect(rect.x + rect.width / 2,rect.y + rect.height / 2);
		}else{
			GdxUtils.getGameScreen().effect
					.addBulletDistroyEffect(rect.x + rect.width / 2, rect.y + rect.height / 2);
		}
	}
	
}
