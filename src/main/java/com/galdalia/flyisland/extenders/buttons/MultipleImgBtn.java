/*
 * Makes a button that swaps between an up image and a down image as well as tinting, built on
 * ColorChangeBtnEx. Pressing tints to light gray and then shows the down image. Releasing, inside
 * or outside, whitens and restores the up image. The fluent setters are overridden to return this
 * type, so chained calls keep it.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.galdalia.flyisland.myutils.Assets;

public class MultipleImgBtn extends ColorChangeBtnEx {
    private TextureRegion trUp;
    TextureRegion trDown;

    public MultipleImgBtn(String imgUpName, String imgDownName) {
        // The background starts as the up image; both textures are loaded again as regions for
        // later swaps through setBg, which resizes the background to each region.
        super(imgUpName);
        trUp = new TextureRegion(Assets.getInst().getTexture(imgUpName));
        trDown = new TextureRegion(Assets.getInst().getTexture(imgDownName));
        // Replaces the name ColorChangeBtnEx set from the up image.
        setName(imgDownName);

    }

    /**
     * Same as above but with a custom touch polygon in the background's local space.
     */
    public MultipleImgBtn(String imgUpName, String imgDownName, float[] vertices) {
        super(new Image(Assets.getInst().getTexture(imgUpName)), vertices);
        trUp = new TextureRegion(Assets.getInst().getTexture(imgUpName));
        trDown = new TextureRegion(Assets.getInst().getTexture(imgDownName));
        setName(imgDownName);
    }

    public void setDownImg(boolean isDown) {
        if (isDown) {
            setBg(trDown);
        } else {
            setBg(trUp);
        }
    }

    @Override
    protected Action downAction() {
        // The image swap runs after the 0.05-second tint, so the down image appears once the tint
        // ends.
        return Actions.sequence(Actions.color(Color.LIGHT_GRAY, 0.05f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setDownImg(true);
            }
        }));
    }

    @Override
    protected Action onBoundUpAction() {
        return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setDownImg(false);
            }
        }));
    }

    @Override
    protected Action outBoundUpAction() {

        return Actions.sequence(Actions.color(Color.WHITE, 0.05f), Actions.run(new Runnable() {
            @Override
            public void run() {
                setDownImg(false);
            }
        }));
    }


    /**
     * 设置点击事件
     *
     * @param input
     * @return 自身
     */
    @Override
    public MultipleImgBtn addListener(InputListenerEx input) {
        super.addListener(input);
        return this;
    }

    @Override
    public MultipleImgBtn setPos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    @Override
    public MultipleImgBtn setSca(float scale) {
        setScale(scale);
        return this;
    }

    @Override
    public MultipleImgBtn addTo(Stage stage) {
        stage.addActor(this);
        return this;
    }

    @Override
    public MultipleImgBtn addTo(Group group) {
        group.addActor(this);
        return this;
    }

}
