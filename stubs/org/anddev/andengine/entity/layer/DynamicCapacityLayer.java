/* Stand-in for the old GLES1 AndEngine, written from this game's calls: a layer that grows as entities are added. */
package org.anddev.andengine.entity.layer;

public class DynamicCapacityLayer extends Layer {
}
