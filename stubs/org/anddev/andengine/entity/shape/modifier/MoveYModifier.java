/* Stand-in for the old GLES1 AndEngine, written from this game's calls: moves y from one value to another. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends BaseShapeModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pPercentage) {
		pShape.setPosition(pShape.getX(), mFromY + (mToY - mFromY) * pPercentage);
	}
}
