/*
 * Pairs one bullet description with the control settings that fire it. Both start as fresh
 * objects, so ParseMFSV fills them in place through the getters.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class SingleDatas {

	BulletDatas bulletData = new BulletDatas();
	CtrlDatas ctrlData = new CtrlDatas();

	public BulletDatas getBulletData() {
		return bulletData;
	}

	public CtrlDatas getCtrlData() {
		return ctrlData;
	}

	public void setBulletData(BulletDatas bulletData) {
		this.bulletData = bulletData;
	}

	public void setCtrlData(CtrlDatas ctrlData) {
		this.ctrlData = ctrlData;
	}
}
