/*
 * Checks start-up. The launcher intent resolves to the splash, which starts the game after three
 * seconds and finishes. A freshly set up game shows score 0, fuel 4, the launch prompt and a
 * running engine, with no action bar.
 */
package com.zalvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherSplashStartsTheGameAfterThreeSeconds() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zalvodor");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
		assertEquals(RocketGameSplash.class.getName(), info.activityInfo.name);

		long start = SystemClock.uptimeMillis();
		RocketGameSplash splash = Robolectric.buildActivity(RocketGameSplash.class, launcher).setup().get();
		ShadowActivity shadow = shadowOf(splash);
		// Time already used by setup is taken off, so the check falls exactly 2999 ms after the
		// splash build began. At that point nothing has been started, and 1 ms later the game
		// activity has.
		Game.run(start + 2999 - SystemClock.uptimeMillis());
		assertNull(shadow.getNextStartedActivity());
		Game.run(1);
		assertEquals(RocketGameActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void gameLoadsWithHudAndLaunchPrompt() {
		Game game = new Game();
		assertEquals("Score: 0", game.text("mScoreText"));
		assertEquals("Fuel: 4", game.text("mFuelText"));
		assertTrue(game.visible("mTextClickToStart"));
		assertTrue(game.<org.anddev.andengine.engine.Engine>get("mEngine").isRunning());
		assertNull(game.activity.getActionBar());
	}
}
