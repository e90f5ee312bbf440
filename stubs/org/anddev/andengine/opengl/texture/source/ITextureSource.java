/* Stand-in for the old GLES1 AndEngine, written from this game's calls: an image of a known size. */
package org.anddev.andengine.opengl.texture.source;

public interface ITextureSource {
	int getWidth();

	int getHeight();
}
