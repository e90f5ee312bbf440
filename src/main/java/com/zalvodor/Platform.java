/*
 * A sprite for one platform that holds a type code from the constants below and an optional
 * decorator sprite. When made movable, it swings sideways each frame along a sine curve around a
 * random centre, keeping its y.
 */
package com.zalvodor;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Platform extends Sprite {
	private boolean moveable = false;

	public static final int EMPTY = 0;
	public static final int ENEMY = 1;
	public static final int FRIEND = 2;
	public static final int FUEL = 3;
    public static final int FUELDOUBLE = 4;    
    public static final int BOOSTER = 5;    

	private float mSpeed = 1.0f;
	private float startX = 1.0f;
	private float counter = 0.0f;
	
	private int mType = EMPTY;
	public Platform(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);

	}

	public void setType (int pType) {
		mType = pType;
	}
    
    public int getType() {
        return mType;
    }

	public void makeStationary () {
		moveable = false;
	}
	
	public void makeMovable (double speed) {
		moveable = true;
		mSpeed = (float)speed;
		// The centre falls between 120 and 360, so with the 120 swing amplitude the x stays within
		// 0 to 480.
		startX = (float)(Math.random() * 240) + 120;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (moveable) {
			// counter runs from -mSpeed to mSpeed, swinging the platform around startX
			counter += pSecondsElapsed;
			// When counter reaches mSpeed it jumps back to -mSpeed, so one full swing lasts
			// 2*mSpeed seconds; mSpeed 2 gives a 4 second cycle.
			counter = (counter < mSpeed)?counter:-mSpeed;
			
			// The sine argument runs from -π to π, so percent goes through one full wave from 0 to
			// 1, back through 0 to -1, and back to 0.
			double percent = Math.sin((counter / mSpeed) * Math.PI);
			this.setPosition((float)(startX + (percent * 120)), this.getY());
		}
	}
    
    public void setDecorator (Sprite s) {
        mDecorator = s;
    }
    public Sprite getDecorator () {
        return mDecorator;
    }
    private Sprite mDecorator;
}
