/*
 * Shows an icon and a percentage for a hero bonus. Type 0 reads getBltAtkFac, and any other type
 * reads getDEFFac. Each act re-reads the factor and repositions the group. The group removes
 * itself once the factor drops to 1 or below.
 */
package com.galdalia.flyisland.entities.effects;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.screens.Screen_Game;

public class HeroFacGroup extends Group{	
	
	Screen_Game screen;
	public HeroFacGroup(Screen_Game screen,int type){
		this.screen = screen;
		facType = type;
		setName("HeroFacGroup"+type);
		Table table = new Table();
		ImageExt imgIcon = new ImageExt("img/scene/screen/propItem"+(type==0?"6":"8")+".png");
		imgIcon.setSize(25f, 25f);
		table.add(imgIcon).maxHeight(25).maxWidth(25).minWidth(25).minHeight(25);
		HeroFacLabel heroFacLabel = new HeroFacLabel();
		heroFacLabel.setSca(.65f);
		heroFacLabel.setSize(46, 20);
		table.add(heroFacLabel);
		table.setSize(table.getPrefWidth(), table.getPrefHeight());
		addActor(table);
		table.left();
		align();
	}
	
	
	int facType = 0;//0攻击 1防御
	float fac;
	@Override
	public void act(float delta) {
		super.act(delta);
		align();
		// A factor of 1 or less means no bonus is left, so the group leaves the stage.
		if(fac<=1){
			remove();
		}
	}
	private void align() {
		if(facType==0){
			fac = screen.hero.getBltAtkFac();
			setPosition(15, 425);
		}else{
			fac = screen.hero.getDEFFac();
			Group group = getParent();
			if(group!=null){
				// The defense row moves down to y 400 when an attack row sits in the same parent,
				// and otherwise takes y 425.
				if(group.findActor("HeroFacGroup0")!=null){
					setPosition(15, 400);
				}else{
					setPosition(15, 425);
				}
			}
		}
	}

	class HeroFacLabel extends LabelExt{
		public HeroFacLabel() {
			super("100%", Constdata.COLOR_BROWN,"0123456789%");
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// Truncates to a whole percent, so 1.356 shows 135%. The value comes from the previous
			// align call, because super.act runs the children before align.
			setText(((int)(fac*100))+"%");
		}
	}
}
