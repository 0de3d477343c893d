/*
 * Draws debug text, either the screen name or the FPS, with its own SpriteBatch over a fixed
 * 960x540 stretched projection, separate from any game stage. A single LabelExt is reused: each
 * draw method sets its text and position, then begins and ends the batch itself, so it must be
 * called outside another batch's begin/end. The instance is built when the class is first used,
 * which requires the GL context to exist by then.
 */
package com.galdalia.flyisland.myutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.galdalia.flyisland.extenders.LabelExt;

public class DebugUtils {

	private static DebugUtils INSTANCE = new DebugUtils();

	public static DebugUtils getInst() {
		return INSTANCE;
	}

	final Color color = Color.RED;
	Batch debugBatch;
	LabelExt debugLabel;

	public DebugUtils() {
		debugBatch = new SpriteBatch();
		// The Stage is created only to obtain a camera matrix for a 960x540 world.
		debugBatch.setProjectionMatrix(new Stage(
				new StretchViewport(960f, 540f)).getCamera().combined);
		debugLabel = new LabelExt("", color,
				"QWERTYUIOPLKMJNHBGVFCDXSZAqwertyuioplmknjbhvgfcxdsza0123456789.:,");
		debugLabel.setSca(0.6f);
	}

	public void drawScreenName(String name) {
		debugLabel.setText(name);
		// 480 is half of the 960 width, and y 530 sits 10 units below the top edge.
		debugLabel.setXCenter(480f);
		debugLabel.setY(530f);
		debugBatch.begin();
		{
			debugLabel.draw(debugBatch, 1);
		}
		debugBatch.end();
	}
	
	public void drawFPS() {
		debugLabel.setText(Gdx.graphics.getFramesPerSecond()+"");
		debugLabel.setAlign(Align.left);
		// The left alignment set here stays on the shared label after this call returns.
		debugLabel.setPos(0, 530);
		debugBatch.begin();
		{
			debugLabel.draw(debugBatch, 1);
		}
		debugBatch.end();
	}

}
