/* Stand-in for the old GLES1 AndEngine, written from this game's calls: where particles would start. */
package org.anddev.andengine.entity.particle.emitter;

public abstract class BaseParticleEmitter {
	private float mCenterX;
	private float mCenterY;

	protected BaseParticleEmitter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}
}
