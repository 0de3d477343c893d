/*
 * Shows the skill description for a character or pet. The description is chosen by the prefix of
 * type and reformatted by StringUtils.getAlignTxt with 12. The text sits in a label inside a table
 * sized to the dialog. Any click on the dialog hides it.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.myutils.StringUtils;

public class SkillInfoDialog extends DialogExt {

	public SkillInfoDialog(String type) {
		super("img/scene/screen/backpackInfoBg.png");

		Table table = new Table();
		table.setSize(getWidth(), getHeight());

		// A type that matches no prefix leaves s empty, so the dialog shows a blank label.
		String s = "";
		// These are prefix tests checked in order. "pet2_a" matches pet2, and "role10" would match
		// the role1 branch because it starts with "role1".
		if (type.startsWith("role0")) {
			s = "妹妹的基本技能是恢复自己的生命值，需要消耗一定的魔法值，每10级会提升该技能的恢复量，等级越高恢复能力越强，所消耗的魔法值也越多。";
		} else if (type.startsWith("role1")) {
			s = "哥哥的基本技能是一定时间内消耗一定魔法值提升当前宠物的攻击力，等级越高提升攻击力的比率越高，消耗的魔法值也越多。";
		} else if (type.startsWith("pet0")) {
			s = "小猫丹丹是妹妹的专属宠物坐骑，拥有自己的独特技能：爪击。丹丹生气的时候，爪子可以全屏攻击，攻击力随等级越高会越强。";
		} else if (type.startsWith("pet1")) {
			s = "小狗大圣是哥哥的专属宠物坐骑，拥有自己的独特技能：狮吼。大圣在危机时刻会凝聚力量从嘴里发出声波攻击，等级越高攻击力越强，范围也会随之变大。";
		} else if (type.startsWith("pet2")) {
			s = "兔子杰克使用花瓣攻击，技能是花瓣雨，可以大面积攻击敌人，等级越高花瓣雨攻击范围越广。";
		} else if (type.startsWith("pet3")) {
			s = "鸟先生邦德擅长激光武器，可以驾驭自然风的力量，技能是龙卷风，卷走面前一切敌人，等级越高伤害越强。";
		} else if (type.startsWith("pet4")) {
			s = "熊猫乔丹能将自己吃的柱子扔出去当做炸弹，技能是空间爆炸，可以重创敌人，等级越高伤害越强。";
		}
		s = StringUtils.getAlignTxt(s, 12);
		// The formatted text is passed both as the label text and as its character list.
		LabelExt infoLabel = new LabelExt(s, Constdata.COLOR_TINTWHITE, s);
		infoLabel.setPos(82, 67);
		infoLabel.setSize(79, 76);
		infoLabel.setFontScale(0.5f);
		table.add(infoLabel);

		addActor(table);
		// super.clicked keeps ClickListener's own bookkeeping, and any completed click on the
		// dialog then hides it.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
			}
		});
	}
}
