/*
 * Base contract for a screen's UI set: addUI builds it onto the screen, and hide animates it out.
 */
package com.galdalia.flyisland.entities.uitype;

import com.galdalia.flyisland.screens.Screen_Main;

public abstract class UiType {

	public abstract void addUI(Screen_Main screen);

	public abstract void hide();
}
