/*
 * Checks the game's rules through the running RocketGameActivity: each test gets a fresh Game,
 * drives it with taps, accelerometer events and main-looper time, and reads score, fuel, speed and
 * altitude by reflection. Most tests first take away the randomly spawned platforms, so that only
 * platforms put at the hero by hit or putPlatform are struck, then poll with runUntil until the
 * frame updates have used them up. gameOver, burnOut and fall clear platforms again on every
 * polled frame, so the hero has nothing to land on. gameOver is static because ScreensTest reuses
 * it.
 */
package com.zalvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.zalvodor.pools.DecoratorPool;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private final Game game = new Game();

	@Test
	public void tapLaunchesWithOneFuelAndA855MsBurn() {
		game.clearPlatforms();
		game.tap(240, 300);
		assertFalse(game.visible("mTextClickToStart"));
		assertEquals("Fuel: 3", game.text("mFuelText"));
		assertEquals(15, game.speed(), 0);
		// A second tap while the burn is on spends no fuel.
		game.tap(240, 300);
		assertEquals("Fuel: 3", game.text("mFuelText"));
		// The burn began at the first tap: it is still on after 854 ms and off 1 ms later, so it
		// lasts exactly 855 ms of looper time.
		Game.run(854);
		assertTrue(game.firing());
		Game.run(1);
		assertFalse(game.firing());
	}

	@Test
	public void tapWithNoFuelFiresNothingButABoosterPlatformDoes() {
		game.clearPlatforms();
		// Each pass spends one fuel (3, 2, 1, 0), and the enemy hit ends the burn, so the next tap
		// can fire again.
		for(int fuel = 3; fuel >= 0; fuel--) {
			game.tap(240, 300);
			assertEquals("Fuel: " + fuel, game.text("mFuelText"));
			hit(1, Platform.ENEMY);
		}
		// With fuel at 0, a tap neither fires nor pauses the game.
		game.tap(240, 300);
		assertEquals("Fuel: 0", game.text("mFuelText"));
		assertFalse(game.firing());
		assertTrue(game.speed() < 1);
		assertFalse(game.<Boolean>get("GAME_PAUSED"));
		// From score 0 and no burn, a booster gives 25 points and a 35 speed burn without any
		// fuel.
		hit(1, Platform.BOOSTER);
		assertHud(25, 0);
		assertEquals(35, game.speed(), 0);
		assertTrue(game.firing());
	}

	@Test
	public void tapOnAStoppedEngineStartsIt() {
		game.controller.pause();
		Engine engine = game.get("mEngine");
		assertFalse(engine.isRunning());
		game.tap(240, 300);
		assertTrue(engine.isRunning());
		assertEquals("Fuel: 3", game.text("mFuelText"));
	}

	@Test
	public void flightClimbsScrollsSpawnsAndShowsMetersThenTheBomb() {
		List<Platform> platforms = game.get("platforms");
		Platform first = platforms.get(0);
		float firstY = first.getY();
		Sprite planet = game.<List<Sprite>>get("planets").get(0);
		// Gives the planet a known start, so that its move in the first frame can be checked.
		planet.setPosition(100, 200);
		game.tap(240, 300);
		game.runUntil(() -> game.<Integer>get("mAltitude") > 0, 100);
		// After one frame, speed is 15 less 0.17 and altitude is the int part of 14.83. The first
		// platform moves down by that speed and the planet by that speed divided by 1.5.
		assertEquals(15 - 0.17, game.speed(), 1e-9);
		assertEquals(14, (int) game.get("mAltitude"));
		assertEquals(firstY + 15 - 0.17, first.getY(), 1e-3);
		assertEquals(200 + (15 - 0.17) / 1.5, planet.getY(), 1e-3);

		Set<String> notices = new LinkedHashSet<String>();
		Shape bomb = game.get("mBomb");
		int[] bombAltitude = { 0 };
		// Records every altitude notice shown and the max altitude when the bomb first shows. It
		// returns true once the hero has stopped climbing.
		BooleanSupplier watch = () -> {
			if(game.visible("altitudeNotice")) {
				notices.add(game.text("altitudeNotice"));
			}
			if(bomb.isVisible() && bombAltitude[0] == 0) {
				bombAltitude[0] = game.get("mMaxAltitude");
			}
			return game.speed() <= 0;
		};
		// Each round flies until the hero stalls, then relaunches it by putting a double-fuel and
		// a booster platform at the hero. The round waits until speed is above 0 again. Rounds go
		// on until max altitude passes 50000.
		while(game.<Integer>get("mMaxAltitude") <= 50000) {
			game.runUntil(watch, 20000);
			assertTrue(game.<Integer>get("mMaxAltitude") >= game.<Integer>get("mAltitude"));
			assertTrue(game.<Integer>get("lastSpawnHeight") >= game.<Integer>get("mMaxAltitude"));
			game.putPlatform(Platform.FUELDOUBLE);
			game.putPlatform(Platform.BOOSTER);
			game.runUntil(() -> !watch.getAsBoolean(), 100);
		}
		game.runUntil(() -> {
			watch.getAsBoolean();
			return bombAltitude[0] > 0;
		}, 20000);
		// Only 1000 to 5000 Meters were noticed, and the bomb showed only above max altitude
		// 50000.
		assertEquals("[1000 Meters, 2000 Meters, 3000 Meters, 4000 Meters, 5000 Meters]", notices.toString());
		assertTrue(bombAltitude[0] > 50000);

		gameOver(game);
	}

	@Test
	public void tiltMovesTheHeroTowardATargetInsideTheScreen() {
		game.tap(240, 300);
		// A tilt of -10 on x puts the target at 410, and the hero closes in on it within a second.
		// A tilt of +10 puts the target at 0.
		tilt(-10, 30);
		assertEquals(410, (float) game.get("heroTargetX"), 0);
		Game.run(1000);
		float x = game.<Shape>get("hero").getX();
		assertTrue(x > 390 && x < 410);
		tilt(10, 30);
		assertEquals(0, (float) game.get("heroTargetX"), 0);
	}

	private void tilt(float pX, int pEvents) {
		// Sends pEvents accelerometer readings with the given x and 9.8 on z to the listeners that
		// the shadow sensor manager holds.
		SensorManager manager = (SensorManager) game.activity.getSystemService(Context.SENSOR_SERVICE);
		for(int i = 0; i < pEvents; i++) {
			Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
			shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] { pX, 0, 9.8f }).build());
		}
	}

	@Test
	public void platformHitsScoreByTypeAndGoBackToTheirPools() {
		game.clearPlatforms();
		game.tap(240, 300);
		// The assertions show that a booster hit during a burn adds 100, a fuel platform adds 25
		// and 1 fuel, and a double-fuel platform adds 25 and 2 fuel.
		hit(1, Platform.BOOSTER);
		assertHud(100, 3);
		hit(1, Platform.FUEL);
		assertHud(125, 4);
		hit(1, Platform.FUELDOUBLE);
		assertHud(150, 6);

		burnOut();
		assertTrue(game.speed() > 0);
		// The plain platform is put first but is still in the list after the enemy hit. The enemy
		// takes 50 (150 to 100) and stops the hero.
		Platform plain = game.putPlatform(Platform.EMPTY);
		waitForHits(game.putPlatform(Platform.ENEMY));
		assertHud(100, 6);
		assertEquals(0, game.speed(), 0);
		assertTrue(game.<List<Platform>>get("platforms").contains(plain));
		game.clearPlatforms();

		// An empty platform adds 25 and bounces the hero at speed 12.
		hit(1, Platform.EMPTY);
		assertHud(125, 6);
		assertEquals(12, game.speed(), 0);
		fall();
		Platform friend = game.putPlatform(Platform.FRIEND);
		Sprite decorator = friend.getDecorator();
		// A friend adds 100 and bounces like an empty one. Its platform and its decorator go back
		// to their pools, so each pool hands out that same object next.
		waitForHits(friend);
		assertHud(225, 6);
		assertEquals(12, game.speed(), 0);
		assertFalse(decorator.isVisible());
		assertSame(friend, game.<PlatformPool>get("mPlatformPool").obtainPoolItem());
		assertSame(decorator, game.<DecoratorPool>get("mFriendPool").obtainPoolItem());
		fall();
		hit(1, Platform.BOOSTER);
		assertHud(250, 6);
		assertEquals(35, game.speed(), 0);
		assertTrue(game.firing());

		// Six double-fuel hits add 150 points, yet fuel ends at 15, not 6 + 12.
		hit(6, Platform.FUELDOUBLE);
		assertHud(400, 15);
		// Nine enemies would take 450 from 400, but the score stops at 0 and the burn ends.
		hit(9, Platform.ENEMY);
		assertHud(0, 15);
		assertFalse(game.firing());
	}

	@Test
	public void bombScores250WhileBurningElseStopsTheHeroAndCosts100() {
		game.clearPlatforms();
		game.tap(240, 300);
		dropBombOnHero();
		// During the burn a bomb adds 250 (0 to 250).
		assertEquals(250, game.score());
		burnOut();
		// After the burn, each bomb takes 100 and stops the hero: 250, 150, 50, then 0, not -50.
		int[] expected = { 150, 50, 0 };
		for(int score : expected) {
			dropBombOnHero();
			assertEquals(score, game.score());
			assertEquals(0, game.speed(), 0);
		}
	}

	private void dropBombOnHero() {
		RocketBomb bomb = game.get("mBomb");
		bomb.fall();
		Shape hero = game.get("hero");
		// fall() makes the bomb visible and drops it from above. The bomb is moved onto the hero,
		// and the test waits until the hit hides it.
		bomb.setPosition(hero.getX() + 20, hero.getY());
		game.runUntil(() -> !bomb.isVisible(), 100);
	}

	@Test
	public void fallingEndsTheGameWithBonusCountedOneBelow1000Meters() {
		game.tap(240, 300);
		gameOver(game);
	}

	/** Waits for game over with no platform to land on, checks the panel's sums and the reset. */
	static void gameOver(Game pGame) {
		// Up to a minute of game time is allowed for the hero to fall off with no platforms.
		pGame.runUntil(() -> {
			pGame.clearPlatforms();
			return pGame.<Scene>get("scene").getChildScene() == pGame.get("mGameOverScene");
		}, 60000);
		// Only the leading number of each panel text is read.
		int points = Integer.parseInt(pGame.text("mGameOverScore").split(" ")[0]);
		int meters = Integer.parseInt(pGame.text("mGameOverAltitude").split(" ")[0]);
		// Bonus is meters / 1000 in integer division, so 800 meters shows x0. The final score
		// still multiplies by at least 1: 300 points and 2500 meters give x2 and (300 + 2500) * 2
		// = 5600.
		assertEquals("x" + meters / 1000, pGame.text("mGameOverBonus"));
		assertEquals((points + meters) * Math.max(1, meters / 1000) + " Points", pGame.text("mGameOverFinalScore"));
		// Game over also resets the HUD to score 0, fuel 4 and the launch prompt.
		assertEquals("Score: 0", pGame.text("mScoreText"));
		assertEquals("Fuel: 4", pGame.text("mFuelText"));
		assertTrue(pGame.visible("mTextClickToStart"));
	}

	/** Puts pCount platforms of the type at the hero, alone, and waits until all were hit. */
	private void hit(int pCount, int pType) {
		// Clearing first means only these platforms can be struck.
		game.clearPlatforms();
		Platform[] put = new Platform[pCount];
		for(int i = 0; i < pCount; i++) {
			put[i] = game.putPlatform(pType);
		}
		waitForHits(put);
	}

	private void waitForHits(Platform... pPlatforms) {
		// A platform counts as hit once the game has taken it out of its platforms list. This
		// gives up after 100 ms.
		game.runUntil(() -> Collections.disjoint(game.get("platforms"), Arrays.asList(pPlatforms)), 100);
	}

	/** Runs without platforms until the burn ends. */
	private void burnOut() {
		// 1000 ms is enough for an 855 ms burn.
		game.runUntil(() -> {
			game.clearPlatforms();
			return !game.firing();
		}, 1000);
	}

	/** Runs without platforms until the hero falls. */
	private void fall() {
		game.runUntil(() -> {
			game.clearPlatforms();
			return game.speed() <= 0;
		}, 3000);
	}

	private void assertHud(int pScore, int pFuel) {
		assertEquals("Score: " + pScore, game.text("mScoreText"));
		assertEquals("Fuel: " + pFuel, game.text("mFuelText"));
	}
}
