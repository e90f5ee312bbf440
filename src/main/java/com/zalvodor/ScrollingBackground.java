/*
 * A solid colour background that draws tiled shapes on top, each shifted by its own factor times a
 * shared scroll value per axis. Each update adds fixed per-frame X and Y speeds to those values,
 * so the scroll rate depends on the frame rate, not elapsed time. Each draw paints the colour,
 * then has every added entity tile its shape across the camera. The X speed is never set here, so
 * X changes only through setParallaxValue.
 */
package com.zalvodor;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;

public class ScrollingBackground extends ColorBackground {
    private final ArrayList<ParallaxEntityXY> mParallaxEntities = new ArrayList<ParallaxEntityXY>();
    /**
     * The counter is kept equal to the list size by add and remove, and the draw loop uses it as
     * its bound.
     */
    private int mParallaxEntityCount;
    private float mParalaxSpeedX = 0;
    private float mParalaxSpeedY = 0;
    
    protected float mParallaxValueX;
    protected float mParallaxValueY;

    public ScrollingBackground(float pRed, float pGreen, float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    /**
     * This sets only the X value, while Y advances only through its per-frame speed.
     */
    public void setParallaxValue(final float pParallaxValue) {
        this.mParallaxValueX = pParallaxValue;
    }

    @Override
    public void onUpdate(final float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);

        this.mParallaxValueX += mParalaxSpeedX;
        this.mParallaxValueY += mParalaxSpeedY;
    }

    @Override
    public void onDraw(final GL10 pGL, final Camera pCamera) {
        super.onDraw(pGL, pCamera);

        final float axisParallaxValueX = this.mParallaxValueX;
        final float axisParallaxValueY = this.mParallaxValueY;
        final ArrayList<ParallaxEntityXY> parallaxEntities = this.mParallaxEntities;
        for(int i = 0; i < this.mParallaxEntityCount; i++) {
            parallaxEntities.get(i).onDraw(pGL, axisParallaxValueX,
                    axisParallaxValueY, pCamera);
        }
    }

    public void addParallaxEntity(final ParallaxEntityXY pParallaxEntity) {
        this.mParallaxEntities.add(pParallaxEntity);
        this.mParallaxEntityCount++;
    }

    public boolean removeParallaxEntity(final ParallaxEntityXY pParallaxEntity) {
        // The counter is decremented first and restored if the entity was not in the list, so it
        // matches the list either way.
        this.mParallaxEntityCount--;
        boolean success = this.mParallaxEntities.remove(pParallaxEntity);
        
        if (!success) {
            this.mParallaxEntityCount++;
        }
        
        return success;
    }
    
    public void setScrollY(float speed) {
        this.mParalaxSpeedY = speed;
    }

    public static class ParallaxEntityXY {
        final float mParallaxFactorX;
        final float mParallaxFactorY;
        final Shape mShape;

        public ParallaxEntityXY(final float pParallaxFactorX, final float pParallaxFactorY, Shape pShape) {
            this.mParallaxFactorX = pParallaxFactorX;
            this.mParallaxFactorY = pParallaxFactorY;
            this.mShape = pShape;
        }
        
        public void setScrollY (double speed) {
                         }

        public void onDraw(final GL10 pGL, final float pParallaxValueX, final float pParallaxValueY, final Camera pCamera) {
            pGL.glPushMatrix();

            final float cameraWidth = pCamera.getWidth();
            final float cameraHeight = pCamera.getHeight();
            final Shape shape = this.mShape;
            final float shapeWidthScaled = shape.getWidthScaled();
            final float shapeHeightScaled = shape.getHeightScaled();

            // With factor 0.5, value 300 and width 100, 150 % 100 gives 50, and the loop below
            // lowers it to -50, so tiling starts half a tile left of the edge. Java's % keeps the
            // dividend's sign, so a negative product is already at or below zero and skips the
            // loop.
            float baseOffsetX = (this.mParallaxFactorX * pParallaxValueX) % shapeWidthScaled;
            float baseOffsetY = (this.mParallaxFactorY * pParallaxValueY) % shapeHeightScaled;

            while(baseOffsetX > 0) {
                baseOffsetX -= shapeWidthScaled;
            }
            while(baseOffsetY > 0) {
                baseOffsetY -= shapeHeightScaled;
            }
            pGL.glTranslatef(baseOffsetX, baseOffsetY, 0);

            float currentMaxY = baseOffsetY;

            // do-while draws at least one tile even when the camera is smaller than the shape.
            // Each row is drawn left to right, then the rows go down, so the tiles cover the camera.
            do {
                // The push saves the row's start so the pop returns to the first column before
                // stepping down one row.
                pGL.glPushMatrix();
                float currentMaxX = baseOffsetX;
                do {
                    shape.onDraw(pGL, pCamera);

                    pGL.glTranslatef(shapeWidthScaled, 0, 0);
                    currentMaxX += shapeWidthScaled;
                } while(currentMaxX < cameraWidth);
                pGL.glPopMatrix();

                pGL.glTranslatef(0, shapeHeightScaled, 0);
                currentMaxY += shapeHeightScaled;
            } while(currentMaxY < cameraHeight);

            // This restores the matrix pushed at the start so later drawing is not shifted by the
            // tiling.
            pGL.glPopMatrix();
        }
    }
}
