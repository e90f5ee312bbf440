/*
 * An empty HUD subclass that adds nothing to the engine's heads-up display.
 */
package com.zalvodor;

import org.anddev.andengine.engine.camera.hud.HUD;

public class RocketHUD extends HUD {}
