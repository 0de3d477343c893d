package com.galdalia.flyisland.entities.uigroups;

/**
 * 有进入/退出动画的组
 */
public interface AnimableGroup {
	
	/**进场*/
	public void show();
	/**退场*/
	public void hide();

}
