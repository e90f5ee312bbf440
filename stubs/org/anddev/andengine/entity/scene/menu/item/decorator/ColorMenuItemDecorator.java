/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a menu item that would change colour when selected; colour is drawing, so it passes everything to its item. */
package org.anddev.andengine.entity.scene.menu.item.decorator;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class ColorMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedRed, final float pSelectedGreen, final float pSelectedBlue, final float pUnselectedRed, final float pUnselectedGreen, final float pUnselectedBlue) {
		mMenuItem = pMenuItem;
	}

	public int getID() {
		return mMenuItem.getID();
	}

	public float getX() {
		return mMenuItem.getX();
	}

	public float getY() {
		return mMenuItem.getY();
	}

	public float getWidth() {
		return mMenuItem.getWidth();
	}

	public float getHeight() {
		return mMenuItem.getHeight();
	}

	public void setPosition(final float pX, final float pY) {
		mMenuItem.setPosition(pX, pY);
	}

	public boolean contains(final float pX, final float pY) {
		return mMenuItem.contains(pX, pY);
	}
}
