package com.zalvodor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalvodor.pools.DecoratorPool;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: runs RocketGameActivity as the app builds it and drives it with touches on its
 * render view and time on the main looper. Private state is read by reflection.
 */
class Game {
	static final String[] DECORATOR_POOLS = { null, "mEnemyPool", "mFriendPool", "mFuelPool", "mFuel2XPool", "mBoosterPool" };

	final ActivityController<RocketGameActivity> controller = Robolectric.buildActivity(RocketGameActivity.class).setup();
	final RocketGameActivity activity = controller.get();
	final View view = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);

	static Object field(Object pObject, String pName) {
		try {
			for(Class<?> c = pObject.getClass(); ; c = c.getSuperclass()) {
				for(Field f : c.getDeclaredFields()) {
					if(f.getName().equals(pName)) {
						f.setAccessible(true);
						return f.get(pObject);
					}
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@SuppressWarnings("unchecked")
	<T> T get(String pName) {
		return (T) field(activity, pName);
	}

	/** The text that a Text field of the activity shows. */
	String text(String pName) {
		return (String) field(get(pName), "mText");
	}

	boolean visible(String pName) {
		return this.<Shape>get(pName).isVisible();
	}

	double speed() {
		return get("speed");
	}

	boolean firing() {
		return get("rocketIsFiring");
	}

	int score() {
		return get("mScore");
	}

	/** A touch on the render view at camera coordinates (480x720). */
	void touch(int pAction, float pX, float pY) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480, pY * view.getHeight() / 720, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Down and up at the same spot. */
	void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	static void run(long pMillis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMillis));
	}

	/** Runs the game until the condition holds, in steps of at most one frame. */
	void runUntil(BooleanSupplier pCondition, long pMaxMillis) {
		for(long t = 0; !pCondition.getAsBoolean(); t += 16) {
			if(t > pMaxMillis) {
				throw new AssertionError("timed out");
			}
			run(16);
		}
	}

	/** Takes away the randomly spawned platforms, so that only those put by the test are hit. */
	void clearPlatforms() {
		for(Platform p : this.<List<Platform>>get("platforms")) {
			this.<Layer>get("platformHolder").removeEntity(p);
		}
		this.<List<Platform>>get("platforms").clear();
	}

	/** Puts a platform of the given type, with its pool's decorator, at the hero. */
	Platform putPlatform(int pType) {
		Platform p = this.<PlatformPool>get("mPlatformPool").obtainPoolItem();
		p.setType(pType);
		if(pType > 0) {
			Sprite d = this.<DecoratorPool>get(DECORATOR_POOLS[pType]).obtainPoolItem();
			p.setDecorator(d);
			this.<Layer>get("decoratorHolder").addEntity(d);
		}
		Shape hero = get("hero");
		p.setPosition(hero.getX(), hero.getY() + 40);
		this.<List<Platform>>get("platforms").add(p);
		this.<Layer>get("platformHolder").addEntity(p);
		return p;
	}
}
