/* Stand-in for the old GLES1 AndEngine, written from this game's calls: changes a particle over its life. */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleModifier {
}
