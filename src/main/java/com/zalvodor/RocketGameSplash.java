/*
 * A portrait splash screen that shows splash_screen_bg.png for three seconds at its natural scale,
 * then opens RocketGameActivity.
 */
package com.zalvodor;

import android.app.Activity;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.opengl.texture.source.AssetTextureSource;
import org.anddev.andengine.opengl.texture.source.ITextureSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class RocketGameSplash extends BaseSplashActivity {

	/**
	 * The value is in seconds and is returned as the splash duration.
	 */
	final int DURATION = 3;
	
	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() {
		return EngineOptions.ScreenOrientation.PORTRAIT;
	}

	@Override
	protected ITextureSource onGetSplashTextureSource() {
		return new AssetTextureSource(this, "splash_screen_bg.png");
	}

	@Override
	protected float getSplashDuration() {
		return DURATION;
	}

	@Override
	protected Class<? extends Activity> getFollowUpActivity() {
		return RocketGameActivity.class;
	}

	/**
	 * A starting scale of 1 means the image begins at its natural size.
	 */
	@Override
	protected float getSplashScaleFrom() {
		return 1.0f;
	}
}
