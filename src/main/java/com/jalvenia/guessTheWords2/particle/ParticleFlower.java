/*
 * Sets up a quad particle system with the stars texture and additive blending, holding 250
 * particles by default. It also sets ranges for speed, acceleration, direction, life, colour and
 * size, plus an emission rate. make() and the public constructor both end in the protected
 * constructor, which a subclass can call with its own particle count.
 */
package com.jalvenia.guessTheWords2.particle;

import com.jalvenia.guessTheWords2.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {

	public static ParticleSystem make() {
		return new ParticleFlower();
	}
	
	public ParticleFlower() {
		this(250);
	}
	
	protected ParticleFlower(int particleCount) {
		super(particleCount);

		setDuration(-1f);

		setSpeedVariance(100, 20);

		setRadialAccelerationVariance(-120, 10);
		setTangentialAccelerationVariance(20, 0);
		
		// A 360-degree variance around angle 0 lets particles leave in any direction.
		setDirectionAngleVariance(0, 360);

		setLifeVariance(6, 1);
		
		setStartColorVariance(0.5f, 0.5f, 0.5f, 1.0f, 0.5f, 0.5f, 0.5f, 1.0f);
		setEndColorVariance(0.1f, 0.1f, 0.1f, 0.2f, 0.1f, 0.1f, 0.1f, 0.2f);

		setStartSizeVariance(30.0f, 15);
		setEndSizeVariance(-1, 0);

		setEmissionRate(37);

		setTexture(Texture2D.makePNG(R.drawable.stars));

		setBlendAdditive(true);
	}
}
