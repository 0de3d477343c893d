/*
 * Applies one timed change to a property of a Modifierable target, which may be a B_Controler, an
 * EditBltExeable or a TrackCtrl. The constructor maps the kind string to a kind code, reads the
 * target's current value for that property, and turns the limit and frame count into a per-frame
 * step. Each act call then hands that step, or its negation, to the matching setter on the
 * target's model data until the frames run out. Once they do, isComplete tells the owner the
 * modifier can be dropped.
 */
package com.galdalia.flyisland.entities.bullets.edit;

public class Modifier {
	/**
	 * Target of the change; its runtime class picks which model data act and checkKind read and
	 * write, and any other class gets no effect.
	 */
	Modifierable modifierable;

	/**
	 * Codes for way, chosen in the constructor from the way string.
	 */
	final int ADD = 0;
	final int RED = 1;
	final int TO = 2;
	/**
	 * Codes for kind, set by checkKind and matched in act; an unrecognised kind string leaves kind
	 * at 0, which matches none of them.
	 */
	final int BJFX = 100;
	final int JD = 101;
	final int XZB = 102;
	final int YZB = 103;
	final int BJ = 104;
	final int TS = 105;
	final int FW = 106;
	final int ZQ = 107;
	final int SD = 108;
	final int SDFX = 109;
	final int JSD = 110;
	final int JSDFX = 111;
	final int SM = 112;
	final int KB = 113;
	final int GB = 114;

	/**
	 * Number parsed from the result value: the amount to add or remove for ADD and RED, or the
	 * target value for TO, which act also uses as its stop test.
	 */
	private float modLimit;
	/**
	 * Per-frame step passed to the target's setter; it stays 0 unless the by string is 正比.
	 */
	float modVal;
	int timeLimit;
	/**
	 * Count of act calls so far; once it passes timeLimit the modifier completes.
	 */
	int timeLine;
	int way;
	int kind;
	private boolean isComplete;

	public boolean isComplete() {
		return isComplete;
	}

	/**
	 * Throws NumberFormatException if rstValue is not a number; way and by are compared with
	 * equals, so they must not be null.
	 */
	public Modifier(Modifierable modifierable, String rstKind, String way, String rstValue, String by, int frame) {
		this.modifierable = modifierable;
		timeLimit = frame;
		// checkKind sets kind as a side effect and returns the target's current value for that
		// kind, or 0 when the target type has no reading for it.
		float currValue = checkKind(rstKind);
		// For 增加 and 减少 the current value is dropped, so the step is the full amount spread
		// evenly: rstValue "5" over 10 frames gives 0.5 per frame.
		if (way.equals("增加")) {
			this.way = ADD;
			currValue = 0;
		} else if (way.equals("减少")) {
			this.way = RED;
			currValue = 0;
		} else
			this.way = TO;
		modLimit = Float.parseFloat(rstValue);
		if (by.equals("正比")) {
			// With frame 0 this float division yields infinity or NaN, but act completes on its
			// first call without applying it.
			modVal = (modLimit - currValue) / timeLimit;
		}
	}

	/**
	 * Sets kind from the result kind string and reads the matching current value from the target's
	 * model data; a target type without a branch for the kind leaves the value at 0.
	 */
	private float checkKind(String rstKind) {
		float currValue = 0;
		if (rstKind.equals("X坐标")) {
			kind = XZB;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getOffsetX();
			} else if (modifierable instanceof EditBltExeable) {
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getX();
			}
		} else if (rstKind.equals("Y坐标")) {
			kind = YZB;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getOffsetY();
			} else if (modifierable instanceof EditBltExeable) {
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getY();
			}
		} else if (rstKind.equals("半径")) {
			kind = BJ;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getR();
			}
		} else if (rstKind.equals("半径方向")) {
			kind = BJFX;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getRotate();
			}
		} else if (rstKind.equals("条数")) {
			kind = TS;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getFireNum();
			}
		} else if (rstKind.equals("范围")) {
			kind = FW;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getRound();
			}
		} else if (rstKind.equals("角度")) {
			kind = JD;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getBulletDir();
			}
		} else if (rstKind.equals("周期")) {
			kind = ZQ;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getInterval();
			}
		} else if (rstKind.equals("速度")) {
			kind = SD;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getSpeed();
			} else if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getSpeed();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getSpeed();
			}
		} else if (rstKind.equals("速度方向")) {
			kind = SDFX;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getSpeedDir();
			} else if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getSpeedDir();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getSpeedDir();
			}
		} else if (rstKind.equals("加速度")) {
			kind = JSD;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getAcc();
			} else if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getAcc();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getAcc();
			}
		} else if (rstKind.equals("加速度方向")) {
			kind = JSDFX;
			if (modifierable instanceof B_Controler) {
				B_Controler controler = (B_Controler) modifierable;
				currValue = controler.ctrlModData.getAccDir();
			} else if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getAccDir();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.trackModData.getAccDir();
			}
		} else if (rstKind.equals("生命")) {
			kind = SM;
			if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getLife();
			}
		} else if (rstKind.equals("宽比")) {
			kind = KB;
			if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getScaleX();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.getTrackModData().getScaleX();
			}
		} else if (rstKind.equals("高比")) {
			kind = GB;
			if (modifierable instanceof EditBltExeable) {
				EditBltExeable bltExeable = (EditBltExeable) modifierable;
				currValue = bltExeable.getBulletModData().getScaleY();
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				currValue = trackCtrl.getTrackModData().getScaleY();
			}
		}
		// An unrecognised kind string returns 0 and leaves kind at 0.
		return currValue;
	}

	/**
	 * Called once per frame by the owner. Each call counts a frame and, while the count is within
	 * timeLimit, applies the step once; the call after the last step only sets isComplete. So
	 * frame 10 applies the step on calls 1 to 10 and completes on call 11.
	 */
	public void act() {
		if (!isComplete) {
			timeLine++;
			if (timeLine > timeLimit) {
				isComplete = true;
			} else if (modifierable instanceof B_Controler) {
				B_Controler b_Ctrl = (B_Controler) modifierable;
				if (kind == BJFX) {
					// Every branch below follows this rule: ADD always passes the step, RED passes
					// its negation, and TO passes the step only while the property differs from
					// modLimit. That test is an exact float comparison, so TO stops early only on
					// exact equality and otherwise runs for all its frames.
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getRotate() != modLimit)) {
						b_Ctrl.ctrlModData.setRotate(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setRotate(-modVal);
					}
				} else if (kind == JD) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getBulletDir() != modLimit)) {
						b_Ctrl.ctrlModData.setBulletDir(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setBulletDir(-modVal);
					}
				} else if (kind == BJ) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getR() != modLimit)) {
						b_Ctrl.ctrlModData.setR(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setR(-modVal);
					}
				} else if (kind == ZQ) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getInterval() != modLimit)) {
						b_Ctrl.ctrlModData.setInterval(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setInterval(-modVal);
					}
				} else if (kind == XZB) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getOffsetX() != modLimit)) {
						b_Ctrl.ctrlModData.setOffsetX(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setOffsetX(-modVal);
					}
				} else if (kind == YZB) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getOffsetY() != modLimit)) {
						b_Ctrl.ctrlModData.setOffsetY(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setOffsetY(-modVal);
					}
				} else if (kind == SD) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getSpeed() != modLimit)) {
						b_Ctrl.ctrlModData.setSpeed(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setSpeed(-modVal);
					}
				} else if (kind == SDFX) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getSpeedDir() != modLimit)) {
						b_Ctrl.ctrlModData.setSpeedDir(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setSpeedDir(-modVal);
					}
				} else if (kind == JSDFX) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getAccDir() != modLimit)) {
						b_Ctrl.ctrlModData.setAccDir(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setAccDir(-modVal);
					}
				} else if (kind == JSD) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getAcc() != modLimit)) {
						b_Ctrl.ctrlModData.setAcc(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setAcc(-modVal);
					}
				} else if (kind == FW) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getRound() != modLimit)) {
						b_Ctrl.ctrlModData.setRound(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setRound(-modVal);
					}
				} else if (kind == TS) {
					if (way == ADD || (way == TO && b_Ctrl.ctrlModData.getFireNum() != modLimit)) {
						b_Ctrl.ctrlModData.setFireNum(modVal);
					} else if (way == RED) {
						b_Ctrl.ctrlModData.setFireNum(-modVal);
					}
				}
			} else if (modifierable instanceof EditBltExeable) {
				EditBltExeable bullet = (EditBltExeable) modifierable;
				if (kind == SD) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getSpeed() != modLimit)) {
						bullet.getBulletModData().setSpeed(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setSpeed(-modVal);
					}
				} else if (kind == SDFX) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getSpeedDir() != modLimit)) {
						bullet.getBulletModData().setSpeedDir(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setSpeedDir(-modVal);
					}
				} else if (kind == JSDFX) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getAccDir() != modLimit)) {
						bullet.getBulletModData().setAccDir(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setAccDir(-modVal);
					}
				} else if (kind == JSD) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getAcc() != modLimit)) {
						bullet.getBulletModData().setAcc(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setAcc(-modVal);
					}
				} else if (kind == SM) {
					// EditBltExeable removes the actor once its frame count reaches getLife, so
					// this branch moves that moment.
					if (way == ADD || (way == TO && bullet.getBulletModData().getLife() != modLimit)) {
						bullet.getBulletModData().setLife(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setLife(-modVal);
					}
				} else if (kind == KB) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getScaleX() != modLimit)) {
						bullet.getBulletModData().setScaleX(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setScaleX(-modVal);
					}
				} else if (kind == GB) {
					if (way == ADD || (way == TO && bullet.getBulletModData().getScaleY() != modLimit)) {
						bullet.getBulletModData().setScaleY(modVal);
					} else if (way == RED) {
						bullet.getBulletModData().setScaleY(-modVal);
					}
				}
			} else if (modifierable instanceof TrackCtrl) {
				TrackCtrl trackCtrl = (TrackCtrl) modifierable;
				if (kind == XZB) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getX() != modLimit)) {
						trackCtrl.trackModData.setX(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setX(-modVal);
					}
				} else if (kind == YZB) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getY() != modLimit)) {
						trackCtrl.trackModData.setY(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setY(-modVal);
					}
				} else if (kind == SD) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getSpeed() != modLimit)) {
						trackCtrl.trackModData.setSpeed(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setSpeed(-modVal);
					}
				} else if (kind == SDFX) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getSpeedDir() != modLimit)) {
						trackCtrl.trackModData.setSpeedDir(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setSpeedDir(-modVal);
					}
				} else if (kind == JSDFX) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getAccDir() != modLimit)) {
						trackCtrl.trackModData.setAccDir(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setAccDir(-modVal);
					}
				} else if (kind == JSD) {
					if (way == ADD || (way == TO && trackCtrl.trackModData.getAcc() != modLimit)) {
						trackCtrl.trackModData.setAcc(modVal);
					} else if (way == RED) {
						trackCtrl.trackModData.setAcc(-modVal);
					}
				} else if (kind == KB) {
					if (way == ADD || (way == TO && trackCtrl.getTrackModData().getScaleX() != modLimit)) {
						trackCtrl.getTrackModData().setScaleX(modVal);
					} else if (way == RED) {
						trackCtrl.getTrackModData().setScaleX(-modVal);
					}
				} else if (kind == GB) {
					if (way == ADD || (way == TO && trackCtrl.getTrackModData().getScaleY() != modLimit)) {
						trackCtrl.getTrackModData().setScaleY(modVal);
					} else if (way == RED) {
						trackCtrl.getTrackModData().setScaleY(-modVal);
					}
				}

			}
		}
	}
}
