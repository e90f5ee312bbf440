/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a menu entry with an ID and a place. */
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	int getID();

	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	boolean contains(float pX, float pY);
}
