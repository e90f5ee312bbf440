/* Stand-in for a third-party AndEngine parallax background: a ColorBackground that keeps its
 * entities and parallax value; drawing them is the renderer's and is not rebuilt. */
package com.dustypixels.andengine.entity.scene.background;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

public class ParallaxBackground2d extends ColorBackground {
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxValueX;
	private float mParallaxValueY;

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
		super(pRed, pGreen, pBlue);
	}

	public void addParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY) {
		mParallaxValueX = pParallaxValueX;
		mParallaxValueY = pParallaxValueY;
	}

	public void offsetParallaxValue(final float pOffsetX, final float pOffsetY) {
		mParallaxValueX += pOffsetX;
		mParallaxValueY += pOffsetY;
	}

	public static class ParallaxBackground2dEntity {
		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final Shape mShape;
		private final boolean[] mFlags;

		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Shape pShape, final boolean... pFlags) {
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mShape = pShape;
			mFlags = pFlags;
		}
	}
}
