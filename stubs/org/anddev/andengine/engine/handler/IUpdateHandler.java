/* Stand-in for the old GLES1 AndEngine, written from this game's calls: called once a frame. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
