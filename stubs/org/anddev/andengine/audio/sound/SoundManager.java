/* Stand-in for the old GLES1 AndEngine, written from this game's calls: owns the sounds; there is nothing to play them on. */
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
