/* Stand-in for the old GLES1 AndEngine, written from this game's calls: what a scene updates; nothing is drawn. */
package org.anddev.andengine.entity;

public abstract class Entity {
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * One frame; skipped while the entity ignores updates.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		if(!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}

	public void reset() {
		mVisible = true;
		mIgnoreUpdate = false;
	}
}
