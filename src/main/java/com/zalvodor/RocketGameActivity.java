/*
 * Runs a vertical jetpack game on AndEngine: one activity loads an image atlas, fonts and sounds,
 * then builds a twelve-layer scene, a HUD, and help, game over and close-menu scenes. Each update
 * while unpaused, gravity lowers speed, speed is added to altitude, and planets, platforms, the
 * bomb and the background scroll by it while the hero eases toward a tilt-controlled x. Taps call
 * fireBooster, which spends fuel on a timed burn. Collisions go through onPlatformExplode or
 * explodeBomb, and spawnPlatforms refills from pools each time the best altitude passes another
 * screen height. GAME_PAUSED, touchDisabled and the active child scene decide what updates and
 * taps do.
 */
package com.zalvodor;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dustypixels.andengine.entity.scene.background.ParallaxBackground2d;
import com.google.ads.AdView;
import com.zalvodor.pools.DecoratorPool;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.DynamicCapacityLayer;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.TextMenuItem;
import org.anddev.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.anddev.andengine.entity.shape.modifier.FadeOutModifier;
import org.anddev.andengine.entity.shape.modifier.MoveYModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineOut;

/**
 * Acts as its own accelerometer listener, scene touch listener, per-frame update handler for the
 * game scene and click listener for the close menu, so all game state lives in these fields and
 * the callbacks share it.
 */
public class RocketGameActivity extends LayoutGameActivity implements IAccelerometerListener, Scene.IOnSceneTouchListener, IUpdateHandler, MenuScene.IOnMenuItemClickListener {

	/**
	 * Logical screen size in pixels; the ratio policy scales this 480×720 portrait area to the
	 * device, and every position, wrap and clamp in the game is worked out against these values.
	 */
	private static final int CAMERA_WIDTH = 480;
	private static final int CAMERA_HEIGHT = 720;

	/**
	 * Subtracted from speed once per scene update, not per second, so the pull depends on frame
	 * rate: a launch at 15 stops rising after about 88 updates (15 / 0.17).
	 */
	private static final double GRAVITY = 0.17;

	private Texture mTexture;
	private Texture mFontTexture;
	private Texture mFontTexture2;

	private Engine mEngine;
	private Camera mCamera;

	private TiledTextureRegion mHeroTextureRegion;
	private TextureRegion mRocketParticleTextureRegion;
	private TextureRegion mPlatformParticleTextureRegion;

	private TextureRegion mParallaxLayerBack;
	private TextureRegion mParallaxLayerGround;
	private RocketBomb mBomb;

	private Sound mClawHitSound;
	private Sound mFriendHitSound;
	private Font mScoreFont;
	private Font mScoreFontYellow;
	private StrokeFont mBlueStrokeFont; 
	private StrokeFont mRedStrokeFont; 
	private Sound mFuelHitSound;
	private Sound mPlatformHitSound;
	private Sound mRocketBurnSound;
	private Sound mEnemyHitSound;

	private Texture mBlueStrokeFontTexture;
	private Texture mRedStrokeFontTexture;

	private TextureRegion mBombTexture;

	/**
	 * Layer indices into the game scene, which is created with 12 layers so 0 to 11 are valid;
	 * higher indices draw over lower ones, so particles and notices appear above the hero and
	 * platforms.
	 */
	private final int LAYER_BG = 0;
	private final int LAYER_PLANETS = 1;
	private final int LAYER_PLATFORMS = 2;
	private final int LAYER_DECORATORS = 3;
	private final int LAYER_BOMB = 4;
	private final int LAYER_HERO = 5;
	private final int LAYER_PARTICLES1 = 6;
	private final int LAYER_PARTICLES2 = 7;
	private final int LAYER_PARTICLES3 = 8;
	private final int LAYER_BOMB_PARTICLES1 = 9;
	private final int LAYER_BOMB_PARTICLES2 = 10;
	private final int LAYER_TEXT_NOTICES = 11;

	// Game entities
	private HeroSprite hero;
	private ParallaxBackground2d mParallaxBackground;

	// Dynamic Entity Holders
	private DynamicCapacityLayer planetHolder = new DynamicCapacityLayer();
	private DynamicCapacityLayer notificationHolder = new DynamicCapacityLayer();
	private DynamicCapacityLayer platformHolder = new DynamicCapacityLayer();
	private DynamicCapacityLayer decoratorHolder = new DynamicCapacityLayer();

	// Dynamic Entity Holders
	private ArrayList<Platform> platforms = new ArrayList<Platform>();
	private ArrayList<Sprite> planets = new ArrayList<Sprite>();

	/**
	 * Two exhaust systems trail the hero's nozzles, one small system trails the bomb and a larger
	 * one makes the bomb blast; all start with spawning off and are switched on and off by timers.
	 */
	private ParticleSystem rocketParticleSystem1;
	private ParticleSystem rocketParticleSystem2;
	private PointParticleEmitter rocketParticleEmitter1;
	private PointParticleEmitter rocketParticleEmitter2;

	private ParticleSystem bombParticleSystem1;
	private ParticleSystem bombParticleSystem2;
	private PointParticleEmitter bombParticleEmitter1;
	private PointParticleEmitter bombParticleEmitter2;
	/**
	 * True from a successful fireBooster until stopRockets runs or an enemy is hit; while set,
	 * platforms are hit even when rising, taps do not fire again, and bombs and boosters pay a
	 * bonus.
	 */
	private boolean rocketIsFiring;
	private ParticleSystem platformParticleSystem;
	private RectangleParticleEmitter platformParticleEmitter;

	// Menu Resources
	protected static final int MENU_RESET = 0;
	protected static final int MENU_QUIT = MENU_RESET + 1;

	// Game Options
	private double speed = 15;
	/**
	 * DIFFICULTY is the chance a platform moves and also the share of power-ups that become
	 * enemies; FREQUENCY is the chance a platform carries a decorator. spawnPlatforms raises both
	 * per batch and resetGameValues restores these starting values.
	 */
	private double DIFFICULTY = 0.10;
	private double FREQUENCY = 0.05;

	//Decorator Pools
	private DecoratorPool mFuelPool;
	private DecoratorPool mFuel2XPool;
	private DecoratorPool mBoosterPool;
	private DecoratorPool mEnemyPool;
	private DecoratorPool mFriendPool;
	private PlatformPool mPlatformPool;

	/**
	 * mAltitude is the current height in scroll units and mMaxAltitude the best height this run;
	 * ten units show as one meter, so 10000 units is the 1000 meter step that triggers
	 * showLevelUp.
	 */
	private int mScore;
	private int mAltitude;
	private int mMaxAltitude;
	/**
	 * Final score set in onGameOver and read by the share button.
	 */
	private int totalPoints;
	private int mFuelCount;
	private Scene scene;

	/**
	 * Set by showLevelUp to a name for certain altitudes and null for the rest.
	 */
	private String achievementName;

	private Text mPoints25;
	private Text mPoints100good;
	private Text mPoints100bad;
	private Text mPoints250good;
	private Text mPoints50bad;
	private Text mTextClickToStart;
	private ChangeableText altitudeNotice;

	private Text mGameOverLeaderboardButton;
	private Text mGameOverAchievementButton;
	private ChangeableText mGameOverScore;
	private ChangeableText mGameOverFinalScore;
	private ChangeableText mGameOverAltitude;
	private ChangeableText mGameOverBonus;

	/**
	 * While true onUpdate does nothing; set by resetGameValues and showHelp, cleared by
	 * fireBooster or by closing help after launch.
	 */
	private boolean GAME_PAUSED;
	private Scene mGameOverScene;
	private MenuScene mCloseMenuScene;
	/**
	 * Altitude at which the next batch of platforms is due; each spawnPlatforms call adds one
	 * screen height.
	 */
	private int lastSpawnHeight;
	private Scene mHelpScreen;
	private Sprite mHelpButton;
	private TextureRegion helpButtonTexture;

	/**
	 * Blocks onSceneTouchEvent while set, so the tap that opens a screen or ends a run cannot also
	 * close it or fire the rocket.
	 */
	private Boolean touchDisabled = false;
	private HUD hud;
	private ChangeableText mScoreText;
	private ChangeableText mFuelText;
	/**
	 * Platforms per batch, chosen in spawnPlatforms from mMaxAltitude.
	 */
	private int slices;
	/**
	 * Created with the activity on the main thread; the rocket stop, touch re-enable, explosion
	 * and sound delays are all posted here.
	 */
	private Handler mHandler = new Handler();

	/**
	 * Builds a portrait engine whose camera shows exactly the 480×720 logical area, with sound and
	 * music on, using TouchEngine so any surface touch restarts a stopped engine.
	 */
	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		RatioResolutionPolicy resolutionPolicy = new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, resolutionPolicy, mCamera);
		engineOptions.setNeedsSound(true);
		engineOptions.setNeedsMusic(true);
		mEngine = new TouchEngine(engineOptions);
		return mEngine;
	}

	@Override
	protected int getLayoutID() {
		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}

	/**
	 * Runs before onLoadScene, and everything drawn later comes from here. Images share one
	 * 1024×512 atlas at hand-chosen offsets, so a new or resized image needs an area overlapping
	 * none of the others, or they will draw each other's pixels.
	 */
	@Override
	public void onLoadResources() {
		mTexture = new Texture(1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mHeroTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mTexture, this, "game/hero_tiles.png", 0, 0, 4, 1);

		mParallaxLayerBack = TextureRegionFactory.createFromAsset(mTexture, this, "game/starfield.png", 512, 0);
		mParallaxLayerGround = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_parallax_ground.png", 00, 200);

		TextureRegion mParallaxLayerPlanet1 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_planet_blue.png", 291, 145);
		TextureRegion mParallaxLayerPlanet2 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_planet_earth.png", 00, 111);
		TextureRegion mParallaxLayerPlanet3 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_planet_yellow.png", 165, 130);

		TextureRegion platform0 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_platform0.png", 380, 350);
		TextureRegion platform1 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_platform1.png", 380, 380);
		TextureRegion platform2 = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_platform2.png", 380, 415);

		helpButtonTexture = TextureRegionFactory.createFromAsset(mTexture, this, "help_button.png", 436, 100);

		mBombTexture = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_rocket.png", 320, 350);
		// Takes a 5×5 patch of pixels already in the atlas instead of loading an image, so the
		// platform debris colour depends on whatever art sits at that spot.
		mPlatformParticleTextureRegion = TextureRegionFactory.extractFromTexture(mTexture, 150, 114, 5, 5);
		mRocketParticleTextureRegion = TextureRegionFactory.createFromAsset(mTexture, this, "game/particle_fire.png", 410, 130);

		// Planets start at random on-screen positions and live both in the planets list, which
		// onUpdate moves, and in planetHolder, which draws them.
		Sprite mPlanet1Sprite = new Sprite((float) (Math.random() * CAMERA_WIDTH), (float) (Math.random() * CAMERA_HEIGHT), mParallaxLayerPlanet1);
		Sprite mPlanet2Sprite = new Sprite((float) (Math.random() * CAMERA_WIDTH), (float) (Math.random() * CAMERA_HEIGHT), mParallaxLayerPlanet2);
		Sprite mPlanet3Sprite = new Sprite((float) (Math.random() * CAMERA_WIDTH), (float) (Math.random() * CAMERA_HEIGHT), mParallaxLayerPlanet3);

		planets.add(mPlanet1Sprite);
		planets.add(mPlanet2Sprite);
		planets.add(mPlanet3Sprite);

		// Replaces the holder made at field init before any layer holds it; platformHolder is
		// replaced the same way further down.
		planetHolder = new DynamicCapacityLayer();
		planetHolder.addEntity(mPlanet1Sprite);
		planetHolder.addEntity(mPlanet2Sprite);
		planetHolder.addEntity(mPlanet3Sprite);

		TextureRegion fuel2x = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_fuel_double_powerup.png", 380, 00);
		TextureRegion fuel = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_fuel_powerup.png", 390, 65);
		TextureRegion booster = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_fuel_super_powerup.png", 445, 00);
		TextureRegion enemy = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_enemy_1.png", 285, 69);
		TextureRegion friend = TextureRegionFactory.createFromAsset(mTexture, this, "game/game_friend_1.png", 280, 0);

		mFuelPool = new DecoratorPool(fuel);
		mFuel2XPool = new DecoratorPool(fuel2x);
		mBoosterPool = new DecoratorPool(booster);
		mEnemyPool = new DecoratorPool(enemy);
		mFriendPool = new DecoratorPool(friend);

		platformHolder = new DynamicCapacityLayer();
		TextureRegion[] platformRegions = new TextureRegion[3];
		platformRegions[0] = platform0;
		platformRegions[1] = platform1;
		platformRegions[2] = platform2;
		mPlatformPool = new PlatformPool(platformRegions);

		mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mFontTexture2 = new Texture(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Each font gets its own 256×256 texture; text only renders once both the textures and the
		// fonts are registered with the managers below.
		mScoreFont = FontFactory.createFromAsset(mFontTexture, this, "fonts/Orbitron-Bold.ttf", 25, true, Color.CYAN);
		mScoreFontYellow = FontFactory.createFromAsset(mFontTexture2, this, "fonts/Orbitron-Black.ttf", 30, true, Color.YELLOW);

		mBlueStrokeFontTexture = new Texture(256, 256, TextureOptions.DEFAULT);
		mRedStrokeFontTexture = new Texture(256, 256, TextureOptions.DEFAULT);

		mBlueStrokeFont = new StrokeFont(mBlueStrokeFontTexture, Typeface.createFromAsset(this.getAssets(), "fonts/Orbitron-Black.ttf"), 40, true, Color.CYAN, 2, Color.WHITE);
		mRedStrokeFont = new StrokeFont(mRedStrokeFontTexture, Typeface.createFromAsset(this.getAssets(), "fonts/Orbitron-Black.ttf"), 40, true, Color.RED, 2, Color.YELLOW);

		// Registers the atlas and font textures with the engine for upload; addHUD later adds one
		// more region to the same atlas.
		mEngine.getTextureManager().loadTextures(this.mTexture, this.mFontTexture,this.mFontTexture2,this.mBlueStrokeFontTexture,this.mRedStrokeFontTexture);
		mEngine.getFontManager().loadFonts(this.mScoreFont, this.mScoreFontYellow, this.mBlueStrokeFont,this.mRedStrokeFont);

		// Sound names below are relative to the sound folder of the assets. A load failure is only
		// logged, and the sounds after the failing one in the block are not created.
		SoundFactory.setAssetBasePath("sound/");
		try {
			mClawHitSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "claw_hit.ogg");
			mEnemyHitSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "enemy_collect.ogg");
			mFriendHitSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "friend_collect.ogg");
			mFuelHitSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "fuel_collect.ogg");
			mPlatformHitSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "platform_hit.ogg");
			mRocketBurnSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "rocket_burn.ogg");
		} catch (IOException e) {
			Debug.e("Error", e);
		}

		// Registers this activity for onAccelerometerChanged, which steers the hero.
		this.enableAccelerometerSensor(this);

	}

	@Override
	public Scene onLoadScene() {
		// Only centerX lasts, as the starting heroTargetX; the hero's position is overwritten
		// below and again by resetGameValues, which puts it at bottom centre.
		int centerX = (CAMERA_WIDTH - this.mHeroTextureRegion.getWidth()) / 2;
		int centerY = (CAMERA_HEIGHT - this.mHeroTextureRegion.getHeight()) / 2;

		this.mEngine.registerUpdateHandler(new FPSLogger());
		// The starfield and ground scroll vertically by speed through offsetParallaxValue in
		// onUpdate.
		this.mParallaxBackground = new ParallaxBackground2d(0, 0, 0);
		mParallaxBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.0f, -0.4f, new Sprite(0, 0, this.mParallaxLayerBack), false, true));
		mParallaxBackground.addParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.4f, -0.4f, new Sprite(0, CAMERA_HEIGHT - mParallaxLayerGround.getHeight(), this.mParallaxLayerGround), false, false, true));
		// 12 layers, matching LAYER_BG through LAYER_TEXT_NOTICES.
		this.scene = new Scene(12);
		scene.setBackground(mParallaxBackground);

		hero = new HeroSprite(centerX, centerY, this.mHeroTextureRegion.clone());
		heroTargetX = centerX;
		hero.setPosition(240, 360); 	//CENTER THE HERO


		// Particle Emitters & Systems
		platformParticleEmitter = new RectangleParticleEmitter(0, 0, 60, 20);
		platformParticleSystem = new ParticleSystem(platformParticleEmitter, 90, 90, 2000, mPlatformParticleTextureRegion);
		platformParticleSystem.addParticleInitializer(new VelocityInitializer(-100,100,100,200));
		platformParticleSystem.addParticleModifier(new ExpireModifier(1,1));
		platformParticleSystem.setParticlesSpawnEnabled(false);

		// Exhaust uses additive blending (source alpha, one) so overlapping fire brightens;
		// particles move 200 to 300 px/s downward, keep red at 1 while green and blue drop to half
		// over the first second, and expire after 0.5 to 1 s.
		rocketParticleEmitter1 = new PointParticleEmitter(0, 0);
		rocketParticleSystem1 = new ParticleSystem(rocketParticleEmitter1, 90, 90, 2000, mRocketParticleTextureRegion);
		rocketParticleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		rocketParticleSystem1.addParticleModifier(new ColorModifier(1, 1, 1, .5f, 1, .5f, 0, 1));
		rocketParticleSystem1.addParticleInitializer(new VelocityInitializer(-10,10,200,300));
		rocketParticleSystem1.addParticleModifier(new ExpireModifier(.5f,1));
		rocketParticleSystem1.setParticlesSpawnEnabled(false);

		rocketParticleEmitter2 = new PointParticleEmitter(0, 0);
		rocketParticleSystem2 = new ParticleSystem(rocketParticleEmitter2, 90, 90, 2000, mRocketParticleTextureRegion);
		rocketParticleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		rocketParticleSystem2.addParticleModifier(new ColorModifier(1, 1, 1, .5f, 1, .5f, 0, 1));
		rocketParticleSystem2.addParticleInitializer(new VelocityInitializer(-10,10,200,300));
		rocketParticleSystem2.addParticleModifier(new ExpireModifier(.5f,1));
		rocketParticleSystem2.setParticlesSpawnEnabled(false);

		// Bomb trail: emits 100 to 200 px/s upward, lives 0.25 to 0.5 s, capped at 800 particles,
		// and is passed with its emitter into RocketBomb.
		bombParticleEmitter1 = new PointParticleEmitter(0, 0);
		bombParticleSystem1 = new ParticleSystem(bombParticleEmitter1, 90, 90, 800, mRocketParticleTextureRegion);
		bombParticleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		bombParticleSystem1.addParticleModifier(new ColorModifier(1, 1, .5f, .25f, .5f, .25f, 0, 1));
		bombParticleSystem1.addParticleInitializer(new VelocityInitializer(-20,20,-100,-200));
		bombParticleSystem1.addParticleModifier(new ExpireModifier(.25f,.5f));
		bombParticleSystem1.setParticlesSpawnEnabled(false);

		// Bomb blast: up to 300 particles per second in every direction at up to 200 px/s;
		// explodeBomb turns it on for 250 ms.
		bombParticleEmitter2 = new PointParticleEmitter(0, 0);
		bombParticleSystem2 = new ParticleSystem(bombParticleEmitter2, 300, 300, 2000, mRocketParticleTextureRegion);
		bombParticleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		bombParticleSystem2.addParticleModifier(new ColorModifier(1, 1, .5f, .25f, .5f, .25f, 0, 1));
		bombParticleSystem2.addParticleInitializer(new VelocityInitializer(-200,200,-200,200));
		bombParticleSystem2.addParticleModifier(new ExpireModifier(.25f,.5f));
		bombParticleSystem2.setParticlesSpawnEnabled(false);

		//BOMB
		mBomb = new RocketBomb(0, -mBombTexture.getWidth(), mBombTexture, bombParticleEmitter1, bombParticleSystem1);

		// The HUD, help and game over scenes must exist before resetGameValues below, which writes
		// to mScoreText and mFuelText.
		addHUD(); // Create the HUD
		createHelpScene();
		createGameOverScene();
		mCloseMenuScene = this.createCloseMenuScene();

		// Score pop-ups are single shared Text objects; showing one again restarts it at the new
		// spot rather than adding another.
		mPoints25 = new Text(0, 0, mBlueStrokeFont, "+25");
		mPoints100good = new Text(0, 0, mBlueStrokeFont, "+100");
		mPoints50bad = new Text(0, 0, mRedStrokeFont, "-50");
		mPoints100bad = new Text(0, 0, mRedStrokeFont, "-100");
		mPoints250good = new Text(0, 0, mBlueStrokeFont, "+250");
		mTextClickToStart = new Text(0, 0, mRedStrokeFont, "Tap To Launch \n\n  Tilt To Steer");
		// The last argument is the most characters the text can hold, here 15, enough for an
		// eight-digit altitude plus " Meters".
		altitudeNotice = new ChangeableText(0, 0, mBlueStrokeFont, "1000 Meters", "XXXXXXXX Meters".length());
		
		notificationHolder.addEntity(mPoints50bad);
		notificationHolder.addEntity(mPoints100good);
		notificationHolder.addEntity(mPoints100bad);
		notificationHolder.addEntity(mPoints25);
		notificationHolder.addEntity(mPoints250good);
		notificationHolder.addEntity(altitudeNotice);
		notificationHolder.addEntity(mTextClickToStart);

		mPoints25.setVisible(false);
		mPoints250good.setVisible(false);
		mPoints100good.setVisible(false);
		mPoints50bad.setVisible(false);
		mPoints100bad.setVisible(false);
		altitudeNotice.setVisible(false);
		
		mTextClickToStart.setVisible(false);
		// Centred from its measured size; resetGameValues makes it visible.
		mTextClickToStart.setPosition((CAMERA_WIDTH - mTextClickToStart.getWidth()) / 2, (CAMERA_HEIGHT - mTextClickToStart.getHeight()) / 2);

		scene.getLayer(LAYER_PLANETS).addEntity(planetHolder);
		scene.getLayer(LAYER_DECORATORS).addEntity(decoratorHolder);

		scene.getLayer(LAYER_PLATFORMS).addEntity(platformHolder);
		scene.getLayer(LAYER_HERO).addEntity(hero);
		scene.getLayer(LAYER_BOMB).addEntity(mBomb);
		scene.getLayer(LAYER_PARTICLES1).addEntity(platformParticleSystem);
		scene.getLayer(LAYER_PARTICLES2).addEntity(rocketParticleSystem1);
		scene.getLayer(LAYER_PARTICLES3).addEntity(rocketParticleSystem2);
		scene.getLayer(LAYER_BOMB_PARTICLES1).addEntity(bombParticleSystem1);
		scene.getLayer(LAYER_BOMB_PARTICLES2).addEntity(bombParticleSystem2);
		scene.getLayer(LAYER_TEXT_NOTICES).addEntity(notificationHolder);

		// The HUD is attached to the camera, so score and fuel stay fixed while the scene scrolls.
		mCamera.setHUD(hud);
		this.scene.registerUpdateHandler(this);
		this.scene.setOnSceneTouchListener(this);

		// resetGameValues pauses and shows the launch prompt; spawnPlatforms then places the first
		// batch and moves lastSpawnHeight to 720.
		resetGameValues();
		spawnPlatforms();

		return this.scene;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds the 4-layer HUD: background on layer 0, and score, fuel and help button on layer 1.
	 * Capacities come from sample strings: 13 characters fits a score of up to six digits, and 8
	 * fits fuel, which is capped at 15.
	 */
	private void addHUD() {
		TextureRegion hudBG = TextureRegionFactory.createFromAsset(mTexture, this, "game/hud_bg.png", 0, 300);

		Sprite bg = new Sprite(0, 0, hudBG);
		mScoreText = new ChangeableText(15, 12, mScoreFont, "Score: 0", "Score: XXXXXX".length());
		mFuelText = new ChangeableText(260, 12, mScoreFont, "Fuel: 0", "Fuel: 00".length());

		// Anchored to the bottom-right corner; as a registered HUD touch area, a tap on it opens
		// help.
		mHelpButton = new Sprite(CAMERA_WIDTH-helpButtonTexture.getWidth(),CAMERA_HEIGHT-helpButtonTexture.getHeight(),helpButtonTexture){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				showHelp();
				return true;
			}
		};

		hud = new HUD(4);
		hud.registerTouchArea(mHelpButton);

		hud.getLayer(0).addEntity(bg);
		hud.getLayer(1).addEntity(mScoreText);
		hud.getLayer(1).addEntity(mFuelText);
		hud.getLayer(1).addEntity(mHelpButton);

	}

	/**
	 * Sets GAME_PAUSED because help is opened with no modal flags, so the game scene would
	 * otherwise keep updating under it. Hides the HUD and ad view, and blocks scene touches for
	 * 500 ms so the opening tap cannot also close help.
	 */
	protected void showHelp() {
		GAME_PAUSED = true;

		scene.setChildScene(mHelpScreen, false, false, false);

		hud.setVisible(false);
		AdView admob = (AdView) findViewById(R.id.adView);
		admob.setVisibility(View.INVISIBLE);

		touchDisabled = true;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				touchDisabled = false;
			}
		}, 500);

	}

	/**
	 * A zero-layer scene that is only a full-screen background image; onSceneTouchEvent closes it
	 * on the next tap.
	 */
	protected void createHelpScene() {
		mHelpScreen = new Scene(0);

		Texture helpTexture = new Texture(512, 1024);
		this.mEngine.getTextureManager().loadTexture(helpTexture);

		TextureRegion helpBGTexture = TextureRegionFactory.createFromAsset(helpTexture, this, "help_screen.png", 0, 0);

		SpriteBackground helpBG = new SpriteBackground(new Sprite(0, 0, helpBGTexture));
		mHelpScreen.setBackground(helpBG);

	}

	/**
	 * Builds the result panel; the scene background is off so the frozen game shows behind it.
	 * Tapping the panel returns to the game scene, where resetGameValues has already set up the
	 * launch prompt, and re-enables touches after 200 ms so the same tap cannot launch.
	 */
	protected void createGameOverScene() {

		Texture GOTexture = new Texture(512, 512);

		TextureRegion GOTR = TextureRegionFactory.createFromAsset(GOTexture, this, "game/gameover_bg.png", 0, 0);
		TextureRegion shareButtonTexture = TextureRegionFactory.createFromAsset(GOTexture, this, "share_button_213x71.png", 0, 380);

		mGameOverScene = new Scene(7);
		mGameOverScene.setBackgroundEnabled(false);

		Sprite bg = new Sprite(84, 153, GOTR){

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				hud.setVisible(true);
				scene.clearChildScene();
				mHandler.postDelayed(new Runnable() {
					public void run() {
						touchDisabled = false;
					}
				}, 200);
				return true;
			}
		};

		

		// Text positions are offsets from the panel at (84, 153). Capacities are 13 characters for
		// score, 15 for altitude, 4 for bonus and 16 for the final score, so a total of up to nine
		// digits fits.
		mGameOverScore = new ChangeableText(bg.getX() + 50, bg.getY() + 92, mScoreFont, "0 POINTS", "XXXXXX Points".length());
		mGameOverAltitude = new ChangeableText(bg.getX() + 50, bg.getY() + 138, mScoreFont, "0 M", "XXXXXXXX Meters".length());
		mGameOverBonus = new ChangeableText(bg.getX() + 50, bg.getY() + 187, mScoreFont, "x3", "x000".length());
		mGameOverFinalScore = new ChangeableText(bg.getX() + 50, bg.getY() + 235, mScoreFontYellow, "0 POINTS", "XXXXXXXXX Points".length());
		mGameOverLeaderboardButton = new Text(bg.getX() + 50, 265 + bg.getY(), mScoreFont, "VIEW LEADERBOARD"){

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		mGameOverAchievementButton = new Text(bg.getX() + 50, 300 + bg.getY(), mScoreFont, "VIEW ACHIEVEMENTS"){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				return true;
			}
		};
		
		// Shares the final score through the system chooser; totalPoints is set in onGameOver
		// before this scene opens.
		Sprite shareButton = new Sprite(bg.getX() + 50,bg.getY()+375,shareButtonTexture){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				share(getString(R.string.share_subject), "I just scored " + totalPoints +" points playing Plonzo: the Jetpack Cat."+getString(R.string.share_url));
				return true;
			}
		};
		

		// Centred horizontally at fixed y values, replacing the panel-relative positions given in
		// their constructors.
		mGameOverLeaderboardButton.setPosition((CAMERA_WIDTH - mGameOverLeaderboardButton.getWidth()) / 2, 550);
		mGameOverAchievementButton.setPosition((CAMERA_WIDTH - mGameOverAchievementButton.getWidth()) / 2, 600);

		mGameOverScene.getLayer(0).addEntity(bg);
		mGameOverScene.getLayer(1).addEntity(mGameOverScore);
		mGameOverScene.getLayer(2).addEntity(mGameOverAltitude);
		mGameOverScene.getLayer(3).addEntity(mGameOverBonus);
		mGameOverScene.getLayer(4).addEntity(mGameOverFinalScore);
		mGameOverScene.getLayer(5).addEntity(shareButton);
		

		// Only the share button and the panel are registered as touch areas on this scene.
		mGameOverScene.registerTouchArea(shareButton);
		mGameOverScene.registerTouchArea(bg);
		this.mEngine.getTextureManager().loadTexture(GOTexture);
	}



	/**
	 * Sends plain text with a subject through Android's chooser, so the player picks which app
	 * shares it.
	 */
	public void share(final String subject,final String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);

		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);

		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}

	/**
	 * Two items, BACK and QUIT, whose IDs drive onMenuItemClicked; the colour decorator uses white
	 * for both selected and unselected, so items do not change colour. The background is black at
	 * 10% alpha.
	 */
	protected MenuScene createCloseMenuScene() {
		final MenuScene menuCloseMenuScene = new MenuScene(this.mCamera);

		final IMenuItem resetMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESET, mBlueStrokeFont, "BACK"), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);

		menuCloseMenuScene.addMenuItem(resetMenuItem);

		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, mRedStrokeFont, "QUIT"), 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f);
		menuCloseMenuScene.addMenuItem(quitMenuItem);

		menuCloseMenuScene.buildAnimations();
		ColorBackground b = new ColorBackground(0, 0, 0, 0.1f);
		menuCloseMenuScene.setBackgroundEnabled(true);
		menuCloseMenuScene.setBackground(b);

		menuCloseMenuScene.setOnMenuItemClickListener(this);

		return menuCloseMenuScene;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		boolean handled;

		// MENU and BACK toggle the close menu. With any child scene open they show the HUD, turn
		// scene touches back on and step that scene back; otherwise they open the menu over the game.
		if((pKeyCode == KeyEvent.KEYCODE_MENU || pKeyCode == KeyEvent.KEYCODE_BACK) && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if(this.scene.hasChildScene()) {

				hud.setVisible(true);
				touchDisabled = false;
				this.scene.getChildScene().back();
			} else {

				hud.setVisible(false);
				// The three true flags make the menu modal for drawing, updating and touch, so the
				// game scene stops updating while the menu is up without any change to
				// GAME_PAUSED.
				this.scene.setChildScene(mCloseMenuScene, true, true, true);
			}

			handled = true;
		} else {
			handled = super.onKeyDown(pKeyCode, pEvent);
		}

		return handled;
	}

	/**
	 * BACK closes the menu, resets its animations and shows the HUD again; QUIT finishes the
	 * activity; any other ID is reported as unhandled.
	 */
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		boolean handled;

		switch(pMenuItem.getID()) {
		case MENU_RESET:
			this.scene.clearChildScene();
			mCloseMenuScene.reset();
			hud.setVisible(true);
			handled = true;
			break;
		case MENU_QUIT:
			finish();
			handled = true;
			break;
		default:
			handled = false;
			break;
		}

		return handled;
	}

	/**
	 * Adds one batch of platforms just above the top edge, covering one screen height of climb.
	 * Each call also raises FREQUENCY by 0.01 up to 0.75 and DIFFICULTY by 0.005 up to 0.45, so
	 * the first batch after a reset uses 0.06 and 0.105.
	 */
	private void spawnPlatforms() {
		float separation;
		lastSpawnHeight += CAMERA_HEIGHT; //Spawn at least one CAMERA_HEIGHT

		FREQUENCY = FREQUENCY + 0.01 < 0.75 ? FREQUENCY + 0.01 : 0.75; //Limit
		DIFFICULTY = DIFFICULTY + 0.005 < 0.45 ? DIFFICULTY + 0.005 : 0.45; //Limit

		//AdjustSlices
		if(mMaxAltitude < 10000) {
			slices = 7;
		} else if (mMaxAltitude < 20000) {
			slices = 6;
		} else if (mMaxAltitude < 30000) {
			slices = 5;
		} else if (mMaxAltitude < 40000) {
			slices = 4;
		} else {
			slices = 3;
		}

		// Integer division happens before widening to float: with 7 slices, 720 / 7 gives 102, and
		// JITTER is 25.5.
		separation = CAMERA_HEIGHT / slices;
		float JITTER = separation / 4;

		for(int i = 0; i < slices; i++) {
			// Above 50000 the bomb's fall is requested once per platform in the batch.
			if(mMaxAltitude > 50000) {
				mBomb.fall();
			}

			Platform p = mPlatformPool.obtainPoolItem();


			//Determine posiiton:
			double px = Math.random() * (CAMERA_WIDTH - p.getWidth());
			// Slot i sits i separations above the top edge, lifted by a random fraction of JITTER:
			// with 7 slices the batch spans y 0 to about -637.5, which scrolls into view over the
			// next 720 units of climb.
			double py = -(i * separation) - Math.random() * JITTER;
			p.setPosition((float) px, (float) py);

			platforms.add(p);
			platformHolder.addEntity(p);

			//Determine moving type
			p.makeStationary();

			if(Math.random() < DIFFICULTY) {
				p.makeMovable(1 + Math.random() * 3);
			} 


			// A FREQUENCY chance of any decorator; of those, a DIFFICULTY chance is an enemy, and
			// the rest split by a new draw into friend (below 0.6), fuel (0.6 to 0.8), double fuel
			// (up to 0.9) and booster (above 0.9). A draw of exactly 0.9 matches none and leaves
			// the platform EMPTY.
			double rnd = Math.random();
			Sprite d = null;

			// Cleared first so a recycled platform never keeps the type of its last use.
			p.setType(Platform.EMPTY);
			if(rnd < FREQUENCY) { //High frequency = more powers
				if(Math.random() > DIFFICULTY) { //Slim chance of ENEMY

					rnd = Math.random();
					if(rnd < 0.6) {
						p.setType(Platform.FRIEND);
						d = mFriendPool.obtainPoolItem();
						p.setDecorator(d);
						decoratorHolder.addEntity(d);
					} else if(rnd <= 0.8) {
						p.setType(Platform.FUEL);
						d = mFuelPool.obtainPoolItem();
						p.setDecorator(d);
						decoratorHolder.addEntity(d);
					} else if(rnd < 0.9) {
						p.setType(Platform.FUELDOUBLE);
						d = mFuel2XPool.obtainPoolItem();
						p.setDecorator(d);
						decoratorHolder.addEntity(d);
					} else if(rnd > 0.9) {
						p.setType(Platform.BOOSTER);
						d = mBoosterPool.obtainPoolItem();
						p.setDecorator(d);
						decoratorHolder.addEntity(d);
					}
				} else {
					p.setType(Platform.ENEMY);
					d = mEnemyPool.obtainPoolItem();
					p.setDecorator(d);
					decoratorHolder.addEntity(d);
				}

			} 

			// Park the decorator off screen until the next update places it
			if(d != null) {
				d.setPosition(-d.getWidth(), -d.getHeight());
			}
		}	



	}


	/**
	 * Returns every platform and its decorator to their pools and holders, then restores speed,
	 * altitude, fuel 4, score and the difficulty values. The hero goes to bottom centre,
	 * GAME_PAUSED is set and the launch prompt shown, so the next tap starts a new run.
	 */
	private void resetGameValues() {
		Iterator<Platform> iter1 = platforms.iterator(); 

		while(iter1.hasNext()){ 
			Platform next = iter1.next(); 

			platformHolder.removeEntity(next);
			mPlatformPool.recyclePoolItem(next);
			iter1.remove();
			decoratorHolder.removeEntity(next.getDecorator());
			// The type is still read here, before the decorator is cleared, because
			// recycleDecorator picks the pool by type.
			recycleDecorator(next.getDecorator(), next.getType());
			next.setDecorator(null);

		}

		speed = 0;
		mAltitude = 0;
		mMaxAltitude = 0;
		mFuelCount = 4;
		// With lastSpawnHeight at 0 and no platforms left, the next batch spawns as soon as the
		// new run climbs above 0.
		lastSpawnHeight = 0;

		DIFFICULTY = 0.10;
		FREQUENCY = 0.05;
		mScore = 0;
		mScoreText.setText("Score: 0");
		mFuelText.setText("Fuel: 4");
		mParallaxBackground.setParallaxValue(0, 0);

		hero.setPosition((CAMERA_WIDTH - hero.getWidth()) / 2, CAMERA_HEIGHT - hero.getHeight());

		GAME_PAUSED = true;
		mTextClickToStart.setVisible(true);

	}

	/**
	 * EMPTY matches no case, so nothing is recycled for a plain platform.
	 */
	private void recycleDecorator(Sprite decorator, int type) {
		switch(type) {
		case Platform.ENEMY:
			mEnemyPool.recyclePoolItem(decorator);
			break;
		case Platform.FRIEND:
			mFriendPool.recyclePoolItem(decorator);
			break;
		case Platform.FUEL:
			mFuelPool.recyclePoolItem(decorator);
			break;
		case Platform.FUELDOUBLE:
			mFuel2XPool.recyclePoolItem(decorator);
			break;
		case Platform.BOOSTER:
			mBoosterPool.recyclePoolItem(decorator);
			break;
		}
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Ignored while a help or game over screen has touches disabled, and only the press of a
		// touch counts, so the release of a tap that closes a screen fires nothing. Also restarts
		// the engine if it is stopped.
		if(!touchDisabled && pSceneTouchEvent.isActionDown()) {
			if(!this.mEngine.isRunning()) {
				this.mEngine.start();
			}

			// With a child scene up, a tap closes it and restores the HUD and ad view; leaving
			// help resumes play only when a run has started (mMaxAltitude above 0), otherwise the
			// game stays paused for launch.
			if(scene.hasChildScene()) {
				if((scene.getChildScene() == mHelpScreen) && (mMaxAltitude > 0)) {
					GAME_PAUSED = false;
				}
				hud.setVisible(true);
				AdView admob = (AdView) findViewById(R.id.adView);
				admob.setVisibility(View.VISIBLE);
				scene.clearChildScene();

			} else {
				mTextClickToStart.setVisible(false);
				// Launch or mid-air boost at power 15; ignored while a burn is running, so
				// repeated taps do not stack fuel use.
				if(!rocketIsFiring) {
					fireBooster(15);
				}
			}
		}
		return false;
	}


	/**
	 * Shows tile 3 when speed is below 5, tile 0 otherwise, and tile 2 while paused before any
	 * climb this run; the texture holds four tiles in one row.
	 */
	class HeroSprite extends AnimatedSprite {
		public HeroSprite(int pX, int pY, TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if(speed < 5) {
				setCurrentTileIndex(3);
			} else {
				setCurrentTileIndex(0);
			}

			if (GAME_PAUSED && mMaxAltitude == 0) {
				setCurrentTileIndex(2);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}

		@Override
		public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
			return true;
		}
	}

	/**
	 * Ends a burn by clearing rocketIsFiring and stopping both exhausts. fireBooster cancels and
	 * reposts it, so only the latest burn's timer takes effect.
	 */
	private Runnable stopRockets = new Runnable() {
		public void run() {
			rocketIsFiring = false;
			rocketParticleSystem1.setParticlesSpawnEnabled(false);
			rocketParticleSystem2.setParticlesSpawnEnabled(false);
		}

	};
	/**
	 * The x the hero eases toward; moved by onAccelerometerChanged and clamped to the screen.
	 */
	private float heroTargetX;


	/**
	 * Runs once per scene update while unpaused. Speed and altitude change first, then spawning,
	 * background, hero, planets, platforms, exhaust and bomb all use the new speed; because
	 * altitude and scrolling share that speed, one altitude unit is one pixel of scroll.
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if(!GAME_PAUSED) {

			speed -= GRAVITY;
			// GAMEOVER
			if((speed < -20) || (mAltitude < -1)) {
				onGameOver();
				resetGameValues();
			}

			// Level-up fires when the best height enters a new 10000 band: going from 9990 to
			// 10005 turns band 0 into 1 and shows 1000 meters.
			double lastGrand = Math.floor(mMaxAltitude / 10000);
			mAltitude += speed;
			mMaxAltitude = Math.max(mAltitude, mMaxAltitude);
			if(Math.floor(mMaxAltitude / 10000) != lastGrand) {
				showLevelUp((int)Math.floor(mMaxAltitude / 10000)*1000);
			}


			// Spawn more platforms if max > lastSpawnHeight
			if(mMaxAltitude > lastSpawnHeight) {

				spawnPlatforms();
			}

			mParallaxBackground.offsetParallaxValue(0, (float)-speed);


			// Ease the hero towards the accelerometer target
			float herox = (float) (hero.getX()-(hero.getX()-heroTargetX)*0.05);
			if (speed > 0) {
				hero.setPosition(herox, (float) (hero.getY() - (hero.getY() - ((CAMERA_HEIGHT-hero.getHeight())*0.65))*0.025));
			} else { 
				hero.setPosition(herox, (float) (hero.getY() - (hero.getY() - ((CAMERA_HEIGHT-hero.getHeight())))*0.015));
			}





			/*
			 * Move Planets:
			 */

			Iterator<Sprite> iter = planets.iterator(); 

			while(iter.hasNext()){ 
				Sprite next = iter.next(); 
				float nextY = next.getY();
				float nextX = next.getX();
				float nextH = next.getHeight();


				// Planets scroll at two thirds of speed for depth. One leaving the bottom
				// re-enters just above the top, and one leaving the top re-enters lower down, each
				// at a new random x.
				nextY += speed/1.5;

				if(nextY > CAMERA_HEIGHT) { // off the bottom
					nextY = -nextH;
					nextX = (float) (Math.random()*CAMERA_WIDTH);
				} else if(nextY < -nextH) { // off the top
					nextY += CAMERA_HEIGHT + nextH;
					nextX = (float) (Math.random()*CAMERA_WIDTH);
				}

				next.setPosition(nextX, nextY);

			}


			/*
			 * Move Platfroms:
			 */
			boolean falling = speed <= 0;

			Iterator<Platform> iter1 = platforms.iterator(); 

			while(iter1.hasNext()){ 
				boolean remove = false;
				Platform next = iter1.next(); 
				float nextY = next.getY();
				float nextX = next.getX();

				nextY += speed;

				// Platforms more than 600 px below the screen are dropped; a hit platform is
				// removed too, after onPlatformExplode gets its position and type.
				if(nextY > CAMERA_HEIGHT+600) {
					remove = true;
				} else {
					next.setPosition(nextX, nextY);
					if(		((falling) || (rocketIsFiring) || (next.getType() == Platform.ENEMY)) 
							&& (hero.collidesWith(next))
							) {
						remove = true;
						onPlatformExplode(nextX, nextY, next.getType());
					} 
				}
				
				// The decorator is kept standing on the platform's top edge, even in the update
				// that removes it.
				if(next.getDecorator() != null) {
					next.getDecorator().setPosition(nextX, nextY-next.getDecorator().getHeight());
				}

				// Removal order matches resetGameValues: holder, pool, decorator by type, then the
				// list through the iterator so the walk stays valid.
				if(remove) {
					platformHolder.removeEntity(next);
					mPlatformPool.recyclePoolItem(next);
					decoratorHolder.removeEntity(next.getDecorator());
					recycleDecorator(next.getDecorator(), next.getType());
					next.setDecorator(null);
					iter1.remove();
				}

			}


			/*
			 * MOVE THE PARTICLE EFCTS:
			 */
			if(rocketIsFiring) {
				// The two nozzles sit 40 px below the hero's top, at its x and 55 px to the right.
				rocketParticleEmitter1.setCenter(herox, hero.getY()+40);
				rocketParticleEmitter2.setCenter(herox+55, hero.getY()+40);
			}

			/*
			 * MOVE THE BOMB:
			 */
			if(mBomb.isVisible()) {
				// The bomb moves down 2 px per update plus half of speed, so it sinks faster while
				// the hero climbs and stands still at speed -4.
				mBomb.setPosition(mBomb.getX(), (float) ((mBomb.getY()+speed/2)+2));
				if(hero.collidesWith(mBomb)) {
					explodeBomb(herox, hero.getY());
				}
			}
		}
	}

	/**
	 * A bomb hit during a burn is worth 250 points; without a burn it stops the hero and costs
	 * 100, floored at zero. Either way the blast runs for 250 ms at the bomb's centre and the HUD
	 * is refreshed.
	 */
	private void explodeBomb(float herox, float heroy) {
		mBomb.collided();
		mPlatformHitSound.play();

		if(rocketIsFiring) {
			mFriendHitSound.play();
			mScore += 250;
			show250PointsGOOD(herox,heroy);
		} else {
			mClawHitSound.play();
			speed = 0;
			mScore = (mScore - 100 < 0) ? 0 : mScore - 100;
			show100PointsBAD(herox,heroy);
		}
		// explosion:
		bombParticleEmitter2.setCenter(mBomb.getX()+mBomb.getWidth()/2, mBomb.getY()+mBomb.getHeight()/2);
		bombParticleSystem2.setParticlesSpawnEnabled(true);
		mHandler.postDelayed(new Runnable() {
			public void run() {
				bombParticleSystem2.setParticlesSpawnEnabled(false);
			}
		}, 250);

		mScore = (mScore < 0) ? 0 : mScore;
		mFuelCount = (mFuelCount > 15) ? 15 : mFuelCount;
		mScoreText.setText("Score: " + mScore);
		mFuelText.setText("Fuel: " + mFuelCount);

	}

	/**
	 * Fills the game over panel and opens it as a child scene that stops game updates, then blocks
	 * scene touches until the panel is tapped. Best height 23456 and score 500 give 2345 meters,
	 * bonus x2 and a total of (500 + 2345) × 2 = 5690.
	 */
	private void onGameOver() {
		mGameOverAltitude.setText((int)Math.ceil(mMaxAltitude/10) + " Meters");
		mGameOverScore.setText(mScore + " Points");
		int bonusFactor = (int)(Math.floor(mMaxAltitude/10000));
		mGameOverBonus.setText("x" + bonusFactor);

		// Shown as x0 below 10000 but multiplied as 1, so a short run still keeps its points.
		if(bonusFactor==0) {
			bonusFactor = 1;
		}
		totalPoints = (mScore+mMaxAltitude/10)*bonusFactor;
		mGameOverFinalScore.setText(totalPoints + " Points");
		// Re-centred on x 240 after each setText because its width changes with the digit count.
		mGameOverFinalScore.setPosition(240-mGameOverFinalScore.getWidth()/2, 395);

		scene.setChildScene(mGameOverScene, false, true, false);
		touchDisabled = true;
	}

	/**
	 * Applies a hit by platform type: empty, fuel and double fuel give 25 and fuel, friend gives
	 * 100, each raising speed to at least 12; an enemy costs 50, stops the hero and cuts the burn;
	 * a booster gives 100 during a burn or else a burn at power 35. Score is floored at 0 and fuel
	 * capped at 15.
	 */
	private void onPlatformExplode(float nextX, float nextY, int pPlatformType) {
		if(pPlatformType == Platform.EMPTY) {
			mScore += 25;
			speed = Math.max(speed, 12);
			show25Points(nextX, nextY);
			mPlatformHitSound.play();
		} else if (pPlatformType == Platform.FRIEND) {
			mScore += 100;
			speed = Math.max(speed, 12);
			show100PointsGOOD(nextX,nextY);
			mFriendHitSound.play();
		} else if (pPlatformType == Platform.ENEMY) {
			mScore -= 50;
			speed = 0;
			show50PointsBAD(nextX,nextY);
			mEnemyHitSound.play();

			rocketIsFiring = false;
			rocketParticleSystem1.setParticlesSpawnEnabled(false);
			rocketParticleSystem2.setParticlesSpawnEnabled(false);
		} else if(pPlatformType == Platform.FUEL) {
			mScore += 25;
			speed = Math.max(speed, 12);
			show25Points(nextX, nextY);
			mFuelCount += 1;
			mFuelHitSound.play();
		} else if(pPlatformType == Platform.FUELDOUBLE) {
			mScore += 25;
			speed = Math.max(speed, 12);
			mFuelCount += 2;
			show25Points(nextX,nextY);
			mFuelHitSound.play();
			// A second fuel sound 150 ms later marks the double pickup.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					mFuelHitSound.play();
				}
			}, 150);
		} else if(pPlatformType == Platform.BOOSTER) {
			if(rocketIsFiring) {
				mScore += 100;
				show100PointsGOOD(nextX,nextY);
			} else {
				mScore += 25;
				show25Points(nextX,nextY);
				// The booster's burn is free: it adds the fuel unit that fireBooster spends.
				mFuelCount += 1;
				fireBooster(35);
			}	
		}

		mScore = (mScore < 0) ? 0 : mScore;
		mFuelCount = (mFuelCount > 15) ? 15 : mFuelCount;
		mScoreText.setText("Score: " + mScore);
		mFuelText.setText("Fuel: " + mFuelCount);
		platformParticleEmitter.setCenter(nextX, nextY);
		platformParticleSystem.reset();
		platformParticleSystem.setParticlesSpawnEnabled(true);

		// Debris spawning stops 100 ms later through particleStopper; pending stops are cleared
		// first, so back-to-back hits each get the full 100 ms.
		Message m = new Message();
		m.what = 0;
		particleStopper.removeMessages(0);
		particleStopper.sendMessageDelayed(m, 100);
	}

	/**
	 * Created at field init on the activity's main thread; its one message turns platform debris
	 * spawning off.
	 */
	Handler particleStopper = new StopPlatformParticles();

	class StopPlatformParticles extends Handler {

		@Override
		public void handleMessage(Message msg) {
			platformParticleSystem.setParticlesSpawnEnabled(false);
		}

	}

	/**
	 * Always unpauses, even with no fuel, so the first tap starts the run. With fuel it sets speed
	 * to boostPower, starts both exhausts and spends one unit; the burn lasts boostPower × 57 ms,
	 * 855 ms for a tap at 15 and 1995 ms for a booster at 35.
	 */
	private void fireBooster(int boostPower) {
		GAME_PAUSED = false;

		if(mFuelCount > 0) {

			rocketIsFiring = true;
			rocketParticleSystem1.setParticlesSpawnEnabled(true);
			rocketParticleSystem2.setParticlesSpawnEnabled(true);

			mHandler.removeCallbacks(stopRockets);
			mHandler.postDelayed(stopRockets, boostPower*57);

			speed = boostPower;
			mRocketBurnSound.play();

			mFuelCount--;	
			mFuelText.setText("Fuel: " + mFuelCount);
		}

	}

	/**
	 * Shows the altitude notice centred, then floats it 150 px up over 3 s while fading over 3.5
	 * s; old modifiers are cleared first so a quick second level-up restarts the animation.
	 */
	private void showLevelUp(int alt) {
		this.altitudeNotice.setText(alt + " Meters");
		float nextX = (CAMERA_WIDTH - this.altitudeNotice.getWidth()) / 2;
		float nextY = CAMERA_HEIGHT/2;

		Text notice = this.altitudeNotice;
		notice.setVisible(true);
		notice.setPosition(nextX, nextY);

		notice.setAlpha(1);
		// Position is set again after reset so the animation starts from the centre whatever reset
		// changes.
		notice.reset();
		notice.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(3, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(3.5f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		notice.clearShapeModifiers();
		notice.addShapeModifier(mm);
		notice.addShapeModifier(fom);
		
		achievementName = null;
		
		switch(alt) {
			case 2000:
				achievementName = "MERCURY ACHIVEMENT";
				break;
			case 4000:
				achievementName = "VENUS ACHIVEMENT";
				break;
			case 5000:
				achievementName = "EARTH ACHIVEMENT";			
				break;	
			case 6000:
				achievementName = "ASTRONAUT PANTS ACHIVEMENT";
				break;
		}
	}
	
	/**
	 * Same pattern as showLevelUp but with a 1.5 s rise of 150 px and a 1.6 s fade, starting at
	 * the hit platform's position.
	 */
	private void show25Points(float nextX, float nextY) {
		Text points25 = this.mPoints25;
		points25.setVisible(true);
		points25.setPosition(nextX, nextY);

		points25.setAlpha(1);
		points25.reset();
		points25.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(1.5f, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(1.6f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		points25.clearShapeModifiers();
		points25.addShapeModifier(mm);
		points25.addShapeModifier(fom);
	}
	/**
	 * The +100 pop-up, for friends and for boosters hit during a burn.
	 */
	private void show100PointsGOOD(float nextX, float nextY) {
		Text notice = this.mPoints100good;
		notice.setVisible(true);
		notice.setPosition(nextX, nextY);

		notice.setAlpha(1);
		notice.reset();
		notice.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(1.5f, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(1.6f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		notice.clearShapeModifiers();
		notice.addShapeModifier(mm);
		notice.addShapeModifier(fom);
	}
	/**
	 * The -50 pop-up, for enemy platforms.
	 */
	private void show50PointsBAD(float nextX, float nextY) {
		Text notice = this.mPoints50bad;
		notice.setVisible(true);
		notice.setPosition(nextX, nextY);

		notice.setAlpha(1);
		notice.reset();
		notice.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(1.5f, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(1.6f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		notice.clearShapeModifiers();
		notice.addShapeModifier(mm);
		notice.addShapeModifier(fom);
	}
	/**
	 * The -100 pop-up, for a bomb hit without a burn.
	 */
	private void show100PointsBAD(float nextX, float nextY) {
		Text notice = this.mPoints100bad;
		notice.setVisible(true);
		notice.setPosition(nextX, nextY);

		notice.setAlpha(1);
		notice.reset();
		notice.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(1.5f, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(1.6f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		notice.clearShapeModifiers();
		notice.addShapeModifier(mm);
		notice.addShapeModifier(fom);
	}
	/**
	 * The +250 pop-up, for a bomb hit during a burn.
	 */
	private void show250PointsGOOD(float nextX, float nextY) {
		Text notice = this.mPoints250good;
		notice.setVisible(true);
		notice.setPosition(nextX, nextY);

		notice.setAlpha(1);
		notice.reset();
		notice.setPosition(nextX, nextY);

		MoveYModifier mm = new MoveYModifier(1.5f, nextY, nextY-150, EaseSineOut.getInstance());
		FadeOutModifier fom = new FadeOutModifier(1.6f,EaseSineOut.getInstance());
		mm.setRemoveWhenFinished(true);
		fom.setRemoveWhenFinished(true);
		notice.clearShapeModifiers();
		notice.addShapeModifier(mm);
		notice.addShapeModifier(fom);
	}
	/**
	 * Required by IUpdateHandler; this handler keeps no state to reset.
	 */
	@Override
	public void reset() {
	}

	/**
	 * A positive x reading moves the target left by 2 px per unit; the target is clamped between 0
	 * and screen width minus the hero's scaled width, keeping it on screen.
	 */
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		heroTargetX -= 2*pAccelerometerData.getX();
		if (heroTargetX > CAMERA_WIDTH - hero.getWidthScaled()) {
			heroTargetX = CAMERA_WIDTH - hero.getWidthScaled();
		} else if (heroTargetX < 0) {
			heroTargetX = 0;
		}
	}

	/**
	 * Returns atan2(y1 - y2, x1 - x2) in radians, the direction from point 2 toward point 1, in
	 * the range -π to π.
	 */
	public double rotateTowards(double x1, double y1, double x2, double y2) {
	    double dx = x1 - x2;
	    double dy = y1 - y2;
	    double radianAngle = Math.atan2(dy, dx);
	    return radianAngle;
	}
	
	/**
	 * Returns the offset of length distance along angle radians from the origin; add it to a start
	 * point to project from there.
	 */
	public PointF projectPointAlongAngle(double angle, double distance) {
		PointF p = new PointF();
		p.x = (float) (Math.cos(angle)*distance);
		p.y = (float) (Math.sin(angle)*distance);
		return p;
	}

	@Override
	public void onLoadComplete() {
	}

	/**
	 * Starts a stopped engine on any surface touch before the normal touch handling runs.
	 */
	class TouchEngine extends Engine {

		public TouchEngine(EngineOptions pEngineOptions) {
			super(pEngineOptions);
		}

		@Override
		public boolean onTouch(View pView, MotionEvent pSurfaceMotionEvent) {
			if(!isRunning()){
				start();
			}

			return super.onTouch(pView, pSurfaceMotionEvent);
		}

	}

}
