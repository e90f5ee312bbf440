/* Stand-in for the old GLES1 AndEngine, written from this game's calls: logs the frames per second. */
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.Debug;

public class FPSLogger implements IUpdateHandler {
	private float mSecondsElapsed;
	private int mFrames;

	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
		if(mSecondsElapsed >= 1) {
			Debug.d("FPS: " + mFrames / mSecondsElapsed);
			reset();
		}
	}

	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
