/*
 * Builds the main-screen layer of a libGDX scene2d UI: two pulsing bottom buttons, a left frame
 * with role/pet tabs, a right frame of stat bars, and a right-side menu bar. Pressing the left
 * tabs calls setFocus, which swaps the tab content and has the right frame rebuild its matching
 * card. The upgrade buttons inside the tabs spend the coin or gem values in Datas, raise and
 * persist a level, and refresh the cards. The group shares the enclosing Screen_Main for stage
 * access and screen changes. The outer show/hide methods play entry and exit animations.
 */
package com.galdalia.flyisland.entities.uigroups;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.galdalia.flyisland.datas.Constdata;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.GameTasks;
import com.galdalia.flyisland.entities.Guider;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.Hero_Shop;
import com.galdalia.flyisland.entities.Pets;
import com.galdalia.flyisland.entities.bullets.SequenceFrameBlt;
import com.galdalia.flyisland.entities.dialogs.GiftDialog;
import com.galdalia.flyisland.entities.dialogs.SkillInfoDialog;
import com.galdalia.flyisland.entities.enemies.TableFactory;
import com.galdalia.flyisland.entities.javabean.BulletProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.entities.javabean.UpPrice;
import com.galdalia.flyisland.entities.uitype.UI_Backpack;
import com.galdalia.flyisland.entities.uitype.UI_Friend;
import com.galdalia.flyisland.entities.uitype.UI_Shop;
import com.galdalia.flyisland.entities.uitype.UI_SportFront;
import com.galdalia.flyisland.entities.uitype.UI_Task;
import com.galdalia.flyisland.extenders.GroupExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.LabelExt;
import com.galdalia.flyisland.extenders.buttons.ButtonEx;
import com.galdalia.flyisland.extenders.buttons.ColorChangeBtnEx;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.DataDealUtils;
import com.galdalia.flyisland.myutils.Factory_Action;
import com.galdalia.flyisland.myutils.SPUtils;
import com.galdalia.flyisland.myutils.SoundUtils;
import com.galdalia.flyisland.myutils.ToastUtils;
import com.galdalia.flyisland.screens.Screen_Main;
import com.galdalia.flyisland.screens.Screen_ResLoading;
import com.mivobex.PayUtil;

import java.util.Iterator;

/**
 * Acts as the listener for its own two bottom buttons. It keeps the tab frame, property frame and
 * right bar as fields so the inner classes can reach each other through the outer instance.
 */
public class MainGroup extends Group implements AnimableGroup, ButtonEx.InputListenerEx {
    Screen_Main screen;
    public LeftRolePetMoreFrame rolePetMoreFrame;
    RightRolePropertyFrame propertyFrame;
    ButtonEx levelBtn;
    ButtonEx sportBtn;
    ButtonEx giftBtn;
    RightBar rightBar;

    /**
     * The order of construction matters: rolePetMoreFrame is created before propertyFrame, so its
     * first setFocus call sees a null propertyFrame and skips the right-frame refresh.
     * RightRolePropertyFrame then starts on the role card by itself.
     */
    public MainGroup(Screen_Main screen) {
        this.screen = screen;
        // Both bottom buttons start at y = -90. show() moves them up by a net 100, so they rest at
        // y = 10 while visible.
        levelBtn = new ScalAnimBtn("levelBtn", "img/scene/screen/mainScrenRes/mainScreen.txt")
                .setPos(520, -90).addTo(this)
                .addListener(this);
        sportBtn = new ScalAnimBtn("sportBtn", "img/scene/screen/mainScrenRes/mainScreen.txt")
                .setPos(250, -90).addTo(this)
                .addListener(this);
        rolePetMoreFrame = new LeftRolePetMoreFrame();
        rolePetMoreFrame.setPosition(85, 105);
        rolePetMoreFrame.setOrigin(Align.center);
        addActor(rolePetMoreFrame);

        ImageExt btnLight2 = new ImageExt("img/scene/screen/btnLight.png");
        btnLight2.setPos(837, 433).addTo(this);
        btnLight2.setTouchable(Touchable.disabled);
        // The glow spins a full turn every 2 seconds for as long as it exists. Touch is disabled
        // so presses pass through it to the actors beneath.
        btnLight2.addAction(Actions.forever(Actions.rotateBy(360, 2)));
        btnLight2.setOrigin(Align.center);
        propertyFrame = new RightRolePropertyFrame();
        propertyFrame.setPosition(514, 106);
        propertyFrame.setOrigin(Align.center);
        addActor(propertyFrame);

        rightBar = new RightBar();
        rightBar.setPosition(965, 5);
        addActor(rightBar);

        // The two contact labels are added to screen.mainStage, not to this group, so the
        // show/hide animations here never move or scale them.
        Label infoLabel0 = new Label("唯一官方指定客服", new Label.LabelStyle(Assets.getInst().getBitmapFont("font/telInfo.fnt"), Color.YELLOW));
        Label infoLabel1 = new Label("000-0000000", new Label.LabelStyle(Assets.getInst().getBitmapFont("font/telInfo.fnt"), Color.YELLOW));
        infoLabel0.setPosition(860, 60, Align.center);
        infoLabel1.setPosition(860, 40, Align.center);
        infoLabel0.setTouchable(Touchable.disabled);
        infoLabel1.setTouchable(Touchable.disabled);
        screen.mainStage.addActor(infoLabel0);
        screen.mainStage.addActor(infoLabel1);
    }

    @Override
    public void show() {
        // Each button rises 110 in 0.2 s and then drops back 10 in 0.1 s, which gives an
        // overshoot-and-settle motion with a net move of +100.
        levelBtn.addAction(Actions.sequence(Actions.moveBy(0, 110, 0.2f), Actions.moveBy(0, -10, 0.1f)));
        sportBtn.addAction(Actions.sequence(Actions.moveBy(0, 110, 0.2f), Actions.moveBy(0, -10, 0.1f)));

        // The frame snaps to scale 0 and then pops to 1.1 over about 0.133 s (0.4/3). It settles
        // to 1.0 over about 0.067 s (0.2/3), so the whole pop takes 0.2 s.
        propertyFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.4f / 3), Actions.scaleTo(1f, 1f, 0.2f / 3)));

        // The gift check runs only after the left frame's pop animation ends, so any dialog
        // appears over a fully shown screen.
        rolePetMoreFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.4f / 3), Actions.scaleTo(1f, 1f, 0.2f / 3), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Offers a gift only when Guider has no active type and PayUtil.isKeng() is true.
                // On the first run the new-player gift is shown once, and the flag is cleared both
                // in memory and through SPUtils. On later runs the pet-coin gift appears only
                // while Datas.isShowGift is set, and the flag is then cleared.
                if (Guider.getInst().type == null && PayUtil.isKeng()) {
                    if (Datas.isFirst2Game) {
                        Datas.isFirst2Game = false;
                        SPUtils.commit("isFirst2Game", false);
                        new GiftDialog(PayUtil.PayType.gift_New_08).show(screen.mainStage);
                    } else {
                        if (Datas.isShowGift) {
                            Datas.isShowGift = false;
                            new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(screen.mainStage);
                        }
                    }
                }
            }
        })));
    }

    @Override
    public void hide() {
        // Mirrors show(): a net -100 move returns the buttons to y = -90. The frames shrink to
        // scale 0 over Constdata.UI_ANIM_T.
        levelBtn.addAction(Actions.sequence(Actions.moveBy(0, -110, 0.2f), Actions.moveBy(0, 10, 0.1f)));
        sportBtn.addAction(Actions.sequence(Actions.moveBy(0, -110, 0.2f), Actions.moveBy(0, 10, 0.1f)));

        propertyFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));

        rolePetMoreFrame.addAction(Actions.sequence(Actions.scaleTo(0, 0, Constdata.UI_ANIM_T)));
    }

    @Override
    public boolean touchDown(Actor actor) {
        return true;
    }

    @Override
    public void touchUp(Actor actor) {
        // Chooses the action by which button was released. The level button loads the map through
        // Screen_ResLoading. The sport button either goes straight to the sport front or, when
        // PayUtil.isKeng() is true, first shows a gift dialog that is handed the same loading
        // screen as its next screen.
        if (actor == levelBtn) {
            screen.changeScreen(true, new Screen_ResLoading(Screen_ResLoading.LoadResType.toMap, null));
        } else if (actor == sportBtn) {
            if (PayUtil.isKeng()) {
                GiftDialog spDialog = new GiftDialog(PayUtil.PayType.gift_Super_15);
                spDialog.show(screen.mainStage);
                spDialog.setNextScreen(new Screen_ResLoading(new UI_SportFront(), Screen_ResLoading.LoadResType.toMain));
            } else {
                screen.changeScreen(true, new Screen_ResLoading(new UI_SportFront(), Screen_ResLoading.LoadResType.toMain));
            }
        } else if (actor == giftBtn) {
            screen.changeUIGroup(new UI_Shop(3));
        }
    }

    /**
     * Left frame with three tab buttons over a clipped, scrolling background. The selected tab
     * decides whether RoleGroup, PetGroup or MoreGroup is the live child. The public roleGroup
     * field lets PetGroup refresh the hero after a pet upgrade.
     */
    public class LeftRolePetMoreFrame extends Group implements ButtonEx.InputListenerEx {
        public RoleGroup roleGroup;
        public PetGroup petGroup;
        public MoreGroup moreGroup;
        /**
         * The button array has the declared type ButtonEx but is allocated as ColorChangeBtnEx.
         * Each of its three slots is filled in the constructor before setFocus reads it.
         */
        ButtonEx[] btns = new ColorChangeBtnEx[3];
        /**
         * The textures come in pairs per tab: role 0/1, pet 2/3, more 4/5. setFocus gives the
         * selected tab the odd-index image and the other tabs the even-index image.
         */
        TextureRegion[] btnTextures = new TextureRegion[]{new TextureRegion(Assets.getInst().getTexture(
                "img/btn/roleBtn0.png")), new TextureRegion(Assets.getInst().getTexture(
                "img/btn/roleBtn1.png")), new TextureRegion(Assets.getInst().getTexture(
                "img/btn/petBtn0.png")), new TextureRegion(Assets.getInst().getTexture(
                "img/btn/petBtn1.png")), new TextureRegion(Assets.getInst().getTexture(
                "img/btn/moreBtn0.png")), new TextureRegion(Assets.getInst().getTexture(
                "img/btn/moreBtn1.png"))};

        public LeftRolePetMoreFrame() {
            Image bgImg = new ImageExt("img/scene/screen/infoFrameBgL.png");
            addActor(bgImg);
            setSize(bgImg.getWidth(), bgImg.getHeight());

            // group1 is created with a 335×191 rectangle, the same size as its bounds, so the
            // scrolling BgLayer is limited to that window inside the frame.
            GroupExt group1 = new GroupExt(new Rectangle(0, 0, 335, 191));
            group1.setBounds(21, 89, 335, 191);
            group1.addActor(new BgLayer());
            addActor(group1);

            // The role button starts with its roleBtn1 image, which matches the focused look that
            // setFocus(0) applies right after.
            btns[0] = new ColorChangeBtnEx("img/btn/roleBtn1.png").setPos(9, 292).addTo(this).addListener(this);
            btns[1] = new ColorChangeBtnEx("img/btn/petBtn0.png").setPos(120, 292).addTo(this).addListener(this);
            btns[2] = new ColorChangeBtnEx("img/btn/moreBtn0.png").setPos(235, 292).addTo(this).addListener(this);

            setFocus(0);
        }

        @Override
        public boolean touchDown(Actor actor) {
            return true;
        }

        @Override
        public void touchUp(Actor actor) {
            // Only the role and pet tabs switch content. The third button just shows a toast and
            // never calls setFocus(2).
            if (actor == btns[0]) {
                setFocus(0);
            } else if (actor == btns[1]) {
                setFocus(1);
            } else if (actor == btns[2]) {
                ToastUtils.show("更多内容敬请期待");
            }
        }

        /**
         * Removes whichever tab groups exist, recolours the three buttons, creates a fresh group
         * for the chosen tab and asks the right frame to show the matching card. Every call builds
         * a new RoleGroup or PetGroup, so the hero or pet display is rebuilt from the current
         * Datas. A btnNum outside 0–2 leaves the frame with no tab content.
         */
        public void setFocus(int btnNum) {
            if (roleGroup != null) {
                roleGroup.remove();
            }
            if (petGroup != null) {
                petGroup.remove();
            }
            if (moreGroup != null) {
                moreGroup.remove();
            }
            switch (btnNum) {
                case 0:
                    btns[1].setBg(btnTextures[2]);
                    btns[0].setBg(btnTextures[1]);
                    btns[2].setBg(btnTextures[4]);
                    roleGroup = new RoleGroup();
                    addActor(roleGroup);
                    break;
                case 1:
                    btns[0].setBg(btnTextures[0]);
                    btns[1].setBg(btnTextures[3]);
                    btns[2].setBg(btnTextures[4]);
                    petGroup = new PetGroup();
                    addActor(petGroup);
                    break;
                case 2:
                    btns[0].setBg(btnTextures[0]);
                    btns[1].setBg(btnTextures[2]);
                    btns[2].setBg(btnTextures[5]);
                    moreGroup = new MoreGroup();
                    addActor(moreGroup);
                    break;

                default:
                    break;
            }
            // propertyFrame is still null during this frame's own constructor, because MainGroup
            // creates it afterwards. This guard keeps that first call from failing.
            if (propertyFrame != null) {
                propertyFrame.upDateShow(btnNum);
            }
        }

        /**
         * Placeholder tab content with only a name set. No path shown here reaches it.
         */
        class MoreGroup extends Group {
            public MoreGroup() {
                setName("MoreGroup");
            }
        }

        /**
         * Pet tab: floats a small pet preview, shows the pet skill info, and runs the pet upgrade.
         * The pet shown and the level raised are both picked by Datas.petType.
         */
        public class PetGroup extends Group implements ButtonEx.InputListenerEx {
            Pets pet;
            ButtonEx skillBtn;
            ButtonEx upBtn;

            public PetGroup() {
                setName("PetGroup");
                skillBtn = new ColorChangeBtnEx("skillBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(40, 20).addTo(this).addListener(this);
                upBtn = new ColorChangeBtnEx("upBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(190, 20).addTo(this).addListener(this);
                updateShowPet();
            }

            /**
             * Replaces the pet preview so it reflects the latest level. It bobs up and down 20
             * units every 2 seconds, is drawn at 0.2 scale, and opens the shop on page 0 when
             * clicked.
             */
            private void updateShowPet() {
                if (pet != null) {
                    pet.remove();
                }
                pet = new Pets(new HeroProperty());
                pet.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1), Actions.moveBy(0, -20, 1))));
                pet.setPosition(143, 150);
                pet.setSize(100, 50);
                pet.setPosOffset(50, 25);
                pet.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        screen.changeUIGroup(new UI_Shop(0));
                    }
                });
                pet.setScale(0.2f);
                addActor(pet);
            }

            @Override
            public boolean touchDown(Actor actor) {
                return true;
            }

            @Override
            public void touchUp(Actor actor) {
                if (actor == upBtn) {
                    upBtn();
                } else if (actor == skillBtn) {
                    // The skill dialog key is built from the current pet type, e.g. petType 2
                    // gives "pet2".
                    new SkillInfoDialog("pet" + Datas.petType).show(MainGroup.this.screen.mainStage);
                }
            }

            /**
             * Raises the selected pet's level by one, up to 50, paying in coins when priceType is
             * 0 and in gems otherwise. On success it deducts the price, persists the level under
             * "petLvs" plus the type, advances game task 3 and tasks 15 to 21, and refreshes the
             * pet card, hero display and pet preview. When short of coins, a gift dialog is shown
             * only if PayUtil.isKeng() is true. When short of gems, it is shown in every case.
             */
            public void upBtn() {
                if (Datas.petLvs[Datas.petType] < 50) {
                    UpPrice price = Constdata.getPetUpPrice();
                    if (price.priceType == 0) {
                        if (Datas.coin >= price.price) {
                            SoundUtils.playSound("upGrade");
                            DataDealUtils.change(DataDealUtils.DataKind.coin, -price.price);
                            Datas.petLvs[Datas.petType]++;
                            SPUtils.commit("petLvs" + Datas.petType, Datas.petLvs[Datas.petType]);
                            GameTasks.getInst().evolve(3);
                            for (int i = 15; i <= 21; i++) {
                                GameTasks.getInst().evolve(i);
                            }
                            // petPropertyCard exists here because this tab is only reachable
                            // through setFocus(1), which makes the right frame build the pet card.
                            propertyFrame.petPropertyCard.upDataShow();
                            roleGroup.upDateShowHero();
                            updateShowPet();
                            ToastUtils.show("升级成功，消耗" + price.price + "金币");
                        } else {
                            if (PayUtil.isKeng()) {
                                new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
                            }
                        }
                    } else {
                        if (Datas.gem >= price.price) {
                            SoundUtils.playSound("upGrade");
                            DataDealUtils.change(DataDealUtils.DataKind.gem, -price.price);
                            Datas.petLvs[Datas.petType]++;
                            SPUtils.commit("petLvs" + Datas.petType, Datas.petLvs[Datas.petType]);
                            GameTasks.getInst().evolve(3);
                            for (int i = 15; i <= 21; i++) {
                                GameTasks.getInst().evolve(i);
                            }
                            propertyFrame.petPropertyCard.upDataShow();
                            roleGroup.upDateShowHero();
                            updateShowPet();
                            ToastUtils.show("升级成功，消耗" + price.price + "钻石");
                        } else {
                            new GiftDialog(PayUtil.PayType.gift_PetCoin_10).show(getStage());
                        }
                    }
                } else {
                    ToastUtils.show("宠物已经满级");
                }
            }
        }

        /**
         * Role tab: floats a Hero_Shop preview, shows the role skill info, and runs the role
         * upgrade.
         */
        public class RoleGroup extends Group implements ButtonEx.InputListenerEx {
            Hero hero;
            ButtonEx skillBtn;
            ButtonEx upBtn;

            public RoleGroup() {
                setName("RoleGroup");
                skillBtn = new ColorChangeBtnEx("skillBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(40, 20).addTo(this).addListener(this);
                upBtn = new ColorChangeBtnEx("upBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(190, 20).addTo(this).addListener(this);
                upDateShowHero();
            }

            /**
             * Rebuilds the hero from scratch so its look follows the current levels. The group
             * itself is passed to Hero_Shop along with the screen.
             */
            public void upDateShowHero() {
                if (hero != null) {
                    hero.remove();
                }
                hero = new Hero_Shop(screen, this);
                hero.setPosition(80, 150);
                hero.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0, 20, 1), Actions.moveBy(0, -20, 1))));
                addActor(hero);
            }

            /**
             * Brings both buttons to the front every frame so children added later cannot cover
             * them. It also discards any SequenceFrameBlt child that has moved past x = 350 in
             * this group's coordinates.
             */
            @Override
            public void act(float delta) {
                super.act(delta);
                skillBtn.toFront();
                upBtn.toFront();
                for (Iterator<Actor> ei = this.getChildren().iterator(); ei.hasNext(); ) {
                    Actor actor = ei.next();
                    if (actor instanceof SequenceFrameBlt && actor.getX() > 350) {
                        actor.remove();
                    }
                }
            }

            @Override
            public boolean touchDown(Actor actor) {
                return true;
            }

            @Override
            public void touchUp(Actor actor) {
                if (actor == upBtn) {
                    upBtn();
                } else if (actor == skillBtn) {
                    // The skill dialog key follows the role type, e.g. roleType 1 gives "role1".
                    new SkillInfoDialog("role" + Datas.roleType).show(MainGroup.this.screen.mainStage);
                }
            }

            /**
             * Raises Datas.roleLv by one, up to 50, paying with coins or gems depending on
             * priceType. On success it persists "roleLv", advances game task 2 and tasks 8 to 14,
             * and refreshes the hero card. When funds are short, it shows a gift dialog if
             * PayUtil.isKeng() is true and a shortage toast otherwise.
             */
            public void upBtn() {
                if (Datas.roleLv < 50) {
                    UpPrice price = Constdata.getRoleUpPrice();
                    if (price.priceType == 0) {// 用金币升级
                        if (Datas.coin >= price.price) {
                            SoundUtils.playSound("upGrade");
                            DataDealUtils.change(DataDealUtils.DataKind.coin, -price.price);
                            Datas.roleLv++;
                            SPUtils.commit("roleLv", Datas.roleLv);
                            GameTasks.getInst().evolve(2);
                            for (int i = 8; i <= 14; i++) {
                                GameTasks.getInst().evolve(i);
                            }
                            // heroPropertyCard exists here because the role tab is shown through
                            // setFocus(0), which builds the hero card.
                            propertyFrame.heroPropertyCard.upDateShow();
                            ToastUtils.show("升级成功，消耗" + price.price + "金币");
                        } else {
                            if (PayUtil.isKeng()) {
                                new GiftDialog(PayUtil.PayType.gift_Super_15).show(getStage());
                            } else {
                                ToastUtils.show("金币不足!");
                            }
                        }
                    } else {
                        if (Datas.gem >= price.price) {
                            SoundUtils.playSound("upGrade");
                            DataDealUtils.change(DataDealUtils.DataKind.gem, -price.price);
                            Datas.roleLv++;
                            SPUtils.commit("roleLv", Datas.roleLv);
                            GameTasks.getInst().evolve(2);
                            for (int i = 8; i <= 14; i++) {
                                GameTasks.getInst().evolve(i);
                            }
                            propertyFrame.heroPropertyCard.upDateShow();
                            ToastUtils.show("升级成功，消耗" + price.price + "钻石");
                        } else {
                            if (PayUtil.isKeng()) {
                                new GiftDialog(PayUtil.PayType.gift_Super_15).show(getStage());
                            } else {
                                ToastUtils.show("钻石不足!");
                            }
                        }
                    }
                } else {
                    ToastUtils.show("角色已经满级");
                }
            }
        }

        /**
         * Endless horizontal scroll made of two copies of one background, each drawn at half scale
         * and placed 480 units apart.
         */
        class BgLayer extends Group {
            ImageExt img = new ImageExt("img/scene/screen/roleCreateBg.jpg");
            ImageExt img1;

            public BgLayer() {
                img.setScale(0.5f);
                addActor(img);
                img1 = new ImageExt("img/scene/screen/roleCreateBg.jpg");
                img1.setPos(480, 0);
                img1.setScale(0.5f);
                addActor(img1);
            }

            /**
             * Both copies move 1 unit left per frame, so the speed depends on the frame rate. When
             * a copy passes x = -480, it is placed 480 to the right of the other one. For example,
             * img reaching -481 while img1 is at -1 is moved to 479.
             */
            @Override
            public void act(float delta) {
                super.act(delta);
                img.moveBy(-1, 0);
                img1.moveBy(-1, 0);

                if (img.getX() < -480) {
                    img.setX(img1.getX() + 480);
                }
                if (img1.getX() < -480) {
                    img1.setX(img.getX() + 480);
                }
            }
        }
    }

    /**
     * Right-side menu of four pulsing buttons that open the shop, backpack, friend and task
     * layers. It also adds a badge counting completed tasks.
     */
    class RightBar extends Group implements ButtonEx.InputListenerEx {
        boolean isOut = false;

        ButtonEx shopBtn;
        ButtonEx packBtn;
        ButtonEx friendBtn;
        ButtonEx taskBtn;

        TaskCptBubble taskCptBubble;

        public RightBar() {
            shopBtn = new ColorChangeBtnEx("shopBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(10, 357).addTo(this).addListener(this);
            shopBtn.setOrigin(Align.center);
            shopBtn.addAction(Factory_Action.scale(.95f, 1.05f, 1));
            packBtn = new ColorChangeBtnEx("packBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(10, 267).addTo(this).addListener(this);
            packBtn.setOrigin(Align.center);
            packBtn.addAction(Factory_Action.scale(.95f, 1.05f, 1));
            friendBtn = new ColorChangeBtnEx("friendBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(10, 183).addTo(this).addListener(this);
            friendBtn.setOrigin(Align.center);
            friendBtn.addAction(Factory_Action.scale(.95f, 1.05f, 1));
            taskBtn = new ColorChangeBtnEx("taskBtn", "img/scene/screen/mainScrenRes/mainScreen.txt").setPos(10, 93).addTo(this).addListener(this);
            taskBtn.setOrigin(Align.center);
            taskBtn.addAction(Factory_Action.scale(.95f, 1.05f, 1));
            // The bar slides 100 units left over 0.2 s right after it is built. isOut is set at
            // once, not when the slide ends.
            addAction(Actions.sequence(Actions.moveBy(-100, 0, 0.2f)));
            isOut = true;

        }

        /**
         * Adds the completed-task badge the first time at least one task in the range 0 to
         * taskCptPro.length - 1 counts as complete. Because of the null check, only one badge is
         * ever added.
         */
        @Override
        public void act(float delta) {
            super.act(delta);
            if (taskCptBubble == null && GameTasks.getInst().getCompleteTaskNum(0, Datas.taskCptPro.length - 1) > 0) {
                taskCptBubble = new TaskCptBubble();
                taskCptBubble.setTouchable(Touchable.disabled);
                taskCptBubble.setPosition(47, 145);
                addActor(taskCptBubble);
            }
        }

        @Override
        public boolean touchDown(Actor actor) {
            return true;
        }

        @Override
        public void touchUp(Actor actor) {
            if (actor == shopBtn) {
                screen.changeUIGroup(new UI_Shop(0));
            } else if (actor == packBtn) {
                screen.changeUIGroup(new UI_Backpack());
            } else if (actor == friendBtn) {
                screen.changeUIGroup(new UI_Friend());
            } else if (actor == taskBtn) {
                screen.changeUIGroup(new UI_Task());
            }
        }

        /**
         * Non-touchable red-dot badge whose number shows the completed-task count.
         */
        class TaskCptBubble extends Group {
            float timer = 1;
            LabelExt numLabel;

            public TaskCptBubble() {
                ImageExt bgImg = new ImageExt("img/scene/screen/point.png");
                bgImg.setSize(30, 30);
                addActor(bgImg);
                numLabel = new LabelExt(GameTasks.getInst().getCompleteTaskNum(0, Datas.taskCptPro.length - 1) + "", Color.WHITE, "0123456789");
                numLabel.setBounds(0, 0, bgImg.getWidth(), bgImg.getHeight());
                numLabel.setSca(0.7f);
                numLabel.setAlign(Align.center);
                addActor(numLabel);
            }

            /**
             * The timer starts at 1 and loses delta each frame, and the label is refreshed once
             * the timer reaches delta or less. This refreshes the count about once per second
             * instead of every frame.
             */
            @Override
            public void act(float delta) {
                super.act(delta);
                timer -= delta;
                if (timer <= delta) {
                    timer = 1;
                    numLabel.setText(GameTasks.getInst().getCompleteTaskNum(0, Datas.taskCptPro.length - 1) + "");
                }
            }
        }
    }

    /**
     * Right frame holding either the hero card or the pet card. It starts on the hero card and is
     * switched by setFocus in the left frame.
     */
    class RightRolePropertyFrame extends Group {
        HeroPropertyCard heroPropertyCard;// 角色信息
        PetPropertyCard petPropertyCard;// 宠物信息

        public RightRolePropertyFrame() {
            ImageExt img = new ImageExt("img/scene/screen/infoFrameBgS.png").addTo(this);
            setSize(img.getWidth(), img.getHeight());
            upDateShow(0);
        }

        // 更新显示，0代表角色，1代表宠物
        public void upDateShow(int propertyType) {
            // Removes both cards before building one. Any type other than 0 or 1 leaves the frame
            // with only its background. Each call creates a new card, so stats and prices are read
            // fresh.
            if (heroPropertyCard != null) {
                heroPropertyCard.remove();
            }
            if (petPropertyCard != null) {
                petPropertyCard.remove();
            }
            switch (propertyType) {
                case 0:
                    heroPropertyCard = new HeroPropertyCard();
                    addActor(heroPropertyCard);
                    break;
                case 1:
                    petPropertyCard = new PetPropertyCard();
                    addActor(petPropertyCard);
                    break;

                default:
                    break;
            }
        }

        /**
         * Pet card: a two-column table with the level and name, a divider, four pet stat bars
         * (types 3–6) and the next upgrade price.
         */
        class PetPropertyCard extends Group {
            ABar[] bars = new ABar[4];
            LabelExt priceLabel;

            public PetPropertyCard() {
                Table table = new Table();
                table.setBounds(0, 0, 320, 285);
                LabelExt label;

                label = new LabelExt("Lv", Constdata.COLOR_TINTGREEN, "Lv0123456789");
                label.setSca(0.5f);
                // The level label is tied to the pet level through bandVar, with "Lv" put in front
                // of the bound value.
                label.bandVar(LabelExt.BandType.petLv);
                label.setFrontTxt("Lv");
                table.add(label);
                LabelExt label1 = new LabelExt(Constdata.getSelectPetNameCn(), Constdata.COLOR_BROWN, Constdata.getSelectPetNameCn());
                label1.setSca(0.8f);
                label1.setAlign(Align.center);
                table.add(label1);
                table.row();

                ImageExt line = new ImageExt("img/scene/screen/line.png");
                table.add(line).colspan(2).row();

                // Each bar spans both columns so the level/name pair above keeps its two-column
                // layout.
                bars[0] = new ABar(3);
                table.add(bars[0]).colspan(2).row();

                bars[1] = new ABar(4);
                table.add(bars[1]).colspan(2).row();

                bars[2] = new ABar(5);
                table.add(bars[2]).colspan(2).row();

                bars[3] = new ABar(6);
                table.add(bars[3]).colspan(2).row();

                UpPrice price = Constdata.getPetUpPrice();
                label1 = new LabelExt("升级需要：", Constdata.COLOR_BROWN, "升级需要：");
                label1.setSca(0.6f);
                table.add(label1);
                // The price text is the amount followed by a coin or gem word, chosen by priceType
                // 0 or any other value.
                priceLabel = new LabelExt(price.price + (price.priceType == 0 ? "金币" : "钻石"), Constdata.COLOR_BROWN, "金币钻石0123456789");
                priceLabel.setSca(0.6f);
                table.add(priceLabel).row();

                // Fills the bars and price before the table is added.
                upDataShow();

                Array<Cell> cells = table.getCells();
                // Gives every cell the same spacing of 10, including the ones added before this
                // loop runs.
                for (int i = 0; i < cells.size; i++) {
                    cells.get(i).space(10);
                }
                addActor(table);
            }

            /**
             * Called after a pet upgrade to redraw all four bars and re-read the price for the new
             * level.
             */
            public void upDataShow() {
                for (int i = 0; i < bars.length; i++) {
                    bars[i].upDataShow();
                }
                UpPrice price = Constdata.getPetUpPrice();
                priceLabel.setText(price.price + (price.priceType == 0 ? "金币" : "钻石"));
            }
        }

        /**
         * Hero card: level, role name, total battle power, three hero stat bars (types 0–2) and
         * the next upgrade price.
         */
        class HeroPropertyCard extends Group {
            private ABar[] bars = new ABar[3];
            private LabelExt battlePowerLabel;
            private LabelExt priceLabel;

            public HeroPropertyCard() {
                LabelExt LvLabel;
                LabelExt nameLabel;

                Table table = new Table();
                table.setBounds(0, 0, 320, 285);
                LvLabel = new LabelExt("Lv" + Datas.roleLv, Constdata.COLOR_TINTGREEN, "Lv0123456789");
                LvLabel.setSca(0.5f);
                LvLabel.bandVar(LabelExt.BandType.roleLv);
                LvLabel.setFrontTxt("Lv");
                table.add(LvLabel);
                String s;
                // The displayed name is picked only by roleType: type 0 gets one name and any
                // other type gets the second.
                if (Datas.roleType == 0) {
                    s = "娜塔莉";
                } else {
                    s = "雷诺";
                }
                nameLabel = new LabelExt(s, Constdata.COLOR_BROWN, Datas.name);
                nameLabel.setSca(0.7f);
                table.add(nameLabel);
                table.row();

                ImageExt baImg = new ImageExt("img/scene/screen/battlePowerIcon.png");
                table.add(baImg);
                battlePowerLabel = new LabelExt("总战斗力:" + Constdata.getBattlePower(), "battlePower.fnt", Color.WHITE);
                battlePowerLabel.setAlign(Align.center);
                battlePowerLabel.setSca(0.6f);
                // Fixing both the minimum and maximum width at 100 keeps the table layout steady
                // as the battle power number grows.
                table.add(battlePowerLabel).maxWidth(100).minWidth(100);
                table.row();

                ImageExt line = new ImageExt("img/scene/screen/line.png");
                table.add(line).colspan(2).row();

                bars[0] = new ABar(0);
                table.add(bars[0]).colspan(2).row();

                bars[1] = new ABar(1);
                table.add(bars[1]).colspan(2).row();

                bars[2] = new ABar(2);
                table.add(bars[2]).colspan(2).row();
                UpPrice price = Constdata.getRoleUpPrice();
                LabelExt label1 = new LabelExt("升级需要：", Constdata.COLOR_BROWN, "升级需要：");
                label1.setSca(0.6f);
                table.add(label1);
                priceLabel = new LabelExt(price.price + (price.priceType == 0 ? "金币" : "钻石"), Constdata.COLOR_BROWN, "金币钻石0123456789");
                priceLabel.setSca(0.6f);
                table.add(priceLabel).row();

                Array<Cell> cells = table.getCells();
                for (int i = 0; i < cells.size; i++) {
                    cells.get(i).space(10);
                }

                upDateShow();
                addActor(table);
            }

            /**
             * Called after a role upgrade to refresh the bars, the battle power text and the
             * upgrade price.
             */
            public void upDateShow() {
                for (int i = 0; i < bars.length; i++) {
                    bars[i].upDataShow();
                }
                battlePowerLabel.setText("总战斗力:" + Constdata.getBattlePower());
                UpPrice price = Constdata.getRoleUpPrice();
                priceLabel.setText(price.price + (price.priceType == 0 ? "金币" : "钻石"));
            }
        }

        /**
         * One stat row made of a label, an empty track, a filled bar sized from the current stat,
         * an optional icon for hero stats, and a centred value label. Types 0–2 are hero stats and
         * 3–6 are pet stats.
         */
        class ABar extends Group {
            ImageExt bar;
            int type;

            public ABar(int type) {
                this.type = type;
                setSize(229, 22);
                ImageExt icon = null;
                LabelExt label = null;
                // The empty track sits at (57, -4) and the fill bar at (59, 3). The value label is
                // later laid over the track's bounds, raised by 1.
                ImageExt emptyBar = new ImageExt("img/scene/screen/emptyBar.png").addTo(this).setPos(57, -4);
                bar = null;
                switch (type) {
                    case 0:
                        label = new LabelExt("血量", Constdata.COLOR_BROWN, "血量");
                        icon = new ImageExt("img/scene/screen/mainScrenRes/mainScreen.txt", "hpIcon");
                        bar = new ImageExt("img/scene/screen/bar0.png");
                        break;
                    case 1:
                        label = new LabelExt("魔法", Constdata.COLOR_BROWN, "魔法");
                        icon = new ImageExt("img/scene/screen/mainScrenRes/mainScreen.txt", "mpIcon");
                        bar = new ImageExt("img/scene/screen/bar1.png");
                        break;
                    case 2:
                        label = new LabelExt("技能", Constdata.COLOR_BROWN, "技能");
                        icon = new ImageExt("img/scene/screen/mainScrenRes/mainScreen.txt", "skillIcon");
                        bar = new ImageExt("img/scene/screen/bar2.png");
                        break;
                    case 3:
                        label = new LabelExt("攻击", Constdata.COLOR_BROWN, "攻击");
                        bar = new ImageExt("img/scene/screen/bar0.png");
                        break;
                    case 4:
                        label = new LabelExt("防御", Constdata.COLOR_BROWN, "防御");
                        bar = new ImageExt("img/scene/screen/bar1.png");
                        break;
                    case 5:
                        label = new LabelExt("暴击", Constdata.COLOR_BROWN, "暴击");
                        bar = new ImageExt("img/scene/screen/bar2.png");
                        break;
                    case 6:
                        label = new LabelExt("爆率", Constdata.COLOR_BROWN, "爆率");
                        bar = new ImageExt("img/scene/screen/bar3.png");
                        break;

                    default:
                        break;
                }
                label.setSca(0.6f);
                label.setAlign(Align.left | Align.bottom);
                addActor(label);
                bar.setPos(59, 3);
                addActor(bar);
                if (icon != null) {
                    icon.setPos(40, -3);
                    addActor(icon);
                }
                // VarLab gets the same type, so its text describes the same stat that this bar
                // draws.
                VarLab varLab = new VarLab(type);
                varLab.setAlign(Align.center);
                varLab.setSca(0.55f);
                varLab.setBounds(emptyBar.getX(), emptyBar.getY() + 1, emptyBar.getWidth(), emptyBar.getHeight());
                addActor(varLab);
            }

            /**
             * Works out the fill width w as a fraction of full scale for this bar's stat, then
             * crops the bar texture to that fraction. The scales are: hp and mp out of 250, skill
             * factor out of 2, attack out of 9000, defence out of 3000, crit attack (attack × 1.4)
             * out of 12000, and the bang factor as it is.
             */
            public void upDataShow() {
                TextureRegion tr = null;
                HeroProperty hero = new HeroProperty();
                float hp = hero.hp;
                float mp = hero.mp;
                float w = 0;
                float skill = hero.skillFac;
                BulletProperty bullet = TableFactory.getInst().getBullet(Constdata.getSelectPetName() + "First" + Datas.petLvs[Datas.petType]);
                float atk = bullet.atk;
                // Pet defence grows 10% per level from 20 and is truncated to an int. For example,
                // pet level 11 gives 20 × 1.1^10 ≈ 51.87, which becomes 51, so w = 51 / 3000 ≈
                // 0.017.
                float def = (int) (20 * Math.pow(1.1, Datas.petLvs[Datas.petType] - 1));
                float bangAtk = bullet.atk * 1.4f;
                float bangFac = bullet.bangFac;
                switch (type) {
                    case 0:
                        w = hp / 250;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar0.png"));
                        break;
                    case 1:
                        w = mp / 250;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar1.png"));
                        break;
                    case 2:
                        w = skill / 2.0f;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar2.png"));
                        break;
                    case 3:
                        w = atk / 9000;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar0.png"));
                        break;
                    case 4:
                        w = def / 3000;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar1.png"));
                        break;
                    case 5:
                        w = bangAtk / (750 * 16);
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar2.png"));
                        break;
                    case 6:
                        w = bangFac / 1.0f;
                        tr = new TextureRegion(Assets.getInst().getTexture("img/scene/screen/bar3.png"));
                        break;

                    default:
                        break;
                }
                // With a float w this resolves to the u/v overload of setRegion, so w is a
                // fraction of the texture's width. For example, hp 125 gives w = 0.5, and the
                // region, and therefore the bar, is half the texture width and its full height.
                tr.setRegion(0, 0, w, 1);
                bar.setSize(tr.getRegionWidth(), tr.getRegionHeight());
                bar.setDrawable(new TextureRegionDrawable(tr));
            }

            /**
             * Value label showing a stat's current value and its value one level up, as
             * "current->next". It is rebuilt every frame from fresh property objects, so it
             * follows level changes without being called.
             */
            class VarLab extends LabelExt {
                int type;

                public VarLab(int type) {
                    super("", Constdata.COLOR_BROWN, ".0123456789->");
                    this.type = type;
                }

                @Override
                public void act(float delta) {
                    super.act(delta);
                    HeroProperty heroProperty = new HeroProperty();
                    // The next-level object raises both the role level and the selected pet level
                    // by one. Hero rows therefore preview both upgrades at once.
                    HeroProperty nextHeroProperty = new HeroProperty(Datas.roleType, Datas.roleLv + 1, Datas.petType, Datas.petLvs[Datas.petType] + 1);
                    BulletProperty bullet = TableFactory.getInst().getBullet(Constdata.getSelectPetName() + "First" + Datas.petLvs[Datas.petType]);
                    // The next bullet level is capped at 50. At pet level 50 both sides read level
                    // 50, so the bang factor row shows the same value twice.
                    int nextLv = Datas.petLvs[Datas.petType] + 1;
                    if (nextLv > 50) {
                        nextLv = 50;
                    }
                    BulletProperty nextBullet = TableFactory.getInst().getBullet(Constdata.getSelectPetName() + "First" + nextLv);
                    switch (type) {
                        case 0:
                            setText(heroProperty.hp + "->" + nextHeroProperty.hp);
                            break;
                        case 1:
                            setText(heroProperty.mp + "->" + nextHeroProperty.mp);
                            break;
                        case 2:
                            setText(heroProperty.skillATK + "->" + nextHeroProperty.skillATK);
                            break;
                        case 3:
                            setText(heroProperty.ATK + "->" + nextHeroProperty.ATK);
                            break;
                        case 4:
                            setText(heroProperty.getDEF() + "->" + nextHeroProperty.getDEF());
                            break;
                        case 5:
                            // Crit values are attack × 1.4, truncated. For example, ATK 1000 shows
                            // 1400.
                            setText((int) (heroProperty.ATK * 1.4f) + "->" + (int) (nextHeroProperty.ATK * 1.4f));
                            break;
                        case 6:
                            setText(bullet.bangFac + "->" + nextBullet.bangFac);
                            break;

                        default:
                            break;
                    }
                }
            }
        }
    }

    // 缩放动画的按钮
    class ScalAnimBtn extends ColorChangeBtnEx {

        /**
         * The pulse runs from 0.95 to 1.05 scale, one second each way, forever. The centred origin
         * makes it grow and shrink about the middle.
         */
        public ScalAnimBtn(String ImgName) {
            super(ImgName);
            setOrigin(Align.center);
            addAction(Actions.forever(Actions.sequence(Actions.scaleTo(.95f, .95f, 1), Actions.scaleTo(1.05f, 1.05f, 1))));
        }

        /**
         * Same pulse as the single-image constructor, for a button whose image is named within the
         * atlas file given by url.
         */
        public ScalAnimBtn(String name, String url) {
            super(name, url);
            setOrigin(Align.center);
            addAction(Actions.forever(Actions.sequence(Actions.scaleTo(.95f, .95f, 1), Actions.scaleTo(1.05f, 1.05f, 1))));
        }

    }

}
