package com.wiyun.engine.transitions;

import com.wiyun.engine.actions.ease.EaseAction;
import com.wiyun.engine.nodes.Scene;

/**
 * Stand-in for WiEngine's transitions (the engine is not available here): the director makes the
 * incoming scene the running one at once, with no animation.
 */
public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}

	public void setInEaseAction(EaseAction action) {
	}
}
