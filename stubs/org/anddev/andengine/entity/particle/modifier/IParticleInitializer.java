/* Stand-in for the old GLES1 AndEngine, written from this game's calls: sets up a new particle. */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleInitializer {
}
