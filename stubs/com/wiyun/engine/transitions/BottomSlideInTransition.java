package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** Stand-in for WiEngine's slide-in-from-bottom transition (the engine is not available here). */
public class BottomSlideInTransition extends TransitionScene {
	private BottomSlideInTransition(Scene inScene) {
		super(inScene);
	}

	public static BottomSlideInTransition make(float duration, Scene inScene) {
		return new BottomSlideInTransition(inScene);
	}
}
