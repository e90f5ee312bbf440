/* Stand-in for the old GLES1 AndEngine, written from this game's calls: changes a shape over a duration along an ease function. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public abstract class BaseShapeModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mRemoveWhenFinished;

	protected BaseShapeModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	public void setRemoveWhenFinished(final boolean pRemoveWhenFinished) {
		mRemoveWhenFinished = pRemoveWhenFinished;
	}

	public boolean isRemoveWhenFinished() {
		return mRemoveWhenFinished;
	}

	/**
	 * Returns true once the duration has passed.
	 */
	public boolean onUpdate(final float pSecondsElapsed, final Shape pShape) {
		mSecondsElapsed = Math.min(mSecondsElapsed + pSecondsElapsed, mDuration);
		onSetValue(pShape, mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return mSecondsElapsed >= mDuration;
	}

	protected abstract void onSetValue(Shape pShape, float pPercentage);
}
