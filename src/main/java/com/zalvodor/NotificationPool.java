/*
 * Pools the "+25" score texts for reuse: a recycled text is hidden and stops updating, and an
 * obtained one is reset before use.
 */
package com.zalvodor;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.StrokeFont;
import org.anddev.andengine.util.pool.GenericPool;

public class NotificationPool extends GenericPool<Text> {
	private StrokeFont mStrokeFont;

	public NotificationPool(StrokeFont strokeFont) {
		mStrokeFont = strokeFont;
	}

	@Override
	protected Text onAllocatePoolItem() {
		return new Text(0, 0, mStrokeFont, "+25");
	}

	@Override
	protected void onHandleRecycleItem(Text pText) {
		pText.setIgnoreUpdate(true);
		pText.setVisible(false);
	}

	@Override
	protected void onHandleObtainItem(Text pText) {
		pText.reset();
	}
}
