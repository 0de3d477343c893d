/*
 * Shows text over a background image and, when tapped, opens an Android input dialog filled with
 * the current text. The dialog is built on the Android UI thread through the activity's handler.
 * Confirmed text goes back to the render thread with postRunnable, where setText replaces the
 * label and okRun, if set, runs. Cancelling changes nothing. Gdx.app must be an AndroidApplication
 * for the cast to work.
 */
package com.galdalia.flyisland.extenders;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class EditTextExt extends GroupExt {

	private Image bgImg;
	private LabelExt label;
	private Color color;
	/**
	 * -1 means no limit; any other value becomes a LengthFilter on the input field.
	 */
	private int maxTxtSize = -1;
	private int fontSize;
	Runnable okRun;

	public EditTextExt(Image bgImg, String defTxt, int fontSize, Color color) {
		super(new Rectangle(0, 0, bgImg.getWidth(), bgImg.getHeight()));
		this.bgImg = bgImg;
		this.color = color;
		this.fontSize = fontSize;
		setSize(bgImg.getWidth(), bgImg.getHeight());
		addActor(bgImg);
		addTxt(defTxt, fontSize);
		addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showInputBox();
			}
		});
	}
	
	public void addOkListener(Runnable run){
		this.okRun = run;
	}
	
	public void setMaxTxtSize(int num) {
		this.maxTxtSize = num;
	}

	/**
	 * The label is rebuilt only when the text actually changes.
	 */
	public void setText(String txt) {
		if (!label.getText().equals(txt)) {
			addTxt(txt, fontSize);
		}
	}

	private final int BORDER = 5;

	/**
	 * Replaces the old label with a new centred one; a 200x60 background gives a label at (5, 5)
	 * sized 195x55.
	 */
	private void addTxt(String txt, int fontSize) {
		if (label != null) {
			label.remove();
		}
		label = new LabelExt(txt, color, txt, fontSize);
		label.setAlign(Align.center);
		label.setBounds(BORDER, BORDER, getWidth() - BORDER, getHeight() - BORDER);
		addActor(label);
	}

	/**
	 * Keeps the background image the same size as the group.
	 */
	public void setSize(float width, float height) {
		super.setSize(width, height);
		bgImg.setSize(width, height);
	}

	public String getText() {
		return label.getText().toString();
	}

	private void showInputBox() {
		final AndroidApplication activity = (AndroidApplication) Gdx.app;
		activity.handler.post(new Runnable() {
			public void run() {
				final EditText editText = new EditText(activity);
				if (maxTxtSize != -1) {
					InputFilter[] filters = { new InputFilter.LengthFilter(maxTxtSize) };
					editText.setFilters(filters);
				}
				editText.setText(getText());
				new AlertDialog.Builder(activity).setTitle("请输入").setIcon(android.R.drawable.ic_dialog_info)
						.setView(editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The OK click arrives on the Android UI thread, so the label
								// change is posted to the thread that updates the stage.
								Gdx.app.postRunnable(new Runnable() {
									public void run() {
										setText(editText.getText().toString());
										if(okRun!=null){
											okRun.run();
										}
									}
								});
							}
						}).setNegativeButton("取消", null).show();
			}
		});

	}

}
