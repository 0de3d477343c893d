/*
 * Builds and drives the in-game HUD for a Screen_Game. GameWidgets creates one NomalGameWidget,
 * then lets the hero start moving and plays the ready-go effect. The widget lays out the role
 * state bar, task bars, score and coin readouts, and the pause, friend, prop and skill buttons at
 * fixed stage coordinates. Each act call pulls fresh values from the screen's hero, game property
 * and task checker, so the display keeps no copy of game state. Taps reach touchUp, which picks
 * the action by comparing the tapped actor with stored button references, while PropBtn uses, buys
 * or offers a gift for a prop and saves stock counts through SPUtils.
 */
package com.galdalia.flyisland.entities;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.dialogs.PauseDialog;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.ScoreLabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.GdxUtils;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;
import com.mivobex.PayUtil;

/**
 * 游戏场景中的UI控件
 */
public class GameWidgets extends Group {

    public NomalGameWidget nomalGameWidget;


    /**
     * Every inner class reads hero, control, gameProperty and mainStage through this reference, so
     * it must be set before addUIStartGame runs, as the constructor does.
     */
    private Screen_Game screen;

    public GameWidgets(Screen_Game screen) {
        this.screen = screen;
        addUIStartGame();
    }

    /**
     * 游戏开始时添加UI
     */
    public void addUIStartGame() {
        nomalGameWidget = new NomalGameWidget();
        addActor(nomalGameWidget);
        // Movement is enabled here, right after the HUD is attached, at the same moment the
        // ready-go effect is added.
        screen.hero.isStartMove = true;
        screen.effect.addReadyGo();
    }

    /**
     * 普通游戏UI
     */
    public class NomalGameWidget extends Group implements ButtonEx.InputListenerEx {

        private ButtonEx pauseBtn;
        private ButtonEx friendBtn;
        private ButtonEx[] propBtn = new ButtonEx[3];
        private LabelExt coinLabel;
        private ScoreLabelExt scoreLabel;
        private SkillBtn mountSkillBtn;
        private SkillBtn roleSkillBtn;
        /**
         * Replaced by setUpdateRoleStateBar; the constructor and act reach the bar only through
         * this field.
         */
        private RoleStateBar roleStateBar = new RoleStateBar();
        /**
         * Holds the task checker's own list, not a copy; each TaskBar reads its entry by index
         * every frame, so the order must stay stable while the bars exist.
         */
        private Array<TaskChecker.TaskProgress> tasks;

        public NomalGameWidget() {
            //人物属性栏UI
            roleStateBar.setPosition(9, 445);
            addActor(roleStateBar);

            //任务状态条
            tasks = screen.control.taskChecker.tasks;
            // One bar per task: the first sits at x=250, and every later one at x=470.
            for (int i = 0; i < tasks.size; i++) {
                TaskBar taskBar = new TaskBar(i);
                if (i == 0) {
                    taskBar.setPosition(250, 470);
                } else {
                    taskBar.setPosition(470, 470);
                }
                addActor(taskBar);
            }

            //分数UI
            scoreLabel = new ScoreLabelExt("0");
            scoreLabel.setAlign(Align.center);
            scoreLabel.setBounds(714, 472, 135, 45);
            addActor(scoreLabel);

            //金币UI
            coinLabel = new LabelExt("0", "score.fnt", Color.WHITE);
            // Shows the coin count of the current run from gameProperty; CoinGroup further down
            // shows the stored total from Datas.coin.
            coinLabel.setText(screen.gameProperty.coin + "");
            coinLabel.setFontScale(0.65f);
            coinLabel.setAlign(Align.right);
            coinLabel.setPos(864, 400);
            addActor(coinLabel);

            CoinGroup group = new CoinGroup();
            group.setPosition(34, 406);
            group.setScale(0.6f);
            addActor(group);

            ImageExt icon = new ImageExt("img/scene/screen/coinIcon.png");
            icon.setPos(894, 401);
            icon.setScale(0.5f);
            addActor(icon);

            //暂停按钮UI
            pauseBtn = new ColorChangeBtnEx("img/btn/pauseBtn.png");
            pauseBtn.setPos(875, 452);
            pauseBtn.addListener(this);
            addActor(pauseBtn);

            //好友头像
            if (screen.gameProperty.levelNum == 0 && Datas.selectFriend != null) {
                // Created only on level 0 with a selected friend, so otherwise friendBtn stays
                // null and the identity check in touchUp never matches it.
                friendBtn = new ColorChangeBtnEx("img/btn/friendBtn1.png");
                friendBtn.setPos(-6, 193);
                friendBtn.addListener(this);
                addActor(friendBtn);
            }

            //道具按钮UI
            float[] propBtnPos = new float[]{400, 0, 480, 0, 560, 0};
            // fastBar must yield at least three Integer entries, one per slot; the value -1 makes
            // PropBtn draw an empty slot.
            Object[] propIds = Datas.fastBar.toArray();
            for (int i = 0; i < propBtn.length; i++) {
                propBtn[i] = new PropBtn((Integer) propIds[i]);
                // propBtnPos holds x,y pairs per slot. Each button is centered on its x, e.g. an
                // 80-wide button at 400 starts at 360.
                propBtn[i].setPos(propBtnPos[i * 2] - propBtn[i].getWidth() / 2, propBtnPos[i * 2 + 1]);
                addActor(propBtn[i]);
            }

            //宠物技能按钮UI
            mountSkillBtn = new SkillBtn(0);
            mountSkillBtn.setPos(874, 0);
            mountSkillBtn.addListener(this);
            addActor(mountSkillBtn);

            //人物技能按钮UI
            roleSkillBtn = new SkillBtn(1);
            roleSkillBtn.setPos(874, 80);
            roleSkillBtn.addListener(this);
            addActor(roleSkillBtn);

        }

        /**
         * 重置人物属性栏的UI
         */
        public void setUpdateRoleStateBar() {
            // Slides the current bar left by its own width over 0.2 s. Inside the run step it
            // builds a new bar, which rereads role type and level, places it off-screen and slides
            // it back to x=9, so the swap waits for the exit slide.
            roleStateBar.addAction(sequence(moveTo(-roleStateBar.getWidth(), 445, 0.2f), run(new Runnable() {
                @Override
                public void run() {
                    roleStateBar = new RoleStateBar();
                    roleStateBar.setPosition(-roleStateBar.getWidth(), 445);
                    roleStateBar.addAction(moveTo(9, 445, 0.2f));
                    addActor(roleStateBar);
                }
            })));
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Refreshed every frame because nothing pushes changes to these labels; the score
            // label also receives the main stage root.
            coinLabel.setText(screen.gameProperty.coin + "");
            scoreLabel.setTxt(screen.gameProperty.score + "", screen.mainStage.getRoot());
        }

        @Override
        public boolean touchDown(Actor actor) {
            // Always returns true; all work happens on release in touchUp.
            return true;
        }

        @Override
        public void touchUp(Actor actor) {
            if (actor == pauseBtn) {
                // The pause dialog opens only while Guider's type is null; otherwise the tap does
                // nothing.
                if (Guider.getInst().type == null) {
                    new PauseDialog(screen).show(screen.mainStage);
                }
            } else if (actor == mountSkillBtn) {
                screen.control.usePetSkill();
                // Alpha returns to 0.5 after use, the faded look the button is built with.
                mountSkillBtn.setColor(1, 1, 1, 0.5f);
            } else if (actor == roleSkillBtn) {
                screen.control.useRoleSkill();
                roleSkillBtn.setColor(1, 1, 1, 0.5f);
            } else if (actor == friendBtn) {
                // Disabled first, so a second tap cannot switch the hero again.
                friendBtn.setClickable(false);
                screen.control.changeHero(true);
            }

        }

        public class CoinGroup extends Group {
            private LabelExt numsLabel;

            public CoinGroup() {
                ImageExt coinImg = new ImageExt("img/scene/screen/coinIcon.png");
                addActor(coinImg);

                numsLabel = new LabelExt("X" + Datas.coin, Color.WHITE, "0123456789");
                numsLabel.setSca(0.9f);
                numsLabel.bandVar(LabelExt.BandType.coin);
                // Sets the label 5 px right of the icon and centres it vertically on it; for
                // example, a 40-tall icon and a 20-tall label give y = 10.
                numsLabel.setPosition(coinImg.getWidth() + 5, coinImg.getHeight() / 2 - numsLabel.getPrefHeight() / 2);
                addActor(numsLabel);
            }
        }

        /**
         * 属性条
         */
        class RoleStateBar extends Group {

            private ProcesBar lifeBarUI;
            private ProcesBar mpBarUI;

            public RoleStateBar() {
                // The background image is chosen from the hero's role when the bar is built, which
                // is why a role change needs a fresh bar.
                ImageExt img = new ImageExt("img/scene/screen/" + Constdata.getRoleName(screen.hero.getRoleType()) + "StateBg.png");
                setSize(img.getWidth(), img.getHeight());
                addActor(img);
                lifeBarUI = new ProcesBar("img/scene/screen/barBg.png", "img/scene/screen/hpBar.png", 1, 0, 0, true);
                lifeBarUI.setPosition(82, 47);
                addActor(lifeBarUI);
                mpBarUI = new ProcesBar("img/scene/screen/barBg.png", "img/scene/screen/mpBar.png", 1, 0, 0, true);
                mpBarUI.setPosition(82, 28);
                addActor(mpBarUI);
                // Level text is also fixed at construction and changes only when
                // setUpdateRoleStateBar builds a new bar.
                LabelExt lvLab = new LabelExt(screen.hero.heroProperty.roleLv + "", Color.WHITE, "0123456798");
                lvLab.setAlign(Align.center);
                lvLab.setSca(0.5f);
                lvLab.setBounds(65, 4, 18, 18);
                addActor(lvLab);
            }

            @Override
            public void act(float delta) {
                super.act(delta);
                // The float cast keeps each ratio fractional; for example, 30 hp of 120 gives a
                // factor of 0.25.
                lifeBarUI.setFactor((float) screen.hero.getHp() / screen.hero.getHeroProperty().hpUpper);
                mpBarUI.setFactor((float) screen.hero.getMp() / screen.hero.getHeroProperty().mpUpper);
            }
        }

        /**
         * 任务条
         */
        class TaskBar extends Group {
            int taskId;//任务ID
            private LabelExt taskLabel;

            public TaskBar(int taskId) {
                this.taskId = taskId;
                ImageExt img = new ImageExt("img/scene/screen/taskBar.png");
                setSize(img.getWidth(), img.getHeight());
                addActor(img);
                taskLabel = new LabelExt("", Constdata.COLOR_TINTWHITE, "0123456789/受击小于次击败怪物目标计时秒:坚持存活不超过");
                taskLabel.setBounds(0, 0, getWidth(), getHeight());
                taskLabel.setAlign(Align.center);
                taskLabel.setSca(0.6f);
                addActor(taskLabel);
            }

            @Override
            public void act(float delta) {
                super.act(delta);
                // Text comes from the task entry at this bar's index every frame, so progress
                // shows without any callback.
                taskLabel.setText(tasks.get(taskId).getDescribe());
            }
        }

        /**
         * 技能按钮
         */
        class SkillBtn extends ColorChangeBtnEx {

            int btnType = -1;
            ImageExt skillIcon;

            public SkillBtn(int btnType) {
                super("img/btn/propBtn.png");
                this.btnType = btnType;
                // Starts at half alpha, and touchUp returns it to this value after each use.
                setColor(1, 1, 1, 0.5f);
                if (btnType == 0) {
                    setSize(80, 80);
                    skillIcon = new ImageExt("img/scene/screen/mountSkillIcon" + Datas.petType + ".png");
                    // The icon is drawn 85 px square from (-2, -2), overhanging the 80 px button
                    // by 2 to 3 px on each side.
                    skillIcon.setBounds(-2, -2, 85, 85);
                    addActor(skillIcon);
                } else if (btnType == 1) {
                    setSize(80, 80);
                    skillIcon = new ImageExt("img/scene/screen/roleSkillIcon" + Datas.roleType + ".png");
                    skillIcon.setBounds(-2, -2, 85, 85);
                    addActor(skillIcon);
                }
            }

            @Override
            public void act(float delta) {
                super.act(delta);
                if (btnType == 0) {
                    // Reloads the icon every frame from the hero's current pet or role type, not
                    // the Datas values used in the constructor, so it follows a hero change.
                    skillIcon.setDraw("img/scene/screen/mountSkillIcon" + screen.hero.getHeroProperty().petType + ".png");
                } else if (btnType == 1) {
                    skillIcon.setDraw("img/scene/screen/roleSkillIcon" + screen.hero.getHeroProperty().roleType + ".png");
                }
            }
        }
    }

    /**
     * 道具的BTN
     */
    class PropBtn extends ColorChangeBtnEx implements ButtonEx.InputListenerEx {
        /**
         * The value -1 marks an empty slot.
         */
        private int propId;
        private LabelExt numLabel;

        public PropBtn(int propId) {
            super("img/btn/propBtn.png");
            this.propId = propId;
            setColor(1, 1, 1, 0.5f);
            // An empty slot gets no listener, image or count label, so numLabel stays null and act
            // must skip it.
            if (propId != -1) {
                addListener(this);
                ImageExt propImg = new ImageExt("img/scene/screen/propItem" + propId + ".png");
                propImg.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
                addActor(propImg);
                ImageExt point = new ImageExt("img/scene/screen/point.png");
                point.setSize(25, 25);
                point.setPos(-3, 60);
                addActor(point);
                numLabel = new LabelExt(Datas.propsNum[propId] + "", Constdata.COLOR_TINTWHITE, "0123456789");
                numLabel.setAlign(Align.center);
                numLabel.setSca(0.5f);
                numLabel.setPos(4, 63);
                numLabel.setSize(10, 20);
                addActor(numLabel);
            }
        }

        @Override
        public boolean touchDown(Actor actor) {
            return true;
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (propId != -1) {
                // Rereads the shared stock array every frame, so uses and purchases show at once.
                numLabel.setText(Datas.propsNum[propId] + "");
            }
        }

        @Override
        public void touchUp(Actor actor) {
            // With stock above zero, one is spent, the new count is saved under "propsNum" plus
            // the id, the prop is applied and GameTasks.evolve(5) is called.
            if (Datas.propsNum[propId] > 0) {
                Datas.propsNum[propId]--;
                SPUtils.commit("propsNum" + propId, Datas.propsNum[propId]);
                screen.control.useProp(propId);
                GameTasks.getInst().evolve(5);
            } else {
                // Coins must reach the price, as in the shop. A purchase only adds one to the
                // stock, and a further tap uses it.
                if (Datas.coin >= Constdata.propPrice[propId]) {
                    // For example, with a price of 50 and 120 coins, coins drop to 70 and stock
                    // goes from 0 to 1.
                    DataDealUtils.change(DataDealUtils.DataKind.coin, -Constdata.propPrice[propId]);
                    Datas.propsNum[propId]++;
                    SPUtils.commit("propsNum" + propId, Datas.propsNum[propId]);
                    ToastUtils.show("花费" + Constdata.propPrice[propId] + "金币");
                } else {
                    // Without enough coins, isKeng chooses between two outcomes: pausing the game
                    // to show a gift dialog and recording this prop on the parent screen for an
                    // automatic buy, or a plain out-of-stock toast.
                    if (PayUtil.isKeng()) {
                        screen.setGameState(Screen_Base.GameState.pause);
                        new GiftDialog(PayUtil.PayType.gift_Super_15).show(getStage());
                        GdxUtils.getFatherScreen().setAutoBuyPropId(propId);
                    } else {
                        ToastUtils.show("这个道具已经用完了");
                    }
                }
            }
            // Every tap ends with the button back at half alpha, whichever branch ran.
            setColor(1, 1, 1, 0.5f);
        }

    }
}
