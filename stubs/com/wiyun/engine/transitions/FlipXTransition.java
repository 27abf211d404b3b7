package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** Stand-in for WiEngine's flip transition (the engine is not available here). */
public class FlipXTransition extends TransitionScene {
	private FlipXTransition(Scene inScene) {
		super(inScene);
	}

	public static FlipXTransition make(float duration, Scene inScene, boolean leftOver) {
		return new FlipXTransition(inScene);
	}
}
