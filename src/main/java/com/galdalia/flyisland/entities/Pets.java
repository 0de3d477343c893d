/*
 * Loads a mount skeleton whose atlas path comes from the pet type and from MyMaths.change1_50To0_4
 * of the pet level, either mounted on a hero or shown alone.
 */
package com.galdalia.flyisland.entities;

import com.esotericsoftware.spine.attachments.SkeletonAttachment;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.MyMaths;

public class Pets extends SkeletonActor implements Pauseable{
	


	public Pets(Hero hero) {
		super("role/mount/" + hero.getHeroProperty().petType + "/"
				+ MyMaths.change1_50To0_4(hero.getHeroProperty().petLv)
				+ ".atlas", "fly", true);
		// Not drawn by itself: its skeleton is placed in the hero skeleton's mount slot and drawn
		// along with the hero.
		isDraw = false;
		SkeletonAttachment attachment = new SkeletonAttachment("mount");
		attachment.setSkeleton(skeleton);
		hero.skeleton.findSlot("mount").setAttachment(attachment);
		
	}

	// 独立显示的坐骑, 不挂到英雄上
	public Pets(HeroProperty hp) {
		super("role/mount/" + hp.petType + "/" + MyMaths.change1_50To0_4(hp.petLv) + ".atlas", "fly", true);
	}

}
