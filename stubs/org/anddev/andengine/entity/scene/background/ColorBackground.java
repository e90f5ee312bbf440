/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a plain colour behind a scene. */
package org.anddev.andengine.entity.scene.background;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;

public class ColorBackground {
	private final float mRed;
	private final float mGreen;
	private final float mBlue;
	private final float mAlpha;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public ColorBackground(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public void onUpdate(final float pSecondsElapsed) {
	}

	public void onDraw(final GL10 pGL, final Camera pCamera) {
		pGL.glClearColor(mRed, mGreen, mBlue, mAlpha);
		pGL.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
