package com.galdalia.flyisland.entities.inter;

/***
 * 标记游戏暂停时将要暂定的对象,并不是所有的Actor都需要暂停
 */
public interface Pauseable {

}
