/*
 * Makes a button that darkens to light gray over 0.05 seconds when pressed and returns to white on
 * release, inside or outside the touch polygon. Each constructor hands the layout to ButtonEx and
 * names the button after the image, region, text or content image it shows. The constructor taking
 * a background actor sets no name.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ColorChangeBtnEx extends ButtonEx {

    public ColorChangeBtnEx(String imgName) {
        super(imgName);
        setName(imgName);


    }

    public ColorChangeBtnEx(String regionName, String filePath) {
        super(regionName, filePath);
        setName(regionName);
    }





    public ColorChangeBtnEx(Actor bgActor, float[] vertices) {
        super(bgActor, vertices);
    }


    public ColorChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
        super(imgName, text, font, fontColor, scale, x, y);
        setName(text);
    }

    public ColorChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor, float scale) {
        super(imgName, text, font, fontColor, scale);
        setName(text);
    }

    public ColorChangeBtnEx(String imgName, String text, BitmapFont font, Color fontColor) {
        super(imgName, text, font, fontColor);
        setName(text);
    }

    public ColorChangeBtnEx(String bgImgName, String contentImgName, float x, float y) {
        super(bgImgName, contentImgName, x, y);
        setName(contentImgName);
    }


    @Override
    protected Action downAction() {
        // The tint reaches every child because ButtonEx copies the group color onto each one when
        // drawing.
        return Actions.color(Color.LIGHT_GRAY,0.05f);
    }

    @Override
    protected Action onBoundUpAction() {
        return Actions.color(Color.WHITE,0.05f);
    }

    @Override
    protected Action outBoundUpAction() {
        return Actions.color(Color.WHITE,0.05f);
    }
}
