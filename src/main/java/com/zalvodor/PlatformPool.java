/*
 * Pools platform sprites, each built with a texture picked at random from the given array, hiding
 * and freezing recycled ones and resetting obtained ones.
 */
package com.zalvodor;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class PlatformPool extends GenericPool<Platform> {
	private TextureRegion[] mTextures;

	public PlatformPool(TextureRegion[] textures) {
		mTextures = textures;
	}

	@Override
	protected Platform onAllocatePoolItem() {
		// The index is 0 to length-1, and the texture is fixed at allocation, so a reused platform
		// keeps its first texture.
		int rnd = (int) (Math.random() * mTextures.length);
		return new Platform(0, 0, mTextures[rnd]);
	}

	@Override
	protected void onHandleRecycleItem(Platform pPlatform) {
		pPlatform.setIgnoreUpdate(true);
		pPlatform.setVisible(false);
	}

	@Override
	protected void onHandleObtainItem(Platform pPlatform) {
		pPlatform.reset();
	}
}
