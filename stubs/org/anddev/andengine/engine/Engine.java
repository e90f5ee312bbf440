/* Stand-in for the old GLES1 AndEngine, written from this game's calls: runs frames on the main looper while started and hands touches from the view to the HUD and the scene. */
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine implements View.OnTouchListener {
	private static final float FRAME_MILLISECONDS = 1000f / 60;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private float mNextFrameTime;

	/**
	 * One frame every 1/60 s on the main looper.
	 */
	private final Runnable mFrame = new Runnable() {
		public void run() {
			mNextFrameTime += FRAME_MILLISECONDS;
			mHandler.postAtTime(this, (long) mNextFrameTime);
			onUpdate(FRAME_MILLISECONDS / 1000);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public void setScene(final Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		if(!mRunning) {
			mRunning = true;
			mNextFrameTime = SystemClock.uptimeMillis();
			mFrame.run();
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	/**
	 * The update handlers, then the scene, then the camera's HUD.
	 */
	protected void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < mUpdateHandlers.size(); i++) {
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if(mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		final HUD hud = mEngineOptions.getCamera().getHUD();
		if(hud != null) {
			hud.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * While running, maps the touch from view to camera coordinates and hands it to the visible
	 * HUD, then to the scene.
	 */
	public boolean onTouch(final View pView, final MotionEvent pSurfaceMotionEvent) {
		if(!mRunning) {
			return false;
		}
		final Camera camera = mEngineOptions.getCamera();
		final TouchEvent touchEvent = new TouchEvent(pSurfaceMotionEvent.getActionMasked(), pSurfaceMotionEvent.getX() * camera.getWidth() / pView.getWidth(), pSurfaceMotionEvent.getY() * camera.getHeight() / pView.getHeight());
		final HUD hud = camera.getHUD();
		if((hud == null || !hud.isVisible() || !hud.onSceneTouchEvent(touchEvent)) && mScene != null) {
			mScene.onSceneTouchEvent(touchEvent);
		}
		return true;
	}
}
