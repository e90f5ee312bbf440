/*
 * Tests single game parts apart from a running game: the pools, the moving platform, the falling
 * bomb, the scrolling background and the angle helpers of the activity. Parts are built on plain
 * 512x512 textures with regions of a chosen size. The background test swaps OpenGL for a proxy
 * that only follows translation and the matrix stack. That lets it see where each tile would be
 * drawn without rendering anything.
 */
package com.zalvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.zalvodor.pools.DecoratorPool;

import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {

	private static TextureRegion region(int pWidth, int pHeight) {
		return new TextureRegion(new Texture(512, 512), 0, 0, pWidth, pHeight);
	}

	@Test
	public void poolsHideRecycledItemsAndHandThemOutAgainReset() {
		DecoratorPool decorators = new DecoratorPool(region(40, 50));
		Sprite decorator = decorators.obtainPoolItem();
		// Recycling hides the decorator, and the next obtain hands the same sprite back visible.
		decorators.recyclePoolItem(decorator);
		assertFalse(decorator.isVisible());
		assertSame(decorator, decorators.obtainPoolItem());
		assertTrue(decorator.isVisible());

		PlatformPool platforms = new PlatformPool(new TextureRegion[] { region(90, 25), region(90, 30) });
		Platform platform = platforms.obtainPoolItem();
		// The pool picks one of the two regions, so the height is 25 or 30.
		assertTrue(platform.getHeight() == 25 || platform.getHeight() == 30);
		platform.makeMovable(1);
		platforms.recyclePoolItem(platform);
		// A recycled platform is hidden and no longer moves on update. Handed out again, it moves.
		platform.onUpdate(0.5f);
		assertEquals(0, platform.getX(), 0);
		assertFalse(platform.isVisible());
		assertSame(platform, platforms.obtainPoolItem());
		platform.onUpdate(0.5f);
		assertNotEquals(0, platform.getX(), 0);

		Text notice = new NotificationPool(new StrokeFont(new Texture(256, 256), Typeface.DEFAULT, 40, true, Color.CYAN, 2, Color.WHITE)).obtainPoolItem();
		// A notice from the pool shows "+25" and is visible.
		assertEquals("+25", Game.field(notice, "mText"));
		assertTrue(notice.isVisible());
	}

	@Test
	public void movablePlatformSwings120AroundItsStartUntilStationary() {
		Platform platform = new Platform(0, 100, region(90, 25));
		platform.makeMovable(2);
		// One second after makeMovable(2), x is the start plus 120. The start falls in [120, 360).
		platform.onUpdate(1);
		float start = platform.getX() - 120;
		assertTrue(start >= 120 && start < 360);
		platform.onUpdate(0.5f);
		// The samples fit x = start + 120 * sin(t * pi / 2), with t as seconds since makeMovable.
		// At t = 1.5 the phase is 0.75 pi, which gives about start + 84.85. At t = 2 it is pi,
		// which gives start, and at t = 3 it is 1.5 pi, which gives start - 120. Y never changes.
		assertEquals(start + 120 * Math.sin(0.75 * Math.PI), platform.getX(), 1e-3);
		platform.onUpdate(0.5f);
		assertEquals(start, platform.getX(), 1e-3);
		platform.onUpdate(1);
		assertEquals(start - 120, platform.getX(), 1e-3);
		assertEquals(100, platform.getY(), 0);
		platform.makeStationary();
		// After makeStationary, further updates leave x where it stopped.
		platform.onUpdate(0.5f);
		assertEquals(start - 120, platform.getX(), 1e-3);
	}

	@Test
	public void bombFallsOnceAndEndsOnAHitOrBelowTheScreen() {
		ParticleSystem trail = new ParticleSystem(new PointParticleEmitter(0, 0), 90, 90, 800, region(16, 16));
		RocketBomb bomb = new RocketBomb(0, -30, region(30, 60), new PointParticleEmitter(0, 0), trail);
		// A new bomb is hidden and its trail spawns nothing.
		assertFalse(bomb.isVisible() || spawning(trail));
		bomb.fall();
		assertTrue(bomb.isVisible() && spawning(trail));
		// fall() shows the bomb at y -100 with x in [0, 390) and starts the trail.
		assertEquals(-100, bomb.getY(), 0);
		assertTrue(bomb.getX() >= 0 && bomb.getX() < 390);
		bomb.setPosition(bomb.getX(), 200);
		// A second fall() while it is falling leaves its position alone.
		bomb.fall();
		assertEquals(200, bomb.getY(), 0);
		bomb.collided();
		assertFalse(bomb.isVisible() || spawning(trail));

		bomb.fall();
		// The bomb stays at y 840 and ends at 841, hiding itself and stopping the trail.
		bomb.setPosition(bomb.getX(), 840);
		bomb.onUpdate(0.1f);
		assertTrue(bomb.isVisible());
		bomb.setPosition(bomb.getX(), 841);
		bomb.onUpdate(0.1f);
		assertFalse(bomb.isVisible() || spawning(trail));
	}

	private static boolean spawning(ParticleSystem pSystem) {
		return (Boolean) Game.field(pSystem, "mParticlesSpawnEnabled");
	}

	@Test
	public void scrollingBackgroundWrapsEachOffsetAtItsOwnSideAndTilesTheCamera() {
		ScrollingBackground background = new ScrollingBackground(0, 0, 0);
		float[] at = new float[2];
		Set<String> tiles = new HashSet<String>();
		// The sprite's draw only records the translation that the proxy has built up, so each
		// recorded point is a place where one tile was drawn.
		background.addParallaxEntity(new ScrollingBackground.ParallaxEntityXY(1, 1, new Sprite(0, 0, region(40, 100)) {
			@Override
			public void onDraw(GL10 pGL, Camera pCamera) {
				tiles.add(at[0] + "," + at[1]);
			}
		}));
		background.setScrollY(50);
		background.onUpdate(0.1f);
		background.setParallaxValue(10);
		Deque<float[]> saved = new ArrayDeque<float[]>();
		// glTranslatef adds to the position, glPushMatrix saves a copy, and glPopMatrix brings the
		// last copy back. Every other GL call does nothing.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if(method.getName().equals("glTranslatef")) {
				at[0] += (Float) args[0];
				at[1] += (Float) args[1];
			} else if(method.getName().equals("glPushMatrix")) {
				saved.push(at.clone());
			} else if(method.getName().equals("glPopMatrix")) {
				System.arraycopy(saved.pop(), 0, at, 0, 2);
			}
			return null;
		});
		background.onDraw(gl, new Camera(0, 0, 480, 720));
		// 40-wide tiles from x -30 to 450 make 13 columns over the 480 camera width. 100-high
		// tiles from y -50 to 650 make 8 rows over 720. That gives 104 distinct spots.
		assertEquals(13 * 8, tiles.size());
		// The first column starts at -30, which is parallax value 10 less one 40 tile width. The
		// first row starts at -50, a whole tile height above the scroll of 50.
		assertTrue(tiles.contains("-30.0,-50.0") && tiles.contains("450.0,-50.0") && tiles.contains("-30.0,650.0") && tiles.contains("450.0,650.0"));
		// Every push was popped, so the translation ends back at the origin.
		assertEquals("0.0,0.0", at[0] + "," + at[1]);
	}

	@Test
	public void anglesPointFromOnePointTowardAnotherAndProjectAlongThem() {
		// Only built, not set up, since the angle helpers need no lifecycle.
		RocketGameActivity activity = Robolectric.buildActivity(RocketGameActivity.class).get();
		// The angle runs from the second point to the first. From (0, 0) to (10, 10) it is pi/4,
		// and from (0, 5) to (0, 0) it is -pi/2.
		assertEquals(Math.PI / 4, activity.rotateTowards(10, 10, 0, 0), 1e-9);
		assertEquals(-Math.PI / 2, activity.rotateTowards(0, 0, 0, 5), 1e-9);
		// Going 5 along the angle from the origin toward (3, 4) lands on (3, 4).
		PointF point = activity.projectPointAlongAngle(activity.rotateTowards(3, 4, 0, 0), 5);
		assertEquals(3, point.x, 1e-5);
		assertEquals(4, point.y, 1e-5);
	}
}
