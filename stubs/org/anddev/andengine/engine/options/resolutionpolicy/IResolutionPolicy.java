/* Stand-in for the old GLES1 AndEngine, written from this game's calls: how the view is sized. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
