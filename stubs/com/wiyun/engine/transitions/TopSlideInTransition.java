package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** Stand-in for WiEngine's slide-in-from-top transition (the engine is not available here). */
public class TopSlideInTransition extends TransitionScene {
	private TopSlideInTransition(Scene inScene) {
		super(inScene);
	}

	public static TopSlideInTransition make(float duration, Scene inScene) {
		return new TopSlideInTransition(inScene);
	}
}
