/*
 * Handles the back key for the screen it is attached to, choosing the action from the ProcessType
 * given at construction rather than by inspecting the screen. Some branches cast the screen to a
 * concrete screen class, so the type and screen passed together must match. Back may open the exit
 * dialog, switch to a resource-loading screen that leads elsewhere, swap a UI group, hide a
 * sub-map or open the pause dialog.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.galdalia.flyisland.entities.Guider;
import com.galdalia.flyisland.entities.dialogs.PauseDialog;
import com.galdalia.flyisland.entities.uitype.UI_LevelFront;
import com.galdalia.flyisland.entities.uitype.UI_Main;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Base.GameState;
import com.galdalia.flyisland.screens.Screen_BigMap;
import com.galdalia.flyisland.screens.Screen_Game;
import com.galdalia.flyisland.screens.Screen_Main;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.galdalia.flyisland.screens.Screen_ResLoading.LoadResType;
import com.galdalia.flyisland.screens.Screen_Start;

public class ProcessExt extends InputAdapter {

    /**
     * Selects the branch in keyDown; storyScreen, overScreen, dismiss and the other unlisted
     * values make back do nothing.
     */
    private ProcessType type;
    private Screen_Base screen;

    public enum ProcessType {
        storyScreen, startScreen, bigMapScreen, unitMapScreen, mainScreen, loadingScreen, resLoadingScreen, gameScreen, levelSelectScreen, roleCreateScreen, overScreen, dismiss
    }

    public ProcessExt(Screen_Base screen, ProcessType type) {
        this.type = type;
        this.screen = screen;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Logs the screen type on every key press, not only on back.
        MyLoger.e("ProcessEx: ", "" + type);
        if (keycode == Keys.BACK) {
            // While Guider's instance holds a non-null type, back is ignored entirely.
            if (Guider.getInst().type != null) {
                return false;
            }
            switch (type) {
                case startScreen:
                case loadingScreen:
                case resLoadingScreen:
                    GdxUtils.showExitDialog();
                    break;
                case roleCreateScreen:
                    screen.changeScreen(true, new Screen_Start(true));
                    break;
                case mainScreen:
                    Screen_Main mainScreen = ((Screen_Main) screen);
                    // On the main screen, back from the UI_Main group asks to exit, back from
                    // UI_LevelFront returns to the map through resource loading, and back from any
                    // other group returns to UI_Main.
                    if (mainScreen.uiType instanceof UI_Main) {
                        GdxUtils.showExitDialog();
                    } else if (mainScreen.uiType instanceof UI_LevelFront) {
                        mainScreen.changeScreen(true, new Screen_ResLoading(LoadResType.toMap, null));
                    } else {
                        mainScreen.changeUIGroup(new UI_Main());
                    }
                    break;
                case gameScreen:
                    // Back while already paused does nothing, so repeated presses never stack
                    // pause dialogs.
                    if (screen.getGameState() != GameState.pause) {
                        PauseDialog pauseDialog = new PauseDialog((Screen_Game) screen);
                        pauseDialog.show(screen.mainStage);
                    }
                    break;
                case bigMapScreen:
                    Screen_BigMap map = (Screen_BigMap) screen;
                    // An open unit map is closed first, and back leaves for the main screen only
                    // when no unit map is open.
                    if (map.unitMapGroup != null) {
                        SoundUtils.playSound("unitMap");
                        map.unitMapGroup.hide();
                    } else {
                        map.changeScreen(true, new Screen_ResLoading(new UI_Main(), LoadResType.toMain));
                    }
                    break;
                case levelSelectScreen:
                    screen.changeScreen(true, new Screen_ResLoading(new UI_Main(), LoadResType.toMain));

                    break;
                case unitMapScreen:
                    screen.changeScreen(true, new Screen_ResLoading(LoadResType.toMap, null));
                    break;
                default:
                    break;
            }
        }
        // Returns false in every case, so the key event is never marked handled and later input
        // processors still receive it.
        return false;
    }


}
