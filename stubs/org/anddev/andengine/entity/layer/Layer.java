/* Stand-in for the old GLES1 AndEngine, written from this game's calls: holds entities and passes frames on to them. */
package org.anddev.andengine.entity.layer;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;

public class Layer extends Entity {
	private final ArrayList<Entity> mEntities = new ArrayList<Entity>();

	public void addEntity(final Entity pEntity) {
		mEntities.add(pEntity);
	}

	/**
	 * False when the entity (null too) isn't there.
	 */
	public boolean removeEntity(final Entity pEntity) {
		return mEntities.remove(pEntity);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < mEntities.size(); i++) {
			mEntities.get(i).onUpdate(pSecondsElapsed);
		}
	}
}
