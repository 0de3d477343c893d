/*
 * Popup that lists the rewards of one task. For each of five reward kinds with a nonzero amount it
 * adds an icon column, then puts the amounts in a second row beneath the matching icons.
 */
package com.galdalia.flyisland.entities.dialogs;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.javabean.TaskProperty;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;

public class TaskRewardsDialog extends DialogExt{

	int taskId;
	
	public TaskRewardsDialog(int taskId){
		super("img/scene/screen/dialogBg.png");
		isAddBackgroup=true;
		this.taskId = taskId;
		setHideOnClickOuter();
		TaskProperty tp = new TaskProperty(taskId);
		Table table = getContentTable();
		table.pad(5f);
		LabelExt label = new LabelExt("任务完成奖励", Constdata.COLOR_TINTWHITE, "任务完成奖励");
		label.setSca(0.85f);
		table.add(label).row();
		// Icons and amounts are tested in the same order, so each amount label lands in the column
		// of its icon; for example, coin 100 and gem 5 give two columns reading x100 and x5.
		if (tp.vipPoint!=0) {
			table.add(new ImageExt("img/scene/screen/vipPointIcon.png"));
		}if (tp.coin!=0) {
			table.add(new ImageExt("img/scene/screen/coinIcon.png"));
		}if (tp.gem!=0) {
			table.add(new ImageExt("img/scene/screen/gemIcon.png"));
		}if (tp.petCoin!=0) {
			table.add(new ImageExt("img/scene/screen/propItem10.png"));
		}if (tp.pointTicket!=0) {
			table.add(new ImageExt("img/scene/screen/lotteryItemIcon2.png"));
		}
		table.row();
		if (tp.vipPoint!=0) {
			// The character set passed is "x" plus the ten digits, which covers every amount
			// string built here.
			table.add(new LabelExt("x"+tp.vipPoint, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}if (tp.coin!=0) {
			table.add(new LabelExt("x"+tp.coin, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}if (tp.gem!=0) {
			table.add(new LabelExt("x"+tp.gem, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}if (tp.petCoin!=0) {
			table.add(new LabelExt("x"+tp.petCoin, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}if (tp.pointTicket!=0) {
			table.add(new LabelExt("x"+tp.pointTicket, Constdata.COLOR_TINTWHITE, "x0123456789").setSca(0.7f));
		}
		table.row();
		// The header spans all columns, a count known only after both rows are filled; with every
		// amount zero the table has one column.
		table.getCell(label).colspan(table.getColumns());
	}
	
	
	
}
