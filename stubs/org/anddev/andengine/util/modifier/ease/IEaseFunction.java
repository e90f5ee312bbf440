/* Stand-in for the old GLES1 AndEngine, written from this game's calls: maps elapsed time to a fraction done. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
