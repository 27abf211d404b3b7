package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for WiEngine's endless repeat (the engine is not available here): it never ends. */
public class RepeatForever extends Action {
	public static RepeatForever make(Action action) {
		return new RepeatForever();
	}

	@Override
	public void start(Node target) {
	}
}
