package com.wiyun.engine.actions.ease;

/** Stand-in for WiEngine's bounce easing (the engine is not available here). */
public class EaseBounceIn extends EaseAction {
	public static EaseBounceIn make() {
		return new EaseBounceIn();
	}
}
