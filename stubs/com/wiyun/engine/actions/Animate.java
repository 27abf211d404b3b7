package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/** Stand-in for WiEngine's frame animation action (the engine is not available here). */
public class Animate extends Action {
	public static Animate make(Animation animation) {
		return new Animate();
	}
}
