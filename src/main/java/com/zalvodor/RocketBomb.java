/*
 * A bomb sprite with a particle trail. It starts hidden with spawning off. fall() places it above
 * the screen at a random x and turns the trail on, and a second call does nothing while it is
 * falling. While falling, each frame keeps the emitter on it, and the bomb hides and stops the
 * trail once it is far below the screen or when collided() is called.
 */
package com.zalvodor;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class RocketBomb extends Sprite {
	private float mYPosition;

	private boolean isFalling = false;
	private float startX = 0;

	private PointParticleEmitter emitter;
	private ParticleSystem system;
	public RocketBomb(float pX, float pY,
			TextureRegion pTextureRegion, PointParticleEmitter bombParticleEmitter, ParticleSystem bombParticleSystem) {
		super(pX,pY,pTextureRegion);
		
		emitter = bombParticleEmitter;
		system = bombParticleSystem;
		system.setParticlesSpawnEnabled(false);
		this.setVisible(false);
	}
	
	public void fall() {
		if (!isFalling) {
			system.setParticlesSpawnEnabled(true);
			// x runs from 0 up to 420 minus the width, so the bomb's right edge stays within 420.
			startX = (float)(Math.random() * (420 - this.getWidth()));
			mYPosition = -100;
			this.setPosition(startX, mYPosition);
			isFalling = true;
			this.setVisible(true);
		}
	}
	
	public void collided() {
		isFalling = false;
		this.setVisible(false);
		system.setParticlesSpawnEnabled(false);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (isFalling) {
			// The emitter follows at fixed offsets of 15 and 7 from startX and the current y, so
			// it tracks vertical motion only.
			emitter.setCenter(startX + 15, this.getY() + 7);
			// The bomb counts as gone when y passes 720 plus twice its height.
			if (this.getY() > 720 + this.getHeight() * 2) {
				isFalling = false;
				this.setVisible(false);
				system.setParticlesSpawnEnabled(false);
			}
		}
	}
}
