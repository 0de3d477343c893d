/*
 * Builds a clickable scene2d group whose first child is a background actor and whose hit area is a
 * polygon, either given or the background's rectangle. A press counts only inside the polygon and
 * only if the InputListenerEx accepts it. The press animation from downAction then runs, and act
 * waits until it has finished and a release has been recorded before starting the matching up
 * animation. Position and size changes keep the polygon and scale in step. Drawing pushes the
 * group's color onto every child, so subclass color actions tint the whole button.
 */
package com.galdalia.flyisland.extenders.buttons;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.galdalia.flyisland.extenders.CollisionPolygon;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.MyLoger;
import com.galdalia.flyisland.myutils.SoundUtils;

/**
 * 按钮背景（组中的第一个actor）可以添加自定义的多边形边界以适应被遮挡的点击区域
 */
public abstract class ButtonEx extends Group {
    /**
     * When false, touchDown ignores presses entirely, sound included.
     */
    private boolean canClick = true;
    /**
     * Set once a press is accepted and cleared only when an up animation ends, so a second press
     * during the animation is refused.
     */
    protected boolean isTouched;
    /**
     * Becomes true when downAction finishes; act uses it to hold the up animation back until then.
     */
    protected boolean isDownActionDone;
    private Polygon touchBounds;
    private Actor bgActor;
    protected InputListenerEx inputListenerEx;
    /**
     * Release state written by touchUp and consumed by act: 0 means no pending release, 1 a
     * release inside the touch polygon, -1 a release outside it.
     */
    private int isUpOnBounds;
    /**
     * Marks that size or origin changed, so the next act shifts the position once through
     * positionReset.
     */
    private boolean dirty;

    public ButtonEx(Actor bgActor, float[] vertices) {
        super();
        this.bgActor = bgActor;
        addActor(bgActor);
        // Given vertices are in the background's local space; without them the polygon is the
        // rectangle from (0,0) to the background's width and height.
        if (vertices != null) {
            touchBounds = new CollisionPolygon(vertices);
        } else {
            float[] rectVertices = {0, 0, bgActor.getWidth(), 0, bgActor.getWidth(),
                    bgActor.getHeight(), 0, bgActor.getHeight()};
            touchBounds = new CollisionPolygon(rectVertices);
        }
        // Sizing the group to the background yields scale 1 in the overridden setSize, so the
        // background defines the unscaled size.
        setSize(bgActor.getWidth(), bgActor.getHeight());
        initialize();
    }

    public ButtonEx(String imgName) {
        this(new Image(Assets.getInst().getTexture(imgName)), null);
    }

    public ButtonEx(String regionName, String filePath) {
        this(new Image(Assets.getInst().getAtlas(filePath,regionName)), null);
    }

    public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor) {
        this(new Image(Assets.getInst().getTexture(imgName)), null);
        Label label = new Label(text, new Label.LabelStyle(font, fontColor));
        label.setName("textLabel");
        // Centers the label by its preferred size; e.g. a 200x80 background and a 60x20 label give
        // position (70, 30).
        label.setPosition((bgActor.getWidth() - label.getPrefWidth()) / 2, (bgActor.getHeight() - label.getPrefHeight()) / 2);
        addActor(label);
    }

    public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor,
                    float scale) {
        this(new Image(Assets.getInst().getTexture(imgName)), null);
        Label label = new Label(text, new Label.LabelStyle(font, fontColor));
        // The unscaled height is read before scaling so the scaled label's top lands where an
        // unscaled, centered label's top would be: background height 100, label height 20 unscaled
        // and 40 at scale 2 give y = (100 + 20) / 2 - 40 = 20.
        float lastPrefHeight = label.getPrefHeight();
        label.setFontScale(scale);
        float currPrefHeight = label.getPrefHeight();
        label.setPosition((bgActor.getWidth() - label.getPrefWidth()) / 2, (bgActor.getHeight() + lastPrefHeight) / 2 - currPrefHeight);
        addActor(label);
    }

    public ButtonEx(String imgName, String text, BitmapFont font, Color fontColor, float scale, float x, float y) {
        this(new Image(Assets.getInst().getTexture(imgName)), null);
        Label label = new Label(text, new Label.LabelStyle(font, fontColor));
        label.setFontScale(scale);
        // Here x and y are used as given, relative to the background, with no centering.
        label.setPosition(x, y);
        addActor(label);
    }

    public ButtonEx(String bgImgName, String contentImgName, float x, float y) {
        this(new Image(Assets.getInst().getTexture(bgImgName)), null);
        Image contentImg = new Image(Assets.getInst().getTexture(contentImgName));
        contentImg.setPosition(x, y);
        addActor(contentImg);
    }


    /**
     * Switches the tint at once with a zero-duration color action: white when clickable, gray when
     * not.
     */
    public void setClickable(boolean canClick) {
        this.canClick = canClick;
        if (canClick) {
            addAction(Actions.color(Color.WHITE, 0));
        } else {
            addAction(Actions.color(Color.GRAY, 0));
        }

    }

    private void initialize() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                MyLoger.e("BtntouchDown:" + getName(), "" + GdxUtils.getScreen());
                if (canClick) {
                    // The sound plays for any press while clickable, before the polygon and
                    // listener checks decide whether the press counts.
                    buttonSound();
                    if (!isTouched) {
                        boolean onBounds = true;
                        if (touchBounds != null) {
                           // x and y are local to the button; adding its position converts them to
                           // parent space, where setPosition has placed the polygon.
                           onBounds = touchBounds.contains(getX() + x, getY() + y);
                        }
                        if (onBounds) {
                            if (inputListenerEx != null) {
                                // A false return from the listener leaves the press unclaimed, so
                                // no animation runs and this listener gets no touchUp.
                                if (inputListenerEx.touchDown(ButtonEx.this)) {
                                    isTouched = true;
                                    addAction(
                                            Actions.sequence(
                                                    downAction(),
                                                    Actions.run(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            isDownActionDone = true;
                                                        }
                                                    })
                                            )
                                    );
                                    // Returning true makes the stage deliver the later touchUp of
                                    // this pointer to this listener even if the finger has left
                                    // the button.
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                boolean onBounds;
                if (touchBounds != null) {
                    // The release point is only recorded here; act reacts to it once the down
                    // animation is done.
                    onBounds = touchBounds.contains(getX() + x, getY() + y);
                } else {
                    onBounds = x > 0 && y > 0 && x < getWidth() && y < getHeight();
                }
                if (onBounds) {
                    isUpOnBounds = 1;
                } else {
                    isUpOnBounds = -1;
                }
            }
        });
    }

    /**
     * 添加点击事件监听
     *
     * @param inputListenerEx
     * @return
     */
    public ButtonEx addListener(InputListenerEx inputListenerEx) {
        // Holds a single listener, and a later call replaces the earlier one; returns this for
        // chaining.
        this.inputListenerEx = inputListenerEx;
        return this;
    }

    /**
     * Resizes the background to the region, but the group's own size and touch polygon stay
     * unchanged; a background that is not an Image throws IllegalArgumentException.
     */
    public void setBg(TextureRegion region) {
        if (bgActor instanceof Image) {
            bgActor.setSize(region.getRegionWidth(), region.getRegionHeight());
            ((Image) bgActor).setDrawable(new TextureRegionDrawable(region));
        } else {
            throw new IllegalArgumentException("按钮背景设置出现错误");
        }
    }

    /**
     * Action run on an accepted press; the up phase may begin only after it ends.
     */
    protected abstract Action downAction();

    /**
     * Run after a release inside the polygon; InputListenerEx.touchUp fires only once this has
     * finished.
     */
    protected abstract Action onBoundUpAction();

    /**
     * Run after a release outside the polygon; the listener is not notified.
     */
    protected abstract Action outBoundUpAction();

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        // Moves the polygon with the button, so contains checks work in parent-space coordinates.
        touchBounds.setPosition(x, y);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Size is expressed as scale relative to the background; e.g. a 100x50 background set to
        // 200x50 gives scale (2, 1).
        setScale(width / bgActor.getWidth(), height / bgActor.getHeight());
        dirty = true;
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    @Override
    public void setScale(float scaleX, float scaleY) {
        super.setScale(scaleX, scaleY);
    }

    @Override
    public void setOrigin(float originX, float originY) {
        super.setOrigin(originX, originY);
        dirty = true;
    }

    @Override
    public void setOrigin(int alignment) {
        super.setOrigin(alignment);
        dirty = true;
    }

    /**
     * Rotation set through this method has no effect.
     */
    @Override
    public void setRotation(float degrees) {
    }

    /**
     * Offsets the position by (scale - 1) times the origin on each axis; with scale 2 and origin
     * (10, 5) the button moves by (10, 5).
     */
    private void positionReset() {
        setPosition(getX() + (getScaleX() - 1) * getOriginX(),
                getY() + (getScaleY() - 1) * getOriginY());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // 让触摸边界跟随按钮位置
        if (touchBounds.getX() != getX() || touchBounds.getY() != getY()) {
            // Catches position changes that do not pass through the overridden setPosition, such
            // as setX or moveBy.
            touchBounds.setPosition(getX(), getY());
        }
        if (dirty) {
            positionReset();
            dirty = false;
        }
        // The up phase starts only when the press animation has ended and touchUp has recorded a
        // release; a release during the press animation waits here until it ends.
        if (isDownActionDone) {
            if (isUpOnBounds == 1) {
                addAction(Actions.sequence(onBoundUpAction(),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                isTouched = false;
                                if (inputListenerEx != null) {
                                    inputListenerEx.touchUp(ButtonEx.this);
                                }
                            }
                        })));
                // Clearing both flags now keeps the up action from being queued again on the next
                // frame, while isTouched stays true until the animation ends.
                isDownActionDone = false;
                isUpOnBounds = 0;
            } else if (isUpOnBounds == -1) {
                addAction(Actions.sequence(outBoundUpAction(), Actions.run(new Runnable() {

                    @Override
                    public void run() {
                        isTouched = false;
                    }
                })));
                isDownActionDone = false;
                isUpOnBounds = 0;
            }
        }
    }


    /*
    按钮声音
     */
    public void buttonSound() {
        // Overridable; MapBtn plays its own sound instead.
        SoundUtils.playSound("button");
    }

    public Polygon getTouchBounds() {
        return touchBounds;
    }

    /**
     * Replaces the vertices in place and keeps the polygon's current position.
     */
    public void setTouchBounds(float[] vertices) {
        touchBounds.setVertices(vertices);
        // A new polygon is tested afresh.
        lastX = Float.NaN;
    }

    private float lastX;
    private float lastY;
    private boolean lastResult;

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // When touchability is checked, a button that is not enabled reports no hit.
        if (touchable && getTouchable() != Touchable.enabled) return null;
        // Converts the local point to parent space to test the polygon, as touchDown does.
        float tempX = getX() + x;
        float tempY = getY() + y;
        // Reuses the last containment result when the same point, taken relative to the polygon's
        // position, is tested again.
        if (lastX != tempX - touchBounds.getX() || lastY != tempY - touchBounds.getY()) {
            // 减少反复计算
            lastX = tempX - touchBounds.getX();
            lastY = tempY - touchBounds.getY();
            lastResult = touchBounds.contains(tempX, tempY);
        }
        // Points outside the polygon fall through to actors below, even inside the button's
        // rectangle; inside it, the group itself is returned, never a child.
        if (!lastResult) {
            return null;
        }
        return this;
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (isTransform()) {
            applyTransform(batch, computeTransform());
        }
        drawChildren(batch, parentAlpha);
        if (isTransform()) {
            resetTransform(batch);
        }
    }


    /**
     * 重写父类方法，决定自己子元素继承自己的颜色
     *
     * @param batch
     * @param parentAlpha
     */
    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        SnapshotArray<Actor> children = getChildren();
        Actor[] actors = children.begin();
        for (int i = 0, n = children.size; i < n; i++) {
            Actor child = actors[i];
            if (!child.isVisible())
                continue;
            // Every visible child takes the group's color each frame, so tints and alpha set on
            // the button reach the background, label and content image alike; parentAlpha is
            // passed unchanged because the alpha already travels in the color.
            child.setColor(getColor());
            child.draw(batch, parentAlpha);
        }
        // Drawing through the snapshot from begin/end lets children be added or removed during
        // drawing without disturbing this loop.
        children.end();
    }

    /**
     * 设置位置
     *
     * @param x
     * @param y
     * @return 返回自己本身
     */
    public ButtonEx setPos(float x, float y) {
        setPosition(x, y);
        return this;
    }

    /**
     * 设置缩放
     *
     * @param scale
     * @return 返回自己本身
     */
    public ButtonEx setSca(float scale) {
        // setScale changes scale directly without marking dirty, so no position shift follows,
        // unlike setSize.
        setScale(scale);
        return this;
    }

    /**
     * 设置父类
     *
     * @param stage
     * @return 返回自己本身
     */
    public ButtonEx addTo(Stage stage) {
        stage.addActor(this);
        return this;
    }

    /**
     * 设置父类
     *
     * @param group
     * @return 返回自己本身
     */
    public ButtonEx addTo(Group group) {
        group.addActor(this);
        return this;
    }

    @Override
    protected void drawDebugBounds(ShapeRenderer shapes) {
        super.drawDebugBounds(shapes);
        if (!getDebug())
            return;
        shapes.setColor(Color.RED);
        // Outlines the touch polygon in red on top of the usual debug rectangle when debug is on.
        shapes.polygon(getTouchBounds().getTransformedVertices());
    }

    /**
     * Callback contract: touchDown decides whether a press inside the polygon is accepted, and
     * touchUp is called only for accepted presses released inside the polygon, after the up
     * animation.
     */
    public interface InputListenerEx {
        boolean touchDown(Actor actor);

        void touchUp(Actor actor);
    }


}
