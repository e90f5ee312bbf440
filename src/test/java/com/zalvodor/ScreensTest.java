/*
 * Tests the screens laid over the game: help, the close menu, the game-over panel and the share
 * chooser. Each test opens a screen with taps at camera coordinates or with key events, then
 * checks the scene's child scene, the HUD and ad visibility, and whether the flight is frozen.
 * Several tests check that taps are ignored for a set time after a screen opens or closes.
 */
package com.zalvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.List;

import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Game game = new Game();
	private final Scene scene = game.get("scene");
	private final HUD hud = game.get("hud");

	@Test
	public void helpButtonOpensHelpThatATapClosesAfter500Ms() {
		View ad = game.activity.findViewById(R.id.adView);
		// The help button sits near the bottom-right corner of the 480x720 camera.
		game.tap(448, 688);
		assertSame(game.get("mHelpScreen"), scene.getChildScene());
		assertFalse(hud.isVisible());
		assertEquals(View.INVISIBLE, ad.getVisibility());
		// A tap 499 ms after opening leaves help up. A tap at 500 ms closes it.
		Game.run(499);
		game.tap(240, 300);
		assertTrue(scene.hasChildScene());
		Game.run(1);
		game.tap(240, 300);
		assertFalse(scene.hasChildScene());
		assertTrue(hud.isVisible());
		assertEquals(View.VISIBLE, ad.getVisibility());
		// After help is closed, the game waits for a launch tap.
		assertTrue(game.<Boolean>get("GAME_PAUSED"));
		assertTrue(game.visible("mTextClickToStart"));
	}

	@Test
	public void helpPausesAFlightAndClosingItResumes() {
		game.tap(240, 300);
		Game.run(200);
		game.tap(448, 688);
		int altitude = game.get("mAltitude");
		// While help is shown, altitude does not change.
		Game.run(600);
		assertEquals(altitude, (int) game.get("mAltitude"));
		game.tap(240, 300);
		assertFalse(game.<Boolean>get("GAME_PAUSED"));
		Game.run(100);
		assertTrue(altitude != (int) game.get("mAltitude"));
	}

	@Test
	public void menuAndBackKeysToggleTheCloseMenuOverAFrozenGame() {
		MenuScene menu = game.get("mCloseMenuScene");
		game.tap(240, 300);
		// The menu key opens the close menu over a flight, and the flight stays frozen while it is
		// up.
		key(KeyEvent.KEYCODE_MENU);
		assertSame(menu, scene.getChildScene());
		assertFalse(hud.isVisible());
		int altitude = game.get("mAltitude");
		Game.run(500);
		assertEquals(altitude, (int) game.get("mAltitude"));
		click(menu, "BACK");
		assertFalse(scene.hasChildScene());
		assertTrue(hud.isVisible());

		// The back key opens the menu, and the menu key also closes it.
		key(KeyEvent.KEYCODE_BACK);
		assertSame(menu, scene.getChildScene());
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(scene.hasChildScene());
		assertTrue(hud.isVisible());

		key(KeyEvent.KEYCODE_MENU);
		assertFalse(game.activity.isFinishing());
		click(menu, "QUIT");
		assertTrue(game.activity.isFinishing());
	}

	private void key(int pKeyCode) {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
	}

	/** A tap on the centre of the item that shows the text. */
	private void click(MenuScene pMenu, String pText) {
		// Finds an item by its text, read by reflection, and taps its centre in camera
		// coordinates.
		for(IMenuItem item : (List<IMenuItem>) Game.field(pMenu, "mMenuItems")) {
			if(pText.equals(Game.field(Game.field(item, "mMenuItem"), "mText"))) {
				game.tap(item.getX() + item.getWidth() / 2, item.getY() + item.getHeight() / 2);
			}
		}
	}

	@Test
	public void gameOverPanelTakesOnlyItsTapAndHandsTapsBack200MsLater() {
		game.tap(240, 300);
		GameTest.gameOver(game);
		// A tap outside the panel leaves it up.
		game.tap(20, 20);
		assertSame(game.get("mGameOverScene"), scene.getChildScene());
		game.tap(240, 300);
		assertFalse(scene.hasChildScene());
		assertTrue(hud.isVisible());
		// Taps within 199 ms of closing the panel do not launch (fuel stays 4). A tap at 200 ms
		// launches.
		Game.run(199);
		game.tap(240, 300);
		assertEquals("Fuel: 4", game.text("mFuelText"));
		Game.run(1);
		game.tap(240, 300);
		assertEquals("Fuel: 3", game.text("mFuelText"));
	}

	@Test
	public void shareSendsTheFinalScoreAndStoreLinkThroughTheChooser() {
		game.tap(240, 300);
		GameTest.gameOver(game);
		String total = game.text("mGameOverFinalScore").split(" ")[0];
		// Tapping the share spot starts a chooser that wraps a plain-text send intent.
		game.tap(240, 563);
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(game.activity.getString(R.string.share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(game.activity.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// The total score is surrounded by spaces in the message, which ends with the store link
		// string.
		assertTrue(text.contains(" " + total + " "));
		assertTrue(text.endsWith(game.activity.getString(R.string.share_url)));
	}
}
