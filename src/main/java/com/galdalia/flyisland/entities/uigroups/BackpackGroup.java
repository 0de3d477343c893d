/*
 * Builds a 15-slot backpack panel from the flat id and count pairs returned by
 * Constdata.getPropNum, laid out five per row in a Table. Every PackCell observes one shared
 * SelectCell. A click broadcasts that cell's index, and each cell then sets its background to the
 * highlighted image if the index is its own, or to the normal image otherwise. Cells holding a
 * prop also open a PackInfoDialog on the screen's mainStage. show and hide animate the panel's
 * scale about its center.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.entities.dialogs.PackInfoDialog;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.screens.Screen_Main;

import java.util.Observable;
import java.util.Observer;

public class BackpackGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {

	/**
	 * Used to reach mainStage when a cell opens its PackInfoDialog.
	 */
	private Screen_Main screen;

	class SelectCell extends Observable {
		int selectIndex;

		@Override
		public void notifyObservers(Object data) {
			// java.util.Observable skips its observers unless the changed flag is set, so without
			// setChanged no cell would ever receive update.
			setChanged();
			super.notifyObservers(data);
		}

	}

	private SelectCell selectCell;

	class PackCell extends Group implements Observer {
		/** 此cell在背包的位置 */
		private int cellId;
		/** 背包格子背景，在其上加道具图标 */
		private ImageExt bgImage;

		/**
		 * propId -1 marks an empty slot that shows only the background; propNum is the count drawn
		 * in the badge.
		 */
		public PackCell(final int cellId, final int propId, int propNum) {
			this.cellId = cellId;
			bgImage = new ImageExt("img/scene/screen/backpackCell.png");
			addActor(bgImage);
			// Sizing the group to its background gives the Table a cell size and gives the
			// ClickListener its hit area.
			setSize(bgImage.getWidth(), bgImage.getHeight());

			if (propId != -1) {
				// The icon path embeds the id, e.g. propId 3 loads img/scene/screen/propItem3.png.
				ImageExt propIcon = new ImageExt("img/scene/screen/propItem" + propId + ".png");
				propIcon.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
				propIcon.addTo(this);

				ImageExt pao = new ImageExt("img/scene/screen/point1.png");
				pao.setPos(49, 5);
				addActor(pao);
				LabelExt propNumLabel = new LabelExt(propNum + "", Constdata.COLOR_TINTWHITE, propNum + "");
				propNumLabel.setFontScale(0.6f);
				propNumLabel.setAlign(Align.center);
				propNumLabel.setPos(57, 7);
				propNumLabel.setSize(20, 20);
				addActor(propNumLabel);

			}

			addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Broadcasts before the dialog check, so the highlight moves even for empty
					// slots; cellId is boxed to the Integer that update casts back.
					selectCell.notifyObservers(cellId);
					if (propId >= 0) {
						new PackInfoDialog(propId).show(screen.mainStage);
					}
				}
			});
		}

		@Override
		public void update(Observable observable, Object data) {
			// data must be an Integer; every cell receives each broadcast, so only the clicked
			// cell ends up highlighted.
			if ((Integer) data == cellId) {
				bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/backpackCellL.png"))));
			} else {
				bgImage.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/backpackCell.png"))));
			}
		}

	}

	public BackpackGroup(Screen_Main screen) {
		this.screen = screen;
		ImageExt bg = new ImageExt("img/scene/screen/backpackDialogBg.png");
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		selectCell = new SelectCell();

		// Flat pairs: an even index holds a prop id and the next odd index holds its count. E.g.
		// {2,5,7,1} puts prop 2 x5 in cell 0 and prop 7 x1 in cell 1, and leaves cells 2 to 14
		// empty.
		int propNum[] = Constdata.getPropNum();
		Table table = new Table();
		for (int i = 0; i < 15; i++) {

			PackCell packCell;
			// Integer division ignores a trailing unpaired value, and pairs past the fifteenth are
			// never shown.
			if (i < propNum.length / 2) {
				packCell = new PackCell(i, propNum[i * 2], propNum[i * 2 + 1]);
			} else {
				packCell = new PackCell(i, -1, 0);
			}
			selectCell.addObserver(packCell);
			table.add(packCell);
			// Breaks the row after i = 4, 9 and 14, giving three rows of five cells.
			if ((i+1) % 5 == 0) {
				table.row();
			}
		}
		table.setBounds(38, 35, 460, 275);
		Array<Cell> cells = table.getCells();
		// Spacing is applied once all 15 cells exist, so every cell gets the same 5-unit gap.
		for (int i = 0; i < cells.size; i++) {
			cells.get(i).space(5);
		}

		addActor(table);
		// The show and hide scaling runs from the middle.
		setOrigin(Align.center);
	}

	@Override
	public void show() {
		// Snaps to scale 0, overshoots to 1.1 in about 0.133, then settles at 1.0 in about 0.067,
		// about 0.2 in total.
		addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.13333333f), Actions.scaleTo(1.0f, 1.0f, 0.06666667f)));

	}

	@Override
	public void hide() {
		// Only scales the panel to 0; the group stays attached to its parent.
		addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));

	}

	@Override
	public boolean touchDown(Actor actor) {
		return false;
	}

	@Override
	public void touchUp(Actor actor) {

	}

}
