/* Stand-in for the old GLES1 AndEngine, written from this game's calls: fast start, slow end. */
package org.anddev.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) Math.sin(pSecondsElapsed / pDuration * Math.PI / 2);
	}
}
