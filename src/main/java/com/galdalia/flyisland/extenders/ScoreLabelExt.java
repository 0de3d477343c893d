/*
 * A score label drawn with the score font that, whenever its text changes, leaves behind a copy of
 * the old text which grows to 1.5 times its size and fades before removing itself.
 */
package com.galdalia.flyisland.extenders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class ScoreLabelExt extends LabelExt {

    public ScoreLabelExt(String str) {
        super(str, "score.fnt", Color.WHITE);
    }

    public void setTxt(String txt, Group parent) {
        if (!txt.equals(getText().toString())) {
            // Built before setText, so the copy shows the previous score; it takes this label's x
            // and y, which are relative to this label's own parent.
            EffectGroup group = new EffectGroup();
            parent.addActor(group);
            super.setText(txt);
        }
    }

    class EffectGroup extends Group {

        public EffectGroup() {
            ScoreLabelExt label = new ScoreLabelExt(ScoreLabelExt.this.getText().toString());
            label.setAlign(Align.center);
            label.setBounds(0, 0, ScoreLabelExt.this.getWidth(), ScoreLabelExt.this.getHeight());
            setBounds(ScoreLabelExt.this.getX(), ScoreLabelExt.this.getY(), ScoreLabelExt.this.getWidth(), ScoreLabelExt.this.getHeight());
            setOrigin(Align.center);
            addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1.5f, 1.5f, 0.3f), Actions.alpha(0.3f, 0.3f)), Actions.removeActor()));
            addActor(label);
        }
    }

}
