/*
 * Spawns short-lived visual effects for the game screen: skeleton animations, frame animations and
 * full-screen images. Most effects go into this group. Bullet and petal debris go into the inner
 * effectGroup0. Speed lines, the gray overlay and the role skill banner go into
 * screen.frontEffectGroup. Paired add and remove methods find each other's actors only through
 * fixed actor names. Some effects also drive the game: the ready-go Runnable starts the guide and
 * enemy spawning, and the role skill pauses the game until its banner's Runnable sets it running
 * again.
 */
package com.galdalia.flyisland.entities.effects;

import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.galdalia.flyisland.datas.Datas;
import com.galdalia.flyisland.entities.Guider;
import com.galdalia.flyisland.entities.Hero;
import com.galdalia.flyisland.entities.inter.Pauseable;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.extenders.ActorExt;
import com.galdalia.flyisland.extenders.AnimExt;
import com.galdalia.flyisland.extenders.FollowAnimExt;
import com.galdalia.flyisland.extenders.ImageExt;
import com.galdalia.flyisland.extenders.SkeletonActor;
import com.galdalia.flyisland.myutils.Assets;
import com.galdalia.flyisland.myutils.Factroy_Pixmap;
import com.galdalia.flyisland.screens.Screen_Base;
import com.galdalia.flyisland.screens.Screen_Game;

public class EffectGroup extends Group implements Pauseable {

	Screen_Game screen;
	/**
	 * Added first in the constructor, so the debris it holds draws beneath every effect added to
	 * this group later.
	 */
	Group effectGroup0;
	public EffectGroup(Screen_Game screen){
		this.screen = screen;
		effectGroup0 = new Group();
		addActor(effectGroup0);
	}

	public void addScoreTxt(String anim, float x, float y) {
		SkeletonActor sa = new SkeletonActor("effectSke/score.atlas", anim, false);
		sa.setPosition(x, y);
		sa.setRemoveonFinsh(true, null);
		addActor(sa);
	}
	
	public void addSpeedLine(){
		// Two scrolling layers, one at y 300 and one at y 0. The alpha of 0.3 set here replaces
		// the 0.5 that BgLayer sets in its constructor.
		BgLayer bgLayer = new BgLayer("img/game/gameItemRes.txt", "speedLine");
		bgLayer.setColor(1, 1, 1, .3f);
		bgLayer.setPosition(0, 300);
		bgLayer.setName("SpeedLine0");
		screen.frontEffectGroup.addActor(bgLayer);
		BgLayer bgLayer1 = new BgLayer("img/game/gameItemRes.txt", "speedLine");
		bgLayer1.setColor(1, 1, 1, .3f);
		bgLayer1.setPosition(0, 0);
		bgLayer1.setName("SpeedLine1");
		screen.frontEffectGroup.addActor(bgLayer1);
	}
	
	public void removeSpeedLine(){
		// findActor returns one actor per name, so each call takes away at most one of each layer,
		// even if addSpeedLine ran more than once.
		Actor actor = screen.frontEffectGroup.findActor("SpeedLine0");
		if(actor!=null){
			actor.remove();
		}
		actor = screen.frontEffectGroup.findActor("SpeedLine1");
		if(actor!=null){
			actor.remove();
		}
	}
	
	/**
	 * 添加宠物技能的名称
	 * @param x
	 * @param y
	 * @param type 技能类型
	 */
	public void addPetSkillName(float x,float y,int type){
		// The skeleton animation name is built from the type, so type 2 plays "skill2".
		SkeletonActor sa = new SkeletonActor("effectSke/skillName.atlas", "skill"+type, false);
		sa.setRemoveonFinsh(true, null);
		sa.setPosition(x, y);
		addActor(sa);
	}
	
	public void addReadyGo(){
		SkeletonActor sa = new SkeletonActor("effectSke/go.atlas", "go", false);
		// Enemy spawning and the game guide are switched on only from this Runnable, not when the
		// animation is added.
		sa.setRemoveonFinsh(true, new Runnable(){

			@Override
			public void run() {
				Guider.getInst().start(Guider.GuideType.GAME);
				screen.enemyBlockGeneratorGroup.setAddEnemy(true);
			}
		});
		sa.setPosition(480, 200);
		addActor(sa);
	}
	
	
	public void addSpeedEffect(){
		FollowAnimExt anim = new FollowAnimExt("img/game/gameItemRes.txt", "speedEffect",
				171,183,0.08f,PlayMode.LOOP);
		// Follows the hero while looping, and stays until removeSpeedEffect finds it by the name
		// set below.
		anim.setFollowActor(screen.hero);
		anim.setName("SpeedEffect");
		addActor(anim);
	}
	public void removeSpeedEffect(){
		Actor actor = findActor("SpeedEffect");
		if(actor!=null){
			actor.remove();
		}
	}
	
	
	public void addSpeedGrayImg(){
		// A 1x1 texture is stretched to the 960x540 screen. It starts fully transparent and fades
		// in over half a second.
		Image img = new Image(Assets.getInst().getTexture("aa", 
				new Factroy_Pixmap().get(1, 1,0, 0, 0,0.7f)));
		img.setSize(960, 540);
		img.setName("Gray");
		img.setColor(1, 1, 1, 0);
		img.addAction(Actions.fadeIn(.5f));
		screen.frontEffectGroup.addActor(img);
	}
	public void removeSpeedGrayImg(){
		Actor actor = screen.frontEffectGroup.findActor("Gray");
		if(actor!=null){
			// Fades out over half a second before removal. The actor keeps its name during the
			// fade, so findActor can still return it then.
			actor.addAction(Actions.sequence(Actions.fadeOut(.5f),Actions.removeActor()));
		}
	}
	
	/**
	 * Most recent shield animation. It is removed before a new one is added, so this method keeps
	 * one shield at a time.
	 */
	FollowAnimExt lastProtect;
	/**
	 * 添加保护罩效果
	 * @param actor 粘附actor
	 */
	public void addProEffect(ActorExt actor){
		// Actor.remove on a shield that has already removed itself after its delay does nothing,
		// so an old reference here needs no extra check.
		if(lastProtect!=null){
			lastProtect.remove();
		}
		FollowAnimExt anim =  new FollowAnimExt("img/game/gameItemRes.txt", "proEffect",
				250,250,0.1f,PlayMode.LOOP);
		anim.setColor(1, 1, 1, 0.5f);
		anim.setPosition(actor.getCenX(), actor.getCenY(),Align.center);
		anim.setFollowActor(actor);
		// Each shield lasts five seconds unless a newer shield replaces it first.
		anim.addAction(Actions.sequence(Actions.delay(5),Actions.removeActor()));
		addActor(anim);
		lastProtect =anim;
	}
	
	
	/**
	 * 添加加成的有效时间文字
	 * @param type 0释放技能攻击的缓冲 1防御
	 */
	public void addHeroFacLabel(int type){
		// HeroFacGroup names itself "HeroFacGroup" plus its type, so this adds at most one label
		// per type.
		if (findActor("HeroFacGroup"+type) == null) {
			addActor(new HeroFacGroup(screen, type));
		}
	}

	/**
	 * 添加猫技能效果
	 * @param actor 粘附actor
	 */
	public void addCatSkillEffect(Actor actor){
		EffectAnim anim =  new EffectAnim("img/game/gameItemRes.txt", "petSkillEffect0",
				432,279,0.12f,PlayMode.LOOP);
		// Scaled to 80 percent, giving 345.6 by 223.2. The offsets below center it on the actor:
		// for a 100-wide actor the x offset is 50 - 172.8 = -122.8.
		anim.setSize(432*0.8f, 279*0.8f);
		anim.setPlayTimesUpper(1);
		anim.setFollowActor(actor,actor.getWidth()/2-anim.getWidth()/2,
				actor.getHeight()/2-anim.getHeight()/2);
		addActor(anim);
	}
	/**
	 * 添加狗技能效果
	 */
	public void addDogSkillEffect(){
		EffectAnim anim =  new EffectAnim("img/game/gameItemRes.txt", "petSkillEffect1",
				144,235,0.12f,PlayMode.LOOP);
		// Enlarged to 216 by 352.5, then scaled about its center up to double over one run of its
		// animation. The x offset is fixed at 30 left of the hero's center, and the y offset
		// centers it vertically.
		anim.setSize(144*1.5f, 235*1.5f);
		anim.setPlayTimesUpper(1);
		anim.setOrigin(Align.center);
		anim.addAction(Actions.scaleTo(2, 2,anim.getAnim().getAnimationDuration()));
		anim.setFollowActor(screen.hero,screen.hero.getWidth()/2-30,
				screen.hero.getHeight()/2-anim.getHeight()/2);
		addActor(anim);
	}
	public void addWhiteLight(){
		Image img = new Image(Assets.getInst().getTexture("aa", 
				new Factroy_Pixmap().get(1, 1,1, 1, 1,1)));
		img.setSize(960, 540);
		img.setColor(1, 1, 1, 0);
		// Fades in over one second, fades out over one second, then removes itself, about two
		// seconds in all.
		img.addAction(Actions.sequence(
				Actions.fadeIn(1),Actions.fadeOut(1),Actions.removeActor()));
		addActor(img);
	}
	/**
	 * 角色技能效果
	 */
	public void addRoleSkillEffect(){
		Hero hero = screen.hero;
		HeroProperty hp = hero.getHeroProperty();
		// roleType 0 plays an effect centered on the hero and marked to remove on finish. Type 1
		// plays a looping effect held 50 up from the hero's base, with a removal timer of 10. Any
		// other value adds no hero effect but still pauses the game and shows the banner.
		switch (hp.roleType) {
		case 0:
			EffectAnim anim =  new EffectAnim("img/game/gameItemRes.txt", "girlSkillEffect",
					135,108,0.15f,PlayMode.LOOP);
			anim.setRemoveOnFinsh();
			anim.setFollowActor(screen.hero,screen.hero.getWidth()/2-anim.getWidth()/2,
					screen.hero.getHeight()/2-anim.getHeight()/2);
			addActor(anim);
			
			
			break;
		case 1:
			EffectAnim anim1 = new EffectAnim("img/game/gameItemRes.txt", "boySkillEffect",
					106,106,0.08f,PlayMode.LOOP);
			anim1.setRemoveTimer(10);
			anim1.setFollowActor(screen.hero,screen.hero.getWidth()/2-anim1.getWidth()/2,
					50);
			addActor(anim1);
			break;

		default:
			break;
		}
		// The game stays paused from here until the banner's Runnable sets it back to run.
		screen.setGameState(Screen_Base.GameState.pause);
		// The banner animation name is Datas.roleType as text. This is read separately from the
		// hero's own roleType used by the switch.
		SkeletonActor sa = new SkeletonActor("effectSke/skill.atlas", Datas.roleType+"", false);
		sa.setPosition(480, 270);
		screen.frontEffectGroup.addActor(sa);
		sa.setRemoveonFinsh(true, new Runnable(){

			@Override
			public void run() {
				screen.setGameState(Screen_Base.GameState.run);
			}
		});
	}

	public enum GameResult{
		win,lose
	}
	/**
	 * 添加游戏结果动画效果
	 * @param result 结果 win胜利 lose失败
	 * @param next 跳出后的操作
	 */
	public void addGameResultAnim(GameResult result,Runnable next){
		// The image path comes from the enum name, so win loads winTitle.png and lose loads
		// loseTitle.png.
		ImageExt resultTitle = new ImageExt("img/scene/screen/"+result.name()+"Title.png");
		resultTitle.setOrigin(Align.center);
		// Centered on 480,270, the middle of a 960x540 screen. The centered origin makes every
		// scale below grow from that middle.
		resultTitle.setPosition(480-resultTitle.getWidth()/2,270-resultTitle.getHeight()/2);
		resultTitle.setScale(0);
		// The title pops to 1.2 in 0.3 s, settles through 0.8 to 1.0 in 0.2 s, holds for 2.5 s,
		// flattens vertically in 0.2 s and waits 0.5 s. So next runs 3.7 s after the call, and
		// then the title is removed.
		resultTitle.addAction(Actions.sequence(
				Actions.scaleTo(1.2f, 1.2f, 0.3f),
				Actions.scaleTo(0.8f, 0.8f, 0.1f),
				Actions.scaleTo(1.0f, 1.0f, 0.1f),
				Actions.delay(2.5f),
				Actions.scaleTo(1.0f, 0.0f, 0.2f),
				Actions.delay(0.5f),
				Actions.run(next),
				Actions.removeActor()));
		addActor(resultTitle);
	}
	
	
	/**添加子弹攻击消失的效果
	 * @param x
	 * @param y
	 */
	public void addBulletDistroyEffect(float x,float y){
		AnimExt bang = new AnimExt("img/game/gameItemRes.txt", "bangAnim",
				100,100,0.06f,PlayMode.NORMAL);
		bang.setRemoveOnFinsh();
		// Centered on (x, y) using the actor's own size.
		bang.setPosition(x-bang.getWidth()/2, y-bang.getHeight()/2);
		effectGroup0.addActor(bang);
	}
	public void addPetalDistroyEffect(float x,float y){
		AnimExt bang = new AnimExt("img/game/gameItemRes.txt", "bangAnim1",
				70,71,0.05f,PlayMode.NORMAL);
		// Resized before centering, so the centering below uses 82 by 83.
		bang.setSize(82, 83);
		bang.setRemoveOnFinsh();
		bang.setPosition(x-bang.getWidth()/2, y-bang.getHeight()/2);
		effectGroup0.addActor(bang);
	}
	
	/**
	 * Passes act straight to AnimExt and adds no behavior of its own.
	 */
	public class BangAnim extends AnimExt{
		public BangAnim(String filePath, String regionName, int tileW, int tileH, float frameDuration,
				PlayMode playMode) {
			super(filePath, regionName, tileW, tileH, frameDuration, playMode);
		}
		@Override
		public void act(float delta) {
			super.act(delta);
		}
	}

	/**添加爆炸的效果
	 * @param xc
	 * @param yc
	 */
	public void addBangEffect(float xc,float yc){
		BangAnim bang = new BangAnim("img/game/gameItemRes.txt", "bangEffect",
				150,150,0.06f,PlayMode.NORMAL);
		// Doubled to 300 by 300, then centered on (xc, yc) and shifted 10 pixels left.
		bang.setSize(150*2, 150*2);
		bang.setRemoveOnFinsh();
		bang.setPosition(xc-bang.getWidth()/2-10, yc-bang.getHeight()/2);
		addActor(bang);
	}
	
	/**添加大炸弹爆炸的效果
	 * @param xc
	 * @param yc
	 */
	public void addBigBangEffect(float xc,float yc) {
		SkeletonActor sa = new SkeletonActor("effectSke/bigbang.atlas", "bang", false);
		sa.setRemoveonFinsh(true, null);
		// Placed 30 pixels left of xc at yc, with no centering by size.
		sa.setPosition(xc-30,yc);
		addActor(sa);
	}
	public void addWarningIcon() {
		SkeletonActor sa = new SkeletonActor("effectSke/effect_200.atlas", "effect_200", true);
		sa.setPosition(480, 270);
		sa.setColor(1, 1, 1,0);
		// Fades in for one second, holds three, fades out for one, and is removed five seconds
		// after the call.
		sa.addAction(Actions.sequence(
				Actions.fadeIn(1),Actions.delay(3),
				Actions.fadeOut(1),Actions.removeActor()));
		addActor(sa);
	}
	
	/**
	 * Endless horizontal scroll built from two copies of one image laid side by side, 960 apart.
	 */
	class BgLayer extends Group {
		ImageExt[] imgs = new ImageExt[2];
		public float bgLayerSpeed = 20f;
		public BgLayer(String filePath, String regionName) {
			for (int i = 0; i < imgs.length; i++) {
				imgs[i] = new ImageExt(filePath, regionName);
				addActor(imgs[i]);
			}
			imgs[0].setPos(0, 0);
			imgs[1].setPos(960, 0);
			setColor(1, 1, 1, .5f);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// Moves a fixed 20 pixels per act call regardless of delta, so the scroll speed
			// follows the frame rate. The second copy is reset to trail 960 to the right after
			// every move.
			imgs[0].moveBy(-bgLayerSpeed, 0);
			imgs[1].setX(imgs[0].getX()+960);
			// Wraps once the first copy has moved a full 960 width. At 20 per call that takes 48
			// calls, after which both copies jump back by 960.
			if (imgs[0].getX() <= -960) {
				imgs[0].setX(0);
			}
		}
	}
}
