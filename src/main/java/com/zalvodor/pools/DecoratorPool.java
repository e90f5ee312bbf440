package com.zalvodor.pools;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.pool.GenericPool;

public class DecoratorPool extends GenericPool<Sprite> {

	/** Textura de los sprites utilizados en el pool **/
	private TextureRegion mTexture;
	
	public DecoratorPool(TextureRegion texture) {
		mTexture = texture;
	}
	
	
	@Override
	protected Sprite onAllocatePoolItem() {
		// Every sprite shares the one texture region; the caller positions it after obtaining.
		return new Sprite(0, 0, mTexture);
	}
	
	
	/**
	 * Cuando reciclamos un sprite, lo marcamos como invisible y dejamos de actualizarlo
	 * de esta forma evitamos que se dibuje el sprite.
	 */
	@Override
	protected void onHandleRecycleItem(final Sprite pSprite) {
		pSprite.setIgnoreUpdate(true);
		pSprite.setVisible(false);
	}


	@Override
	protected void onHandleObtainItem(final Sprite pSprite) {
		// Reset undoes the hidden, non-updating state set on recycle, so each obtained sprite
		// starts fresh.
		pSprite.reset();
	}
	
}
