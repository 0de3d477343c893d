/*
 * Builds a fixed information dialog on the shop dialog background: one brown multi-line label,
 * scaled to 0.7, goes into the content table, and setHideOnClickOuter is called so an outside
 * click can close it.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;

public class AboutDialog extends DialogExt{
	public AboutDialog() {
		super("img/scene/screen/shopDialogBg.png");
		setHideOnClickOuter();
		LabelExt label = new LabelExt("程序名称：奇幻飞行岛\n应用类型：飞行射击\n版本号：v 1.0\n制作商：示例游戏工作室\n客服电话：01000000000\n免责声明：\n本游戏版权归示例游戏工作室\n所有，游戏中的任何内容均为游戏版\n权所有者的个人态度或立场。中国电信不\n承担任何法律责任。"
									 ,Constdata.COLOR_BROWN
									 ,"程序名称：奇幻飞行岛\n应用类型：飞行射击\n版本号：v 1.0\n制作商：示例游戏工作室\n客服电话：01000000000\n免责声明：\n本游戏版权归示例游戏工作室\n所有，游戏中的任何内容均为游戏版\n权所有者的个人态度或立场。中国电信不\n承担任何法律责任。");
		label.setSca(0.7f);
		getContentTable().add(label);
	}
	

}
