/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a loaded sound; a speaker is a device, so play() does no more. */
package org.anddev.andengine.audio.sound;

public class Sound {

	public void play() {
	}
}
