package com.galdalia.flyisland.entities.bullets.edit;

/**
 * 可以被modifier修改
 */
public interface Modifierable {
	
}
