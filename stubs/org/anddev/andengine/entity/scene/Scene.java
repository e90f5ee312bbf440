/* Stand-in for the old GLES1 AndEngine, written from this game's calls: layers, background, update handlers, touch areas and a child scene. */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final Layer[] mLayers;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();
	private ColorBackground mBackground = new ColorBackground(0, 0, 0);
	private boolean mBackgroundEnabled = true;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	protected Scene mParentScene;

	public Scene(final int pLayerCount) {
		mLayers = new Layer[pLayerCount];
		for(int i = 0; i < pLayerCount; i++) {
			mLayers[i] = new Layer();
		}
	}

	public Layer getLayer(final int pLayerIndex) {
		return mLayers[pLayerIndex];
	}

	public void setBackground(final ColorBackground pBackground) {
		mBackground = pBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		mBackgroundEnabled = pEnabled;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerTouchArea(final Shape pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) {
		mOnSceneTouchListener = pListener;
	}

	/**
	 * Drawing is not rebuilt, so pModalDraw changes nothing here.
	 */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if(mChildScene != null) {
			mChildScene.mParentScene = null;
		}
		mChildScene = null;
	}

	/**
	 * Clears this scene's child scene and the child scene of the scene that this one was set on.
	 */
	public void back() {
		clearChildScene();
		if(mParentScene != null) {
			mParentScene.clearChildScene();
		}
	}

	public boolean hasChildScene() {
		return mChildScene != null;
	}

	public Scene getChildScene() {
		return mChildScene;
	}

	/**
	 * The scene's own frame, unless a child scene was set with modal update; then the child's.
	 */
	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if(mChildScene == null || !mChildSceneModalUpdate) {
			for(int i = 0; i < mUpdateHandlers.size(); i++) {
				mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
			}
			if(mBackgroundEnabled) {
				mBackground.onUpdate(pSecondsElapsed);
			}
			for(final Layer layer : mLayers) {
				layer.onUpdate(pSecondsElapsed);
			}
		}
		if(mChildScene != null) {
			mChildScene.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * The child scene first; unless it is modal for touch, then the touch areas and the listener.
	 * Returns true once one takes the touch.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = mChildScene;
		if(childScene != null && (childScene.onSceneTouchEvent(pSceneTouchEvent) || mChildSceneModalTouch)) {
			return true;
		}
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for(int i = 0; i < mTouchAreas.size(); i++) {
			final Shape area = mTouchAreas.get(i);
			if(area.contains(x, y) && area.onAreaTouched(pSceneTouchEvent, x - area.getX(), y - area.getY())) {
				return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}
}
