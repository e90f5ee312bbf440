/*
 * Starts the app as a launcher would and prints what it shows. It resolves the package's launcher
 * activity, builds it, and lets 3000 ms of looper time pass. Then it builds whatever activity that
 * one started next and prints that activity's HUD texts, HUD visibility and prompt, read by
 * reflection. Nothing is asserted, so it fails only when a step throws, such as when no activity
 * was started next.
 */
package com.zalvodor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher would (not a test: `mvn -q test -Dtest=Launch`).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.zalvodor");
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		Activity splash = start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
		System.out.println("Running: " + splash.getClass().getSimpleName());
		Game.run(3000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity game = start(next);
		System.out.println("Running: " + game.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
		Object hud = Game.field(game, "hud");
		for(String text : new String[] { "mScoreText", "mFuelText" }) {
			System.out.println("HUD shows: " + Game.field(Game.field(game, text), "mText"));
		}
		// Runs of whitespace in the prompt are printed as single spaces, keeping the output on one
		// line.
		System.out.println("HUD visible: " + Game.field(hud, "mVisible") + "; prompt: " + Game.field(Game.field(game, "mTextClickToStart"), "mText").toString().replaceAll("\\s+", " "));
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent pIntent) throws ClassNotFoundException {
		// The activity class comes from the intent's component name. setup() takes it through
		// create, start and resume.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(pIntent.getComponent().getClassName());
		return Robolectric.buildActivity(type, pIntent).setup().get();
	}
}
