/*
 * Small animated popup built from absolutely placed images: a spinning light behind a text image
 * and a pet icon, plus a button that closes it. It pops in from zero scale with an overshoot and
 * shrinks out while fading.
 */
package com.galdalia.flyisland.entities.dialogs;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.extenders.DialogExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ButtonEx.InputListenerEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.Factory_Action;

public class TiyanDialog extends DialogExt implements InputListenerEx {

	ButtonEx useBtn;
	
	public TiyanDialog() {
		super("img/scene/screen/tiyanDialigBg.png");
		setName("TiyanDialog");
		ImageExt light = new ImageExt("img/scene/screen/tiyanLight.png");
		light.setOrigin(Align.center);
		light.setPos(80, 50);
		light.addAction(Factory_Action.foreverRotate());
		// Added before the other images, so the light draws beneath them.
		addActor(light);
		ImageExt imageExt = new ImageExt("img/scene/screen/tiyanTxt.png");
		imageExt.setPos(20, 70);
		addActor(imageExt);
		ImageExt petIcon = new ImageExt("img/scene/screen/petIcon2.png");
		petIcon.setPos(90, 90);
		addActor(petIcon);
		useBtn = new ColorChangeBtnEx("img/btn/useBtn.png");
		useBtn.addListener(this);
		useBtn.setPos(92, 7);
		addActor(useBtn);
	}
	
	@Override
	public boolean touchDown(Actor actor) {
		return true;
	}
	
	@Override
	public Dialog show(Stage stage) {
		setScale(0);
		// Centres the dialog on the stage, rounded to whole pixels; for example, a 300-wide dialog
		// on an 800-wide stage sits at x 250.
		setPosition(Math.round((stage.getWidth() - getWidth()) / 2), Math.round((stage.getHeight() - getHeight()) / 2));
		// Grows to 1.1 while fading in over 0.2 s, then settles at 1 over 0.1 s.
		return super.show(stage, sequence(parallel(scaleTo(1.1f, 1.1f, 0.2f), fadeIn(0.2f)), scaleTo(1, 1, 0.1f)));
	}

	@Override
	public void hide() {
		// Listeners are cleared first so the button cannot fire again during the 0.15 s exit.
		clearListeners();
		super.hide(parallel(scaleTo(0.7f, 0.7f, 0.15f),fadeOut(0.15f)));
	}
	
	@Override
	public void touchUp(Actor actor) {
		if (actor == useBtn) {
			hide();
		}
	}

}
