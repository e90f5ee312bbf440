/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a positioned rectangle with modifiers. */
package org.anddev.andengine.entity.shape;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.shape.modifier.BaseShapeModifier;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	private final float mInitialX;
	private final float mInitialY;
	private float mX;
	private float mY;
	protected float mWidth;
	protected float mHeight;
	private float mAlpha = 1;
	private final ArrayList<BaseShapeModifier> mShapeModifiers = new ArrayList<BaseShapeModifier>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	/**
	 * The scale is always 1.
	 */
	public float getWidthScaled() {
		return mWidth;
	}

	public float getHeightScaled() {
		return mHeight;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	/**
	 * Tests the unscaled, unrotated box with the right and bottom edges left out, unlike
	 * AndEngine, whose test goes through the shape's scale and rotation.
	 */
	public boolean contains(final float pX, final float pY) {
		return pX >= mX && pX < mX + mWidth && pY >= mY && pY < mY + mHeight;
	}

	/**
	 * An axis-aligned box overlap with the same limits, so shapes that only share an edge do not
	 * collide here.
	 */
	public boolean collidesWith(final Shape pOther) {
		return mX < pOther.mX + pOther.mWidth && pOther.mX < mX + mWidth && mY < pOther.mY + pOther.mHeight && pOther.mY < mY + mHeight;
	}

	/**
	 * Called for a registered touch area that contains the touch; true ends the dispatch.
	 */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	public void addShapeModifier(final BaseShapeModifier pShapeModifier) {
		mShapeModifiers.add(pShapeModifier);
	}

	public void clearShapeModifiers() {
		mShapeModifiers.clear();
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(int i = mShapeModifiers.size() - 1; i >= 0; i--) {
			final BaseShapeModifier modifier = mShapeModifiers.get(i);
			if(modifier.onUpdate(pSecondsElapsed, this) && modifier.isRemoveWhenFinished()) {
				mShapeModifiers.remove(i);
			}
		}
	}

	/**
	 * Nothing is drawn.
	 */
	public void onDraw(final GL10 pGL, final Camera pCamera) {
	}

	@Override
	public void reset() {
		super.reset();
		mX = mInitialX;
		mY = mInitialY;
		mAlpha = 1;
		mShapeModifiers.clear();
	}
}
