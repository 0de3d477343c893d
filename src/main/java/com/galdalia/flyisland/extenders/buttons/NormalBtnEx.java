/*
 * Makes a button with no visible press feedback: all three actions set white with zero duration.
 * ButtonEx's press and release flow still runs, and the listener is still notified.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class NormalBtnEx extends ButtonEx {
    public NormalBtnEx(Actor bgActor, float[] vertices) {
        super(bgActor, vertices);
    }

    public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
        super(imgName, text, font, fontColor, scale, x, y);
        // Text constructors name the button after its text, and the image-on-background one after
        // the content image; the actor constructor sets no name.
        setName(text);
    }

    public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor,
                       float scale) {
        super(imgName, text, font, fontColor, scale);
        setName(text);
    }

    public NormalBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
        super(imgName, text, font, fontColor);
        setName(text);
    }

    public NormalBtnEx(String bgImgName, String contentImgName, float x, float y) {
        super(bgImgName, contentImgName, x, y);
        setName(contentImgName);
    }



    @Override
    protected Action downAction() {
        // Zero duration makes the color change complete on its first update, so a press never
        // shows a transition.
        return Actions.color(Color.WHITE,0);
    }

    @Override
    protected Action onBoundUpAction() {
        return Actions.color(Color.WHITE,0);
    }

    @Override
    protected Action outBoundUpAction() {
        return Actions.color(Color.WHITE,0);
    }
}
