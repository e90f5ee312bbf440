/* Stand-in for the old GLES1 AndEngine, written from this game's calls: the view the engine renders to; nothing is rendered, it only takes touches. */
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}
}
