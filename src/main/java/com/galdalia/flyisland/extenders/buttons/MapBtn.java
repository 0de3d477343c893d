/*
 * Makes a map button for one numbered stage group, whose background shows a normal, selected or
 * locked image. A release inside either opens the screen's unit map and marks this button
 * selected, or shows a toast when the button is locked. A release outside restores the unselected
 * image.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.LevelInfoManager;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_BigMap;

public class MapBtn extends ButtonEx {

    int clickNum = 0;
    boolean ableIn = false;
    Screen_BigMap screen;
    TextureRegion normalTr;
    TextureRegion selectedTr;
    TextureRegion lockedTr;
    int btnID;

    public MapBtn(Screen_BigMap screen, int i, float[] vertices) {
        // The image paths append the button number and a state digit: for i = 3, mapBtn30 is
        // normal, mapBtn31 selected and mapBtn32 locked.
        super(new Image(new TextureRegion(Assets.getInst().getTexture("img/scene/screen/mapRes/mapBtn" + i + "0.png"))), vertices);

        this.screen = screen;
        normalTr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/mapRes/mapBtn" + i + "0.png"));
        selectedTr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/mapRes/mapBtn" + i + "1.png"));
        lockedTr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/mapRes/mapBtn" + i + "2.png"));
        btnID = i;
        // Unlocked once the current level exceeds i * 10; e.g. button 2 needs level 21 or higher.
        if (LevelInfoManager.getCurrLev() > i * 10) {
            ableIn = true;
        } else {
            setBg(lockedTr);
        }
        setName("level" + i);

    }

    @Override
    public void buttonSound() {
        SoundUtils.playSound("bigMapBtn");
    }

    @Override
    protected Action downAction() {
        return Actions.color(Color.LIGHT_GRAY, 0.05f);
    }

    @Override
    protected Action onBoundUpAction() {
        return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
            @Override
            public void run() {

                // Test mode lets a locked button open as well.
                if (ableIn || Constdata.TESTMODE) {
                    if (screen.unitMapGroup == null) {
                        // The unit map group is built only when none exists, using this button's
                        // id, and is added to the screen's main stage.
                        screen.unitMapGroup = screen.new UnitMapGroup(btnID);
                        screen.mainStage.addActor(screen.unitMapGroup);
                    }

                    // Every button on the screen, this one included, first returns to normal or
                    // locked, and then only this one shows the selected image.
                    for (int i = 0; i < screen.btns.length; i++) {
                        screen.btns[i].setMissFocus();
                    }
                    setBg(selectedTr);

                    // Moves the button to the top of its parent so it draws above its neighbours.
                    setZIndex(getParent().getChildren().size - 1);
                } else {
                    ToastUtils.show("请先通过前面的大关");
                }

            }
        }));
    }

    @Override
    protected Action outBoundUpAction() {
        return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setMissFocus();
            }
        }));
    }

    public void setMissFocus() {
        if (ableIn) {
            setBg(normalTr);
        } else {
            setBg(lockedTr);
        }
        clickNum = 0;
    }
}
