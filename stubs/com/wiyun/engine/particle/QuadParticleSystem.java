package com.wiyun.engine.particle;

/** Stand-in for WiEngine's quad particle system (the engine is not available here). */
public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int particleCount) {
	}
}
