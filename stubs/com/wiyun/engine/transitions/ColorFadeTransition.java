package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYColor3B;

/** Stand-in for WiEngine's colour fade transition (the engine is not available here). */
public class ColorFadeTransition extends TransitionScene {
	private ColorFadeTransition(Scene inScene) {
		super(inScene);
	}

	public static ColorFadeTransition make(float duration, Scene inScene, WYColor3B color) {
		return new ColorFadeTransition(inScene);
	}
}
