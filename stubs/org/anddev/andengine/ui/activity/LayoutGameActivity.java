/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a game activity whose view comes from a layout. */
package org.anddev.andengine.ui.activity;

public abstract class LayoutGameActivity extends BaseGameActivity {

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	/**
	 * Sets the layout and hands the render view's touches to the engine.
	 */
	@Override
	protected void onSetContentView() {
		setContentView(getLayoutID());
		findViewById(getRenderSurfaceViewID()).setOnTouchListener(getEngine());
	}
}
