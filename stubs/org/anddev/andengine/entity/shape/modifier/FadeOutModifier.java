/* Stand-in for the old GLES1 AndEngine, written from this game's calls: fades alpha from 1 to 0. */
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.util.modifier.ease.IEaseFunction;

public class FadeOutModifier extends BaseShapeModifier {

	public FadeOutModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
	}

	@Override
	protected void onSetValue(final Shape pShape, final float pPercentage) {
		pShape.setAlpha(1 - pPercentage);
	}
}
