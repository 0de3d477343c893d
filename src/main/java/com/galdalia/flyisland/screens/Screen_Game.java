package com.galdalia.flyisland.screens;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.galdalia.flyisland.entities.Background;
import com.galdalia.flyisland.entities.EatbGroup;
import com.galdalia.flyisland.entities.GameControler;
import com.galdalia.flyisland.entities.GameWidgets;
import com.galdalia.flyisland.entities.HeroBulletGroup;
import com.galdalia.flyisland.entities.HeroGame;
import com.galdalia.flyisland.entities.PauseableGroup;
import com.galdalia.flyisland.entities.effects.EffectGroup;
import com.galdalia.flyisland.entities.enemies.EnemyBlockGeneratorGroup;
import com.galdalia.flyisland.entities.enemies.EnemyGroup;
import com.galdalia.flyisland.entities.javabean.GameProperty;
import com.galdalia.flyisland.entities.javabean.HeroProperty;
import com.galdalia.flyisland.extenders.ProcessExt.ProcessType;

/**
 * The battle. Every pausable layer is a direct child of the mainStage root; frontEffectGroup and
 * the widgets are plain groups, so they keep acting while the game is paused.
 */
public class Screen_Game extends Screen_Base {

	public GameProperty gameProperty;
	public Background back;
	public EnemyGroup enemyGroup;
	public Group b_CtrlGroup;
	public Group enemyBltGroup;
	public HeroBulletGroup heroBulletGroup;
	public HeroGame hero;
	public EatbGroup eatableGroup;
	public EffectGroup effect;
	public EnemyBlockGeneratorGroup enemyBlockGeneratorGroup;
	public GameControler control;
	public Group frontEffectGroup;
	private GameWidgets gameWidgets;
	public int showReviveCount;

	public Screen_Game(GameProperty gameProperty) {
		super(ProcessType.gameScreen);
		this.gameProperty = gameProperty;
	}

	@Override
	public void initStage() {
		addStages();

		// Built in dependency order: the hero needs its bullet group and the effects, the
		// controller its task checker's gameProperty, the widgets all of them.
		back = new Background(this, gameProperty.levelNum);
		enemyGroup = new EnemyGroup();
		b_CtrlGroup = new PauseableGroup();
		enemyBltGroup = new PauseableGroup();
		heroBulletGroup = new HeroBulletGroup();
		eatableGroup = new EatbGroup(this);
		effect = new EffectGroup(this);
		enemyBlockGeneratorGroup = new EnemyBlockGeneratorGroup(this);
		control = new GameControler(this);
		hero = new HeroGame(this);
		frontEffectGroup = new Group();

		mainStage.addActor(back);
		mainStage.addActor(enemyGroup);
		mainStage.addActor(b_CtrlGroup);
		mainStage.addActor(enemyBltGroup);
		mainStage.addActor(heroBulletGroup);
		mainStage.addActor(hero);
		mainStage.addActor(eatableGroup);
		mainStage.addActor(effect);
		mainStage.addActor(enemyBlockGeneratorGroup);
		mainStage.addActor(control);
		mainStage.addActor(frontEffectGroup);
		gameWidgets = new GameWidgets(this);
		mainStage.addActor(gameWidgets);

		// The detector comes last: the controller claims every touch it gets.
		input.addProcessor(new GestureDetector(control));
	}

	/**
	 * Puts a new hero where the old one was: a fresh one from Datas when heroProperty is null, else
	 * one flying in with heroProperty. The role bar is rebuilt to match it.
	 */
	public void addPlayer(HeroProperty heroProperty) {
		int index = hero.getZIndex();
		hero.remove();
		hero = heroProperty == null ? new HeroGame(this) : new HeroGame(this, heroProperty);
		mainStage.getRoot().addActorAt(index, hero);
		gameWidgets.nomalGameWidget.setUpdateRoleStateBar();
	}
}
