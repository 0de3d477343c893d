/*
 * Makes a button that rests at 70% opacity and becomes fully opaque while pressed, fading each way
 * over 0.05 seconds. Each constructor lets ButtonEx build the layout and then sets the resting
 * color. ButtonEx copies the group color onto every child when drawing, so the background and any
 * label or content image fade together.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class AlphaChangeBtnEx extends ButtonEx {


    public AlphaChangeBtnEx(Actor bgActor, float[] vertices) {
        super(bgActor, vertices);
        setColor(1f, 1f, 1f, 0.7f);
    }


    public AlphaChangeBtnEx(String imgName) {
        super(imgName);
        // The image-only and seven-argument text constructors name the button after the image; the
        // shorter text constructors use the text, and the background-plus-content constructor sets
        // no name.
        setName(imgName);
        setColor(1f, 1f, 1f, 0.7f);
    }

    public AlphaChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
        super(imgName, text, font, fontColor, scale, x, y);
        setName(imgName);
        setColor(1f, 1f, 1f, 0.7f);
    }

    public AlphaChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor,
                            float scale) {
        super(imgName, text, font, fontColor, scale);
        setName(text);
        setColor(1f, 1f, 1f, 0.7f);
    }

    public AlphaChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
        super(imgName, text, font, fontColor);
        setName(text);
        setColor(1f, 1f, 1f, 0.7f);
    }

    public AlphaChangeBtnEx(String bgImgName, String contentImgName, float x, float y) {
        super(bgImgName, contentImgName, x, y);
        setColor(1f, 1f, 1f, 0.7f);


    }


    @Override
    protected Action downAction() {
        return Actions.color(new Color(1f, 1f, 1f, 1f),0.05f);

    }

    @Override
    protected Action onBoundUpAction() {
        // Both up paths return to the resting 0.7 alpha, whether the release landed inside or
        // outside the touch polygon.
        return Actions.color(new Color(1f, 1f, 1f, 0.7f),0.05f);
    }

    @Override
    protected Action outBoundUpAction() {
        return Actions.color(new Color(1f, 1f, 1f, 0.7f),0.05f);
    }

}
