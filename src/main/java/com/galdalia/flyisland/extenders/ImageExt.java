/*
 * Image from a texture file or atlas region loaded through Assets, with setters returning this so
 * placing, sizing, scaling and adding can be chained.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.myutils.Assets;

public class ImageExt extends Image{

	public ImageExt(String filePath) {
		super(Assets.getInst().getTexture(filePath));
	}
	
	public ImageExt(String filePath,String regionName) {
		super(Assets.getInst().getAtlas(filePath,regionName));
	}

	/** 设置图片的X,Y 坐标 */
	public ImageExt setPos(float x,float y){
		setPosition(x, y);
		return this;
	}
	
	/** 添加到场景中 */
	public ImageExt addTo(Stage stage){
		stage.addActor(this);
		return this;
	}
	
	/** 添加到Group中 */
	public ImageExt addTo(Group group){
		group.addActor(this);
		return this;
	}
	
	/**
	 * The origin is set to the centre first so scaling happens around the middle; it uses the
	 * current size, so resize before calling this.
	 */
	public ImageExt setSca(float scaleXY){
		setOrigin(Align.center);
		setScale(scaleXY);
		return this;
	}
	
	public ImageExt setSi(float width,float height){
		setSize(width, height);
		return this;
	}
	
	/**
	 * Swaps in the whole texture at imgPath; it returns nothing, so it cannot sit inside a chain.
	 */
	public void setDraw(String imgPath){
		super.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture(imgPath))));
	}
}
